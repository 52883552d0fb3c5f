/*
 * Process-wide holder for the engine, activity, context and camera metrics, which other managers
 * read through static getters. It also provides the per-screen entry points that load and unload
 * resources. Loading a screen pulls in that screen's textures, then the shared textures, sounds
 * and fonts. Unloading a screen releases only its own textures; shared resources stay until
 * unloadSharedResources is called. Setup must run before anything reads these fields, because
 * until then they are null or zero.
 */
package ndt.studio.pokemonpuzzle.Managers;

import android.content.Context;

import ndt.studio.pokemonpuzzle.GameActivity;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;

import org.andengine.engine.Engine;

public class ResourceManager {
	
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
	private static final ResourceManager INSTANCE = new ResourceManager();
    
    //---------------------------------------------
    // VARIABLES PUBLIC
    //---------------------------------------------
    public Engine engine;
    public GameActivity activity;
    public Context context;

    /**
     * SceneManager uses these to reset the camera, and AnimateManager uses cameraHeight / 2 as the
     * vertical centre.
     */
    public float cameraWidth;
    public float cameraHeight;
    /**
     * SceneManager applies these scale factors to every layer it shows.
     */
    public float cameraScaleFactorX;
    public float cameraScaleFactorY;

    //---------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------
    private ResourceManager() {
    }

    //---------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------
	public static ResourceManager getInstance() {
		return INSTANCE;
	}
	
	public static Engine getEngine() {
		return getInstance().engine;
	}
	
	public static Context getContext() {
		return getInstance().context;
	}
	
	public static GameActivity getActivity() {
		return getInstance().activity;
	}
	
	/**
	 * Stores every reference and metric in a single call, then logs the four camera values through
	 * MyLog.
	 */
	public void setup(GameActivity pActivity, Engine pEngine, Context pContext, float pCameraWidth, float pCameraHeight, float pCameraScaleX, float pCameraScaleY) {
		this.activity = pActivity;
		this.engine = pEngine;
		this.context = pContext;
		
		this.cameraWidth = pCameraWidth;
		this.cameraHeight = pCameraHeight;
		this.cameraScaleFactorX = pCameraScaleX;
		this.cameraScaleFactorY = pCameraScaleY;
		
		MyLog.i("cameraWidth : " + Float.toString(cameraWidth));
		MyLog.i("cameraHeight : " + Float.toString(cameraHeight));
		MyLog.i("cameraScaleFactorX : "+ Float.toString(cameraScaleFactorX));
		MyLog.i("cameraScaleFactorY : "+ Float.toString(cameraScaleFactorY));
	}
	
	public void loadShopResources() {
		getInstance().loadShopTextures();
		getInstance().loadSharedResources();
	}
	
	public void unloadShopResources() {
		getInstance().unloadShopTextures();
	}
	
	/**
	 * The level is passed on to TextureRegionManager, so the game textures it loads can depend on
	 * that level.
	 */
	public void loadGameResources(GameLevel pGameLevel) {
		getInstance().loadGameTextures(pGameLevel);
		getInstance().loadSharedResources();
	}

	public void unloadGameResources() {
		getInstance().unloadGameTextures();
	}
	
	public void loadMenuResources() {
		getInstance().loadMenuTextures();
		getInstance().loadSharedResources();
	}
	
	public void unloadMenuResources() {
		getInstance().unloadMenuTextures();
	}
	
	// SHARED RESOURCE AND UNLOAD
	
	public void unloadSharedResources() {
		// Releases the shared textures, sounds and fonts. The sound and font managers null their
		// fields, so the next screen load creates those again.
		getInstance().unloadSharedTextures();
		getInstance().unloadSounds();
		getInstance().unloadFonts();
	}
	
	/**
	 * Runs after the screen's own textures are loaded. Repeated calls reload no fonts or sounds
	 * that are still set, because their managers skip non-null fields.
	 */
	private void loadSharedResources() {
		this.loadSharedTextures();
		this.loadSounds();
		this.loadFonts();
	}

    //---------------------------------------------
    // PRIVATE METHODS
    //---------------------------------------------
	private void loadShopTextures() {
		TextureRegionManager.getInstance().loadAllShopTexture();
	}
	
	private void unloadShopTextures() {
		TextureRegionManager.getInstance().unloadAllShopTexture();
	}
	
	private void loadGameTextures(GameLevel pGameLevel) {
		TextureRegionManager.getInstance().loadAllGameTexture(pGameLevel);
	}
	
	private void unloadGameTextures() {
		TextureRegionManager.getInstance().unloadAllGameTexture();
	}
	
	private void loadMenuTextures() {
		TextureRegionManager.getInstance().loadAllMenuTexture();
	}
	
	private void unloadMenuTextures() {
		TextureRegionManager.getInstance().unloadAllMenuTexture();
	}
	
	private void loadSharedTextures() {
		TextureRegionManager.getInstance().loadAllSharedTexture();
	}
	
	private void unloadSharedTextures() {
		TextureRegionManager.getInstance().unloadAllSharedTexture();
	}
	
	private void loadSounds() {
		SFXManager.getInstance().loadAllSoundMusic();
	}
	
	private void unloadSounds() {
		SFXManager.getInstance().unloadAllSoundMusic();
	}

	private void loadFonts() {
		FontManager.getInstance().loadAllFont();
	}
	
	private void unloadFonts() {
		FontManager.getInstance().unloadAllFont();
	}
}
