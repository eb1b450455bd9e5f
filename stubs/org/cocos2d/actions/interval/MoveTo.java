// Stand-in for the cocos2d for Android engine, which no registry here serves: moves its target in a
// straight line, at an even speed, from where it is at the start to the given position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.Node;

public class MoveTo extends IntervalAction {
    private final float endX, endY;
    private float startX, startY;

    private MoveTo(float duration, float x, float y) {
        super(duration);
        endX = x;
        endY = y;
    }

    public static MoveTo action(float duration, float x, float y) {
        return new MoveTo(duration, x, y);
    }

    public void start(Node target) {
        super.start(target);
        startX = target.getPositionX();
        startY = target.getPositionY();
    }

    protected void update(float t) {
        target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}
