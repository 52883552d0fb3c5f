/*
 * Shows the level-complete panel through one shared instance. getInstance saves the player's
 * progress for the finished level, plays the win sound and returns that instance. onLoadLayer
 * builds the background, three buttons, texts and star sprite. onShowLayer fills in the texts,
 * animates the stars and slides the panel into place. Each button sets one of three destination
 * flags and starts the slide-out; once the panel is off screen, the slide-out handler hides it and
 * restarts the level, moves on, or returns to the level selector.
 */
package ndt.studio.pokemonpuzzle.Layers;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;

public class LevelWonLayer extends ManagedLayer{
	/**
	 * Built when the class loads, so the constructor's centring and its showAds call happen once,
	 * not on every win.
	 */
	private static final LevelWonLayer INSTANCE = new LevelWonLayer();
	/**
	 * Replaced on every getInstance call; onShowLayer and the slide-out handler read it, so
	 * getInstance must come before showing the layer.
	 */
	private GameLevel mCurrentLevel;
	/**
	 * Button clicks set exactly one of these three flags to true, and they stay untouched until
	 * the slide-out handler reaches its end position and reads them.
	 */
	private boolean mIsGoingToRestartLevel = false;
	private boolean mIsGoingToNextLevel = false;
	private boolean mIsGoingBackToLevelSelector = false;
	
	private Text mTitleText;
	private Text mScoreText;
	private Text mHighScoreText;
	private TiledSprite stars;
	
	public static LevelWonLayer getInstance(final GameLevel pGameLevel){
		INSTANCE.mCurrentLevel = pGameLevel;
		
		MyLog.i("getLevelDefMax() " + SharedPreferenceManager.getInstance().encodeLevelDef(SharedPreferenceManager.getInstance().getLevelDefMax()));
		MyLog.i("getCurrentLevelLevelDefMax() " + SharedPreferenceManager.getInstance().encodeLevelDef(INSTANCE.mCurrentLevel.getLevelDef()));
		
		// Both level defs are compared in their encoded form, so a replay of an earlier level
		// leaves the saved maximum alone; only a level at or past it moves the maximum on to the
		// level after it.
		if ( SharedPreferenceManager.getInstance().encodeLevelDef(SharedPreferenceManager.getInstance().getLevelDefMax()) 
				<= SharedPreferenceManager.getInstance().encodeLevelDef(INSTANCE.mCurrentLevel.getLevelDef()) ){ //CURRENT LEVEL IS AT OR ABOVE MAX
			SharedPreferenceManager.getInstance().setLevelDefMax(Levels.getNextLevel(INSTANCE.mCurrentLevel.getLevelDef().mWorldIndex, 
					INSTANCE.mCurrentLevel.getLevelDef().mLevelIndex)); //SAVE MAX. MAX IS ONLY INCREASED WHEN MAX LEVEL IS PASSED
		}
		
		// Strictly greater only: a score equal to the record is not written again.
		if ( SharedPreferenceManager.getInstance().getLevelHighScore(INSTANCE.mCurrentLevel) 
				< INSTANCE.mCurrentLevel.mCurrentScore){
			SharedPreferenceManager.getInstance().setLevelHighScore(INSTANCE.mCurrentLevel);
		}
		
		// Written on every win with this run's star count.
		SharedPreferenceManager.getInstance().setLevelStars(
				INSTANCE.mCurrentLevel.getLevelDef().mWorldIndex,
				INSTANCE.mCurrentLevel.getLevelDef().mLevelIndex,
				INSTANCE.mCurrentLevel.getCurrentStars());
		
		SFXManager.getInstance().playSound(SFXManager.soundWin);
		return INSTANCE;
	}
	
	private LevelWonLayer() {
		// Centres the layer on the camera; every child below is placed relative to this point.
		setPosition (
				ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight / 2);
		
		ResourceManager.getActivity().showAds();
	}

