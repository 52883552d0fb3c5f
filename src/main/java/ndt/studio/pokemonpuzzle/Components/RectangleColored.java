/*
 * Defines a tappable coloured rectangle that shrinks and fades away when touched, and charges a
 * time penalty if an enemy overlaps it while it shrinks. A touch only sets a flag, and the next
 * update starts a parallel scale and alpha fade. The fade's start listener arms the enemy check.
 * Its finish listener removes the rectangle from the group's list and queues the detach on the
 * update thread. The penalty label is attached to the level, not to the rectangle, so it stays on
 * screen after the rectangle is gone.
 */
package ndt.studio.pokemonpuzzle.Components;

import java.util.Iterator;

import ndt.studio.pokemonpuzzle.GameElements.Enemy;
import ndt.studio.pokemonpuzzle.GameElements.RectangleGroup;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Handlers.GameTimer;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.Loggers.MyToast;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class RectangleColored extends Rectangle {
	/**
	 * Length of both the scale fade and the alpha fade, in seconds.
	 */
	private static final float TIME_TO_CLEAR = 3f;
	/**
	 * Seconds taken off the shared game timer on a hit; this value also builds the label text,
	 * such as "-60s".
	 */
	private static final int TIME_SUBTRACT = 60;
	/**
	 * These values serve as the start and end points of both the scale and the alpha fade.
	 */
	private static final float SCALE_BIG = 1.0f, SCALE_SMALL = 0f;
	private Text timeSubtract;
	private boolean isClicked = false;
	private int numberRectangleClear = 1;
	/**
	 * True from the moment the fade starts until the first enemy hit or the end of the fade; while
	 * it is true, every update tests each enemy for overlap.
	 */
	private boolean isScaled = false;
	private GameLevel mGameLevel;
	
	public RectangleColored(GameLevel pGameLevel, float pX, float pY,
			float pWidth, float pHeight, float pRed, float pGreen, float pBlue,
			float pAlpha) {
		
		super(pX, pY, pWidth, pHeight, ResourceManager.getEngine().getVertexBufferObjectManager());
		this.setColor(pRed, pGreen, pBlue, pAlpha);
		
		// The label is offset by half the group padding from the rectangle's position and
		// registered in the level's list of subtract texts. It starts hidden until a hit.
		this.timeSubtract = new Text(RectangleGroup.PADDING_X/2+pX, RectangleGroup.PADDING_Y/2+pY, FontManager.fontDefault32Bold, "-"+TIME_SUBTRACT+"s", ResourceManager.getEngine().getVertexBufferObjectManager());
		timeSubtract.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
		this.timeSubtract.setColor(1, 0, 0, 1);
		this.timeSubtract.setVisible(false);
		pGameLevel.attachChild(timeSubtract);
		pGameLevel.arrSubtractText.add(timeSubtract);
		
		this.mGameLevel = pGameLevel;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// Only the down event sets the flag, and only while no fade is running. The work is deferred
		// to the next update, and every touch action is reported as consumed.
		if(pSceneTouchEvent.isActionDown() && getEntityModifierCount() == 0){
			MyLog.i(getX()+" / "+getY());
			this.isClicked = true;
			SFXManager.getInstance().playSound(SFXManager.soundTap);
		}
		
		return true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// Testing stops at the first colliding enemy and clears the flag, so one fade charges at
		// most one penalty.
		if(isScaled){
			for(Iterator<Enemy> enemyIterator = mGameLevel.arrEnemies.iterator(); enemyIterator.hasNext(); ){
				Enemy enemy = enemyIterator.next();
				if(enemy.collidesWith(this)){
					// GAME_TIMER is static, so the penalty applies to the one shared timer that
					// every rectangle uses.
					GameTimer.GAME_TIMER -= TIME_SUBTRACT;
					this.timeSubtract.setVisible(true);
					// Over 1.5 seconds, the label grows from nothing to full size.
					timeSubtract.registerEntityModifier(new ScaleModifier(1.5f, SCALE_SMALL, SCALE_BIG));
					isScaled = false;
					break;
				}				
			}
		}
		
		// Clearing the flag first means one tap starts only one fade; a tap during the fade sets
		// no flag.
		if(isClicked){
			isClicked = false;
			registerEntityModifier(
					new ParallelEntityModifier(
							new ScaleModifier(TIME_TO_CLEAR, SCALE_BIG, SCALE_SMALL),		
							new AlphaModifier(TIME_TO_CLEAR, SCALE_BIG, SCALE_SMALL, new IEntityModifier.IEntityModifierListener(){

	 							@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
	 								isScaled = true;
	 								MyToast.show("start isScaled"+Boolean.toString(isScaled));
									
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// Teardown is queued to run later on the update thread, while
									// the list removal and flag reset below happen right away
									// inside this callback.
									ResourceManager.getEngine().runOnUpdateThread(new Runnable(){
	 									
	 									@Override
	 									public void run() {
	 										
	 										detachChildren();
	 										clearEntityModifiers();
	 										clearUpdateHandlers();
	 										detachSelf();
	 									}
	 	 								 
	 	 							 });
	 								// Removing the rectangle from the group's list means the group
	 								// stops tracking it even before the queued detach has run.
	 								mGameLevel.mRectangleGroup.arrRect.remove(RectangleColored.this);
	 								numberRectangleClear++;
	 								// Disarms the enemy check when the fade ends without any hit.
	 								isScaled = false;
	 								
	 								MyToast.show("end isScaled"+Boolean.toString(isScaled));
								}
								
							}
							)
					)
					 
			);
		}
	}
	
}
