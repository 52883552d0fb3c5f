/*
 * Switches between managed scenes and shows one modal layer at a time on the camera's HUD. For a
 * scene with a loading screen, an engine update handler shows the loading screen first. On the
 * second tick it unloads the old scene and loads the new one, and it shows the new scene once the
 * minimum loading time has passed. Layers go onto the HUD, and a transparent placeholder child
 * scene suspends the current scene as requested; hideLayer undoes both.
 */
package ndt.studio.pokemonpuzzle.Managers;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Layers.LevelPauseLayer;
import ndt.studio.pokemonpuzzle.Layers.LevelWonLayer;
import ndt.studio.pokemonpuzzle.Layers.ManagedLayer;
import ndt.studio.pokemonpuzzle.Layers.OptionsLayer;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.ManagedScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;

public class SceneManager {
	
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
	private static final SceneManager INSTANCE = new SceneManager();

	
    //---------------------------------------------
    // VARIABLES PUBLIC
    //---------------------------------------------
    public ManagedScene mCurrentScene;
    public ManagedLayer currentLayer;
    //---------------------------------------------
    // VARIABLES PRIVATE
    //---------------------------------------------
    private Engine mEngine = ResourceManager.getEngine();
    private ManagedScene mNextScene;
    
    /**
     * -1 means idle. The handler increments before checking, so tick 0 does nothing and a frame
     * with the loading screen is drawn before the blocking load on tick 1.
     */
    private int mNumFramesPassed = -1;
    private boolean mLoadingScreenHandlerRegistered = false;
    
    private IUpdateHandler mLoadingScreenHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			mNumFramesPassed++;
			mNextScene.elapsedLoadingScreenTime += pSecondsElapsed;

			if (mNumFramesPassed == 1) { /* Skip First Frame */
				if (mCurrentScene != null) {
					mCurrentScene.onHideManagedScene();
					mCurrentScene.onUnloadManagedScene();
				}

				mNextScene.onLoadManagedScene();
				MyLog.i("onLoadManagedScene()");
			}

