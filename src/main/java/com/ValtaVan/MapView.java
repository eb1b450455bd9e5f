/*
 * Builds the level selection screen: a full-screen background, a back button and six thumbnail
 * buttons laid out in two rows of three. Each thumbnail handler stores a zero-based index in
 * Global.selectLevel and then replaces the running scene with one holding a new PlayView. The back
 * handler returns to a fresh MainView. Every handler clears the texture cache before building the
 * next layer and requests garbage collection after the scene swap.
 */
package com.ValtaVan;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;

public class MapView extends Layer {

    /**
     * Removing children with cleanup releases the background and menu before the base class
     * finishes exiting.
     */
    public void onExit() {
        removeAllChildren(true);

        super.onExit();
    }

    public MapView() {
        // Drops all textures and actions left by the previous screen before this screen loads its
        // own images.
        TextureManager.sharedTextureManager().removeAllTextures();
        ActionManager.sharedManager().removeAllActions();

        //background
        Sprite m_background = Sprite.sprite("map_background.png");

        m_background.setScaleX(Global.scaled_width);
        m_background.setScaleY(Global.scaled_height);

        m_background.setPosition(Global.camera_width / 2, Global.camera_height / 2);

        addChild(m_background, 0);

        MenuItemImage m_btnBack = MenuItemImage.item("score_back_nor.png",
                "score_back_sel.png", this, "actionBack");

        m_btnBack.setScaleX(Global.scaled_width);
        m_btnBack.setScaleY(Global.scaled_height);

        // Layout coordinates are scaled per axis by Global.rX and Global.rY, so one set of numbers
        // is reused for every screen size.
        m_btnBack.setPosition(132.0f * Global.rX, 61.0f * Global.rY);

        MenuItemImage m_btnLV1 = MenuItemImage.item("thumbnail_0_nor.png",
                "thumbnail_0_sel.png", this, "actionPlay1");

        m_btnLV1.setScaleX(Global.scaled_width);
        m_btnLV1.setScaleY(Global.scaled_height);

        // The top row sits at y 492 and the bottom row at y 233, with columns at x 258, 512 and
        // 767; thumbnail_N belongs to level index N.
        m_btnLV1.setPosition(258.0f * Global.rX, 492.0f * Global.rY);

        MenuItemImage m_btnLV2 = MenuItemImage.item("thumbnail_1_nor.png",
                "thumbnail_1_sel.png", this, "actionPlay2");

        m_btnLV2.setScaleX(Global.scaled_width);
        m_btnLV2.setScaleY(Global.scaled_height);

        m_btnLV2.setPosition(512.0f * Global.rX, 492.0f * Global.rY);

        MenuItemImage m_btnLV3 = MenuItemImage.item("thumbnail_2_nor.png",
                "thumbnail_2_sel.png", this, "actionPlay3");

        m_btnLV3.setScaleX(Global.scaled_width);
        m_btnLV3.setScaleY(Global.scaled_height);

        m_btnLV3.setPosition(767.0f * Global.rX, 492.0f * Global.rY);

        MenuItemImage m_btnLV4 = MenuItemImage.item("thumbnail_3_nor.png",
                "thumbnail_3_sel.png", this, "actionPlay4");

        m_btnLV4.setScaleX(Global.scaled_width);
        m_btnLV4.setScaleY(Global.scaled_height);

        m_btnLV4.setPosition(258.0f * Global.rX, 233.0f * Global.rY);

        MenuItemImage m_btnLV5 = MenuItemImage.item("thumbnail_4_nor.png",
                "thumbnail_4_sel.png", this, "actionPlay5");

        m_btnLV5.setScaleX(Global.scaled_width);
        m_btnLV5.setScaleY(Global.scaled_height);

        m_btnLV5.setPosition(512.0f * Global.rX, 233.0f * Global.rY);

        MenuItemImage m_btnLV6 = MenuItemImage.item("thumbnail_5_nor.png",
                "thumbnail_5_sel.png", this, "actionPlay6");

        m_btnLV6.setScaleX(Global.scaled_width);
        m_btnLV6.setScaleY(Global.scaled_height);

        m_btnLV6.setPosition(767.0f * Global.rX, 233.0f * Global.rY);

        Menu menu = Menu.menu(m_btnBack, m_btnLV1, m_btnLV2, m_btnLV3, m_btnLV4, m_btnLV5, m_btnLV6);
        // At the origin, the menu leaves each item's scaled position measured from the layer's own
        // origin.
        menu.setPosition(0f, 0f);

        addChild(menu, 1);
    }

    public void actionPlay1() {
        // Level indices are zero-based, so the first thumbnail stores 0 and the sixth stores 5;
        // the index is stored before the new PlayView is constructed.
        Global.selectLevel = 0;

        // Clears the texture cache before the next layer is built.
        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new PlayView(), -1);
        // Global.newScene receives the new scene with a 0.5f argument, and its result replaces the
        // running scene; the PlayView layer sits at z order -1 inside it.
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        // Requests a garbage collection after the swap so the old screen's objects can be
        // reclaimed; the JVM may ignore the request.
        System.gc();
    }

    public void actionPlay2() {
        // Same steps as actionPlay1 with level index 1; the remaining handlers differ only in the
        // index, 2 through 5.
        Global.selectLevel = 1;

        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new PlayView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionPlay3() {
        Global.selectLevel = 2;

        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new PlayView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionPlay4() {
        Global.selectLevel = 3;

        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new PlayView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionPlay5() {
        Global.selectLevel = 4;

        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new PlayView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionPlay6() {
        Global.selectLevel = 5;

        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new PlayView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionBack() {
        // Clears textures before returning; the MainView constructor clears them again along with
        // all actions.
        TextureManager.sharedTextureManager().removeAllTextures();

        Scene scene = Scene.node();

        scene.addChild(new MainView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }
}
