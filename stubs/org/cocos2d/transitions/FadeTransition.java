// Stand-in for the cocos2d for Android engine, which no registry here serves: a fade into a scene
// (a TransitionScene: it only hands over to its scene).
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class FadeTransition extends TransitionScene {
    public FadeTransition(float duration, Scene scene) {
        super(duration, scene);
    }
}
