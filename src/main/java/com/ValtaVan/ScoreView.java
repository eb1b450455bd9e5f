/*
 * Builds the score screen: a centred background, a leaderboard button, a back button, and two
 * labels showing Global.highScore and Global.recentScore as whole numbers. The back handler
 * replaces the running scene with one holding a new MainView. Both buttons and both labels are
 * drawn at z order 1, above the background.
 */
package com.ValtaVan;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;

public class ScoreView extends Layer {

    public void onExit() {
        removeAllChildren(true);

        super.onExit();
    }

    public ScoreView() {
        // Clears textures and actions from the previous screen before this screen's images load.
        TextureManager.sharedTextureManager().removeAllTextures();
        ActionManager.sharedManager().removeAllActions();

        //background
        Sprite m_background = Sprite.sprite("score_back.png");

        m_background.setPosition(Global.camera_width / 2, Global.camera_height / 2);

        addChild(m_background, 0);

        //buttons
        MenuItemImage btnGCLeader = MenuItemImage.item("leaderboard_nor.png",
                "leaderboard_sel.png", this, "actionGCLeader");

        btnGCLeader.setScaleX(Global.scaled_width);
        btnGCLeader.setScaleY(Global.scaled_height);

        // Both buttons share y 96 in layout coordinates, scaled by Global.rY, and sit at x 778 and
        // 168 after scaling by Global.rX.
        btnGCLeader.setPosition(778.0f * Global.rX, 96.0f * Global.rY);

        MenuItemImage m_btnBack = MenuItemImage.item("score_back_nor.png",
                "score_back_sel.png", this, "actionBack");

        m_btnBack.setScaleX(Global.scaled_width);
        m_btnBack.setScaleY(Global.scaled_height);

        m_btnBack.setPosition(168.0f * Global.rX, 96.0f * Global.rY);

        Menu menu = Menu.menu(btnGCLeader, m_btnBack);
        menu.setPosition(0f, 0f);

        addChild(menu, 1);

        //labels
        float fSize = 20;

        // Each label starts as "0" and is immediately overwritten with its stored score; both use
        // the same 20-point bold font.
        Label lblScore = Label.label("0", "Arial-BoldMT", fSize);

        lblScore.setScaleX(Global.scaled_width);
        lblScore.setScaleY(Global.scaled_height);

        lblScore.setPosition(658.0f * Global.rX, 436.0f * Global.rY);

        // %d requires an integer value; a high score of 1520 shows as "1520".
        lblScore.setString(String.format("%d", Global.highScore));

        addChild(lblScore, 1);

        Label lblRecentScore = Label.label("0", "Arial-BoldMT", fSize);

        lblRecentScore.setScaleX(Global.scaled_width);
        lblRecentScore.setScaleY(Global.scaled_height);

        // The recent score sits 60 layout units below the high score (376 versus 436).
        lblRecentScore.setPosition(658.0f * Global.rX, 376.0f * Global.rY);

        lblRecentScore.setString(String.format("%d", Global.recentScore));

        addChild(lblRecentScore, 1);
    }

    public void actionGCLeader() {

    }

    public void actionBack() {
        Scene scene = Scene.node();

        scene.addChild(new MainView(), -1);
        // No texture clearing happens here; the MainView constructor clears textures and actions
        // itself.
        Director.sharedDirector().replaceScene(Global.newScene(0.5f , scene));

        System.gc();
    }
}
