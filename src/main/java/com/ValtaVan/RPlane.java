/*
 * A cocos2d sprite for one plane that cruises back and forth near the top of the screen, then
 * follows a drawn path through a level-specific chain of task stops, plays a frame animation at
 * each, and flies off. MoveAction is the per-tick entry: it dispatches on m_byStatus to
 * TaskNormal, TaskMove, TaskDeathDown, or to an Ani_* method that starts a cocos2d action. Each
 * action ends in a CallFunc callback that clears m_bAnimation and advances m_byStatus, so each
 * Ani_* method starts once per state. CreatePlane must be followed by initInfo before any other
 * call, because initInfo builds the lists, textures and marker sprites the rest reads.
 */
package com.ValtaVan;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Repeat;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCMacros;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

public class RPlane extends Sprite
{
	/**
	 * Plane type number inserted into every texture file name this class loads.
	 */
	private int m_nType;
	/**
	 * Cruising counter: rises by one every 101 ticks of TaskNormal, selects frame m_byOilID-1 of
	 * the direction arrays, and once it passes 14 the plane switches to TASK_DEATH_DOWN.
	 */
	private int m_byOilID;
	/**
	 * Tick counter inside TaskNormal; reset to 0 each time it passes 100.
	 */
	private int m_nTxIDFront;
	private int m_byArrow;		// 0, >	1, <
	
	/**
	 * Fourteen cruising frames per direction, filled by initInfo; DelFrontPlaneAry releases them
	 * and sets these fields to null.
	 */
	private ArrayList<Texture2D> m_aryLeft;
	private ArrayList<Texture2D> m_aryRight;
	/**
	 * Set true only after DelFrontPlaneAry has released both frame lists.
	 */
	public boolean m_bDelAry;
	
	private Texture2D m_texLeft;
	private Texture2D m_texRight;
	private Texture2D m_texNormal;
	
	/**
	 * Base per-tick speeds, multiplied by Global.rX in initInfo.
	 */
	private final static int FRONT_SPEED = 1;
	private final static int LAND_SPEED = 2;
	private final static float ROTATE_STEP = 10f;
	private float m_speedFront;
	private float m_speedLand;
	/**
	 * m_angle is the target heading in degrees, counterclockwise from +x; m_angleTemp is the
	 * heading actually shown, which TaskMove turns toward m_angle by ROTATE_STEP per tick.
	 */
	private float m_angle, m_angleTemp;
	/**
	 * Window size, read once in initInfo; used for the cruising edges and the fly-away target.
	 */
	private CCSize m_szArea;
	
	// Status
	private int m_byStatus;
	private boolean m_bTaskOK;	// Task is OK or not
	/**
	 * True while an action started by an Ani_* method is running; MoveAction will not start
	 * another one until the action's callback clears it.
	 */
	private boolean m_bAnimation;
	/**
	 * Row index into the GameDate tables; also picks the task order in the *_StopAnimation
	 * callbacks.
	 */
	private int m_byLevel;
	
	// Mark Sp
	private Sprite m_spTask0, m_spTask1, m_spTask2, m_spTask3, m_spTask4, m_spTaskEnd;
	
	// Task Traffic
	private int m_byTraffID;
	
	// Line
	public int m_countLineMark;
	
	/**
	 * Queue of path points; index 0 is the next target, which TaskMove removes once it is reached.
	 */
	private ArrayList<CCPoint> m_arrayPoint;

	/**
	 * Last point reached on the path; TaskMove measures its overshoot test from here.
	 */
	public CCPoint m_ptPrev;

	/**
	 * Leaves the lists null; initInfo must run before MoveAction, AddPoint or dealloc.
	 */
	protected RPlane(Texture2D tex)
	{
		super(tex);

		m_aryLeft = null;
		m_aryRight = null;
		
		m_arrayPoint = null;
	}
	
	/**
	 * Places a new plane half of 130 scaled units left of the screen with a random height; with
	 * Global.rY = 1 the y lies in 590 to 690.
	 */
	public static RPlane CreatePlane(int nType)
	{
		float fX = -130 * Global.rX/2.0f;
		float fY = (590+100*(float)Math.random()) * Global.rY;
		String strFile = String.format("plane_%d_right_0.png", nType);		
		Texture2D tex = TextureManager.sharedTextureManager().addImage(strFile);
		RPlane plane = new RPlane(tex);
		plane.setPosition(fX, fY);
		plane.setScaleX(Global.scaled_width);
		plane.setScaleY(Global.scaled_height);
		
		// The sprite has already been built from tex, so only the manager's cache entry is dropped
		// here.
		TextureManager.sharedTextureManager().removeTexture(tex);

		return plane;
	}
		
