/*
 * Gives the test classes a Robolectric run of the real activity, with helpers that act on it as a
 * user would and read back what it shows. launch builds DailyTraffic and keeps its GL view as
 * gameView. touch, tapButton and drag send MotionEvents to that view, and idle and idleUntil move
 * the main looper's clock. screen, all, shows and labels walk the Director's running scene.
 * setUpHost runs before each test and so before launch, because onCreate makes the MediaPlayers
 * and starts the music. storeScores writes the same "scores" file that the activity's loadScore
 * reads.
 */
package com.ValtaVan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Node;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCPoint;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the app as a user would: launches DailyTraffic at 1024 x 768, touches the game's view at
 * screen positions (y down from the top) and lets time pass on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public abstract class GameTestBase {
    protected ActivityController<DailyTraffic> app;
    protected View gameView;

    @Before
    public void setUpHost() {
        // The host's part: media info, so that MediaPlayer.create works under Robolectric. The sounds
        // last an hour, as the shadow's looping multiplies its events each time a loop ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Global is static and outlives each test, so sound is switched back on here and every
        // launch starts the music.
        Global.isSound = 1;
        // The Director is shared by all tests, so it is resumed in case an earlier test left it
        // paused.
        Director.sharedDirector().resume();
    }

    protected static void storeScores(int best, int last) {
        // commit writes at once, so a launch that follows reads these values.
        scores().edit().putInt("highScore", best).putInt("recentScore", last).commit();
    }

    protected static android.content.SharedPreferences scores() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("scores", Context.MODE_PRIVATE);
    }

    protected void launch() {
        app = Robolectric.buildActivity(DailyTraffic.class).setup();
        // The content view's first child is the FrameLayout set in onCreate. Its first child is
        // the CCGLSurfaceView, and the ad row is its second.
        ViewGroup root = (ViewGroup) ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
        gameView = root.getChildAt(0);
        // Lets work already queued on the main looper run before the test goes on.
        idle(0.1);
    }

    protected void idle(double seconds) {
        // The paused looper moves its clock forward and runs everything that falls due. Parts of a
        // millisecond are dropped, so 0.0504 s becomes 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Lets time pass until the condition holds; fails after the given seconds. */
    protected void idleUntil(double seconds, BooleanSupplier condition) {
        // The condition is checked before each 0.05 s step, so a condition that already holds
        // costs no time. A limit of s seconds allows about s / 0.05 + 1 steps.
        for (double t = 0; !condition.getAsBoolean(); t += 0.05) {
            if (t > seconds) {
                throw new AssertionError("not reached in " + seconds + " s");
            }
            idle(0.05);
        }
    }

    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps a button placed at (x, y) in the game's coordinates (y up from the bottom). */
    protected void tapButton(float x, float y) {
        // Game y counts up from the bottom of the 768-pixel screen and touch y counts down from
        // the top. A button at y 323 is touched at 445.
        touch(MotionEvent.ACTION_DOWN, x, 768 - y);
        touch(MotionEvent.ACTION_UP, x, 768 - y);
        idle(0.1);
    }

    /** Drags through the given screen points, moving in steps of at most 10 pixels. */
    protected void drag(float... xy) {
        // Expects an even number of values, at least one x, y pair. The DOWN goes to the first
        // point and the UP to the last.
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            float fromX = xy[i - 2], fromY = xy[i - 1];
            // Moves for one segment are its length divided by 10, rounded up. From (0, 0) to (30,
            // 40) the length is 50, giving 5 moves of 10 px, and the last lands exactly on the end
            // point. A segment of zero length gives no moves.
            int steps = (int) Math.ceil(Math.hypot(xy[i] - fromX, xy[i + 1] - fromY) / 10);
            for (int s = 1; s <= steps; s++) {
                touch(MotionEvent.ACTION_MOVE, fromX + (xy[i] - fromX) * s / steps, fromY + (xy[i + 1] - fromY) * s / steps);
            }
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** The layer of the running scene: MainView, MapView, ScoreView or PlayView. */
    protected static Node screen() {
        // Assumes every screen puts its layer as the scene's first child.
        return Director.sharedDirector().getRunningScene().getChildren().get(0);
    }

    /** The nodes of a type in the running scene, visible or not. */
    protected static <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(Director.sharedDirector().getRunningScene(), type, found);
        return found;
    }

    private static <T> void collect(Node node, Class<T> type, List<T> found) {
        // Walks depth first, parent before children, so the list follows the scene's child order;
        // plane(i) indexes into that order.
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        for (Node child : node.getChildren()) {
            collect(child, type, found);
        }
    }

    /** True when a sprite showing the image is on screen: it and all its parents visible. */
    protected static boolean shows(String image) {
        return shows(Director.sharedDirector().getRunningScene(), image);
    }

    private static boolean shows(Node node, String image) {
        // A hidden node hides its whole subtree, so the search does not go below it.
        if (!node.getVisible()) {
            return false;
        }
        if (node instanceof Sprite && image.equals(((Sprite) node).getTexture().name)) {
            return true;
        }
        for (Node child : node.getChildren()) {
            if (shows(child, image)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Centres of the six level buttons on the map in game coordinates, levels 0 to 5, top row
     * first.
     */
    protected static final float[][] LEVEL_BUTTONS = {
            {258, 492}, {512, 492}, {767, 492}, {258, 233}, {512, 233}, {767, 233}};

    protected void startLevel(int level) {
        launch();
        // The title's play button, which opens the map.
        tapButton(845, 323);
        tapButton(LEVEL_BUTTONS[level][0], LEVEL_BUTTONS[level][1]);
    }

    protected static RPlane plane(int i) {
        // Throws IndexOutOfBoundsException when fewer than i + 1 planes are in the scene.
        return all(RPlane.class).get(i);
    }

    /** The strings the labels on screen show (a label's texture is named by its string). */
    protected static List<String> labels() {
        List<String> strings = new ArrayList<String>();
        for (Label label : all(Label.class)) {
            strings.add(label.getTexture().name);
        }
        return strings;
    }

    /** Drags from the plane, through the given screen points. */
    protected void dragFrom(RPlane plane, float... xy) {
        float[] path = new float[xy.length + 2];
        // The drag starts on the plane itself, with its game y turned into screen y, so the DOWN
        // grabs it.
        path[0] = plane.getPositionX();
        path[1] = 768 - plane.getPositionY();
        System.arraycopy(xy, 0, path, 2, xy.length);
        drag(path);
    }

    /** Drags a flying plane onto the middle of a field, then waits until it stands at its start point. */
    protected void land(RPlane plane, int field) {
        // Field middles per level, in game coordinates, hence the 768 - y below.
        CCPoint middle = GameDate.g_ptTraf[Global.selectLevel][field];
        dragFrom(plane, middle.x, 768 - middle.y);
        idleUntil(3, () -> plane.GetPlaneStatus() == Global.TASK_0);
    }

    /** On level 0: lands the first two planes on fields 0 and 1, then sends the first into the second. */
    protected void crashTwoPlanes() {
        idle(1.5);
        RPlane first = plane(0);
        land(first, 0);
        // Waits until the second plane is in the scene and past x 20, far enough in for the drag
        // to start on it.
        idleUntil(3, () -> all(RPlane.class).size() == 2 && plane(1).getPositionX() > 20);
        RPlane second = plane(1);
        land(second, 1);
        // Dropping the first plane on the second one's position brings them together while both
        // are on the ground.
        dragFrom(first, second.getPositionX(), 768 - second.getPositionY());
        idleUntil(3, () -> Global.crashPlayer.isPlaying());
        idle(0.1);
    }
}
