package ndt.studio.pokemonpuzzle;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import adnetwork.AdBanner;

import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: an 800x480 landscape camera, the managers set up, the stored mute flags restored,
 * and the main menu shown behind the loading screen. The music pauses and resumes with the
 * activity. MENU opens the options; BACK closes a shown layer, else returns to the main menu,
 * else leaves the game.
 */
public class GameActivity extends BaseGameActivity {
	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;

	private AdBanner mAdBanner;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests full screen. FillResolutionPolicy stretches the 800x480 camera over the
		// whole screen, so the aspect ratio can change.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		this.mAdBanner = new AdBanner(this);
		// The banner sits over the GL view at the top centre and starts hidden.
		this.mAdBanner.setVisibility(View.GONE);
		this.addContentView(this.mAdBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// The game is laid out for this camera size, so both scale factors are 1.
		ResourceManager.getInstance().setup(this, this.mEngine, this.getApplicationContext(), CAMERA_WIDTH, CAMERA_HEIGHT, 1f, 1f);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().showMainMenu();
		// The sounds and the music exist once the menu's resources are loaded.
		SFXManager.getInstance().setSoundMuted(SharedPreferenceManager.getInstance().getIsSoundMuted() > 0);
		// A stored value above 0 means muted; 0 or less means on.
		SFXManager.getInstance().setMusicMuted(SFXManager.musicBackground, SharedPreferenceManager.getInstance().getIsMusicMuted() > 0);
		// The main menu is handed to the engine as its first scene.
		pOnCreateSceneCallback.onCreateSceneFinished(MainMenu.getInstance());
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The scene is complete after onCreateScene, so there is nothing to add here.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The music is null until the menu resources load, and pause or resume can come before
		// that.
		if (SFXManager.musicBackground != null) {
			SFXManager.getInstance().pauseMusic(SFXManager.musicBackground);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SFXManager.musicBackground != null) {
			SFXManager.getInstance().resumeMusic(SFXManager.musicBackground);
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		final SceneManager sceneManager = SceneManager.getInstance();
		if (pKeyCode == KeyEvent.KEYCODE_MENU) {
			// MENU does nothing while any layer is shown.
			if (!sceneManager.isLayerShown) {
				sceneManager.showOptionsLayer(true);
			}
			return true;
		}
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			if (sceneManager.isLayerShown) {
				// While a layer is up, BACK only asks that layer to hide; the scene stays.
				sceneManager.currentLayer.onHideLayer();
			} else if (!(sceneManager.mCurrentScene instanceof MainMenu)) {
				sceneManager.showMainMenu();
			} else {
				// The game ends only on BACK from the main menu with no layer shown.
				this.finish();
			}
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	public void showAds() {
		// View changes must run on the UI thread, so these two can be called from any thread, such
		// as the engine's.
		this.runOnUiThread(() -> this.mAdBanner.setVisibility(View.VISIBLE));
	}

	public void hideAds() {
		this.runOnUiThread(() -> this.mAdBanner.setVisibility(View.GONE));
	}
}