	/**
	 * Loads every texture for the given type, creates the hidden task markers, and resets the
	 * plane to cruising with no path and no fuel used.
	 */
	public void initInfo(int nType, int byLevel)
	{
		m_nType = nType;
		m_byLevel = byLevel;
		
        String strFile = String.format("plane_%d_left_0.png", nType);		
        m_texLeft = TextureManager.sharedTextureManager().addImage(strFile);
        
        strFile = String.format("plane_%d_right_0.png", nType);		
        m_texRight = TextureManager.sharedTextureManager().addImage(strFile); 
        
        m_aryLeft = new ArrayList<Texture2D>();
        m_aryRight = new ArrayList<Texture2D>();
        
        // Files 1 to 14 go to indices 0 to 13, so ChangeFrontTexture(arrow, m_byOilID-1) shows
        // file number m_byOilID.
        for(int i = 1; i <= 14; i++)
        {
	        strFile = String.format("plane_%d_left_%d.png", nType, i);		
	        Texture2D texture = TextureManager.sharedTextureManager().addImage(strFile);
	        m_aryLeft.add(texture);
	        
	        strFile = String.format("plane_%d_right_%d.png", nType, i);
	        texture = TextureManager.sharedTextureManager().addImage(strFile);
	        
	        m_aryRight.add(texture);
        }
        
        m_bDelAry = false;
        
        strFile = String.format("plane_%d_nor.png", nType);		
        m_texNormal =  TextureManager.sharedTextureManager().addImage(strFile);
        
        // MSp init and add child
        m_spTask0 = Sprite.sprite("mark_0.png");
        m_spTask1 = Sprite.sprite("mark_1.png");
        m_spTask2 = Sprite.sprite("mark_2.png");
        m_spTask3 = Sprite.sprite("mark_3.png");
        m_spTask4 = Sprite.sprite("mark_4.png");
        m_spTaskEnd = Sprite.sprite("mark_end.png");
        
        m_spTask0.setScaleX(Global.scaled_width);
        m_spTask0.setScaleY(Global.scaled_height);
        
        m_spTask1.setScaleX(Global.scaled_width);
        m_spTask1.setScaleY(Global.scaled_height);
        
        m_spTask2.setScaleX(Global.scaled_width);
        m_spTask2.setScaleY(Global.scaled_height);
        
        m_spTask3.setScaleX(Global.scaled_width);
        m_spTask3.setScaleY(Global.scaled_height);
        
        m_spTask4.setScaleX(Global.scaled_width);
        m_spTask4.setScaleY(Global.scaled_height);
        
        m_spTaskEnd.setScaleX(Global.scaled_width);
        m_spTaskEnd.setScaleY(Global.scaled_height);
        
        addChild(m_spTask0);
        addChild(m_spTask1);
        addChild(m_spTask2);
        addChild(m_spTask3);
        addChild(m_spTask4);
        addChild(m_spTaskEnd);
        
        m_spTask0.setVisible(false);
        m_spTask1.setVisible(false);
        m_spTask2.setVisible(false);
        m_spTask3.setVisible(false);
        m_spTask4.setVisible(false);
        m_spTaskEnd.setVisible(false);
        
        m_byStatus = Global.TASK_NORMAL;
        m_bTaskOK = false;
        m_bAnimation = false;
        
        m_byTraffID = 0;
        
        m_byArrow = 0;
        m_byOilID = 0;
        // With Global.rX = 1.5, cruising moves 1.5 units per tick and path following 3.
        m_speedFront = FRONT_SPEED * Global.rX;
        m_speedLand = LAND_SPEED * Global.rX;
        
        m_szArea = Director.sharedDirector().winSize();
        
        m_countLineMark = 0;
        
        m_arrayPoint = new ArrayList<CCPoint>();
        
        // Stays at the origin until SetSelPlane records the path start.
        m_ptPrev = new CCPoint();
	}
	
	/**
	 * Shows or hides all six task markers together.
	 */
	public void setMarkSp(boolean flag)
	{
        m_spTask0.setVisible(flag);
        m_spTask1.setVisible(flag);
        m_spTask2.setVisible(flag);
        m_spTask3.setVisible(flag);
        m_spTask4.setVisible(flag);
        m_spTaskEnd.setVisible(flag);
	}
	
