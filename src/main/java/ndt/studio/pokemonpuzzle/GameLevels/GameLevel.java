package ndt.studio.pokemonpuzzle.GameLevels;

import java.util.ArrayList;

import ndt.studio.pokemonpuzzle.Components.SpriteTimeBar;
import ndt.studio.pokemonpuzzle.Components.TextTime;
import ndt.studio.pokemonpuzzle.GameElements.Enemy;
import ndt.studio.pokemonpuzzle.GameElements.RectangleGroup;
import ndt.studio.pokemonpuzzle.Handlers.GameTimer;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.Loggers.MyToast;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * One playable level scene: it shows the timer, the rectangle grid, the roaming enemies and the
 * time bar, and moves to the next level once the grid is cleared.
 */
public class GameLevel extends ManagedGameScene implements
IOnSceneTouchListener {
	/*------------------------------------------------------------------------------
	 Fields description
	 ------------------------------------------------------------------------------*/

	/*This number is the limit percentage of getting all the stars.*/
	public final int PERCENT_GET_MAX_STARS = 80;

	private Levels.LevelDef mLevelDef;

	private int mMaxScore;
	private int coinNumber = 0;
	public int mCurrentScore = 0;

	public RectangleGroup mRectangleGroup;
	public TextTime mTimeText;
	public SpriteTimeBar mSpriteTimeBar;

	public ArrayList<Enemy> arrEnemies = new ArrayList<Enemy>();
	public ArrayList<Text> arrSubtractText = new ArrayList<Text>();

	public GameLevel(final Levels.LevelDef pLevelDef) {
		// Log message
		MyLog.i("GameLevel Loaded !!!!");

		// Check level
		mLevelDef = pLevelDef;

		// The hint is only shown for the first two level indices in each world.
		if(mLevelDef.mLevelIndex < 3){
			MyToast.showLong("Tap into Rectangles to remove them and avoid Stars!");
		}

		// Get coin
		coinNumber = SharedPreferenceManager.getInstance().getCoin();

		// Set background
		this.setBackgroundEnabled(true);

		// Set on touch listener
		this.setOnSceneTouchListener(this);

		// show ads banner
		ResourceManager.getActivity().showAds();

	}

	public int getCurrentStars(){
		// Always returns 3, whatever the score.
		return 3;
	}

	@Override
	public void onLoadScene() {
		super.onLoadScene();
		// The elements are built here, not in the constructor, so they are only created when the
		// scene loads.
		drawElements();
	}

	/*This method is to draw all the rectangles, etc.*/
	private void drawElements(){

		// Reset game timer
		GameTimer.resetGameTimer();

		// Draw time
		this.mTimeText = new TextTime(this);

		// Register update handler
		this.registerUpdateHandler(new GameTimer(this, 1.f, true));

		// Create a grid of rectangles
		mRectangleGroup = new RectangleGroup(this);

		// Draw and move enemies
		this.drawEnemies();

		// Create time bar
		this.mSpriteTimeBar = new SpriteTimeBar(this);
	}

	@Override
	public GameLevel getGameLevel() {
		return this;
	}

	public Levels.LevelDef getLevelDef() {
		return this.mLevelDef;
	}

	/**
	 * The HUD is disposed before the new scene is shown, so the next level does not inherit the
	 * old HUD.
	 */
	public void restartLevel() {
		this.disposeLevel();
		SceneManager.getInstance().showScene(new GameLevel(Levels.getLevelDef(this.mLevelDef.mWorldIndex, this.mLevelDef.mLevelIndex)));
	}

	public void startNextLevel() {
		this.disposeLevel();
		SceneManager.getInstance().showScene(new GameLevel(Levels.getNextLevel(this.mLevelDef.mWorldIndex, this.mLevelDef.mLevelIndex)));
	}

	/**
	 * Detaches and disposes the camera's HUD.
	 */
	public void disposeLevel() {
		HUD oldHUD = ResourceManager.getEngine().getCamera().getHUD();
		if(oldHUD != null) {
			oldHUD.detachSelf();
			oldHUD.dispose();
			ResourceManager.getEngine().getCamera().setHUD(null);
		}
	}



	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		if(pTouchEvent.isActionDown()){
			// Next level once only the outline is left in the group
			if(mRectangleGroup.getChildCount() < 2){
				startNextLevel();
				return true;
			}
		}

		return false;
	}

	/** 
	 * This method is to draw all enemies. It depends on the world index. 
	 * The world index is higher. The number of enemies is more
	 */
	private void drawEnemies(){
		// World 1 has 4 enemies, world 2 has 5, and so on.
		for(int i = 0; i < mLevelDef.mWorldIndex + 3; i++){
			Enemy enemy = new Enemy(0.f, 0.f, TextureRegionManager.gameStarTR);

			// Add to list
			this.arrEnemies.add(enemy);

			// Attach 
			this.attachChild(enemy);

			// Move
			enemy.move();
		}
	}

}
