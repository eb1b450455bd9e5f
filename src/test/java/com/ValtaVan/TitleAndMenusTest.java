/*
 * Drives the screens around play: the title with its music toggle and its play and score buttons,
 * the map with its six levels and back, and the score screen. It also covers the pause panel's
 * resume and back and the scores kept in the "scores" file across leaving a level and a full
 * restart. Each test sets the stored scores first where it checks them, then taps buttons at their
 * game coordinates through tapButton.
 */
package com.ValtaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** The title, map and score screens, the level picks, the pause panel and the stored scores. */
public class TitleAndMenusTest extends GameTestBase {
    private static int shownCount(String image) {
        // Counts every visible sprite with the image, whereas shows also needs all of a sprite's
        // parents visible and stops at the first match.
        int n = 0;
        for (org.cocos2d.nodes.Sprite sprite : all(org.cocos2d.nodes.Sprite.class)) {
            if (image.equals(sprite.getTexture().name) && sprite.getVisible()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void launchShowsTitleWithMusicAdAndScores() {
        storeScores(9, 4);
        launch();
        System.out.println("Screen up: " + screen().getClass().getSimpleName());
        assertTrue(screen() instanceof MainView);
        assertTrue(shows("main_play_nor.png") && shows("main_score_nor.png") && shows("sound_on.png"));
        assertTrue(Global.bgPlayer.isPlaying());
        // isShown holds only when the view and all its ancestors are visible and it is attached to
        // a window.
        assertTrue(Global.adView.isShown());
        assertEquals(9, Global.highScore);
        assertEquals(4, Global.recentScore);
    }

    @Test
    public void soundButtonTurnsMusicOffAndOn() {
        launch();
        // The sound toggle: each tap flips Global.isSound between 1 and 0 and starts or stops the
        // music to match.
        tapButton(76, 60);
        assertEquals(0, Global.isSound);
        assertFalse(Global.bgPlayer.isPlaying());
        assertTrue(shows("sound_off.png"));
        tapButton(76, 60);
        assertEquals(1, Global.isSound);
        assertTrue(Global.bgPlayer.isPlaying());
        assertTrue(shows("sound_on.png"));
    }

    @Test
    public void playOpensMapAndBackReturns() {
        launch();
        tapButton(845, 323);
        assertTrue(screen() instanceof MapView);
        assertTrue(shows("map_background.png") && shows("thumbnail_5_nor.png"));
        tapButton(132, 61);
        assertTrue(screen() instanceof MainView);
    }

    @Test
    public void scoreScreenShowsBestAndLastAndBackReturns() {
        storeScores(12, 7);
        launch();
        tapButton(659, 210);
        assertTrue(screen() instanceof ScoreView);
        // Best, then last.
        assertEquals(List.of("12", "7"), labels());
        tapButton(168, 96);
        assertTrue(screen() instanceof MainView);
    }

    @Test
    public void eachLevelButtonOpensItsPlayScreen() {
        storeScores(6, 2);
        launch();
        tapButton(845, 323);
        // Task stations drawn on each level, summed over the task_0 to task_4 images, for levels 0
        // to 5.
        int[] stations = {4, 5, 5, 6, 6, 7};
        for (int level = 0; level < 6; level++) {
            tapButton(LEVEL_BUTTONS[level][0], LEVEL_BUTTONS[level][1]);
            assertTrue(screen() instanceof PlayView);
            assertEquals(level, Global.selectLevel);
            assertTrue(shows("game_back_" + level + ".png"));
            assertEquals(3, shownCount("field_nor.png"));
            int shownStations = 0;
            for (int task = 0; task < 5; task++) {
                shownStations += shownCount("task_" + task + "_nor.png");
            }
            assertEquals(stations[level], shownStations);
            // A new level shows a score of 0 and the stored best of 6.
            assertEquals(List.of("0", "6"), labels());
            List<RPlane> planes = all(RPlane.class);
            assertEquals(1, planes.size());
            float x = planes.get(0).getPositionX();
            // The first plane starts left of the screen and moves more than 50 px right within a
            // second.
            assertTrue(x < 0);
            idle(1);
            assertTrue(planes.get(0).getPositionX() > x + 50);
            tapButton(986, 734);
            tapButton(478, 227);
            assertTrue(screen() instanceof MapView);
        }
    }

    @Test
    public void pauseStopsTheGameUntilResumeAndBackSavesScores() {
        storeScores(3, 1);
        launch();
        tapButton(845, 323);
        tapButton(258, 492);
        idle(1);
        tapButton(986, 734);
        assertTrue(shows("pop_paused.png") && shows("resumed_nor.png") && shows("gameback_nor.png"));
        RPlane plane = all(RPlane.class).get(0);
        float x = plane.getPositionX();
        idle(3);
        // While paused, nothing moves (zero tolerance) and no second plane comes.
        assertEquals(x, plane.getPositionX(), 0);
        assertEquals(1, all(RPlane.class).size());
        tapButton(478, 359);
        assertFalse(shows("pop_paused.png"));
        idle(1.5);
        assertTrue(plane.getPositionX() > x + 50);
        assertEquals(2, all(RPlane.class).size());
        tapButton(986, 734);
        tapButton(478, 227);
        assertTrue(screen() instanceof MapView);
        assertEquals(3, scores().getInt("highScore", -1));
        // Back from the pause panel keeps the best of 3 but stores last as 0, the score of the run
        // that was left.
        assertEquals(0, scores().getInt("recentScore", -1));
    }

    @Test
    public void scoresLastAcrossARestart() {
        storeScores(5, 3);
        launch();
        tapButton(845, 323);
        tapButton(512, 233);
        tapButton(986, 734);
        tapButton(478, 227);
        // The activity goes through pause, stop and destroy before a new one is built, which
        // reloads the scores from the file.
        app.pause().stop().destroy();
        launch();
        tapButton(659, 210);
        // The best of 5 stays, and last is 0 after level 4 was left from its pause panel.
        assertEquals(List.of("5", "0"), labels());
    }
}
