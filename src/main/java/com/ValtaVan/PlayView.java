/*
 * Runs one round of a path-drawing plane game as a cocos2d layer. The constructor builds the
 * level's background, score and record labels, pause button and the field and task target sprites,
 * placing them from GameDate tables indexed by Global.selectLevel. After that, each draw() call
 * runs startGame, which spawns planes on a frame-count schedule, tests every pair for a crash and
 * moves the planes, then renders each plane's queued path. Touch handlers share m_selPlane,
 * m_selFrontPlane and m_aryPlane with that loop: a touched plane gets a new path dragged to a
 * target rectangle, or a plane in TASK_NORMAL is dropped onto a field. A crash or death plays a
 * fire animation and then opens the game-over panel; pause, back and play-again swap panels or
 * scenes and save the score.
 */
package com.ValtaVan;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Animation;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Primitives;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

public class PlayView extends Layer
{
	/**
	 * Tags used to find popups and menus again by tag; actionResume removes the pause popup by
	 * kTagPausedPanel and actionPlayagain removes the game-over popup by kTagGameOverPanel.
	 */
	private static final int kTagPausedPanel =0;
	private static final int kTagPausedMenu = 4;	
	private static final int kTagGameOverMenu = 5;
	private static final int kTagGameOverPanel = 6;
	
	/**
	 * Alias for the GL line smoothing capability, switched on and off around each plane's path in
	 * draw().
	 */
	private static final int GL_LINE_SMOOTH = GL10.GL_LINE_SMOOTH;
	
	/**
	 * Frames between spawns while a wave is still filling; draw() calls startGame once per frame,
	 * so this counts frames, not seconds.
	 */
	private static int MAX_TICK_1 =140;
	/**
	 * Frames to wait once a wave is full before m_nCount drops back to 0 and a new wave starts.
	 */
	private static int MAX_TICK_2 =1500;
	/**
	 * Planes per wave: levels 0 and 1 use 3, levels 2 and 3 use 4, levels 4 and 5 use 5 (chosen in
	 * startGame).
	 */
	private static int MAX_COUNT_L = 3;
	private static int MAX_COUNT_M = 4;
	private static int MAX_COUNT_H = 5;
	
	/**
	 * Level index copied from Global.selectLevel; it selects the background file, the GameDate
	 * rows for every position and rectangle, and which task sprites exist.
	 */
	private int m_byLevel;
	
    /**
     * Each field has a normal sprite and a _sel copy at the same point; ChangeTraffic and
     * ChangeTask show one set and hide the other.
     */
    private Sprite m_spField_1;
    private Sprite m_spField_2;
    private Sprite m_spField_3;
    private Sprite m_spField_1_sel;
    private Sprite m_spField_2_sel;
    private Sprite m_spField_3_sel;
    
    /**
     * Three task_0 targets, each with a hidden selected copy, all created at every level.
     */
    private Sprite m_spTask_0;
    private Sprite m_spTask_0_1;    
    private Sprite m_spTask_0_2;
    private Sprite m_spTask_0_sel;
    private Sprite m_spTask_0_1_sel;
    private Sprite m_spTask_0_2_sel;
    
    /**
     * task_2 exists only from level 1, task_3 only from level 3 and task_4 only at level 5; on
     * other levels these fields stay null.
     */
    private Sprite m_spTask_1;
    private Sprite m_spTask_1_sel;
    private Sprite m_spTask_2;
    private Sprite m_spTask_2_sel;
    private Sprite m_spTask_3;
    private Sprite m_spTask_3_sel;
    private Sprite m_spTask_4;
    private Sprite m_spTask_4_sel;
	
    /**
     * m_lblScore is rewritten in startGame on each completed plane; m_lblRecord is set once from
     * Global.highScore when the layer is built.
     */
    private Label m_lblScore;
    private Label m_lblRecord;
    
    /**
     * True while the pause or game-over panel is up; it blocks the frame logic in draw() and the
     * touch handlers.
     */
    private boolean m_bGamePause;
    
    /**
     * Set in ccTouchesMoved once a drag reaches an obstacle; no more points are added until
     * ccTouchesEnded clears it.
     */
    private boolean m_bFindObstacle;
    
    private int     m_nScore;
    
    /**
     * Cleared on a crash or death so draw() stops running game logic while the fire animation
     * plays.
     */
    private boolean m_bActive;
    /**
     * Planes spawned in the current wave; InitGame starts it at 1 to count the first plane.
     */
    private int    m_nCount;
    private int    m_nMaxCount;
    /**
     * Frame counters compared with MAX_TICK_1 and MAX_TICK_2 in startGame.
     */
    private int    m_nTicCount_1;
    private int    m_nTicCount_2;
    
    /**
     * Plane in TASK_NORMAL being dragged toward a field; set in ccTouchesBegan and consumed in
     * ccTouchesEnded.
     */
    private RPlane	m_selFrontPlane = null;
	/**
	 * Plane whose path is being drawn; ChangeTask reads its status, so it must still be set when
	 * ChangeTask runs.
	 */
	private RPlane	m_selPlane = null;
    
	/**
	 * Every plane that is also a child of this layer; each removal path takes it out of both this
	 * list and the node tree.
	 */
	private ArrayList<RPlane> m_aryPlane;    
    
	
    
    /**
     * Releases the planes and all running actions before the children are removed and the base
     * class finishes its exit.
     */
    public void onExit()
    {
    	dealloc();
    	this.removeAllChildren(true);
    	System.gc();
    	super.onExit();
    }
    
    /**
     * Starts from an empty layer with the texture cache and every running action cleared, then
     * loads the saved score so Global.highScore is in place before CreateControl writes it into
     * the record label.
     */
    public PlayView()
    {
    	this.removeAllChildren(true);
    	TextureManager.sharedTextureManager().removeAllTextures();
    	ActionManager.sharedManager().removeAllActions();
    	DailyTraffic.loadScore();
    	
        // Lets the layer receive the ccTouches callbacks below.
        isTouchEnabled_ = true;
        
        m_byLevel = Global.selectLevel;
        m_aryPlane = new ArrayList<RPlane>();
        
        // Order matters: CreateControl builds the HUD, DrawLevelImage the targets, and InitGame
        // resets state and adds the first plane on top of them.
        CreateControl();
        DrawLevelImage();
        InitGame();
        
    }
    
    /**
     * Walks the list from the end so each removal leaves the entries still to visit at their
     * indices; on an empty list nothing runs.
     */
    public void freePlaneArr()
    {
    	int nCount = m_aryPlane.size();
    	for(int i = nCount - 1; i >=0; i--)
    	{
    		RPlane plane = m_aryPlane.get(i);
    		m_aryPlane.remove(plane);
    		removeChild(plane, true);
    		plane.dealloc();
    	}
    	m_aryPlane.removeAll(m_aryPlane);
    }
    
    /**
     * Besides freeing the planes, this clears every action in the shared ActionManager, not only
     * those on this layer's nodes.
     */
    public void dealloc()
    {
    	freePlaneArr();
    	ActionManager.sharedManager().removeAllActions();
    }
    
