/*
 * Builds the shop screen on top of ManagedScene with the same frame as the level selector, without
 * world arrows or stars. onLoadScene draws the background, the shop icon as title, the back
 * button, then the music toggle and the sound toggle. The sound toggle takes its position from the
 * music toggle, so that order must hold. Subclasses add their own content after calling
 * super.onLoadScene, and unloading queues the teardown on the update thread.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.Components.BaseGrowToggleButton;
import ndt.studio.pokemonpuzzle.LoadingScene;
import ndt.studio.pokemonpuzzle.ManagedScene;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public abstract class ManagedShopScene extends ManagedScene {
	private BaseGrowButton BackButton;
	private BaseGrowToggleButton MusicToggleButton, SoundToggleButton;

	/**
	 * Uses a 1.01 second minimum loading time, then loads the shop resources once the touch
	 * bindings are set by the other constructor.
	 */
	public ManagedShopScene() {
		this(1.01f);
		ResourceManager.getInstance().loadShopResources();
	}

	/**
	 * Routes move and up events to the touch area or listener that received the down event.
	 */
	public ManagedShopScene(float pLoadingScreenMinimumSecondsShown) {
		super(pLoadingScreenMinimumSecondsShown);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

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
	}

	/**
	 * Top-left button that returns to the main menu, offset by half its scaled size from the
	 * corner.
	 */
	private void drawBackButton() {
		BackButton = new BaseGrowButton(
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
	 * Sits one scaled width left of the music toggle at the same y, so MusicToggleButton must
	 * already exist.
	 */
	private void drawSoundToggleButton() {
		SoundToggleButton = new BaseGrowToggleButton(
				MusicToggleButton.getX()
						- MusicToggleButton.getWidth()
						* ResourceManager.getInstance().cameraScaleFactorX,
				MusicToggleButton.getY(),
				TextureRegionManager.sharedSoundToggleTTR, !SFXManager
						.getInstance().isSoundMuted()) {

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
	 * Top-right toggle whose state reads "on" when music is not muted; a click toggles the
	 * background track.
	 */
	private void drawMusicToggleButton() {
		MusicToggleButton = new BaseGrowToggleButton(
				ResourceManager.getInstance().cameraWidth
						- TextureRegionManager.sharedMusicToggleTTR.getWidth()
						* ResourceManager.getInstance().cameraScaleFactorX / 2,
				ResourceManager.getInstance().cameraHeight
						- TextureRegionManager.sharedMusicToggleTTR
								.getHeight()
						* ResourceManager.getInstance().cameraScaleFactorY / 2,
				TextureRegionManager.sharedMusicToggleTTR, !SFXManager
						.getInstance().isMusicMuted()) {
	
			@Override
			public boolean checkState() {
				return !SFXManager.getInstance().isMusicMuted();
			}
	
			@Override
			public void onClick() {
				SFXManager.getInstance().toggleMusicMuted(
						SFXManager.musicBackground);
			}
		};
		attachChild(MusicToggleButton);
		registerTouchArea(MusicToggleButton);
	}

	/**
	 * The shop background is centred and scaled to the camera factors, and getLastChild refers to
	 * this sprite.
	 */
	private void drawBackground() {
		attachChild(new Sprite(ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight / 2,
				TextureRegionManager.shopBackgroundTR, ResourceManager
						.getEngine().getVertexBufferObjectManager()));
		this.getLastChild().setScaleX(ResourceManager.getInstance().cameraScaleFactorX);
		this.getLastChild().setScaleY(ResourceManager.getInstance().cameraScaleFactorY);
	}

	/**
	 * The shop icon is centred horizontally, with its centre three quarters of its unscaled height
	 * below the top; a 200-pixel icon sits at 150 below the top.
	 */
	private void drawTitle() {
		Sprite shopIcon = new Sprite(0, 0, TextureRegionManager.menuShopTR,
				ResourceManager.getEngine().getVertexBufferObjectManager());
		shopIcon.setScale(ResourceManager.getInstance().cameraScaleFactorX,
				ResourceManager.getInstance().cameraScaleFactorY);
		shopIcon.setPosition(
				ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight
						- shopIcon.getHeight() * 3 / 4);

		attachChild(shopIcon);
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	/**
	 * Detaching children, modifiers, touch areas and update handlers is deferred to the engine
	 * update thread.
	 */
	@Override
	public void onUnloadScene() {
		ResourceManager.getEngine().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				ManagedShopScene.this.detachChildren();
				ManagedShopScene.this.clearEntityModifiers();
				ManagedShopScene.this.clearTouchAreas();
				ManagedShopScene.this.clearUpdateHandlers();
			}
		});
	}
}
