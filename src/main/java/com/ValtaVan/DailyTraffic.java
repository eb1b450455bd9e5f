/*
 * Runs once at launch and fills Global before anything else reads it: screen size and its ratios
 * to a 1024 x 768 design, the four MediaPlayers, the ad row and the stored scores. The GL view
 * goes first into a FrameLayout and the ad row over it, then the Director gets that view and runs
 * a new scene with MainView in it. prefs is static so that the static loadScore and saveScore can
 * be called from any screen. Until onCreate has set prefs, both methods throw a
 * NullPointerException.
 */
package com.ValtaVan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The launcher activity: sets the screen scale, the sounds and the ad banner up, loads the scores
 * and starts the engine on the title screen.
 */
public class DailyTraffic extends Activity {
    private static SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything reads GameDate, whose tables are computed once from rX and rY.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Global.camera_width = metrics.widthPixels;
        Global.camera_height = metrics.heightPixels;
        // Ratios of the real screen to 1024 x 768. For example, a 1280 x 800 screen gives rX 1.25
        // and rY about 1.04, and scaled_width and scaled_height copy them.
        Global.rX = Global.camera_width / 1024.0f;
        Global.rY = Global.camera_height / 768.0f;
        Global.scaled_width = Global.rX;
        Global.scaled_height = Global.rY;

        Global.bgPlayer = MediaPlayer.create(this, R.raw.background);
        // Only the background music loops; the other three players play once per start.
        Global.bgPlayer.setLooping(true);
        Global.taskdonePlayer = MediaPlayer.create(this, R.raw.taskdone);
        Global.scorePlayer = MediaPlayer.create(this, R.raw.score);
        Global.crashPlayer = MediaPlayer.create(this, R.raw.crash);
        // The music starts only when isSound is exactly 1 at launch; any other value leaves it
        // silent until something starts it.
        if (Global.isSound == 1) {
            Global.bgPlayer.start();
        }

        CCGLSurfaceView view = new CCGLSurfaceView(this);
        Global.adView = new AdView(this);
        Global.m_Layout = new LinearLayout(this);
        Global.m_Layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The ad keeps a fixed 320 x 50 pixel size, centred by the row's gravity. The row spans
        // the width at the bottom and is drawn over the GL view because the FrameLayout adds it
        // after that view.
        Global.m_Layout.addView(Global.adView, new LinearLayout.LayoutParams(320, 50));
        FrameLayout root = new FrameLayout(this);
        root.addView(view);
        root.addView(Global.m_Layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        prefs = getSharedPreferences("scores", MODE_PRIVATE);
        // Must follow the line above, since loadScore reads through prefs.
        loadScore();

        Director.sharedDirector().attachInView(view);
        Scene scene = Scene.node();
        // Z order -1 puts MainView below any child added at the default order.
        scene.addChild(new MainView(), -1);
        Director.sharedDirector().runWithScene(scene);
    }

    public static void loadScore() {
        // Missing keys give 0, so on a first launch both scores start at 0.
        Global.highScore = prefs.getInt("highScore", 0);
        Global.recentScore = prefs.getInt("recentScore", 0);
    }

    public static void saveScore() {
        // apply changes the in-memory values at once and writes them to disk in the background.
        prefs.edit().putInt("highScore", Global.highScore).putInt("recentScore", Global.recentScore).apply();
    }
}
