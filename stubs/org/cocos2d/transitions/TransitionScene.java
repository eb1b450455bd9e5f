// Stand-in for the cocos2d for Android engine, which no registry here serves. A transition is only
// visual, and nothing is rendered here: on entering it hands the Director over to its scene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class TransitionScene extends Scene {
    private final Scene inScene;

    /**
     * The duration is ignored; cocos2d animates over it.
     */
    public TransitionScene(float duration, Scene scene) {
        inScene = scene;
    }

    public void onEnter() {
        super.onEnter();
        Director.sharedDirector().replaceScene(inScene);
    }
}
