// Stand-in for the cocos2d for Android engine, which no registry here serves: an axis-aligned
// rectangle given by its origin (lowest x and y) and its size.
package org.cocos2d.types;

public class CCRect {
    public CCPoint origin;
    public CCSize size;

    public CCRect(float x, float y, float width, float height) {
        origin = CCPoint.ccp(x, y);
        size = CCSize.make(width, height);
    }

    public static CCRect make(CCPoint origin, CCSize size) {
        return new CCRect(origin.x, origin.y, size.width, size.height);
    }

    public static CCRect make(float x, float y, float width, float height) {
        return new CCRect(x, y, width, height);
    }

    /** True when the point lies inside the rectangle or on its edge. */
    public static boolean containsPoint(CCRect rect, CCPoint point) {
        return point.x >= rect.origin.x && point.x <= rect.origin.x + rect.size.width
                && point.y >= rect.origin.y && point.y <= rect.origin.y + rect.size.height;
    }
}