    /**
     * The background file comes from the level, for example level 2 loads game_back_2.png.
     * Positions are written in reference coordinates multiplied by Global.rX and Global.rY, and
     * sizes are scaled by Global.scaled_width and scaled_height.
     */
    private void CreateControl()
    {
    	CCSize screenSize = Director.sharedDirector().winSize();
    	String fileName = String.format("game_back_%d.png", m_byLevel);
    	Sprite m_spBackground = Sprite.sprite(fileName);
    	m_spBackground.setScaleX(Global.scaled_width);
    	m_spBackground.setScaleY(Global.scaled_height);
    	m_spBackground.setPosition(screenSize.width / 2, screenSize.height / 2);
    	addChild(m_spBackground, -1);
    	// Only the texture cache entry is removed here; the sprite keeps the texture it was built
    	// with.
    	TextureManager.sharedTextureManager().removeTexture(m_spBackground.getTexture());
    	
    	Sprite spScore = Sprite.sprite("score.png");
    	spScore.setScaleX(Global.scaled_width);
    	spScore.setScaleY(Global.scaled_height);
    	spScore.setPosition(505 * Global.rX, 742 * Global.rY);
    	addChild(spScore, 0);
    	TextureManager.sharedTextureManager().removeTexture(spScore.getTexture());
    	
    	Sprite spRecord = Sprite.sprite("record.png");
    	spRecord.setScaleX(Global.scaled_width);
    	spRecord.setScaleY(Global.scaled_height);
    	spRecord.setPosition(749 * Global.rX, 742 * Global.rY);
    	addChild(spRecord, 0);
    	TextureManager.sharedTextureManager().removeTexture(spRecord.getTexture());
    		
    	
		// The item calls actionPause by its name, so renaming that method silently breaks the
		// button.
		MenuItemImage btnPause = MenuItemImage.item("btn_pause_nor.png",
				"btn_pause_sel.png",  this, "actionPause");
		btnPause.setScaleX(Global.scaled_width);
		btnPause.setScaleY(Global.scaled_height);
		btnPause.setPosition(986 * Global.rX, 734 * Global.rY);
		// The menu sits at the origin so the item's position is read in layer coordinates.
		Menu m_btnPause = Menu.menu(btnPause);
		m_btnPause.setPosition(0, 0);
		addChild(m_btnPause, 0);
		
		float fSize = 14;
		m_lblScore = Label.label("0", "Arial-BoldMT", fSize);
		m_lblScore.setScaleX(Global.scaled_width);
		m_lblScore.setScaleY(Global.scaled_height);
		m_lblScore.setPosition(586 * Global.rX, 740 * Global.rY);
		addChild(m_lblScore, 0);
		TextureManager.sharedTextureManager().removeTexture(m_lblScore.getTexture());		
		
		m_lblRecord = Label.label("0", "Arial-BoldMT", fSize);
		m_lblRecord.setScaleX(Global.scaled_width);
		m_lblRecord.setScaleY(Global.scaled_height);
		m_lblRecord.setPosition(842 * Global.rX, 740 * Global.rY);
		// Shows the stored high score; the label is not updated during play even when m_nScore
		// passes it.
		m_lblRecord.setString(String.format("%d", Global.highScore));
		addChild(m_lblRecord, 0);
		TextureManager.sharedTextureManager().removeTexture(m_lblRecord.getTexture());	
		
    }
    
    /**
     * Each target is added twice at the same GameDate point, the normal sprite visible and the
     * selected one hidden. Fields sit at z 1 and tasks at z 10.
     */
    private void DrawLevelImage()
    {
		/***** Desc: Draw first field image and selected image **********/
    	m_spField_1 = Sprite.sprite("field_nor.png");
    	m_spField_1.setScaleX(Global.scaled_width);
    	m_spField_1.setScaleY(Global.scaled_height);
    	// Field positions come from GameDate.g_ptTraf[level][0..2], matching the three rectangles
    	// in g_rtTraf used for drops and obstacles.
    	m_spField_1.setPosition(GameDate.g_ptTraf[m_byLevel][0].x, GameDate.g_ptTraf[m_byLevel][0].y);
	    addChild(m_spField_1, 1);
	    TextureManager.sharedTextureManager().removeTexture(m_spField_1.getTexture());
	    
    	m_spField_1_sel = Sprite.sprite("field_sel.png");
    	m_spField_1_sel.setScaleX(Global.scaled_width);
    	m_spField_1_sel.setScaleY(Global.scaled_height);
    	m_spField_1_sel.setPosition(GameDate.g_ptTraf[m_byLevel][0].x, GameDate.g_ptTraf[m_byLevel][0].y);
	    addChild(m_spField_1_sel, 1);
	    m_spField_1_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spField_1_sel.getTexture());
	    
	    
		/***** Desc: Draw second field image and selected image **********/
	    m_spField_2 = Sprite.sprite("field_nor.png");
	    m_spField_2.setScaleX(Global.scaled_width);
	    m_spField_2.setScaleY(Global.scaled_height);
	    m_spField_2.setPosition(GameDate.g_ptTraf[m_byLevel][1].x, GameDate.g_ptTraf[m_byLevel][1].y);
	    addChild(m_spField_2, 1);
	    TextureManager.sharedTextureManager().removeTexture(m_spField_2.getTexture());
	    
