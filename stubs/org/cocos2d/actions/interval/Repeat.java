// Stand-in for the cocos2d for Android engine, which no registry here serves: runs an action a given
// number of times in a row.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.Node;

public class Repeat extends IntervalAction {
    private final Action other;
    private final int times;
    private int count;

    private Repeat(Action other, int times) {
        super(other.getDuration() * times);
        this.other = other;
        this.times = times;
    }

    public static Repeat action(Action other, int times) {
        return new Repeat(other, times);
    }

    public void start(Node target) {
        super.start(target);
        count = 0;
        other.start(target);
    }

    public void step(float dt) {
        while (count < times) {
            other.step(dt);
            dt = 0;
            if (!other.isDone()) {
                return;
            }
            if (++count < times) {
                other.start(target);
            }
        }
    }

    public boolean isDone() {
        return count >= times;
    }
}
