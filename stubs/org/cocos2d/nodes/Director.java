// Stand-in for the cocos2d for Android engine, which no registry here serves: the Director. It runs
// a frame loop on the main looper (about 60 frames a second) that steps the running actions unless
// paused and visits the running scene, calling draw on each visible node with a GL10 that does
// nothing (there is no renderer here). Touches on the attached view go to the running scene's
// touch-enabled layers (menus among them), topmost first, until one returns true.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.layers.Layer;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;

public class Director {
    private static final Director shared = new Director();
    private static final long FRAME_MILLIS = 16;

    /**
     * Every GL10 call on this proxy does nothing and returns null, so draw code runs but shows
     * nothing, unlike cocos2d, which hands draw a live OpenGL ES context.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);
    /**
     * Frames run on the main thread from a Handler about every 16 ms, unlike cocos2d, which runs
     * its main loop on the GL thread from the surface view's renderer.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            mainLoop();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };
    private Handler handler;
    private Context context;
    private CCSize winSize = CCSize.make(0, 0);
    private Scene runningScene;
    private boolean paused;
    private long lastFrame;

    public static Director sharedDirector() {
        return shared;
    }

    /** Takes the screen size and the touches of the game's view. */
    public void attachInView(View view) {
        context = view.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        winSize = CCSize.make(metrics.widthPixels, metrics.heightPixels);
        view.setOnTouchListener((v, event) -> {
            dispatchTouch(event);
            return true;
        });
    }

    Context getContext() {
        return context;
    }

    public CCSize winSize() {
        return CCSize.make(winSize.width, winSize.height);
    }

    /** Screen coordinates (y down from the top) to GL coordinates (y up from the bottom). */
    public CCPoint convertToGL(float x, float y) {
        return CCPoint.ccp(x, winSize.height - y);
    }

    public void runWithScene(Scene scene) {
        replaceScene(scene);
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
        handler = new Handler(Looper.getMainLooper());
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    public void replaceScene(Scene scene) {
        Scene old = runningScene;
        runningScene = scene;
        if (old != null) {
            old.onExit();
        }
        scene.onEnter();
    }

    public Scene getRunningScene() {
        return runningScene;
    }

    /** Stops the actions; drawing and touches go on. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Only the actions are stepped and the scene visited; cocos2d also clears the screen and
     * renders each frame.
     */
    private void mainLoop() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        if (!paused) {
            ActionManager.sharedManager().update(dt);
        }
        if (runningScene != null) {
            runningScene.visit(gl);
        }
    }

    private void dispatchTouch(MotionEvent event) {
        if (runningScene == null) {
            return;
        }
        // Visible touch-enabled layers in drawing order, so the topmost comes last.
        ArrayList<Layer> layers = new ArrayList<Layer>();
        runningScene.walk(node -> {
            if (node instanceof Layer && ((Layer) node).isTouchEnabled()) {
                layers.add((Layer) node);
            }
        });
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            boolean handled;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handled = layer.ccTouchesBegan(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handled = layer.ccTouchesMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handled = layer.ccTouchesEnded(event);
                    break;
                default:
                    handled = false;
            }
            if (handled) {
                return;
            }
        }
    }
}