			// Finishing needs a third tick and enough accumulated time. It then removes the
			// loading screen, shows the scene, makes it current and resets both counters for the
			// next load.
			if (mNumFramesPassed > 1
					&& mNextScene.elapsedLoadingScreenTime >= mNextScene.minLoadingScreenTime) {

				mNextScene.clearChildScene();
				mNextScene.onLoadingScreenUnloadAndHidden();
				mNextScene.onShowManagedScene();
				mCurrentScene = mNextScene;
				mNextScene.elapsedLoadingScreenTime = 0;
				mNumFramesPassed = -1;

				// The flag must drop together with the unregistration, so the next showScene
				// registers the handler again instead of treating the load as still in progress.
				mEngine.unregisterUpdateHandler(this);
				mLoadingScreenHandlerRegistered = false;
			}
		}
		@Override
		public void reset() {
		}
	};
   
    private boolean mCameraHadHud = false;
    private Scene mPlaceholderModalScene;
    public boolean isLayerShown = false;
    
    //---------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------
    private SceneManager() {
    }
    
    //---------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------
	public static SceneManager getInstance() {
		return INSTANCE;
	}
    
	public void showScene(ManagedScene pManagedScene) {
		this.mEngine.getCamera().set(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight);
		
		if (pManagedScene.hasLoadingScreen) {
			// A load already in progress is restarted. Its counter resets and its loading screen
			// is removed before the new one is shown, while the single registered handler carries
			// on with the new scene. A scene it has already loaded, after the current one was
			// unloaded, stands as the current scene, so the new load unloads it.
			if (this.mLoadingScreenHandlerRegistered) {
				if (this.mNumFramesPassed >= 1 && this.mNextScene != pManagedScene) {
					this.mCurrentScene = this.mNextScene;
				}
				this.mNumFramesPassed = -1;
				this.mNextScene.clearChildScene();
				this.mNextScene.onLoadingScreenUnloadAndHidden();
			} else {
				this.mEngine.registerUpdateHandler(this.mLoadingScreenHandler);
				this.mLoadingScreenHandlerRegistered = true;
			}
			// The loading screen is attached as a modal child that suspends drawing, updates and
			// touch on the scene until the handler clears it.
			pManagedScene.setChildScene(pManagedScene.onLoadingScreenLoadAndShown(), true, true, true);
			
			this.mNextScene = pManagedScene;
			this.mEngine.setScene(pManagedScene);
			
		} else {
			// Without a loading screen, the switch happens synchronously: the engine gets the new
			// scene, then the old scene is hidden and unloaded before the new one loads and shows.
			this.mNextScene = pManagedScene;
			this.mEngine.setScene(this.mNextScene);

			if (this.mCurrentScene != null) {
				this.mCurrentScene.onHideManagedScene();
				this.mCurrentScene.onUnloadManagedScene();
			}
			this.mNextScene.onLoadManagedScene();
			this.mNextScene.onShowManagedScene();
			
			this.mCurrentScene = mNextScene;
		}
	}
	
    public void showMainMenu() {
    	this.showScene(MainMenu.getInstance());
    }

	public void showOptionsLayer(boolean pSuspendCurrentSceneUpdates) {
		SceneManager.this.showLayer(OptionsLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);
	}
	
	public void showLevelPauseLayer(GameLevel pGameLevel) {
		SceneManager.this.showLayer(LevelPauseLayer.getInstance(pGameLevel), false, true, true);
	}

	public void showLevelWonLayer(GameLevel pGameLevel) {
		SceneManager.this.showLayer(LevelWonLayer.getInstance(pGameLevel), false, true, true);
	}
	
	public void showLayer(final ManagedLayer pLayer, final boolean pSuspendSceneDrawing, final boolean pSuspendSceneUpdates, final boolean pSuspendSceneTouchEvents) {
		// Records whether the camera already had a HUD, so hideLayer removes only a placeholder
		// HUD created here.
		if (this.mEngine.getCamera().hasHUD()) {
			this.mCameraHadHud = true;
		} else {
			this.mCameraHadHud = false;
			HUD placeholderHud = new HUD();
			this.mEngine.getCamera().setHUD(placeholderHud);
		}
		
		// When anything is suspended, a background-less placeholder scene is attached to the
		// current scene with the same flags. It is created once and reused, and mCurrentScene must
		// be set.
		if (pSuspendSceneDrawing || pSuspendSceneUpdates || pSuspendSceneTouchEvents) {
			this.mEngine.getCamera().getHUD().setChildScene(pLayer, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);

			if (this.mPlaceholderModalScene == null) {
				this.mPlaceholderModalScene = new Scene();
				this.mPlaceholderModalScene.setBackgroundEnabled(false);
			}
			this.mCurrentScene.setChildScene(this.mPlaceholderModalScene, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
		} else {
			this.mEngine.getCamera().getHUD().setChildScene(pLayer);
		}
		
		pLayer.setCamera(mEngine.getCamera());
		// Layers are scaled by ResourceManager's camera factors before being told they are shown.
		pLayer.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
		pLayer.onShowManagedLayer();
		this.isLayerShown = true;
		this.currentLayer = pLayer;
	}
	
	public void hideLayer() {
		
		if (this.isLayerShown) {
			this.mEngine.getCamera().getHUD().clearChildScene();

			// Only the placeholder is cleared, so any other child scene on the current scene
			// stays.
			if (this.mCurrentScene.hasChildScene()) {
				if (this.mCurrentScene.getChildScene() == this.mPlaceholderModalScene) {
					this.mCurrentScene.clearChildScene();
				}
			}
			if (!this.mCameraHadHud) {
				this.mEngine.getCamera().setHUD(null);
			}
			
			this.isLayerShown = false;
			this.currentLayer = null;
		}
	}
}