	/**
	 * Per-tick update; always returns true. The animation states are tested before the "<=
	 * TASK_END" branch, so they take priority over it, and any other state at or below TASK_END
	 * runs TaskMove.
	 */
	public boolean MoveAction()
	{	
		if(m_byStatus != Global.TASK_DEATH)
		{
			if(m_byStatus == Global.TASK_NORMAL)	 		// normal move
			{
				TaskNormal();
			}
			else if(m_byStatus == Global.TASK_DOWN_ANI) 	// down to start
			{
				if(m_bAnimation == false)
					Ani_Down();
			}
			else if(m_byStatus == Global.TASK_START_ANI)
			{
				if(m_bAnimation == false)
					Ani_TaskStart();
			}
			else if(m_byStatus == Global.TASK_END_ANI)		// back to normal pos
			{
				if(m_bAnimation == false)
					Ani_TaskEnd();
			}
			else if(m_byStatus == Global.TASK_UP_ANI)		// fly up
			{
				if(m_bAnimation == false)
					Ani_Up();
			}
			else if(m_byStatus <= Global.TASK_END)	 		// task move
			{	
				TaskMove();
			}
			else if(m_byStatus == Global.TASK_0_ANI)		// t0 animate
			{
				if(m_bAnimation == false)
					Ani_Task0();
			}
			else if(m_byStatus == Global.TASK_1_ANI)		// t1 animate
			{
				if(m_bAnimation == false)
					Ani_Task1();
			}
			else if(m_byStatus == Global.TASK_2_ANI)		// t2 animate
			{
				if(m_bAnimation == false)
					Ani_Task2();
			}
			else if(m_byStatus == Global.TASK_3_ANI)		// t3 animate
			{
				if(m_bAnimation == false)
					Ani_Task3();
			}
			else if(m_byStatus == Global.TASK_4_ANI)		// t4 animate
			{
				if(m_bAnimation == false)
					Ani_Task4();
			}
			else if(m_byStatus == Global.TASK_DEATH_DOWN)	// Death down
			{
				TaskDeathDown();
			}
			
			// After the state step, the marker for the current task is placed 30 scaled units
			// right of and 50 below the plane, converted to local space because the markers are
			// children of this sprite.
			CCPoint ptCur = CCPoint.ccp(getPositionX(), getPositionY());
			
			if(m_byStatus == Global.TASK_0)
			{
	            CCPoint pt = convertToNodeSpace(ptCur.x+30*Global.rX, ptCur.y-50*Global.rY);
	            m_spTask0.setPosition(pt.x, pt.y);
	            m_spTask0.setRotation(90 - m_angle);
	            
	            // Hiding all first leaves exactly one marker visible while in a TASK_n state.
	            setMarkSp(false);
	            m_spTask0.setVisible(true);
			}
			else if(m_byStatus == Global.TASK_1)
			{
	            CCPoint pt = convertToNodeSpace(ptCur.x+30*Global.rX, ptCur.y-50*Global.rY);
	            m_spTask1.setPosition(pt.x, pt.y);
	            m_spTask1.setRotation(90 - m_angle);
	            
	            setMarkSp(false);
	            m_spTask1.setVisible(true);
			}
			else if(m_byStatus == Global.TASK_2)
			{
	            CCPoint pt = convertToNodeSpace(ptCur.x+30*Global.rX, ptCur.y-50*Global.rY);
	            m_spTask2.setPosition(pt.x, pt.y);
	            m_spTask2.setRotation(90 - m_angle);
	            
	            setMarkSp(false);
	            m_spTask2.setVisible(true);
			}
			else if(m_byStatus == Global.TASK_3)
			{
	            CCPoint pt = convertToNodeSpace(ptCur.x+30*Global.rX, ptCur.y-50*Global.rY);
	            m_spTask3.setPosition(pt.x, pt.y);
	            m_spTask3.setRotation(90 - m_angle);
	            
	            setMarkSp(false);
	            m_spTask3.setVisible(true);
			}
			else if(m_byStatus == Global.TASK_4)
			{
	            CCPoint pt = convertToNodeSpace(ptCur.x+30*Global.rX, ptCur.y-50*Global.rY);
	            m_spTask4.setPosition(pt.x, pt.y);
	            m_spTask4.setRotation(90 - m_angle);
	            
	            setMarkSp(false);
	            m_spTask4.setVisible(true);
			}
			else if(m_byStatus == Global.TASK_END)
			{
	            CCPoint pt = convertToNodeSpace(ptCur.x+30*Global.rX, ptCur.y-50*Global.rY);
	            m_spTaskEnd.setPosition(pt.x, pt.y);
	            m_spTaskEnd.setRotation(90 - m_angle);
	            
	            setMarkSp(false);
	            m_spTaskEnd.setVisible(true);
			}
		}
		
		return true;
	}
	
	/**
	 * Moves m_speedFront units per tick horizontally and ages the plane: the counter first passes
	 * 100 on tick 101, so m_byOilID reaches 15 and the fall begins after 15 × 101 = 1515 ticks.
	 */
	public void TaskNormal()
	{
		if(m_byStatus == Global.TASK_NORMAL)
		{
			CCPoint ptCur = CCPoint.ccp(getPositionX(), getPositionY());
			
			m_nTxIDFront++;	
			
			if(m_byArrow == 0)	// ->
			{
				ptCur.x += m_speedFront;
				setPosition(ptCur.x, ptCur.y);
				
		        if(m_nTxIDFront > 100)
		        {
		        	m_nTxIDFront = 0;
					m_byOilID++;
					if(m_byOilID > 14)
					{
						m_byStatus = Global.TASK_DEATH_DOWN;
					}
					else
					{
						ChangeFrontTexture(m_byArrow, m_byOilID-1);
					}						
		        }
				
				// Turns back once fully off the right edge, the same half-width margin CreatePlane
				// uses on the left.
				if(ptCur.x > m_szArea.width+130*Global.rX/2)
				{		
					m_byArrow = 1;
			
					ChangeFrontTexture(m_byArrow, m_byOilID-1);
				}
			}
			else
			{
				ptCur.x -= m_speedFront;
				setPosition(ptCur.x, ptCur.y);		
				
		        if(m_nTxIDFront > 100)
		        {
		        	m_nTxIDFront = 0;
					m_byOilID++;
										
					if(m_byOilID > 14)
					{
						m_byStatus = Global.TASK_DEATH_DOWN;
					}
					else
					{
						ChangeFrontTexture(m_byArrow, m_byOilID-1);
					}
		        }						
				
				// Mirror of the right-edge test: turn right again once fully off the left edge.
				if(ptCur.x < -130*Global.rX/2)
				{
					m_byArrow = 0;
					
					ChangeFrontTexture(m_byArrow, m_byOilID-1);
				}
			}
		}
	}
	
