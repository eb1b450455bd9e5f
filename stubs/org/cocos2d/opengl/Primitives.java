// Stand-in for the cocos2d for Android engine, which no registry here serves. There is no renderer
// here, so a line is not drawn.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CCPoint;

public class Primitives {
    /**
     * This draws nothing; cocos2d draws the line.
     */
    public static void drawLine(GL10 gl, CCPoint from, CCPoint to) {
    }
}
