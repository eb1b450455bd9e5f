// Stand-in for the cocos2d for Android engine, which no registry here serves: a menu button that, when
// activated, calls its selector (a public method without parameters) on its target by reflection.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;

public abstract class MenuItem extends Sprite {
    private final Object target;
    private final String selector;

    protected MenuItem(Texture2D texture, Object target, String selector) {
        super(texture);
        this.target = target;
        this.selector = selector;
    }

    float contentWidth() {
        return contentWidth;
    }

    float contentHeight() {
        return contentHeight;
    }

    abstract void selected();

    abstract void unselected();

    void activate() {
        if (target != null) {
            CallFunc.action(target, selector).step(0);
        }
    }
}
