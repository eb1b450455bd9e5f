// Stand-in for the cocos2d for Android engine, which no registry here serves: a menu item that shows
// one of its items; activating it moves to the next item, then calls its selector.
package org.cocos2d.menus;

public class MenuItemToggle extends MenuItem {
    private final MenuItem[] items;
    private int selectedIndex;

    private MenuItemToggle(Object target, String selector, MenuItem... items) {
        super(items[0].getTexture(), target, selector);
        this.items = items;
    }

    public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
        return new MenuItemToggle(target, selector, items);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        setTexture(items[index].getTexture());
    }

    void selected() {
        items[selectedIndex].selected();
        setTexture(items[selectedIndex].getTexture());
    }

    void unselected() {
        items[selectedIndex].unselected();
        setTexture(items[selectedIndex].getTexture());
    }

    void activate() {
        setSelectedIndex((selectedIndex + 1) % items.length);
        super.activate();
    }
}
