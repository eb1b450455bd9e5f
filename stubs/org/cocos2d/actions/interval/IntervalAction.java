// Stand-in for the cocos2d for Android engine, which no registry here serves: an action that runs
// for a duration, updated with the fraction of it that has passed (0 to 1).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.Node;

public abstract class IntervalAction extends Action {
    private final float duration;
    private float elapsed;

    protected IntervalAction(float duration) {
        this.duration = duration;
    }

    public void start(Node target) {
        super.start(target);
        elapsed = 0;
    }

    public void step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    public float getDuration() {
        return duration;
    }

    protected void update(float t) {
    }
}
