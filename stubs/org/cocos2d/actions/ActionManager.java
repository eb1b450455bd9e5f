// Stand-in for the cocos2d for Android engine, which no registry here serves: holds the running
// actions and steps each of them every frame that the Director is not paused.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.nodes.Node;

public class ActionManager {
    private static final ActionManager shared = new ActionManager();
    private final ArrayList<Action> actions = new ArrayList<Action>();

    public static ActionManager sharedManager() {
        return shared;
    }

    public void addAction(Action action, Node target) {
        action.start(target);
        actions.add(action);
    }

    public void removeAllActions() {
        actions.clear();
    }

    public void removeAllActionsFromTarget(Node target) {
        actions.removeIf(action -> action.target == target);
    }

    public void update(float dt) {
        for (Action action : new ArrayList<Action>(actions)) {
            // An action removed by one that ran before it in this frame is not stepped.
            if (actions.contains(action)) {
                action.step(dt);
                if (action.isDone()) {
                    actions.remove(action);
                }
            }
        }
    }
}
