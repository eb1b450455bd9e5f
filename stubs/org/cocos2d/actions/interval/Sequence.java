// Stand-in for the cocos2d for Android engine, which no registry here serves: runs its actions one
// after the other; instant ones run in the same frame as the action that ended before them.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.Node;

public class Sequence extends IntervalAction {
    private final Action[] actions;
    private int current;

    private Sequence(Action[] actions) {
        super(totalDuration(actions));
        this.actions = actions;
    }

    public static Sequence actions(Action... actions) {
        return new Sequence(actions);
    }

    private static float totalDuration(Action[] actions) {
        float total = 0;
        for (Action action : actions) {
            total += action.getDuration();
        }
        return total;
    }

    public void start(Node target) {
        super.start(target);
        current = 0;
        actions[0].start(target);
    }

    public void step(float dt) {
        while (current < actions.length) {
            Action action = actions[current];
            action.step(dt);
            dt = 0;
            if (!action.isDone()) {
                return;
            }
            if (++current < actions.length) {
                actions[current].start(target);
            }
        }
    }

    public boolean isDone() {
        return current >= actions.length;
    }
}
