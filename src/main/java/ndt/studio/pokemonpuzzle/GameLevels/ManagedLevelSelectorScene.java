/*
 * Builds the level-selector screen for one world on top of ManagedScene. onLoadScene draws, in
 * order, the background, title, back button, music and sound toggles, the arrows to switch worlds
 * and the earned-star count. Subclasses supply the world index and the title text through the two
 * abstract methods. The order matters because the sound toggle is placed from MusicToggleButton
 * and the star row is placed from titleText. Switching worlds builds a new LevelSelectorGrid and
 * hands it to SceneManager, and unloading queues the teardown on the engine update thread.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.Components.BaseGrowToggleButton;
import ndt.studio.pokemonpuzzle.LoadingScene;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.ManagedScene;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public abstract class ManagedLevelSelectorScene extends ManagedScene {
	/**
	 * Maximum stars counted for each level when building the total, so a world of 10 levels gives
	 * a total of 30.
	 */
	private static int STARS_PER_LEVEL = 3;
	
	/**
	 * Kept as fields because the sound toggle is positioned from the music toggle's x, y and
	 * width.
	 */
	private BaseGrowToggleButton MusicToggleButton, SoundToggleButton;
	/**
	 * Kept so drawStarsEarn can place the star row just below the title.
	 */
	private Text titleText;
	/**
	 * Uses a 1.01 second minimum loading-screen time, then loads the menu resources after the
	 * other constructor has set up the touch bindings.
	 */
	public ManagedLevelSelectorScene() {
		this(1.01f);
		ResourceManager.getInstance().loadMenuResources();
	}

	/**
	 * In AndEngine these bindings send later move and up events to the touch area or listener that
	 * took the down event, so a press that drifts still reaches the same button.
	 */
	public ManagedLevelSelectorScene(float pLoadingScreenMinimumSecondsShown) {
		super(pLoadingScreenMinimumSecondsShown);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * The shared LoadingScene is shown while this scene loads, and it is unloaded again when
	 * hidden.
	 */
	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return LoadingScene.getInstance();
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		LoadingScene.getInstance().unload();
	}
	
	@Override
	public void onLoadScene() {
		drawBackground();
		drawTitle();
		drawBackButton();
		drawMusicToggleButton();
		drawSoundToggleButton();
		drawBackWorld();
		drawNextWorld();
		drawStarsEarn();
	}
	
	/**
	 * Sums the saved stars for levels 1 to N of the current world and adds STARS_PER_LEVEL per
	 * level. For example, three levels with 3, 2 and 0 stars give "5 / 9". A world with no levels
	 * skips the loop and shows "0 / 0".
	 */
	private void drawStarsEarn() {
		int star = 0, totalStar = 0;
		for (int i = 1; i <= Levels.getNumLevelsInWorld(getIndexWorld()); i++) {
			star += SharedPreferenceManager.getInstance().getLevelStars(getIndexWorld(), i);
			totalStar += STARS_PER_LEVEL;
		}

		// The eight-character placeholder sets the text's character capacity, so the "star /
		// total" string must fit in it; "30 / 30" is seven characters.
		Text starText = new Text(0, 0, FontManager.fontGame32Bold,
				"00000000", ResourceManager.getEngine()
						.getVertexBufferObjectManager());
		starText.setText(star + " / " + totalStar); 
				starText.setColor(1, 1, 1);
				starText.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
				// Centred horizontally and set below the title: camera height minus the title's
				// scaled height minus half the star text's scaled height.
				starText.setPosition(ResourceManager.getInstance().cameraWidth / 2,
						ResourceManager.getInstance().cameraHeight - titleText.getHeight()* titleText.getScaleY() - starText.getHeight() * starText.getScaleY() / 2);

		Sprite star_icon = new Sprite(0, 0, TextureRegionManager.menuStarTR, ResourceManager.getEngine()
				.getVertexBufferObjectManager());
		star_icon.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
		// Puts the icon left of the text: screen centre minus half the text's scaled width minus
		// one scaled icon width, at the same height.
		star_icon.setPosition(
				ResourceManager.getInstance().cameraWidth / 2
						- starText.getWidth() * starText.getScaleX() / 2
						- star_icon.getWidth() * star_icon.getScaleX(),
				ResourceManager.getInstance().cameraHeight - titleText.getHeight() * titleText.getScaleY() - starText.getHeight() * starText.getScaleY() / 2);

		attachChild(star_icon);
		attachChild(starText);

		MyLog.i("Stars = " + star);
	}

	/**
	 * Worlds count from 1, so the arrow to the previous world appears only from world 2 on. It
	 * sits at the left edge, halfway up.
	 */
	private void drawBackWorld() {
		if (getIndexWorld() > 1) {
			BaseGrowButton backWorld = new BaseGrowButton(
					TextureRegionManager.menuBackTR.getWidth()
							* ResourceManager.getInstance().cameraScaleFactorX / 2,
					ResourceManager.getInstance().cameraHeight / 2,
					TextureRegionManager.menuBackTR) {

				@Override
				public void onClick() {
					SceneManager.getInstance().showScene(
							new LevelSelectorGrid(getIndexWorld() - 1));
				}
			};
			attachChild(backWorld);
			registerTouchArea(backWorld);
		}
	}

	private void drawNextWorld() {
		MyLog.i("Levels.getNumWorlds() " + Levels.getNumWorlds());
		// The next-world arrow is shown whenever the index differs from Levels.getNumWorlds(), so
		// it is hidden on the last world.
		if (Levels.getNumWorlds() != getIndexWorld()) {
			BaseGrowButton nextWorld = new BaseGrowButton(
					ResourceManager.getInstance().cameraWidth 
					- TextureRegionManager.sharedMusicToggleTTR.getWidth()
							* ResourceManager.getInstance().cameraScaleFactorX / 2,
					ResourceManager.getInstance().cameraHeight / 2,
					TextureRegionManager.menuBackTR) {

				@Override
				public void onClick() {
					SceneManager.getInstance().showScene(
							new LevelSelectorGrid(getIndexWorld() + 1));
				}
			};
			// The back arrow texture turned around points to the next world
			nextWorld.setRotation(180);
			attachChild(nextWorld);
			registerTouchArea(nextWorld);
		}
	}

	/**
	 * Top-left button that returns to the main menu. Half its scaled size is used as the offset so
	 * that, with a centred anchor, its edges meet the screen corner.
	 */
	private void drawBackButton() {
		BaseGrowButton  BackButton  = new BaseGrowButton(
				TextureRegionManager.menuBackTR.getWidth()
						* ResourceManager.getInstance().cameraScaleFactorX / 2,
				ResourceManager.getInstance().cameraHeight
						- TextureRegionManager.menuBackTR.getHeight()
						* ResourceManager.getInstance().cameraScaleFactorY / 2,
				TextureRegionManager.menuBackTR) {

			@Override
			public void onClick() {
				SceneManager.getInstance().showMainMenu();
			}
		};
		attachChild(BackButton);
		registerTouchArea(BackButton);
	}

	/**
	 * Placed one scaled width left of the music toggle, at the same height. It needs
	 * drawMusicToggleButton to have run first, or MusicToggleButton is still null.
	 */
	private void drawSoundToggleButton() {
		SoundToggleButton = new BaseGrowToggleButton(
				MusicToggleButton.getX() - MusicToggleButton.getWidth() * ResourceManager.getInstance().cameraScaleFactorX,
				MusicToggleButton.getY(),
				TextureRegionManager.sharedSoundToggleTTR, !SFXManager.getInstance()
						.isSoundMuted()) {

			@Override
			public boolean checkState() {
				return !SFXManager.getInstance().isSoundMuted();
			}

			@Override
			public void onClick() {
				SFXManager.getInstance().toggleSoundMuted();
			}
		};
		attachChild(SoundToggleButton);
		registerTouchArea(SoundToggleButton);
	}

	/**
	 * Top-right corner toggle, offset by half its scaled size; on means the music is not muted.
	 */
	private void drawMusicToggleButton() {
		MusicToggleButton = new BaseGrowToggleButton(
				ResourceManager.getInstance().cameraWidth - TextureRegionManager.sharedMusicToggleTTR.getWidth()
				* ResourceManager.getInstance().cameraScaleFactorX / 2,
				ResourceManager.getInstance().cameraHeight - TextureRegionManager.sharedMusicToggleTTR.getHeight()
						* ResourceManager.getInstance().cameraScaleFactorY / 2,
				TextureRegionManager.sharedMusicToggleTTR, !SFXManager.getInstance().isMusicMuted()) {

			@Override
			public boolean checkState() {
				return !SFXManager.getInstance().isMusicMuted();
			}

			@Override
			public void onClick() {
				// Mutes or unmutes the background music track.
				SFXManager.getInstance().toggleMusicMuted(
						SFXManager.musicBackground);
			}
		};
		attachChild(MusicToggleButton);
		registerTouchArea(MusicToggleButton);
	}

	/**
	 * A full-screen background centred on the camera and scaled by the camera factors.
	 */
	private void drawBackground() {
		attachChild(new Sprite(ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight / 2,
				TextureRegionManager.menuBackgroundTR, ResourceManager
						.getEngine().getVertexBufferObjectManager()));

		// getLastChild is the sprite just attached, so attaching another child before these lines
		// would scale the wrong entity.
		this.getLastChild().setScaleX(ResourceManager.getInstance().cameraScaleFactorX);
		this.getLastChild().setScaleY(ResourceManager.getInstance().cameraScaleFactorY);
	}

	private void drawTitle() {
		titleText = new Text(0, 0, FontManager.fontGame72Bold,
				getCurrentWorld(), ResourceManager.getEngine()
						.getVertexBufferObjectManager());
		titleText.setColor(1, 1, 1);
		// The title uses half the camera scale, and its y keeps its top edge at the top of the
		// screen.
		titleText.setScale(ResourceManager.getInstance().cameraScaleFactorX/2, ResourceManager.getInstance().cameraScaleFactorY/2);
		titleText.setPosition(ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight  -  titleText.getHeight()* titleText.getScaleY()/2);
		attachChild(titleText);
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Detaching and clearing are queued on the update thread so the scene graph does not
		// change during an engine update.
		ResourceManager.getEngine().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				ManagedLevelSelectorScene.this.detachChildren();
				ManagedLevelSelectorScene.this.clearEntityModifiers();
				ManagedLevelSelectorScene.this.clearTouchAreas();
				ManagedLevelSelectorScene.this.clearUpdateHandlers();
			}
		});
	}

	/**
	 * The 1-based world index is used for the star lookup, the arrow visibility and the
	 * neighbouring worlds; getCurrentWorld gives the title text.
	 */
	public abstract int getIndexWorld();
	public abstract String getCurrentWorld();
}
