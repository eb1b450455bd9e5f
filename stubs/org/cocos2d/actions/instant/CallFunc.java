// Stand-in for the cocos2d for Android engine, which no registry here serves: an instant action that
// calls a public method without parameters, by name, on its target object.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.Node;

public class CallFunc extends Action {
    private final Object callee;
    private final String method;
    private boolean done;

    private CallFunc(Object callee, String method) {
        this.callee = callee;
        this.method = method;
    }

    public static CallFunc action(Object callee, String method) {
        return new CallFunc(callee, method);
    }

    public void start(Node target) {
        super.start(target);
        done = false;
    }

    public void step(float dt) {
        done = true;
        try {
            callee.getClass().getMethod(method).invoke(callee);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + method, e);
        }
    }

    public boolean isDone() {
        return done;
    }

    public float getDuration() {
        return 0;
    }
}
