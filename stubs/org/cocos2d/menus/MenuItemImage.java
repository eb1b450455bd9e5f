// Stand-in for the cocos2d for Android engine, which no registry here serves: a menu item showing its
// normal image, or its selected image while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;

public class MenuItemImage extends MenuItem {
    private final Texture2D normal;
    private final Texture2D pressed;

    private MenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
        super(TextureManager.sharedTextureManager().addImage(normalImage), target, selector);
        normal = getTexture();
        pressed = TextureManager.sharedTextureManager().addImage(selectedImage);
    }

    public static MenuItemImage item(String normalImage, String selectedImage) {
        return new MenuItemImage(normalImage, selectedImage, null, null);
    }

    public static MenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
        return new MenuItemImage(normalImage, selectedImage, target, selector);
    }

    void selected() {
        setTexture(pressed);
    }

    void unselected() {
        setTexture(normal);
    }
}
