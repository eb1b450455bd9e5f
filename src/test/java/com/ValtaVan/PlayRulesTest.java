/*
 * Checks the rules under play on PlayView and RPlane. Some checks call the rule methods on planes
 * set up by hand; others play through touches and the clock. The task chain is stepped by calling
 * each task's stop-animation method directly. Wave timing is measured by counting planes against
 * elapsed time. CheckPlaneCrash and IsFindObstacle are called with chosen positions and statuses.
 */
package com.ValtaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CCPoint;
import org.junit.Test;

/** The rules that play rests on: task order, waves, crashes and obstacles. */
public class PlayRulesTest extends GameTestBase {

    private static RPlane newPlane(int level) {
        RPlane plane = RPlane.CreatePlane(0);
        plane.initInfo(0, level);
        return plane;
    }

    @Test
    public void eachLevelHasItsOwnTaskOrder() {
        launch();
        // Statuses in the order each level's plane meets them, ending with TASK_END, which must
        // equal 5 for these strings to match.
        String[] expected = {"0 1 5", "0 1 2 5", "0 2 1 5", "0 3 1 2 5", "0 1 2 3 5", "0 2 1 3 4 5"};
        for (int level = 0; level < 6; level++) {
            RPlane plane = newPlane(level);
            // Starts at TASK_0. Each stop-animation call should move the plane on to the next task
            // of its level, and statuses 4 and up all go through Task4_StopAnimation.
            plane.SetPlaneStatus(Global.TASK_0);
            List<String> order = new ArrayList<String>();
            // Seven entries cap the loop, so a chain that never reaches TASK_END fails the
            // comparison instead of looping forever.
            while (order.size() < 7) {
                int status = plane.GetPlaneStatus();
                order.add(String.valueOf(status));
                if (status == Global.TASK_END) {
                    break;
                }
                switch (status) {
                    case 0: plane.Task0_StopAnimation(); break;
                    case 1: plane.Task1_StopAnimation(); break;
                    case 2: plane.Task2_StopAnimation(); break;
                    case 3: plane.Task3_StopAnimation(); break;
                    default: plane.Task4_StopAnimation(); break;
                }
            }
            assertEquals("level " + level, expected[level], String.join(" ", order));
        }
    }

    @Test
    public void wavesHoldThreeFourOrFivePlanesByLevelThenPause() {
        launch();
        tapButton(845, 323);
        int[] levels = {0, 2, 4};
        int[] waves = {3, 4, 5};
        for (int k = 0; k < 3; k++) {
            tapButton(LEVEL_BUTTONS[levels[k]][0], LEVEL_BUTTONS[levels[k]][1]);
            assertEquals(levels[k], Global.selectLevel);
            final int wave = waves[k];
            // Each plane of a wave comes 140 frames after the one before it. At 0.016 s a frame, a
            // 3-plane wave needs 2 * 140 * 0.016 = 4.48 s, plus 0.3 s of slack.
            idleUntil(140 * (wave - 1) * 0.016 + 0.3, () -> all(RPlane.class).size() == wave);
            // Twelve more seconds with no new plane show that the wave has stopped at its size.
            idle(12);
            assertEquals(waves[k], all(RPlane.class).size());
            // Pause, then the panel's back button, which returns to the map for the next level.
            tapButton(986, 734);
            tapButton(478, 227);
        }
        // Level 0 again, the planes landed before their fuel runs out: the next wave comes 1500 frames
        // after the last plane of the first, plus the usual 140.
        tapButton(LEVEL_BUTTONS[0][0], LEVEL_BUTTONS[0][1]);
        long start = SystemClock.uptimeMillis();
        for (int field = 0; field < 3; field++) {
            final int n = field + 1;
            idleUntil(3, () -> all(RPlane.class).size() == n && plane(n - 1).getPositionX() > 20);
            land(plane(field), field);
        }
        idleUntil(40, () -> all(RPlane.class).size() == 4);
        // From the level's start: 2 * 140 frames for planes two and three, then 1500 and 140 more,
        // so 1920 * 0.016 = 30.72 s, within 0.1 s.
        assertEquals((280 + 1500 + 140) * 0.016, (SystemClock.uptimeMillis() - start) / 1000.0, 0.1);
    }

    @Test
    public void planesCrashOnlyBothOnTheGroundAndCloserThanTwoRadii() {
        startLevel(0);
        PlayView view = (PlayView) screen();
        RPlane a = newPlane(0);
        RPlane b = newPlane(0);
        // With both statuses counting as on the ground, a gap of 49 px crashes and 51 px does not,
        // so the limit lies between them.
        a.setPosition(300, 300);
        a.SetPlaneStatus(Global.TASK_2);
        b.SetPlaneStatus(Global.TASK_START_ANI);
        b.setPosition(349, 300);
        assertTrue(view.CheckPlaneCrash(a, b));
        b.setPosition(351, 300);
        assertFalse(view.CheckPlaneCrash(a, b));
        b.setPosition(300, 300);
        // None of these statuses counts as on the ground, so even planes on the same point do not
        // crash, whichever is passed first.
        int[] apart = {Global.TASK_NORMAL, Global.TASK_DOWN_ANI, Global.TASK_UP_ANI, Global.TASK_DEATH_DOWN,
                Global.TASK_DEATH};
        for (int status : apart) {
            a.SetPlaneStatus(status);
            assertFalse(view.CheckPlaneCrash(a, b));
            assertFalse(view.CheckPlaneCrash(b, a));
        }
    }

    @Test
    public void aPathStopsGrowingAtAnObstacleForThatDrag() {
        startLevel(0);
        idle(1.5);
        RPlane plane = plane(0);
        land(plane, 0);
        // Right along the fields' lower edge, up into field 1, then on past it: nothing after the field.
        dragFrom(plane, 240, 451, 240, 380, 600, 380, 600, 600);
        List<CCPoint> path = new ArrayList<CCPoint>(plane.GetPointArray());
        assertTrue(path.size() > 3);
        for (CCPoint point : path) {
            assertTrue(point.x <= 245 && point.y < 768 - 431);
        }
        PlayView view = (PlayView) screen();
        // Game coordinates: for the landed plane, (600, 100) hits an obstacle and (600, 300) does
        // not. In TASK_0_ANI, (240, 300) is free as well.
        assertTrue(view.IsFindObstacle(plane, CCPoint.ccp(600, 100)));
        assertFalse(view.IsFindObstacle(plane, CCPoint.ccp(600, 300)));
        plane.SetPlaneStatus(Global.TASK_0_ANI);
        assertFalse(view.IsFindObstacle(plane, CCPoint.ccp(240, 300)));
    }
}
