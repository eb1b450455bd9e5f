// Stand-in for the cocos2d for Android engine, which no registry here serves: waits its duration.
package org.cocos2d.actions.interval;

public class DelayTime extends IntervalAction {
    private DelayTime(float duration) {
        super(duration);
    }

    public static DelayTime action(float duration) {
        return new DelayTime(duration);
    }
}
