// Stand-in for the cocos2d for Android engine, which no registry here serves: a 2D point and the
// vector helpers the game calls.
package org.cocos2d.types;

public class CCPoint {
    public float x;
    public float y;

    public CCPoint() {
    }

    public CCPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CCPoint ccp(float x, float y) {
        return new CCPoint(x, y);
    }

    public static CCPoint make(float x, float y) {
        return new CCPoint(x, y);
    }

    public static CCPoint ccpSub(CCPoint a, CCPoint b) {
        return new CCPoint(a.x - b.x, a.y - b.y);
    }

    /** Angle of the vector in radians, counterclockwise from +x. */
    public static float ccpToAngle(CCPoint v) {
        return (float) Math.atan2(v.y, v.x);
    }

    public static float ccpDistance(CCPoint a, CCPoint b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
