// Stand-in for the cocos2d for Android engine, which no registry here serves: shows an animation's
// frames on its sprite in turn, each for the animation's delay.
package org.cocos2d.actions.interval;

import java.util.ArrayList;

import org.cocos2d.nodes.Animation;
import org.cocos2d.nodes.Node;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;

public class Animate extends IntervalAction {
    private final ArrayList<Texture2D> frames;
    private final boolean restoreOriginalFrame;
    private Texture2D original;

    private Animate(Animation animation, boolean restoreOriginalFrame) {
        super(animation.frames().size() * animation.delay());
        frames = animation.frames();
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static Animate action(Animation animation, boolean restoreOriginalFrame) {
        return new Animate(animation, restoreOriginalFrame);
    }

    public void start(Node target) {
        super.start(target);
        original = ((Sprite) target).getTexture();
    }

    protected void update(float t) {
        Sprite sprite = (Sprite) target;
        if (t >= 1 && restoreOriginalFrame) {
            sprite.setTexture(original);
        } else {
            sprite.setTexture(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
        }
    }
}
