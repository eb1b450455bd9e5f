// Stand-in for the cocos2d for Android engine, which no registry here serves: an action that the
// ActionManager steps once a frame, with the seconds since the last frame, until it is done.
package org.cocos2d.actions;

import org.cocos2d.nodes.Node;

public abstract class Action {
    protected Node target;

    /** (Re)starts the action on its target. */
    public void start(Node target) {
        this.target = target;
    }

    public abstract void step(float dt);

    public abstract boolean isDone();

    /** Length in seconds; 0 for an instant action. */
    public abstract float getDuration();
}