	    m_spField_2_sel = Sprite.sprite("field_sel.png");
	    m_spField_2_sel.setScaleX(Global.scaled_width);
	    m_spField_2_sel.setScaleY(Global.scaled_height);
	    m_spField_2_sel.setPosition(GameDate.g_ptTraf[m_byLevel][1].x, GameDate.g_ptTraf[m_byLevel][1].y);
	    addChild(m_spField_2_sel, 1);
	    m_spField_2_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spField_2_sel.getTexture());
	    
		/***** Desc: Draw third field image and selected image **********/
	    m_spField_3 = Sprite.sprite("field_nor.png");
	    m_spField_3.setScaleX(Global.scaled_width);
	    m_spField_3.setScaleY(Global.scaled_height);
	    m_spField_3.setPosition(GameDate.g_ptTraf[m_byLevel][2].x, GameDate.g_ptTraf[m_byLevel][2].y);
	    addChild(m_spField_3, 1);
	    TextureManager.sharedTextureManager().removeTexture(m_spField_3.getTexture());
	    
	    m_spField_3_sel = Sprite.sprite("field_sel.png");
	    m_spField_3_sel.setScaleX(Global.scaled_width);
	    m_spField_3_sel.setScaleY(Global.scaled_height);
	    m_spField_3_sel.setPosition(GameDate.g_ptTraf[m_byLevel][2].x, GameDate.g_ptTraf[m_byLevel][2].y);
	    addChild(m_spField_3_sel, 1);
	    m_spField_3_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spField_3_sel.getTexture());
	    
	    /***** Desc: Draw task_0 which include normal & selected **********/
	    m_spTask_0 = Sprite.sprite("task_0_nor.png");
	    m_spTask_0.setScaleX(Global.scaled_width);
	    m_spTask_0.setScaleY(Global.scaled_height);
	    m_spTask_0.setPosition(GameDate.g_ptTask0[m_byLevel][0].x, GameDate.g_ptTask0[m_byLevel][0].y);
	    addChild(m_spTask_0, 10);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_0.getTexture());
	    
	    m_spTask_0_sel = Sprite.sprite("task_0_sel.png");
	    m_spTask_0_sel.setScaleX(Global.scaled_width);
	    m_spTask_0_sel.setScaleY(Global.scaled_height);
	    m_spTask_0_sel.setPosition(GameDate.g_ptTask0[m_byLevel][0].x, GameDate.g_ptTask0[m_byLevel][0].y);
	    addChild(m_spTask_0_sel, 10);
	    m_spTask_0_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_0_sel.getTexture());
	    
	    /***** Desc: Draw task_0_1 which include normal & selected **********/
	    m_spTask_0_1 = Sprite.sprite("task_0_nor.png");
	    m_spTask_0_1.setScaleX(Global.scaled_width);
	    m_spTask_0_1.setScaleY(Global.scaled_height);
	    m_spTask_0_1.setPosition(GameDate.g_ptTask0[m_byLevel][1].x, GameDate.g_ptTask0[m_byLevel][1].y);
	    addChild(m_spTask_0_1, 10);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_0_1.getTexture());
	    
	    m_spTask_0_1_sel = Sprite.sprite("task_0_sel.png");
	    m_spTask_0_1_sel.setScaleX(Global.scaled_width);
	    m_spTask_0_1_sel.setScaleY(Global.scaled_height);
	    m_spTask_0_1_sel.setPosition(GameDate.g_ptTask0[m_byLevel][1].x, GameDate.g_ptTask0[m_byLevel][1].y);
	    addChild(m_spTask_0_1_sel, 10);
	    m_spTask_0_1_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_0_1_sel.getTexture());
	    
	    
	    /***** Desc: Draw task_0_2 which include normal & selected **********/
	    m_spTask_0_2 = Sprite.sprite("task_0_nor.png");
	    m_spTask_0_2.setScaleX(Global.scaled_width);
	    m_spTask_0_2.setScaleY(Global.scaled_height);
	    m_spTask_0_2.setPosition(GameDate.g_ptTask0[m_byLevel][2].x, GameDate.g_ptTask0[m_byLevel][2].y);
	    addChild(m_spTask_0_2, 10);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_0_2.getTexture());
	    
	    m_spTask_0_2_sel = Sprite.sprite("task_0_sel.png");
	    m_spTask_0_2_sel.setScaleX(Global.scaled_width);
	    m_spTask_0_2_sel.setScaleY(Global.scaled_height);
	    m_spTask_0_2_sel.setPosition(GameDate.g_ptTask0[m_byLevel][2].x, GameDate.g_ptTask0[m_byLevel][2].y);
	    addChild(m_spTask_0_2_sel, 10);
	    m_spTask_0_2_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_0_2_sel.getTexture());
	    
	    
	    /***** Desc: Draw task_1 which include normal & selected **********/
	    m_spTask_1 = Sprite.sprite("task_1_nor.png");
	    m_spTask_1.setScaleX(Global.scaled_width);
	    m_spTask_1.setScaleY(Global.scaled_height);
	    m_spTask_1.setPosition(GameDate.g_ptTask1[m_byLevel][0].x, GameDate.g_ptTask1[m_byLevel][0].y);
	    addChild(m_spTask_1, 10);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_1.getTexture());
	    
	    m_spTask_1_sel = Sprite.sprite("task_1_sel.png");
	    m_spTask_1_sel.setScaleX(Global.scaled_width);
	    m_spTask_1_sel.setScaleY(Global.scaled_height);
	    m_spTask_1_sel.setPosition(GameDate.g_ptTask1[m_byLevel][0].x, GameDate.g_ptTask1[m_byLevel][0].y);
	    addChild(m_spTask_1_sel, 10);
	    m_spTask_1_sel.setVisible(false);
	    TextureManager.sharedTextureManager().removeTexture(m_spTask_1_sel.getTexture());
	    
	    
	    
	    // The extra targets are nested by level: level 0 has only task_0 and task_1, level 1 and 2
	    // add task_2, level 3 and 4 add task_3, and level 5 adds task_4.
	    if (m_byLevel >= 1)
	    {
		    /***** Desc: Draw task_2 which include normal & selected **********/
		    m_spTask_2 = Sprite.sprite("task_2_nor.png");
		    m_spTask_2.setScaleX(Global.scaled_width);
		    m_spTask_2.setScaleY(Global.scaled_height);
		    m_spTask_2.setPosition(GameDate.g_ptTask2[m_byLevel][0].x, GameDate.g_ptTask2[m_byLevel][0].y);
		    addChild(m_spTask_2, 10);
		    TextureManager.sharedTextureManager().removeTexture(m_spTask_2.getTexture());
		    
		    m_spTask_2_sel = Sprite.sprite("task_2_sel.png");
		    m_spTask_2_sel.setScaleX(Global.scaled_width);
		    m_spTask_2_sel.setScaleY(Global.scaled_height);
		    m_spTask_2_sel.setPosition(GameDate.g_ptTask2[m_byLevel][0].x, GameDate.g_ptTask2[m_byLevel][0].y);
		    addChild(m_spTask_2_sel, 10);
		    m_spTask_2_sel.setVisible(false);
		    TextureManager.sharedTextureManager().removeTexture(m_spTask_2_sel.getTexture());
		    
		    if (m_byLevel >= 3)
		    {
			    /***** Desc: Draw task_3 which include normal & selected **********/
			    m_spTask_3 = Sprite.sprite("task_3_nor.png");
			    m_spTask_3.setScaleX(Global.scaled_width);
			    m_spTask_3.setScaleY(Global.scaled_height);
			    m_spTask_3.setPosition(GameDate.g_ptTask3[m_byLevel][0].x, GameDate.g_ptTask3[m_byLevel][0].y);
			    addChild(m_spTask_3, 10);
			    TextureManager.sharedTextureManager().removeTexture(m_spTask_3.getTexture());
			    
			    m_spTask_3_sel = Sprite.sprite("task_3_sel.png");
			    m_spTask_3_sel.setScaleX(Global.scaled_width);
			    m_spTask_3_sel.setScaleY(Global.scaled_height);
			    m_spTask_3_sel.setPosition(GameDate.g_ptTask3[m_byLevel][0].x, GameDate.g_ptTask3[m_byLevel][0].y);
			    addChild(m_spTask_3_sel, 10);
			    m_spTask_3_sel.setVisible(false);
			    TextureManager.sharedTextureManager().removeTexture(m_spTask_3_sel.getTexture());
			    
			    if (m_byLevel == 5)
			    {
				    /***** Desc: Draw task_4 which include normal & selected **********/
				    m_spTask_4 = Sprite.sprite("task_4_nor.png");
				    m_spTask_4.setScaleX(Global.scaled_width);
				    m_spTask_4.setScaleY(Global.scaled_height);
				    m_spTask_4.setPosition(GameDate.g_ptTask4[m_byLevel][0].x, GameDate.g_ptTask4[m_byLevel][0].y);
				    addChild(m_spTask_4, 10);
				    TextureManager.sharedTextureManager().removeTexture(m_spTask_4.getTexture());
				    
				    m_spTask_4_sel = Sprite.sprite("task_4_sel.png");
				    m_spTask_4_sel.setScaleX(Global.scaled_width);
				    m_spTask_4_sel.setScaleY(Global.scaled_height);
				    m_spTask_4_sel.setPosition(GameDate.g_ptTask4[m_byLevel][0].x, GameDate.g_ptTask4[m_byLevel][0].y);
				    addChild(m_spTask_4_sel, 10);
				    m_spTask_4_sel.setVisible(false);
				    TextureManager.sharedTextureManager().removeTexture(m_spTask_4_sel.getTexture());
			    }
		    }
	    }	
    }
    
	/**
	 * Builds the game-over popup at z 20; its title and menu are children of the popup.
	 */
	public void displayGameOverPanel()
	{
		Sprite m_spPopMenu = Sprite.sprite("popback.png");
		m_spPopMenu.setScaleX(Global.scaled_width);
		m_spPopMenu.setScaleY(Global.scaled_height);
		m_spPopMenu.setPosition(488 * Global.rX, 380 * Global.rY);
		this.addChild(m_spPopMenu, 20, kTagGameOverPanel);
		TextureManager.sharedTextureManager().removeTexture(m_spPopMenu.getTexture());
		
		Sprite m_spGameover = Sprite.sprite("pop-gameover.png");
		m_spGameover.setScaleX(Global.scaled_width);
		m_spGameover.setScaleY(Global.scaled_height);
		// convertToNodeSpace turns a layer point into the popup's local space, so the child lands
		// at that screen spot despite the popup's scaling.
		CCPoint pt = m_spPopMenu.convertToNodeSpace(491 * Global.rX, 485 * Global.rY);
		m_spGameover.setPosition(pt.x, pt.y);
		m_spPopMenu.addChild(m_spGameover, 21);
		TextureManager.sharedTextureManager().removeTexture(m_spGameover.getTexture());
		
		// Menu items call actionBack and actionPlayagain by name when tapped.
		MenuItemImage btnBack = MenuItemImage.item("gameback_nor.png",
				"gameback_sel.png",  this, "actionBack");
		btnBack.setScaleX(Global.scaled_width);
		btnBack.setScaleY(Global.scaled_height);
		pt = m_spPopMenu.convertToNodeSpace(478 * Global.rX, 227 * Global.rY);
		btnBack.setPosition(pt.x, pt.y);
		
		MenuItemImage btnPlayagain = MenuItemImage.item("play again_nor.png",
				"play again_sel.png",  this, "actionPlayagain");
		btnPlayagain.setScaleX(Global.scaled_width);
		btnPlayagain.setScaleY(Global.scaled_height);
		pt = m_spPopMenu.convertToNodeSpace(478 * Global.rX, 359 * Global.rY);
		btnPlayagain.setPosition(pt.x, pt.y);		
		
		// Menu at the popup origin so the converted item positions hold.
		Menu menu = Menu.menu(btnPlayagain, btnBack);
		menu.setPosition(0,0);
		m_spPopMenu.addChild(menu, 21, kTagGameOverMenu);
	}
	
    /**
     * Same layout as the game-over popup, but with a resume button and tagged so actionResume can
     * remove it.
     */
    public void displayPausePanel()
    {
    	Sprite m_spPopMenu = Sprite.sprite("popback.png");
    	m_spPopMenu.setScaleX(Global.scaled_width);
    	m_spPopMenu.setScaleY(Global.scaled_height);
    	m_spPopMenu.setPosition(488 * Global.rX, 380 * Global.rY);
    	this.addChild(m_spPopMenu, 20, kTagPausedPanel);
    	TextureManager.sharedTextureManager().removeTexture(m_spPopMenu.getTexture());
    	
    	Sprite m_spPaused = Sprite.sprite("pop_paused.png");
    	m_spPaused.setScaleX(Global.scaled_width);
    	m_spPaused.setScaleY(Global.scaled_height);
    	CCPoint pt = m_spPopMenu.convertToNodeSpace(491 * Global.rX, 485 * Global.rY);
    	m_spPaused.setPosition(pt.x, pt.y);
    	m_spPopMenu.addChild(m_spPaused, 21);
    	TextureManager.sharedTextureManager().removeTexture(m_spPaused.getTexture());    	
    	
		MenuItemImage btnBack = MenuItemImage.item("gameback_nor.png",
				"gameback_sel.png",  this, "actionBack");
		btnBack.setScaleX(Global.scaled_width);
		btnBack.setScaleY(Global.scaled_height);
		pt = m_spPopMenu.convertToNodeSpace(478 * Global.rX, 227 * Global.rY);
		btnBack.setPosition(pt.x, pt.y);
		
		MenuItemImage btnResume = MenuItemImage.item("resumed_nor.png",
				"resumed_sel.png",  this, "actionResume");
		btnResume.setScaleX(Global.scaled_width);
		btnResume.setScaleY(Global.scaled_height);
		pt = m_spPopMenu.convertToNodeSpace(478 * Global.rX, 359 * Global.rY);
		btnResume.setPosition(pt.x, pt.y);
		
		Menu menu = Menu.menu(btnResume, btnBack);
		menu.setPosition(0,0);
		m_spPopMenu.addChild(menu, 21, kTagPausedMenu);
    }
    
	/**
	 * Resets every per-round field; dealloc first clears any planes and actions left over.
	 */
	private void InitGame()
	{
		dealloc();
		
		m_bActive = true;
		m_bGamePause = false;
		m_nTicCount_1 = 0;
		m_nTicCount_2 = 0;
		// Starts at 1 because AddPlane below adds the first plane of the first wave.
		m_nCount = 1; 
		m_selFrontPlane = null;
		m_selPlane      = null;
		m_nScore = 0;
				
		AddPlane();
	}
	
    /**
     * Maps Math.random into 0 to 10000 and reduces it modulo nLimit, so for a positive limit the
     * result lies in 0 to nLimit - 1. Example for nLimit 4: 0.12345 becomes 1235, and 1235 % 4
     * gives 3. A limit of 0 makes the modulo throw ArithmeticException.
     */
    public int randBelowInteger(int nLimit)
    {
    	double    randD = Math.random();
    	  
    	  int     randI = (int) Math.round(10000 * randD);
    	  
    	  return randI % nLimit;
    }
	
    /**
     * Creates a plane of a random type 0 to 3, lets it set itself up for the current level and
     * adds it at z 1, the same depth as the fields.
     */
    public void AddPlane()
    {
    	int type = randBelowInteger(4);
    	RPlane plane = RPlane.CreatePlane(type);
    	plane.initInfo(type, m_byLevel);
    	
    	addChild(plane, 1);
    	m_aryPlane.add(plane);
    } 
    
    /**
     * Picks at most one plane, the first hit in list order. Returns true whenever the game is not
     * paused and false while it is.
     */
    public boolean ccTouchesBegan(MotionEvent event)
    {
    	if (!m_bGamePause)
    	{
    		// Touch points arrive in view coordinates; the plane frame rectangles are compared in
    		// GL coordinates.
    		CCPoint location = Director.sharedDirector().convertToGL(event.getX(), event.getY());
        	
        	for (int i = 0; i < m_aryPlane.size(); i++)
        	{
        		RPlane plane = m_aryPlane.get(i);
        		int     byStatus = plane.GetPlaneStatus();
        		CCRect  rect   = plane.GetFrameRect_sel();
        		
        		// Relies on the task-phase statuses being numerically at or below TASK_END; any
        		// other status goes to the else branch.
        		if (byStatus <= Global.TASK_END)
        		{
        			boolean bOK = plane.GetTaskOK();
        			// A plane can be picked again if it has not reached its target yet, or still
        			// has more than one queued point.
        			if (!bOK || plane.GetPointArray().size() > 1)
        			{
        				if (CCRect.containsPoint(rect, location))
        				{
        					// Desc: the touched plane becomes the selected plane and its path is restarted
        					m_selPlane = plane;
        					plane.GetPointArray().removeAll(plane.GetPointArray());
        					plane.SetSelPlane();
        					plane.SetTaskOK(false);        			
        					// ChangeTask reads m_selPlane's status, which is why m_selPlane is
        					// assigned before this call.
        					ChangeTask(true);
        					return true;
        				}
        			}        			
        		}
        		else
        		{
        			if (byStatus == Global.TASK_NORMAL)	// Desc: Check front plane if is selected by user
        			{
        				if (CCRect.containsPoint(rect, location))	// Desc: Find front plane
        				{
        					m_selFrontPlane = plane;        					
        					ChangeTraffic(true);
        					return true;
        				}        				
        			}        			
        		}
        	}
        	
        	// Desc: No plane is selected by user
        	m_selPlane = null;
    		m_selFrontPlane = null;
    		return true;
    	}
    	
		return false;
    }
    
    /**
     * Finishes whichever drag ccTouchesBegan started; when neither plane is selected, only the
     * obstacle flag is reset.
     */
    public boolean ccTouchesEnded(MotionEvent event)
    {    	
    	if (!m_bGamePause)
    	{
    		m_bFindObstacle = false;
    		
    	 	// The GameDate rectangles here and in ccTouchesMoved are tested against the raw touch
    	 	// coordinates, not the GL-converted point used in ccTouchesBegan.
    	 	CCPoint location = CCPoint.ccp(event.getX(), event.getY());
    	 	
    	 	// Desc: Release the selected plane, or drop the front plane onto a traffic field
        	if (m_selPlane != null)
        	{
        		ChangeTask(false);
        		// Sets the line mark to 10, which in draw() gives the dashed path an alpha of 10 /
        		// 10.0 = 1.
        		m_selPlane.m_countLineMark = 10;
        		m_selPlane = null;
        	}
        	else if (m_selFrontPlane != null)
        	{
        		CCRect rect;
        		// The first of the three field rectangles that holds the touch wins; if none holds
        		// it, the plane keeps its status and only the highlight is cleared.
        		for (int i = 0; i < 3; i++)
        		{
        			rect = GameDate.g_rtTraf[m_byLevel][i];
        			if (CCRect.containsPoint(rect, location))	// User put plane on a traffic field
        			{
        				m_selFrontPlane.SetPlaneStatus(Global.TASK_DOWN_ANI);
        				m_selFrontPlane.SetTraffic(i);
        				break;
        			}
        		}
        		m_selFrontPlane = null;
        		ChangeTraffic(false);
        	}
        	return true;
    	}
    	
    	return false;
    }
    
    /**
     * Extends the selected plane's path while the finger moves, stopping early when the drag
     * reaches its target rectangle or an obstacle.
     */
    public boolean ccTouchesMoved(MotionEvent event)
    {
    	if (!m_bGamePause)
    	{
        	// After an obstacle is hit, moves are ignored until the finger lifts and
        	// ccTouchesEnded clears the flag.
        	if (m_selPlane != null && !m_bFindObstacle)
        	{
        	 	CCPoint location = CCPoint.ccp(event.getX(), event.getY()); 
        	 	CCPoint convertedLocation = Director.sharedDirector().convertToGL(location.x, location.y);
        	 	
        	 	// The obstacle test uses the raw point while AddPoint below stores the
        	 	// GL-converted one.
        	 	if (IsFindObstacle(m_selPlane, location))
        	 	{
        	 		m_selPlane.m_countLineMark = 50;
        	 		m_bFindObstacle = true;
        	 	}
        	 	else
        	 	{
        	 		// Each status has its own target rectangles; reaching one snaps the path to
        	 		// that target's fixed GameDate point, records the target index with
        	 		// SetTraffic, marks the task done and ends the drag.
        	 		int byStatus = m_selPlane.GetPlaneStatus();
        	 		
        	 		// TASK_0 has three targets, so the matched index i is passed to SetTraffic;
        	 		// the single-target branches below always pass 0.
        	 		if (byStatus == Global.TASK_0)
        	 		{
        	 			for (int i = 0; i < 3; i++)
        	 			{
        	 				CCRect rect = GameDate.g_rtOKTask0[m_byLevel][i];        	 				
        	 				if (CCRect.containsPoint(rect, location))
        	 				{
        	 					m_selPlane.AddPoint(GameDate.g_ptTask0[m_byLevel][i]);
        	 					m_selPlane.m_countLineMark = 50;
        	 					m_selPlane.SetTraffic(i);
        	 					m_selPlane.SetTaskOK(true);
        	 					ChangeTask(false);
        	 					m_selPlane = null;
        	 					return true;
        	 				}
        	 			}	        	 			
        	 		}
        	 		else if (byStatus == Global.TASK_1)
        	 		{
        	 			if (CCRect.containsPoint(GameDate.g_rtOKTask1[m_byLevel][0], location))
    	 				{
        	 				m_selPlane.AddPoint(GameDate.g_ptTask1[m_byLevel][0]);
        	 				m_selPlane.m_countLineMark = 50;
        	 				m_selPlane.SetTraffic(0);
        	 				m_selPlane.SetTaskOK(true);
        	 				ChangeTask(false);
        	 				m_selPlane = null;
        	 				return true;
    	 				}
        	 		}
        	 		else if (byStatus == Global.TASK_2)
        	 		{
        	 			if (CCRect.containsPoint(GameDate.g_rtOKTask2[m_byLevel][0], location))
    	 				{
        	 				m_selPlane.AddPoint(GameDate.g_ptTask2[m_byLevel][0]);
        	 				m_selPlane.m_countLineMark = 50;
        	 				m_selPlane.SetTraffic(0);
        	 				m_selPlane.SetTaskOK(true);
        	 				ChangeTask(false);
        	 				m_selPlane = null;
        	 				return true;
    	 				}
        	 		}
        	 		else if (byStatus == Global.TASK_3)
        	 		{
    	 				if (CCRect.containsPoint(GameDate.g_rtOKTask3[m_byLevel][0], location))
    	 				{
       	 					m_selPlane.AddPoint(GameDate.g_ptTask3[m_byLevel][0]);
    	 					m_selPlane.m_countLineMark = 50;
    	 					m_selPlane.SetTraffic(0);
    	 					m_selPlane.SetTaskOK(true);
    	 					ChangeTask(false);
    	 					m_selPlane = null;
    	 					return true;
    	 				}
        	 		}
        	 		else if (byStatus == Global.TASK_4)
        	 		{
    	 				if (CCRect.containsPoint(GameDate.g_rtOKTask4[m_byLevel][0], location))
    	 				{
       	 					m_selPlane.AddPoint(GameDate.g_ptTask4[m_byLevel][0]);
    	 					m_selPlane.m_countLineMark = 50;
    	 					m_selPlane.SetTraffic(0);
    	 					m_selPlane.SetTaskOK(true);
    	 					ChangeTask(false);
    	 					m_selPlane = null;
    	 					return true;
    	 				}
        	 		}
        	 		else if (byStatus == Global.TASK_END)
        	 		{
        	 			// TASK_END uses the g_rtOKTraf rectangles and snaps to g_ptOKTraf, which
        	 			// are separate tables from the g_rtTraf field rectangles.
        	 			for (int i = 0; i < 3; i++)
        	 			{
        	 				CCRect rect = GameDate.g_rtOKTraf[m_byLevel][i];
        	 				
        	 				if (CCRect.containsPoint(rect, location))
        	 				{
        	 					m_selPlane.AddPoint(GameDate.g_ptOKTraf[m_byLevel][i]);
        	 					m_selPlane.m_countLineMark = 50;
        	 					m_selPlane.SetTraffic(i);
        	 					m_selPlane.SetTaskOK(true);
        	 					ChangeTask(false);
        	 					m_selPlane = null;
        	 					return true;
        	 				}
        	 			}	        	 			
        	 		}
        	 		
        	 		// Points inside the plane's own frame are skipped, so the path only grows once
        	 		// the finger leaves the plane.
        	 		if (!CCRect.containsPoint(m_selPlane.GetFrameRect(), convertedLocation))
        	 		{
	        	 		m_selPlane.AddPoint(convertedLocation);
	        	 		// The mark is set to 500, so the dashed drawing stays on after the drag.
	        	 		m_selPlane.m_countLineMark = 500;
        	 		}
        	 	}
        	}
    	}

		// Returns true even while paused, unlike the other two touch handlers.
		return true;
    }

	/**
	 * Only planes in a task phase have obstacles: the three field rectangles and
	 * GameDate.g_rtBack. Planes in any other status report none.
	 */
	public boolean IsFindObstacle(RPlane plane, CCPoint point)
	{
		int     byStatus = plane.GetPlaneStatus();
		CCRect  rect;
		
		if (byStatus <= Global.TASK_END)
		{
			for (int i = 0; i < 3; i++)
			{
				rect = GameDate.g_rtTraf[m_byLevel][i];
				
				if (CCRect.containsPoint(rect, point))
				{
					return true;
				}
			}
			
			// Desc: Obstacle from the back area
			return CCRect.containsPoint(GameDate.g_rtBack, point);
		}
		else
		{
			return false;
		}
	}
  
	/**
	 * Planes in normal, landing or take-off animation or either death state never collide; for any
	 * other pair of statuses they collide when their centres are closer than twice 25 * rX, for
	 * example under 50 units when rX is 1.
	 */
	public boolean CheckPlaneCrash(RPlane planeA, RPlane planeB)
	{
		boolean bCrash;
		
		if (planeA.GetPlaneStatus() == Global.TASK_NORMAL)
		{
			bCrash = false;
		}
		else if (planeA.GetPlaneStatus() == Global.TASK_DOWN_ANI)
		{
			bCrash = false;
		}
		else if (planeA.GetPlaneStatus() == Global.TASK_UP_ANI)
		{
			bCrash = false;
		}
		else if (planeA.GetPlaneStatus() == Global.TASK_UP_ANI)
		{
			bCrash = false;
		}		
		else if (planeA.GetPlaneStatus() == Global.TASK_DEATH_DOWN)
		{
			bCrash = false;
		}
		else if (planeA.GetPlaneStatus() == Global.TASK_DEATH)
		{
			bCrash = false;
		}
		else if (planeB.GetPlaneStatus() == Global.TASK_NORMAL)
		{
			bCrash = false;
		}
		else if (planeB.GetPlaneStatus() == Global.TASK_DOWN_ANI)
		{
			bCrash = false;
		}
		else if (planeB.GetPlaneStatus() == Global.TASK_UP_ANI)
		{
			bCrash = false;
		}
		else if (planeB.GetPlaneStatus() == Global.TASK_UP_ANI)
		{
			bCrash = false;
		}		
		else if (planeB.GetPlaneStatus() == Global.TASK_DEATH_DOWN)
		{
			bCrash = false;
		}
		else if (planeB.GetPlaneStatus() == Global.TASK_DEATH)
		{
			bCrash = false;
		}
		else 
		{
			float fRad = 25 * Global.rX;
			
			bCrash = CCPoint.ccpDistance(CCPoint.ccp(planeA.getPositionX(), planeA.getPositionY()), 
										CCPoint.ccp(planeB.getPositionX(), planeB.getPositionY())) < (fRad * 2);				
		}
		
		return bCrash;
	} 
    
    /**
     * Game logic runs inside draw, once per frame, before the paths are rendered; nothing is drawn
     * or updated while paused or after a crash.
     */
    public void draw(GL10 gl)
    {
    	if (!m_bGamePause && m_bActive)
    	{
			// startGame can set m_bActive to false, but the paths are still drawn for the rest of
			// this frame.
			startGame(0);
			
			// Dash period length: each step of this size draws its first half, so a dash and a gap
			// are each 10 units when rX is 1.
			float limit = 20 * Global.rX;
			
	    	for (int k = 0; k < m_aryPlane.size(); k++)
	    	{
		    	RPlane plane = m_aryPlane.get(k);
		    	
		    	// The stored points are the plane's path in GL coordinates, as added by
		    	// ccTouchesMoved.
		    	ArrayList<CCPoint> array = plane.GetPointArray();
		    
		    	int count = array.size();
		    	if (count > 0)
		    	{
		    		gl.glEnable( GL_LINE_SMOOTH );
		    		// temp is the start of the next solid segment and tempMark the end of the last
		    		// dashed run; both begin at the plane's position.
		    		CCPoint temp = CCPoint.ccp(plane.getPositionX(), plane.getPositionY());
		    		CCPoint point;	
		    		CCPoint tempMark = CCPoint.ccp(temp.x, temp.y);
		    
		    		// The loop starts at index 1, so the first segment runs from the plane's
		    		// position to the second stored point and the first stored point is not an
		    		// endpoint.
		    		for(int i = 1; i < count; i++)
		    		{	
		    			// count is read once before the loop; if the list holds fewer entries by
		    			// the time it is read, drawing for this plane stops instead of throwing.
		    			try
		    			{
		    				point = array.get(i);	    				
		    			}
		    			catch (IndexOutOfBoundsException e)
		    			{
		    				break;
		    			}
		
		    			gl.glLineWidth(3 * Global.rX);
		    			gl.glColor4f(1, 1, 1, 100 / 255f);
		    		    // A mark of 0 or less draws the path as a faint white solid line instead
		    		    // of dashes.
		    		    if (plane.m_countLineMark <= 0)
		    		    {		    		    	
		    		    	Primitives.drawLine(gl, CCPoint.ccp(temp.x, temp.y), CCPoint.ccp(point.x, point.y));
		    		    }
		    		
		    		    float dis = CCPoint.ccpDistance(tempMark, point);
		    		    
		    		    if( plane.m_countLineMark > 0 && dis > limit)
		    		    {	    		    	
		    		    	// Desc: dashed line from the last mark towards the current point
		    		    	float angle = CCPoint.ccpToAngle(CCPoint.ccpSub(point, tempMark));
			    		    // Thicker blue dashes, with alpha m_countLineMark / 10, so any mark of
			    		    // 10 or more asks for full opacity.
			    		    gl.glLineWidth(5 * Global.rX);
			    		    gl.glColor4f(0, 50 / 255f, 1, plane.m_countLineMark / 10.0f);
			    		    
			    		    CCPoint  pt1 = CCPoint.ccp(tempMark.x, tempMark.y);
								    		    
			    		    // Worked trace with tempMark (0,0), point (50,0) and limit 20: steps
			    		    // end at 20, 40 and 60, drawing 0 to 10, 20 to 30 and 40 to 50, and
			    		    // the loop stops when 60 reaches 50 or more.
			    		    do
			    		    {
			    		    	CCPoint pt2 = CCPoint.make(pt1.x + (float)Math.cos(angle) * limit, pt1.y + (float)Math.sin(angle) * limit);
			    		    	// Only the first half of each step is drawn, which leaves the
			    		    	// gaps.
			    		    	Primitives.drawLine(gl, pt1, CCPoint.ccp((pt2.x + pt1.x) / 2, (pt2.y + pt1.y) / 2));
			    		    	pt1 = CCPoint.ccp(pt2.x, pt2.y);
			    		    	dis = CCPoint.ccpDistance(tempMark, pt2);
			    		    }while(dis < CCPoint.ccpDistance(tempMark, point));
			    		    	    		    
			    		    // The mark moves only after a dashed run, so points closer than limit
			    		    // to the last mark add up until a later point is far enough.
			    		    tempMark = CCPoint.ccp(point.x, point.y);
		    		    }
		    		    
		    		    temp = CCPoint.ccp(point.x, point.y);
		    		}

		    		gl.glDisable( GL_LINE_SMOOTH );
		    	}
	    	}
    	}
	}

    /**
     * Runs one frame of game logic: spawning, crash and death checks, scoring and movement.
     */
    public void startGame(float dt)
    {
    	if (m_bActive && !m_bGamePause)
    	{
    		// Any level outside 0 to 5 leaves m_nMaxCount at its previous value.
    		if (m_byLevel == 0 || m_byLevel == 1)
    		{
    			m_nMaxCount = MAX_COUNT_L;
    		}
    		else if (m_byLevel == 2 || m_byLevel == 3)
    		{
    			m_nMaxCount = MAX_COUNT_M;
    		}
    		else if (m_byLevel == 4 || m_byLevel==5)
    		{
    			m_nMaxCount = MAX_COUNT_H;
    		}
    		
    		
        	// Wave trace for level 0, max 3: count starts at 1, reaches 2 and 3 after 140 and 280
        	// frames, then waits 1500 frames, resets to 0 and spawns three more planes 140 frames
        	// apart.
        	if (m_nCount == m_nMaxCount)
        	{
        		m_nTicCount_2++;
        		// m_nTicCount_1 needs no reset here, since it went back to 0 on the spawn that
        		// filled the wave.
        		if (m_nTicCount_2 == MAX_TICK_2)
        		{
        			m_nCount = 0;
        			m_nTicCount_2 = 0;
        		}
        	}
        	else
        	{
        		m_nTicCount_1++;
        		
        		if (m_nTicCount_1 == MAX_TICK_1)
        		{
        			m_nTicCount_1 = 0;      			
        			
        			m_nCount++;
        			AddPlane();
        		}
        	}    	
    		
    		
    		// Desc: Deal with collision between plane and plane
    		boolean bCrash = false;
    		int     byStatus;
    		RPlane  planeDel = null;

    		// Each ordered pair is tested, so every unordered pair is checked twice.
    		for (int i = 0; i < m_aryPlane.size(); i++)
    		{        		
    			RPlane planeA = m_aryPlane.get(i);
    			
				for (int j = 0; j < m_aryPlane.size(); j++)
				{
					RPlane planeB = m_aryPlane.get(j);
					
					// The identity check keeps a plane from being tested against itself.
					if (planeA != planeB)
					{
						bCrash = CheckPlaneCrash(planeA, planeB);
						
						if (bCrash)
						{
							// Returning at once skips the moves and the completed-plane removal
							// for the rest of this frame; with m_bActive false, later frames skip
							// this method entirely.
							m_bActive = false;
				    		// Desc: Two planes fire
							RunFire(planeA, planeB);			
							return;
						}
					}
				}
				
				// A plane that reached TASK_DEATH on its own ends the round with a single fire
				// animation.
				byStatus = planeA.GetPlaneStatus();
				if (byStatus == Global.TASK_DEATH)
				{
					m_bActive = false;
		    		// Desc: One plane fire
					RunFire(planeA, null);			
					return;
				}
				else if (byStatus == Global.TASK_COMPLETE)
				{
					// A completed plane scores one point, updates the label and plays the score
					// sound.
					m_nScore++;
					
					m_lblScore.setString(String.format("%d", m_nScore));
					planeDel = planeA;
					
					// Global.scorePlayer is started for each completed plane found in the pass.
					Global.scorePlayer.start();
				}
				else
				{
					// Only planes that are neither dead nor complete advance this frame.
					planeA.MoveAction();
				}
    		}
    		
    		// The removal waits until after the loop so the list is not changed while it is
    		// indexed.
    		if (planeDel != null)
    		{
    			planeDel.dealloc();
		    	this.removeChild(planeDel, true);
		    	m_aryPlane.remove(planeDel);           		    			
    		}       		
    	}
    }
    
    /**
     * Highlights all three fields while a front plane is dragged, or restores them.
     */
    public void ChangeTraffic(boolean bSel)
    {
    	if (bSel)
    	{
	    	m_spField_1.setVisible(false);
	    	m_spField_2.setVisible(false);
	    	m_spField_3.setVisible(false);
	    	m_spField_1_sel.setVisible(true);
	    	m_spField_2_sel.setVisible(true);
	    	m_spField_3_sel.setVisible(true);    		
    	}
    	else
    	{
	    	m_spField_1.setVisible(true);
	    	m_spField_2.setVisible(true);
	    	m_spField_3.setVisible(true);
	    	m_spField_1_sel.setVisible(false);
	    	m_spField_2_sel.setVisible(false);
	    	m_spField_3_sel.setVisible(false);    		
    	}
    }
    
    /**
     * Does nothing when no plane is selected. Callers set m_selPlane before ChangeTask(true) and
     * clear it only after ChangeTask(false), since the status read here picks the targets.
     */
    public void ChangeTask(boolean bSel)
    {
    	if (m_selPlane != null)
    	{    		
    		int byStatus = m_selPlane.GetPlaneStatus();    		
    		
    		// Switches on raw status values 0 to 5 rather than on the Global status names.
    		switch (byStatus)
    		{
    		// Status 0 highlights all three task_0 targets at once.
    		case 0:
    			if (bSel)
        		{
    				m_spTask_0.setVisible(false);
    				m_spTask_0_1.setVisible(false);
    				m_spTask_0_2.setVisible(false);
    				m_spTask_0_sel.setVisible(true);
    				m_spTask_0_1_sel.setVisible(true);
    				m_spTask_0_2_sel.setVisible(true);    				
        		}
    			else
    			{
    				m_spTask_0.setVisible(true);
    				m_spTask_0_1.setVisible(true);
    				m_spTask_0_2.setVisible(true);
    				m_spTask_0_sel.setVisible(false);
    				m_spTask_0_1_sel.setVisible(false);
    				m_spTask_0_2_sel.setVisible(false);    				
    			}
    			break;
    			
    		case 1:
    			if (bSel)
        		{
    				m_spTask_1.setVisible(false);
    				m_spTask_1_sel.setVisible(true);        				
        		}
    			else
    			{
    				m_spTask_1.setVisible(true);
    				m_spTask_1_sel.setVisible(false);        				
    			}
    			break;
    			
    		case 2:
    			if (bSel)
        		{
    				m_spTask_2.setVisible(false);
    				m_spTask_2_sel.setVisible(true);        				
        		}
    			else
    			{
    				m_spTask_2.setVisible(true);
    				m_spTask_2_sel.setVisible(false);        				
    			}
    			break;
    			
    		case 3:
    			if (bSel)
        		{
    				m_spTask_3.setVisible(false);
    				m_spTask_3_sel.setVisible(true);        				
        		}
    			else
    			{
    				m_spTask_3.setVisible(true);
    				m_spTask_3_sel.setVisible(false);        				
    			}
    			break;
    			
    		case 4:
    			if (bSel)
        		{
    				m_spTask_4.setVisible(false);
    				m_spTask_4_sel.setVisible(true);        				
        		}
    			else
    			{
    				m_spTask_4.setVisible(true);
    				m_spTask_4_sel.setVisible(false);        				
    			}
    			break;
    			
    		// Status 5 highlights the three fields, the same swap ChangeTraffic performs.
    		case 5:
    			if (bSel)
        		{
    				m_spField_1.setVisible(false);
    		    	m_spField_2.setVisible(false);
    		    	m_spField_3.setVisible(false);
    		    	m_spField_1_sel.setVisible(true);
    		    	m_spField_2_sel.setVisible(true);
    		    	m_spField_3_sel.setVisible(true); 
        		}
    			else
    			{
    				m_spField_1.setVisible(true);
    		    	m_spField_2.setVisible(true);
    		    	m_spField_3.setVisible(true);
    		    	m_spField_1_sel.setVisible(false);
    		    	m_spField_2_sel.setVisible(false);
    		    	m_spField_3_sel.setVisible(false); 
    			}
    			break;
    			
    			
    		// Any other status leaves every sprite as it is.
    		default:
    			break;
    		}
    	}    	
    }
    
    /**
     * Plays the crash sound and runs the fire animation on planeA; planeB, when given, is hidden
     * at once.
     */
    public void RunFire(RPlane planeA, RPlane planeB)
    {
    	Global.crashPlayer.start();
    	
		// Eight frames, fire_1.png to fire_8.png, as i runs from 1 to 8.
		Animation animation = new Animation("fireAnimation", 1.0f);
    	for (int i = 1; i < 9; i++)
    	{
    		animation.addFrame(String.format("fire_%d.png", i));
    	}
    	// false keeps the last fire frame shown instead of restoring the plane's own frame.
    	Animate action = Animate.action(animation, false);
    	// callback_fire is found by name and runs only after the animation ends.
    	planeA.runAction(Sequence.actions(action, CallFunc.action(this, "callback_fire")));
    	    	    			
    	if (planeB != null)
    	{
    		planeB.setVisible(false);    		
    	}
    }

    /**
     * Reached once the fire animation finishes, so the game-over panel appears after it.
     */
    public void callback_fire()
    {
    	actionGameOver();
    }
    
    /**
     * Pauses the Director as well as the game flag; actionResume and actionBack both resume it.
     */
    public void actionPause()
    {
    	Director.sharedDirector().pause();
		m_bGamePause = true;
    	displayPausePanel();
    }
    
    /**
     * Frees the round and records its score, raising Global.highScore if it was beaten, then saves
     * and returns to the map scene.
     */
    public void actionBack()
    {
    	dealloc();
    	this.removeAllChildren(true);
    	
    	Global.recentScore = m_nScore;
    	if (Global.highScore < Global.recentScore)
    	{
    		Global.highScore = Global.recentScore;
    	}
    	
    	DailyTraffic.saveScore();
    	
		// Resumes the Director in case the pause panel had paused it, so the new scene can run its
		// transition.
		Director.sharedDirector().resume();

		Scene scene = Scene.node();
	    scene.addChild(new MapView(), -1);
	 	// Global.newScene wraps the scene with a 1.0 duration transition.
	 	Director.sharedDirector().replaceScene(Global.newScene(1.0f, scene));
	    
		System.gc();		
    }
    
    public void actionResume()
    {
    	// The flag is cleared before the Director resumes, so the next frame runs the game logic
    	// again.
    	m_bGamePause = false;
    	// kTagPausedPanel is the popup added by displayPausePanel.
    	this.removeChild(kTagPausedPanel, true);
		Director.sharedDirector().resume();
    }
    
    /**
     * Only the game flag is set here; the Director keeps running, so the panel's buttons and the
     * fire animation's last frame stay live.
     */
    public void actionGameOver()
    {
    	m_bGamePause = true;
    	displayGameOverPanel();    	
    }
    
    /**
     * Saves the score the same way as actionBack, then starts a fresh PlayView whose constructor
     * clears textures and actions and reads the level again from Global.selectLevel.
     */
    public void actionPlayagain()
    {
    	this.removeChild(kTagGameOverPanel, true);
    	dealloc();
    	
    	Global.recentScore = m_nScore;
    	if (Global.highScore < Global.recentScore)
    	{
    		Global.highScore = Global.recentScore;
    	}
    	
    	DailyTraffic.saveScore();
    	
    	Scene scene = Scene.node();
    	scene.addChild(new PlayView(), 0);    	
    	Director.sharedDirector().replaceScene(Global.newScene(1.0f, scene));
    }
    
    /**
     * Same three-step release that freePlaneArr uses for each plane: free it, detach it from the
     * layer, drop it from the list.
     */
    public void DelPlane(RPlane plane)
    {
    	plane.dealloc();
    	this.removeChild(plane, true);    	
    	m_aryPlane.remove(plane);
    }
}