	/**
	 * Steps toward the head of the point queue at m_speedLand, then eases the shown rotation
	 * toward the new heading.
	 */
	private void TaskMove()
	{
		if(m_countLineMark > 0)
			m_countLineMark--;
		
		CCPoint ptCur = CCPoint.ccp(getPositionX(), getPositionY());
		int nMoveCount = m_arrayPoint.size();
		
		if(nMoveCount > 0)
		{
			CCPoint ptDest = m_arrayPoint.get(0);
			
			m_angle = CCMacros.CC_RADIANS_TO_DEGREES(CCPoint.ccpToAngle(CCPoint.ccpSub(ptDest, ptCur))); 

			// Candidate position one speed step along the heading to the target.
			ptCur = CCPoint.ccp(ptCur.x + m_speedLand*(float)Math.cos(CCMacros.CC_DEGREES_TO_RADIANS(m_angle)) , ptCur.y + m_speedLand*(float)Math.sin(CCMacros.CC_DEGREES_TO_RADIANS(m_angle)));	
			// If the step would reach or pass the target, measured from m_ptPrev, the plane does
			// not move this tick; the target becomes m_ptPrev and is dropped. Example: prev (0,0),
			// target (10,0), speed 2: the plane moves to 2, 4, 6, 8, then the candidate 10 is not
			// closer than the target, so the point is removed with the plane left at 8.
			if(CCPoint.ccpDistance(m_ptPrev, ptDest) > CCPoint.ccpDistance(m_ptPrev, ptCur))
			{
				setPosition(ptCur.x, ptCur.y);
			}
			else
			{
				m_ptPrev = ptDest;
				m_arrayPoint.remove(0);
			}
		}
		else if(m_bTaskOK == true)		// path done, start task animation
		{
			m_bTaskOK = false;
		
			if(m_byStatus == Global.TASK_0)			
				m_byStatus = Global.TASK_0_ANI;
			else if(m_byStatus == Global.TASK_1)
				m_byStatus = Global.TASK_1_ANI;				
			else if(m_byStatus == Global.TASK_2)
				m_byStatus = Global.TASK_2_ANI;				
			else if(m_byStatus == Global.TASK_3)
				m_byStatus = Global.TASK_3_ANI;				
			else if(m_byStatus == Global.TASK_4)
				m_byStatus = Global.TASK_4_ANI;				
			else if(m_byStatus == Global.TASK_END)
				m_byStatus = Global.TASK_END_ANI;
		}
		
		if(m_angleTemp != m_angle)
		{
			// border
			if(Math.abs(m_angleTemp - m_angle) > 180)
			{
				if(m_angleTemp > m_angle)
					m_angleTemp -= 360;
				else
					m_angleTemp += 360;
			}
			
			if(Math.abs(m_angleTemp - m_angle) > ROTATE_STEP)
			{
				if(m_angleTemp < m_angle)
					m_angleTemp += ROTATE_STEP;
				else
					m_angleTemp -= ROTATE_STEP;
			}
			else
				m_angleTemp = m_angle;
			
			// Converts the counterclockwise heading to cocos2d's clockwise rotation, so heading 90
			// gives rotation 0.
			setRotation(90 - m_angleTemp);
		}
	}
	
	/**
	 * Drops the plane by m_speedFront per tick until it is at or below 581 scaled units, then sets
	 * TASK_DEATH, which MoveAction no longer processes.
	 */
	public void TaskDeathDown()
	{
		if(m_byStatus == Global.TASK_DEATH_DOWN)
		{
			CCPoint ptCur = CCPoint.ccp(getPositionX(), getPositionY());
			
			ptCur.y -= m_speedFront;
			setPosition(ptCur.x, ptCur.y);
			
			float fYMax = 581 * Global.rY;		// down line
			
			if(ptCur.y <= fYMax)
			{
				m_byStatus = Global.TASK_DEATH;
			}
		}
	}	
	
	/**
	 * nNum must be 0 to 13 and the frame lists must not yet have been released by
	 * DelFrontPlaneAry; byArrow 0 picks the right-facing list.
	 */
	public void ChangeFrontTexture(int byArrow, int nNum)
	{
		Texture2D texture; 
		
		if( byArrow == 0 )
		{
			texture = m_aryRight.get(nNum);
		}
		else
		{
			texture = m_aryLeft.get(nNum);
		}
		
		setTexture(texture);
	}
	
	public int GetPlaneStatus()
	{
		return m_byStatus;
	}
	
	/**
	 * Sets the state directly; an *_ANI state set here starts its action on the next MoveAction if
	 * m_bAnimation is false.
	 */
	public void SetPlaneStatus(int byStatus)
	{
		m_byStatus = byStatus;
	}
	
