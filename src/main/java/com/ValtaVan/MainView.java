/*
 * Builds the title screen layer: a full-screen background plus a menu with play, score and sound
 * controls, each scaled by Global's screen factors. The play and score handlers replace the
 * running scene with one holding a new MapView or ScoreView layer. The sound handler flips
 * Global.isSound and starts or pauses Global.bgPlayer. The sound toggle's first item is chosen
 * from Global.isSound, so that value must be 0 or 1 before construction.
 */
package com.ValtaVan;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;

public class MainView extends Layer {

    /**
     * Removes children with cleanup before the base exit runs, so this layer's sprites and menu
     * are released when the scene is replaced.
     */
    public void onExit() {
        removeAllChildren(true);

        super.onExit();
    }

    public MainView() {

        // Clears every cached texture and running action before this screen's images load, so
        // nothing from the previous screen is kept; the sprites below reload their files
        // afterward.
        TextureManager.sharedTextureManager().removeAllTextures();
        ActionManager.sharedManager().removeAllActions();

        //background
        Sprite m_background = Sprite.sprite("main_back.png");

        m_background.setScaleX(Global.scaled_width);
        m_background.setScaleY(Global.scaled_height);

        // Centres the background on the camera; scaled by scaled_width and scaled_height, it is
        // stretched to fill the screen.
        m_background.setPosition(Global.camera_width / 2, Global.camera_height / 2);

        addChild(m_background, 0);

        //buttons
        MenuItemImage m_btnPlay = MenuItemImage.item("main_play_nor.png",
                "main_play_sel.png", this, "actionPlay");

        m_btnPlay.setScaleX(Global.scaled_width);
        m_btnPlay.setScaleY(Global.scaled_height);

        // Positions are fixed layout coordinates multiplied by Global.rX and Global.rY; for
        // example, an rX of 0.5 places the play button at x 422.5.
        m_btnPlay.setPosition(845.0f * Global.rX, 323.0f * Global.rY);

        MenuItemImage m_btnScore = MenuItemImage.item("main_score_nor.png",
                "main_score_sel.png", this, "actionScore");

        m_btnScore.setScaleX(Global.scaled_width);
        m_btnScore.setScaleY(Global.scaled_height);

        m_btnScore.setPosition(659.0f * Global.rX, 210.0f * Global.rY);

        // Item 0 shows the off image and item 1 the on image, matching the 0 and 1 values of
        // Global.isSound.
        MenuItemToggle m_btnSound = MenuItemToggle.item(this, "actionSound",
                MenuItemImage.item("sound_off.png", "sound_off.png"),
                MenuItemImage.item("sound_on.png", "sound_on.png"));

        m_btnSound.setPosition(76.0f * Global.rX, 60.0f * Global.rY);

        m_btnSound.setSelectedIndex(Global.isSound);

        Menu menu = Menu.menu(m_btnPlay, m_btnScore, m_btnSound);
        // With the menu at the origin, each item's position is a plain layer coordinate.
        menu.setPosition(0f, 0f);

        addChild(menu, 1);

        Global.adView.setVisibility(1);
    }

    public void actionPlay() {
        Scene scene = Scene.node();

        // The new layer is constructed before replaceScene, so its constructor clears textures and
        // actions while this layer is still the running scene.
        scene.addChild(new MapView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionScore() {
        Scene scene = Scene.node();

        scene.addChild(new ScoreView(), -1);
        Director.sharedDirector().replaceScene(Global.newScene(0.5f, scene));

        System.gc();
    }

    public void actionSound() {
        // Only 0 and 1 are handled; any other value leaves both the flag and the player unchanged.
        if (Global.isSound == 0) {
            Global.isSound = 1;

            Global.bgPlayer.start();
        }
        else if (Global.isSound == 1) {
            Global.isSound = 0;

            Global.bgPlayer.pause();
        }
    }
}
