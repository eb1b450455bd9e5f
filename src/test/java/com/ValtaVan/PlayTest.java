/*
 * Plays level 0 through GameTestBase's touches and clock and checks what the screen and sounds
 * show. One plane is left to fly off, run out of fuel, burn and end the game. Another is dropped
 * on a field, taxis to its start point, visits its task stations in order and takes off for a
 * point. Two planes are crashed on the ground, and then the game-over panel's play-again and back
 * buttons are checked. Scores stored beforehand show which values each step keeps or overwrites.
 */
package com.ValtaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2d.types.CCPoint;
import org.junit.Test;

/** A level played by touch and time: planes, landing, tasks, scoring, crashes and game over. */
public class PlayTest extends GameTestBase {
    @Test
    public void planesArriveBurnFuelTurnAndFallIntoGameOver() {
        startLevel(0);
        RPlane first = plane(0);
        // The first 8 characters of the texture name are taken as the plane's type, with right_ or
        // left_ and a frame number after them.
        String type = first.getTexture().name.substring(0, 8);
        assertEquals(type + "right_0.png", first.getTexture().name);
        idle(1.7);
        assertEquals(type + "right_1.png", first.getTexture().name);
        assertEquals(1, all(RPlane.class).size());
        idleUntil(0.5, () -> all(RPlane.class).size() == 2);
        idle(2.1);
        assertEquals(2, all(RPlane.class).size());
        idleUntil(0.5, () -> all(RPlane.class).size() == 3);
        // A plane left alone flies off the right edge and comes back facing left.
        idleUntil(16, () -> first.getTexture().name.contains("left"));
        assertTrue(first.getPositionX() > 1024);
        float y = first.getPositionY();
        // A falling y is the plane coming down, which ends in the crash sound and fire frames.
        idleUntil(8, () -> first.getPositionY() < y);
        idleUntil(2, () -> Global.crashPlayer.isPlaying());
        idle(0.1);
        assertTrue(first.getTexture().name.startsWith("fire_"));
        assertEquals(3, all(RPlane.class).size());
        idleUntil(9, () -> shows("pop-gameover.png"));
        assertTrue(shows("play again_nor.png") && shows("gameback_nor.png"));
    }

    @Test
    public void aPlaneDroppedOnAFieldLandsAndTaxisToItsStart() {
        startLevel(0);
        idle(1.5);
        RPlane plane = plane(0);
        CCPoint middle = GameDate.g_ptTraf[0][1];
        // 120 px below the field's middle on screen is off the field, so the plane keeps flying;
        // only a drop on the middle starts TASK_DOWN_ANI.
        dragFrom(plane, middle.x, 768 - middle.y + 120);
        assertEquals(Global.TASK_NORMAL, plane.GetPlaneStatus());
        dragFrom(plane, middle.x, 768 - middle.y);
        assertEquals(Global.TASK_DOWN_ANI, plane.GetPlaneStatus());
        idleUntil(3, () -> plane.GetPlaneStatus() == Global.TASK_0);
        assertEquals(GameDate.g_ptOKTraf[0][1].x, plane.getPositionX(), 1);
        // It stops on the field's OK point, 40 px lower in game y.
        assertEquals(GameDate.g_ptOKTraf[0][1].y - 40, plane.getPositionY(), 1);
        assertTrue(shows("mark_0.png"));
    }

    @Test
    public void tasksFollowedInOrderThenTakeOffScores() {
        startLevel(0);
        idle(1.5);
        RPlane plane = plane(0);
        land(plane, 0);
        // Screen points for task 0 and then task 1, the order that level 0's chain 0 1 5 asks for.
        dragFrom(plane, 88, 720);
        idleUntil(5, () -> plane.getTexture().name.endsWith("task_00.png"));
        idleUntil(2, () -> shows("mark_1.png"));
        assertTrue(Global.taskdonePlayer.isPlaying());
        dragFrom(plane, 972, 252);
        idleUntil(10, () -> plane.getTexture().name.endsWith("task_10.png"));
        idleUntil(2, () -> shows("mark_end.png"));
        // After mark_end, this drop sends the plane off. Labels read current score then best, and
        // the current score turns 1 only once the plane has left.
        dragFrom(plane, 400, 460);
        assertEquals(List.of("0", "0"), labels());
        idleUntil(10, () -> labels().get(0).equals("1"));
        assertTrue(Global.scorePlayer.isPlaying());
        assertFalse(all(RPlane.class).contains(plane));
        // Pause, then back, which saves: best and last are both 1.
        tapButton(986, 734);
        tapButton(478, 227);
        assertEquals(1, scores().getInt("highScore", -1));
        assertEquals(1, scores().getInt("recentScore", -1));
    }

    @Test
    public void twoPlanesTooCloseOnTheGroundCrashIntoGameOver() {
        startLevel(0);
        crashTwoPlanes();
        // The fire plays on one of the two, and the other is hidden.
        RPlane burning = plane(0).getVisible() ? plane(0) : plane(1);
        RPlane hidden = burning == plane(0) ? plane(1) : plane(0);
        assertTrue(burning.getTexture().name.startsWith("fire_"));
        assertFalse(hidden.getVisible());
        assertFalse(shows("pop-gameover.png"));
        idleUntil(9, () -> shows("pop-gameover.png"));
    }

    @Test
    public void gameOverPlayAgainRestartsTheLevelAndBackOpensTheMap() {
        storeScores(4, 2);
        startLevel(0);
        crashTwoPlanes();
        idleUntil(9, () -> shows("pop-gameover.png"));
        Object before = screen();
        // Play again on the game-over panel, at the same place as resume on the pause panel.
        tapButton(478, 359);
        assertTrue(screen() instanceof PlayView);
        assertNotSame(before, screen());
        assertEquals(0, Global.selectLevel);
        // The restarted level shows current 0 and the stored best of 4. The restart has already
        // written recentScore 0 and kept highScore 4.
        assertEquals(List.of("0", "4"), labels());
        assertEquals(1, all(RPlane.class).size());
        assertEquals(0, scores().getInt("recentScore", -1));
        assertEquals(4, scores().getInt("highScore", -1));
        crashTwoPlanes();
        idleUntil(9, () -> shows("pop-gameover.png"));
        // Scores are set back to 4 and 2 so that the back button can be seen to write recentScore
        // 0.
        storeScores(4, 2);
        tapButton(478, 227);
        assertTrue(screen() instanceof MapView);
        assertEquals(0, scores().getInt("recentScore", -1));
    }
}