	/**
	 * Records the current position as the path start that TaskMove measures from; call it before
	 * the path is followed.
	 */
	public void SetSelPlane()
	{
		m_ptPrev.x = getPositionX();
		m_ptPrev.y = getPositionY();
	}
	
	/**
	 * Read by TaskMove once the point queue is empty, to decide whether to begin the task
	 * animation.
	 */
	public void SetTaskOK(boolean flag)
	{
		m_bTaskOK = flag;
	}
	
	public boolean GetTaskOK()
	{
		return m_bTaskOK;
	}
	
	public void draw(GL10 gl)
	{	
		super.draw(gl);
	}
		
	/**
	 * Removes every frame from the texture manager, newest first, then drops both lists. A later
	 * call finds m_aryLeft null and returns at once; m_bDelAry is set only when both lists were
	 * present.
	 */
	public void DelFrontPlaneAry()
	{		
		int i, count;
		
		if( m_aryLeft != null )
		{
			//delete ary
			count = m_aryLeft.size();
			
			for(i = count-1; i >= 0; i--)
			{
				TextureManager.sharedTextureManager().removeTexture(m_aryLeft.get(i));	
				m_aryLeft.remove(i);
			}
			
			m_aryLeft.removeAll(m_aryLeft);
			m_aryLeft = null;
			
			if( m_aryRight != null )
			{
				for(i = m_aryRight.size()-1; i >= 0; i--)
				{
					TextureManager.sharedTextureManager().removeTexture(m_aryRight.get(i));	
					m_aryRight.remove(i);
				}
				
				m_aryRight.removeAll(m_aryRight);
				m_aryRight = null; 
			}
			else
				return;
		}
		else	
			return;
		
		m_bDelAry = true;
	}	
		
	/**
	 * Rectangle centred on the plane at four times its width and height; for a width of 50 it is
	 * 200 wide, starting 100 left of the centre.
	 */
	public CCRect GetFrameRect_sel()
	{
		
		CCPoint point = CCPoint.ccp(getPositionX(), getPositionY());
		CCSize size = CCSize.make(getWidth(), getHeight());
		
		size.width *= 4;
		size.height *= 4;
	
		return CCRect.make(point.x - size.width/2, point.y - size.height/2, size.width, size.height);
	}
	
	/**
	 * Same as GetFrameRect_sel but at twice the size.
	 */
	public CCRect GetFrameRect()
	{
		
		CCPoint point = CCPoint.ccp(getPositionX(), getPositionY());
		CCSize size = CCSize.make(getWidth(), getHeight());
		
		size.width *= 2;
		size.height *= 2;
		
		return CCRect.make(point.x - size.width/2, point.y - size.height/2, size.width, size.height);
	}

	/**
	 * Appends a path point only if it is more than 20 scaled units from the last queued point;
	 * with Global.rX = 1, a last point (100,100) and a new one (110,110) are about 14.1 apart, so
	 * the new one is dropped. An empty queue accepts any point.
	 */
	public void AddPoint(CCPoint point)
	{
		final float fStepMoveLimit = 20*Global.rX;
		CCPoint ptPrev;
		int count = m_arrayPoint.size();
		
		if(count == 0)
		{
			m_arrayPoint.add(point);
		}
		else
		{
			ptPrev = m_arrayPoint.get(count-1);
		
			if(CCPoint.ccpDistance(ptPrev, point) > fStepMoveLimit)
				m_arrayPoint.add(point);
		}
	}
	
	/**
	 * Returns the live queue, so changes made by the caller affect TaskMove directly.
	 */
	public ArrayList<CCPoint> GetPointArray()
	{
		return m_arrayPoint;
	}
	
	/**
	 * Must be set before Ani_Down, since every later position lookup uses it as the column.
	 */
	public void SetTraffic(int byID)
	{
		m_byTraffID = byID;
	}
	
	/**
	 * Frame counter shared by setAnimate0 to setAnimate4; each Ani_Task method resets it to 0
	 * before starting.
	 */
	int m_nAniId = 0;

	/**
	 * Called seven times by Ani_Task0: calls 1 to 6 load task frames "00" to "05", and the seventh
	 * finds the counter at 6 and restores the normal texture. Each frame texture is dropped from
	 * the cache right after assignment.
	 */
	public void setAnimate0()
	{
		if(m_nAniId >= 6)
			setTexture(m_texNormal);
		else
		{
	        Texture2D tex = TextureManager.sharedTextureManager().addImage(String.format("plane_%d_task_%02d.png", m_nType, m_nAniId++));
	        setTexture(tex);
	        TextureManager.sharedTextureManager().removeTexture(tex);
		}
	}
	
	/**
	 * Same scheme as setAnimate0 with frame names "10" to "15".
	 */
	public void setAnimate1()
	{
		if(m_nAniId >= 6)
			setTexture(m_texNormal);
		else
		{
	        Texture2D tex = TextureManager.sharedTextureManager().addImage(String.format("plane_%d_task_1%d.png", m_nType, m_nAniId++));
	        setTexture(tex);
	        TextureManager.sharedTextureManager().removeTexture(tex);
		}
	}
	
