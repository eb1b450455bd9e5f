// Stand-in for the cocos2d for Android engine, which no registry here serves: named frames, each
// shown for the same delay in seconds.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.Texture2D;

public class Animation {
    private final float delay;
    private final ArrayList<Texture2D> frames = new ArrayList<Texture2D>();

    /**
     * The name is not kept here, unlike cocos2d.
     */
    public Animation(String name, float delay) {
        this.delay = delay;
    }

    public void addFrame(String file) {
        frames.add(TextureManager.sharedTextureManager().addImage(file));
    }

    public float delay() {
        return delay;
    }

    public ArrayList<Texture2D> frames() {
        return frames;
    }
}
