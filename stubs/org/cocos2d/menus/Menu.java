// Stand-in for the cocos2d for Android engine, which no registry here serves: a layer of menu items.
// It claims a touch that goes down on a visible item, shows that item selected while the finger is on
// it, and on release over it activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Node;
import org.cocos2d.types.CCPoint;

public class Menu extends Layer {
    private boolean tracking;
    private MenuItem selectedItem;

    private Menu(MenuItem... items) {
        isTouchEnabled_ = true;
        for (MenuItem item : items) {
            addChild(item);
        }
    }

    public static Menu menu(MenuItem... items) {
        return new Menu(items);
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        MenuItem item = itemForTouch(event);
        if (item == null) {
            return false;
        }
        tracking = true;
        select(item);
        return true;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        MenuItem item = itemForTouch(event);
        if (item != selectedItem) {
            select(item);
        }
        return true;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        tracking = false;
        MenuItem item = selectedItem;
        select(null);
        if (item != null) {
            item.activate();
        }
        return true;
    }

    private void select(MenuItem item) {
        if (selectedItem != null) {
            selectedItem.unselected();
        }
        selectedItem = item;
        if (item != null) {
            item.selected();
        }
    }

    private MenuItem itemForTouch(MotionEvent event) {
        CCPoint gl = Director.sharedDirector().convertToGL(event.getX(), event.getY());
        for (Node child : getChildren()) {
            if (child instanceof MenuItem && child.getVisible()) {
                CCPoint p = child.convertToNodeSpace(gl.x, gl.y);
                MenuItem item = (MenuItem) child;
                if (p.x >= 0 && p.y >= 0 && p.x <= item.contentWidth() && p.y <= item.contentHeight()) {
                    return item;
                }
            }
        }
        return null;
    }
}
