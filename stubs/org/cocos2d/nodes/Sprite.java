// Stand-in for the cocos2d for Android engine, which no registry here serves: a node showing a
// texture, anchored at its centre, its content size that of the texture. Nothing is rendered.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

/**
 * Draw is not overridden, so the texture is never shown, unlike cocos2d, which draws it.
 */
public class Sprite extends Node {
    private Texture2D texture;

    protected Sprite(Texture2D texture) {
        anchorX = 0.5f;
        anchorY = 0.5f;
        setTexture(texture);
    }

    public static Sprite sprite(String file) {
        return new Sprite(TextureManager.sharedTextureManager().addImage(file));
    }

    public void setTexture(Texture2D texture) {
        this.texture = texture;
        contentWidth = texture.width;
        contentHeight = texture.height;
    }

    public Texture2D getTexture() {
        return texture;
    }
}
