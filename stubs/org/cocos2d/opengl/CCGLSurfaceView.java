// Stand-in for the cocos2d for Android engine, which no registry here serves: the game's view. It
// renders nothing; the Director takes its size and its touches.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

/**
 * This is a plain View; cocos2d's is a GLSurfaceView.
 */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }
}