	/**
	 * Same scheme with frame names "20" to "25".
	 */
	public void setAnimate2()
	{
		if(m_nAniId >= 6)
			setTexture(m_texNormal);
		else
		{
	        Texture2D tex = TextureManager.sharedTextureManager().addImage(String.format("plane_%d_task_2%d.png", m_nType, m_nAniId++));
	        setTexture(tex);
	        TextureManager.sharedTextureManager().removeTexture(tex);
		}
	}
	
	/**
	 * Same scheme with frame names "30" to "35".
	 */
	public void setAnimate3()
	{
		if(m_nAniId >= 6)
			setTexture(m_texNormal);
		else
		{
	        Texture2D tex = TextureManager.sharedTextureManager().addImage(String.format("plane_%d_task_3%d.png", m_nType, m_nAniId++));
	        setTexture(tex);
	        TextureManager.sharedTextureManager().removeTexture(tex);
		}
	}
	
	/**
	 * Same scheme with frame names "40" to "45".
	 */
	public void setAnimate4()
	{
		if(m_nAniId >= 6)
			setTexture(m_texNormal);
		else
		{
	        Texture2D tex = TextureManager.sharedTextureManager().addImage(String.format("plane_%d_task_4%d.png", m_nType, m_nAniId++));
	        setTexture(tex);
	        TextureManager.sharedTextureManager().removeTexture(tex);
		}
	}
	
	/**
	 * Hides the markers, snaps the plane to its stop for task 0 and turns it to face the task
	 * centre, then runs seven cycles of frame plus 0.2 s delay (1.4 s) before Task0_StopAnimation.
	 */
	public void Ani_Task0()
	{		
		setMarkSp(false);
		m_bAnimation = true;
		
		// init pos
		setTexture(m_texNormal);
		setPosition(GameDate.g_ptTask0_plane[m_byLevel][m_byTraffID].x, GameDate.g_ptTask0_plane[m_byLevel][m_byTraffID].y);
		CCPoint ptCenter = CCPoint.ccp(GameDate.g_ptTask0[m_byLevel][m_byTraffID].x, GameDate.g_ptTask0[m_byLevel][m_byTraffID].y);
		float angle = CCMacros.CC_RADIANS_TO_DEGREES(CCPoint.ccpToAngle(CCPoint.ccpSub(ptCenter, CCPoint.ccp(getPositionX(), getPositionY())))); 
		setRotation(90 - angle);
		
		m_nAniId = 0;
        IntervalAction a = Repeat.action(Sequence.actions(CallFunc.action(this, "setAnimate0"), DelayTime.action(0.2f)), 7);
        runAction(Sequence.actions(a, CallFunc.action(this, "Task0_StopAnimation")));		
	}
		
	/**
	 * Plays the completion sound and picks the next stop by level. Tracing all five callbacks
	 * gives: level 0 goes 0→1→end, level 1 0→1→2→end, level 2 0→2→1→end, level 3 0→3→1→2→end,
	 * level 4 0→1→2→3→end, level 5 0→2→1→3→4→end.
	 */
	public void Task0_StopAnimation()
	{
		Global.taskdonePlayer.start();
        m_bAnimation = false;
        if(m_byLevel == 0) m_byStatus = Global.TASK_1;
        else if(m_byLevel == 1) m_byStatus = Global.TASK_1;
        else if(m_byLevel == 2) m_byStatus = Global.TASK_2;
        else if(m_byLevel == 3) m_byStatus = Global.TASK_3;
        else if(m_byLevel == 4) m_byStatus = Global.TASK_1;
        else if(m_byLevel == 5) m_byStatus = Global.TASK_2;
	}
	
	/**
	 * Same as Ani_Task0, using the task 1 positions and frames.
	 */
	public void Ani_Task1()
	{
		setMarkSp(false);
		m_bAnimation = true;
		
		// init pos
		setTexture(m_texNormal);
		setPosition(GameDate.g_ptTask1_plane[m_byLevel][m_byTraffID].x, GameDate.g_ptTask1_plane[m_byLevel][m_byTraffID].y);
		CCPoint ptCenter = CCPoint.ccp(GameDate.g_ptTask1[m_byLevel][m_byTraffID].x, GameDate.g_ptTask1[m_byLevel][m_byTraffID].y);
		float angle = CCMacros.CC_RADIANS_TO_DEGREES(CCPoint.ccpToAngle(CCPoint.ccpSub(ptCenter, CCPoint.ccp(getPositionX(), getPositionY())))); 
		setRotation(90 - angle);
		
		m_nAniId = 0;
        IntervalAction a = Repeat.action(Sequence.actions(CallFunc.action(this, "setAnimate1"), DelayTime.action(0.2f)), 7);
        runAction(Sequence.actions(a, CallFunc.action(this, "Task1_StopAnimation")));		
	}
	