	@Override	
	public void onHideLayer() {
		registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onLoadLayer() {
		drawBackground();
		drawReturnToLevelGridButton();
		drawResetButton();
		drawNextButton();
		
		registerTexts();
		drawStars();
	}

	@Override
	public void onShowLayer() {
		drawTexts();
		// The tile index is the star count itself, so a run with 2 stars shows tile 2 of the tiled
		// region.
		stars.setCurrentTileIndex(mCurrentLevel.getCurrentStars());
		// Over 2 seconds the stars shrink from 10x to normal size while fading in from 0.1 alpha.
		stars.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(2, 10, 1),
				new AlphaModifier(2, 0.1f, 1)));
		registerUpdateHandler(mSlideInUpdateHandler);
	}
	@Override
	public void onUnloadLayer() {
		
	}
	
	/**
	 * Must run after registerTexts, because its Y position is read from the two score texts.
	 */
	private void drawStars(){
		stars = new TiledSprite(0, 0, TextureRegionManager.gameLevelLayerStarsTTR, ResourceManager.getEngine().getVertexBufferObjectManager());
		// Sets the stars 190 units right of centre, halfway between the score and high-score
		// lines.
		stars.setPosition(190, (mHighScoreText.getY() + mScoreText.getY()) / 2);
		attachChild(stars);
	}
	
	private void registerTexts(){
		// In AndEngine's Text the starting string's length caps how many characters later setText
		// calls can hold, so these placeholders reserve room for the real values.
		mTitleText = new Text(0, 0, FontManager.fontGame72Bold, "LEVEL ****** SUCCESS!", ResourceManager.getEngine().getVertexBufferObjectManager());
		// The background is 440 high, so 220 is its top edge and the title sits just under it.
		mTitleText.setPosition(0, 220 - mTitleText.getHeight());
		mTitleText.setScale(0.55f);
		attachChild(mTitleText);
		
		mScoreText = new Text(0, 0, FontManager.fontGame32Bold, "CURRENT SCORE:******", ResourceManager.getEngine().getVertexBufferObjectManager());
		mScoreText.setPosition(-1 * mScoreText.getWidth() / 2, mScoreText.getHeight());
		attachChild(mScoreText);
		
		mHighScoreText = new Text(0, 0, FontManager.fontGame32Bold, "HIGH SCORE:******", ResourceManager.getEngine().getVertexBufferObjectManager());
		// Widths of 300 and 240 give an X 30 units left of the score text's X, one text height
		// below it.
		mHighScoreText.setPosition(
				mScoreText.getX() - 0.5f * (mScoreText.getWidth() - mHighScoreText.getWidth()),
				mScoreText.getY() - mHighScoreText.getHeight());
		attachChild(mHighScoreText);
		
	}

	private void drawTexts(){
		mTitleText.setText("LEVEL " + Integer.toString(INSTANCE.mCurrentLevel.getLevelDef().mWorldIndex) + " - " + Integer.toString(INSTANCE.mCurrentLevel.getLevelDef().mLevelIndex) + " SUCCESS!");
		mScoreText.setText("CURRENT SCORE: " + Integer.toString(mCurrentLevel.mCurrentScore));
		// getInstance has already saved a beaten score, so in that case the stored value equals
		// the current score and the current score is shown; otherwise the older, larger record is
		// shown.
		if (SharedPreferenceManager.getInstance().getLevelHighScore(mCurrentLevel) <= mCurrentLevel.mCurrentScore){
			mHighScoreText.setText("HIGH SCORE: " + Integer.toString(mCurrentLevel.mCurrentScore));
		}else{
			mHighScoreText.setText("HIGH SCORE: " + Integer.toString(SharedPreferenceManager.getInstance().getLevelHighScore(mCurrentLevel)));
		}
	}
	
	private void drawNextButton(){
		// The action is not run on click; it waits until the slide-out handler has moved the layer
		// off screen.
		BaseGrowButton nextButton = new BaseGrowButton(190, -110, TextureRegionManager.gameNextLevelTR){
			@Override
			public void onClick() {
				mIsGoingToRestartLevel = false;
				mIsGoingToNextLevel = true;
				mIsGoingBackToLevelSelector = false;
				onHideLayer();
			}
			
		};
		attachChild(nextButton);
		registerTouchArea(nextButton);
	}
	
	private void drawResetButton(){
		BaseGrowButton resetButton = new BaseGrowButton(0, -110, TextureRegionManager.gameRestartLevelTR){
			@Override
			public void onClick() {
				mIsGoingToRestartLevel = true;
				mIsGoingToNextLevel = false;
				mIsGoingBackToLevelSelector = false;
				onHideLayer();
			}
			
		};
		attachChild(resetButton);
		registerTouchArea(resetButton);
	}
	
	private void drawReturnToLevelGridButton(){
		BaseGrowButton returnToLevelButton = new BaseGrowButton(-190, -110, TextureRegionManager.gameBackToLevelSelectorTR){
			@Override
			public void onClick() {
				mIsGoingToRestartLevel = false;
				mIsGoingToNextLevel = false;
				mIsGoingBackToLevelSelector = true;
				onHideLayer();
			}
			
		};
		attachChild(returnToLevelButton);
		registerTouchArea(returnToLevelButton);
	}
	
	private void drawBackground() {
		Rectangle backgroundWonLayer = new Rectangle(0, 0, 760, 440, ResourceManager.getEngine().getVertexBufferObjectManager());
		backgroundWonLayer.setColor(BACKGROUND_COLOR);
		attachChild(backgroundWonLayer);
	
	}
	
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {
			
		@Override
		public void reset() {}
			
		@Override
		public void onUpdate(float pSecondsElapsed) {

			// Moves 7000 units per second, about 117 per frame at 60 fps, and clamps at the camera
			// centre so it never overshoots; the handler then removes itself.
			if (LevelWonLayer.this.getY() > ResourceManager.getInstance().cameraHeight / 2){
				LevelWonLayer.this.setPosition (
						LevelWonLayer.this.getX(),
						Math.max(LevelWonLayer.this.getY() - 7000 * pSecondsElapsed,ResourceManager.getInstance().cameraHeight / 2));
			}else{
				LevelWonLayer.this.unregisterUpdateHandler(this);
			}				
		}
	};
	
	/**
	 * Resets the choice so the next win does not inherit it.
	 */
	private void clearAllFlagChangeScene(){
		mIsGoingToRestartLevel = false;
		mIsGoingToNextLevel = false;
		mIsGoingBackToLevelSelector = false;
	}
	
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {
			
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				// Moves at 60 * 60 = 3600 units per second until its Y reaches the camera height
				// plus half the layer's height, clamped there.
				if (LevelWonLayer.this.getY() < ResourceManager.getInstance().cameraHeight + LevelWonLayer.this.getHeight() / 2){
					LevelWonLayer.this.setPosition (
							LevelWonLayer.this.getX(), 
							Math.min(
									LevelWonLayer.this.getY() + 60 * 60 * pSecondsElapsed, 
									ResourceManager.getInstance().cameraHeight + LevelWonLayer.this.getHeight() / 2
									)
							);
				}else{
					LevelWonLayer.this.unregisterUpdateHandler(this);
					// The layer is hidden first, before any level restart or scene change.
					SceneManager.getInstance().hideLayer();
					// The stored world is used both for the end-of-world check and as the world
					// shown by the back button.
					int currentWorld = SharedPreferenceManager.getInstance().getWorldResearched();
					if (mIsGoingToRestartLevel){
						mCurrentLevel.restartLevel();
						clearAllFlagChangeScene();
					}else if (mIsGoingToNextLevel){
						// A level whose index equals the world's level count is that world's last;
						// in a 10-level world, level 10 takes this branch.
						if (mCurrentLevel.getLevelDef().mLevelIndex == Levels.getNumLevelsInWorld(currentWorld)){
							//END OF A WORLD
							MyLog.i("LastLevel");
							// If another world exists, the current level is disposed, the next
							// world is saved as reached, and its level selector is shown.
							if (mCurrentLevel.getLevelDef().mWorldIndex < Levels.getNumWorlds()){
								//START A NEW WORLD
								mCurrentLevel.disposeLevel();
								SharedPreferenceManager.getInstance().setWorldResearched(mCurrentLevel.getLevelDef().mWorldIndex + 1);
								SceneManager.getInstance().showScene(new LevelSelectorGrid(mCurrentLevel.getLevelDef().mWorldIndex + 1));
								MyLog.i("mCurrentLevel.getLevelDef().mWorldIndex " + Integer.toString(mCurrentLevel.getLevelDef().mWorldIndex)
										+ " / Levels.getNumWorlds() " + Levels.getNumWorlds());
							}else{
								// The last level of the last world returns to the main menu.
								MyLog.i("LAST World " + currentWorld);
								//LAST WORLD, LAST LEVEL
								mCurrentLevel.disposeLevel();
								SceneManager.getInstance().showMainMenu();
							}
						}else{
							//NORMAL ONE
							mCurrentLevel.startNextLevel();
							clearAllFlagChangeScene();
						}
					}else if (mIsGoingBackToLevelSelector){
						// The level is disposed before the selector scene replaces it.
						mCurrentLevel.disposeLevel();
						SceneManager.getInstance().showScene(new LevelSelectorGrid(currentWorld));
						clearAllFlagChangeScene();
					}
				}				
			}
		};
}
