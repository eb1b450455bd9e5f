// Stand-in for the cocos2d for Android engine, which no registry here serves. No GL texture is made
// (nothing is rendered here): a texture is its name and its size in pixels.
package org.cocos2d.opengl;

/**
 * This makes no GL texture, unlike cocos2d.
 */
public class Texture2D {
    public final String name;
    public final int width;
    public final int height;

    public Texture2D(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