	/**
	 * Next stop after task 1; see the level table in Task0_StopAnimation.
	 */
	public void Task1_StopAnimation()
	{
		Global.taskdonePlayer.start();
        m_bAnimation = false;
        if(m_byLevel == 0) m_byStatus = Global.TASK_END;
        else if(m_byLevel == 1) m_byStatus = Global.TASK_2;
        else if(m_byLevel == 2) m_byStatus = Global.TASK_END;
        else if(m_byLevel == 3) m_byStatus = Global.TASK_2;
        else if(m_byLevel == 4) m_byStatus = Global.TASK_2;
        else if(m_byLevel == 5) m_byStatus = Global.TASK_3;
	}
	
	/**
	 * Same as Ani_Task0, using the task 2 positions and frames.
	 */
	public void Ani_Task2()
	{
		setMarkSp(false);
		m_bAnimation = true;
		
		// init pos
		setTexture(m_texNormal);
		setPosition(GameDate.g_ptTask2_plane[m_byLevel][m_byTraffID].x, GameDate.g_ptTask2_plane[m_byLevel][m_byTraffID].y);
		CCPoint ptCenter = CCPoint.ccp(GameDate.g_ptTask2[m_byLevel][m_byTraffID].x, GameDate.g_ptTask2[m_byLevel][m_byTraffID].y);
		float angle = CCMacros.CC_RADIANS_TO_DEGREES(CCPoint.ccpToAngle(CCPoint.ccpSub(ptCenter, CCPoint.ccp(getPositionX(), getPositionY())))); 
		setRotation(90 - angle);
		
		m_nAniId = 0;
        IntervalAction a = Repeat.action(Sequence.actions(CallFunc.action(this, "setAnimate2"), DelayTime.action(0.2f)), 7);
        runAction(Sequence.actions(a, CallFunc.action(this, "Task2_StopAnimation")));		
	}
	
	/**
	 * Level 0 has no entry here because its order never reaches task 2.
	 */
	public void Task2_StopAnimation()
	{
		Global.taskdonePlayer.start();
        m_bAnimation = false;
        if(m_byLevel == 1) m_byStatus = Global.TASK_END;
        else if(m_byLevel == 2) m_byStatus = Global.TASK_1;
        else if(m_byLevel == 3) m_byStatus = Global.TASK_END;
        else if(m_byLevel == 4) m_byStatus = Global.TASK_3;
        else if(m_byLevel == 5) m_byStatus = Global.TASK_1;
	}
	
	/**
	 * Same as Ani_Task0, using the task 3 positions and frames.
	 */
	public void Ani_Task3()
	{
		setMarkSp(false);
		m_bAnimation = true;

		// init pos
		setTexture(m_texNormal);
		setPosition(GameDate.g_ptTask3_plane[m_byLevel][m_byTraffID].x, GameDate.g_ptTask3_plane[m_byLevel][m_byTraffID].y);
		CCPoint ptCenter = CCPoint.ccp(GameDate.g_ptTask3[m_byLevel][m_byTraffID].x, GameDate.g_ptTask3[m_byLevel][m_byTraffID].y);
		float angle = CCMacros.CC_RADIANS_TO_DEGREES(CCPoint.ccpToAngle(CCPoint.ccpSub(ptCenter, CCPoint.ccp(getPositionX(), getPositionY())))); 
		setRotation(90 - angle);
		
		m_nAniId = 0;
        IntervalAction a = Repeat.action(Sequence.actions(CallFunc.action(this, "setAnimate3"), DelayTime.action(0.2f)), 7);
        runAction(Sequence.actions(a, CallFunc.action(this, "Task3_StopAnimation")));		
	}
	
	/**
	 * Only levels 3 to 5 visit task 3, so only they have an entry.
	 */
	public void Task3_StopAnimation()
	{
		Global.taskdonePlayer.start();
        m_bAnimation = false;
        if(m_byLevel == 3) m_byStatus = Global.TASK_1;
        else if(m_byLevel == 4) m_byStatus = Global.TASK_END;
        else if(m_byLevel == 5) m_byStatus = Global.TASK_4;
	}
	
	/**
	 * Same as Ani_Task0, using the task 4 positions and frames.
	 */
	public void Ani_Task4()
	{
		setMarkSp(false);
		m_bAnimation = true;

		// init pos
		setTexture(m_texNormal);
		setPosition(GameDate.g_ptTask4_plane[m_byLevel][m_byTraffID].x, GameDate.g_ptTask4_plane[m_byLevel][m_byTraffID].y);
		CCPoint ptCenter = CCPoint.ccp(GameDate.g_ptTask4[m_byLevel][m_byTraffID].x, GameDate.g_ptTask4[m_byLevel][m_byTraffID].y);
		float angle = CCMacros.CC_RADIANS_TO_DEGREES(CCPoint.ccpToAngle(CCPoint.ccpSub(ptCenter, CCPoint.ccp(getPositionX(), getPositionY())))); 
		setRotation(90 - angle);
		
		m_nAniId = 0;
        IntervalAction a = Repeat.action(Sequence.actions(CallFunc.action(this, "setAnimate4"), DelayTime.action(0.2f)), 7);
        runAction(Sequence.actions(a, CallFunc.action(this, "Task4_StopAnimation")));		
	}
	
	/**
	 * Only level 5 visits task 4.
	 */
	public void Task4_StopAnimation()
	{
		Global.taskdonePlayer.start();
        m_bAnimation = false;
        if(m_byLevel == 5) m_byStatus = Global.TASK_END;
	}

