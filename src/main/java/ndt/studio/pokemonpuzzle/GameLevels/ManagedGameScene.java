/*
 * Abstract base for gameplay scenes; each subclass supplies its GameLevel through getGameLevel.
 * Loading shows the shared LoadingScene, and onLoadScene loads that level's resources before
 * drawing a background and a pause button. The pause button lives on a per-scene HUD, which is put
 * on the camera in onShowScene and removed in onHideScene. Unloading clears the scene's children,
 * modifiers, touch areas and update handlers on the engine's update thread.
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

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public abstract class ManagedGameScene extends ManagedScene {
    //---------------------------------------------
    // ENTITIES
    //---------------------------------------------

    public BaseGrowButton mPauseButton;
    /**
     * One HUD per scene instance, created with the object. It holds camera-fixed controls and is
     * separate from the scene's own children.
     */
    public HUD GameHud = new HUD();
    
    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------
    public abstract GameLevel getGameLevel();


    //---------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------
    public ManagedGameScene(float pLoadingScreenMinimumSecondsShown) {
        // The argument is passed on as the minimum number of seconds the loading screen stays
        // visible. The touch bindings match the menu's: a touched area keeps the rest of its
        // gesture.
        super(pLoadingScreenMinimumSecondsShown);
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    public ManagedGameScene() {
        // The default keeps the loading screen up for at least 1.01 seconds.
        this(1.01f);
    }

    //---------------------------------------------
    // METHODS FROM SUPERCLASS
    //---------------------------------------------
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
        // Resources for this scene's level load before the draw calls that read
        // TextureRegionManager regions.
        ResourceManager.getInstance().loadGameResources(getGameLevel());

        drawBackground();
        drawPauseButton();
    }

    private void drawPauseButton() {
        // Built at the origin and positioned once its scale is known.
        mPauseButton = new BaseGrowButton(0,0, TextureRegionManager.gamePauseButtonTR) {
            @Override
            public void onClick() {
                // Opens the pause layer for the same level that getGameLevel reports for this
                // scene.
                SceneManager.getInstance().showLevelPauseLayer(getGameLevel());
            }
        };
        mPauseButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        // Placed half its scaled size in from the x = 0 and y = cameraHeight edges. For an 80×80
        // region with scale 1.5 and camera height 480, that is (60, 420).
        mPauseButton.setPosition(mPauseButton.getWidth()*mPauseButton.getScaleX()/2, ResourceManager.getInstance().cameraHeight - mPauseButton.getHeight()*mPauseButton.getScaleY()/2);
        // Attached to the HUD rather than the scene, so the button does not move with the scene
        // and onUnloadScene's detachChildren leaves it in place.
        GameHud.attachChild(mPauseButton);
        GameHud.registerTouchArea(mPauseButton);
        mPauseButton.setVisible(true);
    }

    private void drawBackground() {
        Sprite background = new Sprite(ResourceManager.getInstance().cameraWidth / 2, ResourceManager.getInstance().cameraHeight / 2,
                TextureRegionManager.gameBackgroundTR, ResourceManager.getEngine().getVertexBufferObjectManager());
        background.setScaleX(ResourceManager.getInstance().cameraScaleFactorX);
        background.setScaleY(ResourceManager.getInstance().cameraScaleFactorY);
        attachChild(background);
    }
    private BaseGrowToggleButton SoundToggleButton;

    private void drawSoundToggleButton() {
        SoundToggleButton = new BaseGrowToggleButton(0, 0, TextureRegionManager.sharedSoundToggleTTR, !SFXManager.getInstance().isSoundMuted()) {
            @Override
            public boolean checkState() {
                return !SFXManager.getInstance().isSoundMuted();
            }

            @Override
            public void onClick() {
                SFXManager.getInstance().toggleSoundMuted();
            }
        };
        SoundToggleButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        SoundToggleButton.setPosition(MusicToggleButton.getX() - MusicToggleButton.getWidth() * ResourceManager.getInstance().cameraScaleFactorX, MusicToggleButton.getY());
        GameHud.attachChild(SoundToggleButton);
        GameHud.registerTouchArea(SoundToggleButton);
    }

    private BaseGrowToggleButton MusicToggleButton;

    private void drawMusicToggleButton() {
        MusicToggleButton = new BaseGrowToggleButton(0, 0, TextureRegionManager.sharedMusicToggleTTR, !SFXManager.getInstance().isMusicMuted()) {
            @Override
            public boolean checkState() {
                return !SFXManager.getInstance().isMusicMuted();
            }

            @Override
            public void onClick() {
                SFXManager.getInstance().toggleMusicMuted(SFXManager.musicBackground);
            }
        };
        MusicToggleButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        MusicToggleButton.setPosition(
                ResourceManager.getInstance().cameraWidth - TextureRegionManager.sharedMusicToggleTTR.getWidth() * ResourceManager.getInstance().cameraScaleFactorX / 2,
                ResourceManager.getInstance().cameraHeight - TextureRegionManager.sharedMusicToggleTTR.getHeight() * ResourceManager.getInstance().cameraScaleFactorY / 2);

        GameHud.attachChild(MusicToggleButton);
        GameHud.registerTouchArea(MusicToggleButton);
    }

    @Override
    public void onShowScene() {
        // Each show installs this scene's HUD on the shared camera, replacing whatever HUD was
        // there.
        ResourceManager.getEngine().getCamera().setHUD(GameHud);
    }

    @Override
    public void onHideScene() {
        // Clears the camera's HUD so the pause button stops drawing and taking touches once the
        // scene is hidden.
        ResourceManager.getEngine().getCamera().setHUD(null);
    }

    @Override
    public void onUnloadScene() {
        // Deferred to the update thread so the scene is not emptied while the engine is iterating
        // its children or touch areas. GameHud is not cleared here.
        ResourceManager.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                ManagedGameScene.this.detachChildren();
                ManagedGameScene.this.clearEntityModifiers();
                ManagedGameScene.this.clearTouchAreas();
                ManagedGameScene.this.clearUpdateHandlers();
            }
        });
    }
}
