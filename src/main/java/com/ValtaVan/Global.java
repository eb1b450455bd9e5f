/*
 * Process-wide mutable state shared through public static fields: screen scale factors, sound and
 * score values, media players, ad views and integer codes, plus one helper that builds a fade
 * transition by reflection. rX and rY must be assigned before GameDate is first used, since its
 * tables read them only once.
 */
package com.ValtaVan;

import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.lang.reflect.Constructor;

import org.cocos2d.nodes.Scene;
import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.TransitionScene;

public class Global {
    public static int camera_width;
    public static int camera_height;
    public static float scaled_width;
    public static float scaled_height;
    /**
     * Scale factors multiplied into every design coordinate in GameDate; both default to 0.
     */
    public static float rX, rY;
    public static int isSound = 1;
    public static int recentScore;
    public static int highScore;
    public static MediaPlayer bgPlayer;
    public static MediaPlayer taskdonePlayer;
    public static MediaPlayer scorePlayer;
    public static MediaPlayer crashPlayer;
    public static int TYPE_0 = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    /**
     * These codes are plain non-final ints, so they cannot serve as switch case labels and any
     * code may reassign them; each TASK_n_ANI equals TASK_n plus 6.
     */
    public static int TASK_0 = 0;
    public static int TASK_1 = 1;
    public static int TASK_2 = 2;
    public static int TASK_3 = 3;
    public static int TASK_4 = 4;
    public static int TASK_END = 5;
    public static int TASK_0_ANI = 6;
    public static int TASK_1_ANI = 7;
    public static int TASK_2_ANI = 8;
    public static int TASK_3_ANI = 9;
    public static int TASK_4_ANI = 10;
    public static int TASK_NORMAL = 11;
    public static int TASK_DOWN_ANI = 12;
    public static int TASK_START_ANI = 13;
    public static int TASK_END_ANI = 14;
    public static int TASK_UP_ANI = 15;
    public static int TASK_DEATH_DOWN = 16;
    public static int TASK_DEATH = 17;
    public static int TASK_COMPLETE = 18;
    public static int selectLevel;
    public static AdView adView;
    public static LinearLayout m_Layout;

    public static TransitionScene newScene(float t, Scene s) {
        TransitionScene newScene = null;
        try {
            // getConstructor matches parameter types exactly, so the lookup uses s's runtime class
            // rather than Scene. Any failure, including a null s or no matching public
            // constructor, is caught and the method returns null.
            Constructor<?> constructor = FadeTransition.class.getConstructor(float.class, s.getClass());
            newScene = (TransitionScene) constructor.newInstance(t, s);

        } catch (Exception exx) {
        }
        return newScene;
    }
}