	/**
	 * Faces the plane toward its traffic point, releases the cruising frames (ChangeFrontTexture
	 * cannot be used after this), then moves to g_ptPlaneTraf over 1 s before DownStopAnimation
	 * sets TASK_START_ANI.
	 */
	public void Ani_Down()
	{	
		m_bAnimation = true;
		
		// face toward the traffic point
		CCPoint ptCur = CCPoint.ccp(getPositionX(), getPositionY());
		if(ptCur.x > GameDate.g_ptTraf[m_byLevel][m_byTraffID].x)
			setTexture(m_texLeft);
		else
			setTexture(m_texRight);
		
		DelFrontPlaneAry();
	
        MoveTo a = MoveTo.action(1, GameDate.g_ptPlaneTraf[m_byLevel][m_byTraffID].x, GameDate.g_ptPlaneTraf[m_byLevel][m_byTraffID].y);
        CallFunc end = CallFunc.action(this, "DownStopAnimation");
        runAction(Sequence.actions(a, end));		
	}
	
	public void DownStopAnimation()
	{
		m_byStatus = Global.TASK_START_ANI;
        m_bAnimation = false;
	}
	
	/**
	 * Points the plane straight down (heading -90, rotation 180) and syncs m_angleTemp so TaskMove
	 * does not show a turn from an old heading; then it moves 40 scaled units below g_ptOKTraf
	 * over 1 s.
	 */
	public void Ani_TaskStart()
	{
		m_bAnimation = true;

		setTexture(m_texNormal);
        m_angle = -90;
        m_angleTemp = m_angle;
		setRotation(90 - m_angle);
		
        MoveTo a = MoveTo.action(1, GameDate.g_ptOKTraf[m_byLevel][m_byTraffID].x, GameDate.g_ptOKTraf[m_byLevel][m_byTraffID].y - 40*Global.rY);
        CallFunc end = CallFunc.action(this, "TaskStartStopAnimation");
        runAction(Sequence.actions(a, end));		
	}
	
	/**
	 * Entering TASK_0 hands control to TaskMove and the drawn path.
	 */
	public void TaskStartStopAnimation()
	{
		m_byStatus = Global.TASK_0;
        m_bAnimation = false;
	}
	
	/**
	 * Clears the markers and rotation and returns to g_ptPlaneTraf over 1 s, then
	 * TaskEndStopAnimation sets TASK_UP_ANI.
	 */
	public void Ani_TaskEnd()
	{	
		m_bAnimation = true;

        setMarkSp(false);		
        setRotation(0);
        
        MoveTo a = MoveTo.action(1, GameDate.g_ptPlaneTraf[m_byLevel][m_byTraffID].x, GameDate.g_ptPlaneTraf[m_byLevel][m_byTraffID].y);
        CallFunc end = CallFunc.action(this, "TaskEndStopAnimation");
        runAction(Sequence.actions(a, end));		
	}

	public void TaskEndStopAnimation()
	{
		m_byStatus = Global.TASK_UP_ANI;
        m_bAnimation = false;
	}
	
	/**
	 * Moves over 2 s to 100 scaled units beyond the top-right corner; UpStopAnimation then sets
	 * TASK_COMPLETE.
	 */
	public void Ani_Up()
	{	
		m_bAnimation = true;

        // texture
        setTexture(m_texRight);       
        
        // fly up
        CCPoint ptUp = CCPoint.ccp(m_szArea.width + 100 * Global.rX, m_szArea.height + 100*Global.rY);
        MoveTo a = MoveTo.action(2, ptUp.x, ptUp.y);
        CallFunc end = CallFunc.action(this, "UpStopAnimation");
        runAction(Sequence.actions(a, end));			
	}
	
	public void UpStopAnimation()
	{
		m_byStatus = Global.TASK_COMPLETE;
		m_bAnimation = false;
	}
	
	/**
	 * Releases the plane's textures and any remaining frames (the frame release does nothing if
	 * Ani_Down already ran), clears the path, drops the marker textures from the cache and removes
	 * the children with cleanup. initInfo must have run, or the marker fields are null.
	 */
	public void dealloc()
	{
		TextureManager.sharedTextureManager().removeTexture(m_texLeft);
		TextureManager.sharedTextureManager().removeTexture(m_texRight);
		TextureManager.sharedTextureManager().removeTexture(m_texNormal);
		
		DelFrontPlaneAry();
		
		m_arrayPoint.removeAll(m_arrayPoint);
		
		TextureManager.sharedTextureManager().removeTexture(m_spTask0.getTexture());
		TextureManager.sharedTextureManager().removeTexture(m_spTask1.getTexture());
		TextureManager.sharedTextureManager().removeTexture(m_spTask2.getTexture());
		TextureManager.sharedTextureManager().removeTexture(m_spTask3.getTexture());
		TextureManager.sharedTextureManager().removeTexture(m_spTask4.getTexture());
		TextureManager.sharedTextureManager().removeTexture(m_spTaskEnd.getTexture());
		
		removeAllChildren(true);
	}
}
