// Stand-in for the cocos2d for Android engine, which no registry here serves: a node that can take
// touches. The Director hands a touch-enabled layer each touch; returning true keeps the touch from
// the layers below.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.Node;

public class Layer extends Node {
    protected boolean isTouchEnabled_;

    public boolean isTouchEnabled() {
        return isTouchEnabled_;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
