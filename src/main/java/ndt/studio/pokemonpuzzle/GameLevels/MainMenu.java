/*
 * Builds the main menu as one shared scene. The static getInstance loads menu resources and
 * returns that scene. onLoadScene then lays out a background, three stacked side buttons (exit,
 * share, rate), a central play button and two bubble effects. Each button grows in from scale 0
 * over two seconds and plays the SFXManager click sound on touch. Exit ends the process, share
 * opens a share chooser, rate opens the store page, and play shows a LevelSelectorGrid through
 * SceneManager.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

import android.content.Intent;
import android.net.Uri;

import ndt.studio.pokemonpuzzle.Components.ParticleBubble;
import ndt.studio.pokemonpuzzle.LoadingScene;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends ManagedMenuScene {
    /**
     * Created eagerly when the class initialises; the constructor only sets touch flags, so it
     * needs no loaded resources.
     */
    private static final MainMenu INSTANCE = new MainMenu();

    //---------------------------------------------
    // ENTITIES
    //---------------------------------------------
    private Sprite BackgroundSprite;
    private ButtonSprite exitButton, shareButton, rateButton;

    //---------------------------------------------
    // GETTERS AND SETTERS +
    //---------------------------------------------
    public static MainMenu getInstance() {
        // Runs on every call, not only the first, so each caller triggers loadMenuResources before
        // it gets the shared scene.
        ResourceManager.getInstance().loadMenuResources();
        return INSTANCE;
    }
    //---------------------------------------------
    // CLASS LOGIC +
    //---------------------------------------------

    public MainMenu() {
        super(0.001f);
        // With these AndEngine bindings, a scene listener or touch area that gets the action-down
        // keeps the rest of that gesture, including moves, even if the finger slides off it.
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    public Scene onLoadingScreenLoadAndShown() {
        ResourceManager.getActivity().showAds();
        return LoadingScene.getInstance();
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {
        LoadingScene.getInstance().unload();
    }

    @Override
    public void onLoadScene() {
        // Order matters: drawShareButton reads exitButton and drawRateButton reads shareButton, so
        // either would hit a null field if it ran before the one it depends on.
        drawBackground();
        drawExitButton();
        drawShareButton();
        drawRateButton();
        drawStartButton();
        drawBubbles();
    }

    private void drawBubbles() {
        // The bubbles are not stored; any effect they have comes from their constructor being
        // handed this scene.
        new ParticleBubble(this);
        new ParticleBubble(this);
    }

    @Override
    public void onShowScene() {

    }

    @Override
    public void onHideScene() {

    }

    @Override
    public void onUnloadScene() {

    }

    private void drawExitButton() {
        exitButton = new ButtonSprite(0,0, TextureRegionManager.menuExitButtonTTR.getTextureRegion(0),TextureRegionManager.menuExitButtonTTR.getTextureRegion(1), ResourceManager.getEngine().getVertexBufferObjectManager());
        exitButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        // X is two thirds of the scaled width in from the left edge; with width 120 and scale
        // factor 1.5 that is 120. Y is three quarters of the camera height.
        exitButton.setPosition(exitButton.getWidth() * ResourceManager.getInstance().cameraScaleFactorX * 2 / 3,
                ResourceManager.getInstance().cameraHeight * 3 / 4);
        // Animates over 2 seconds from scale 0 to the mean of both factors. With factors 1.5 and
        // 1.0 it ends at a uniform 1.25, replacing the unequal scale set just above.
        exitButton.registerEntityModifier(new ScaleModifier(
                2,
                0,
                (ResourceManager.getInstance().cameraScaleFactorX + ResourceManager.getInstance().cameraScaleFactorY)/2));
        attachChild(exitButton);

        // Uses ButtonSprite's own click handling, unlike the share and rate buttons, which
        // override onAreaTouched.
        exitButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                SFXManager.getInstance().playSound(SFXManager.soundClick);
                // Ends the whole process immediately after requesting the click sound.
                System.exit(0);
            }
        });

        // Without registering, the scene never routes touches to the button.
        registerTouchArea(exitButton);
    }

    private void drawShareButton() {
        // The coordinates passed here are overwritten by setPosition below. They still read
        // exitButton, so it must already exist.
        shareButton = new ButtonSprite(exitButton.getX(),exitButton.getY() - (exitButton.getHeight())* ResourceManager.getInstance().cameraScaleFactorY*3/2, TextureRegionManager.menuShareButtonTTR.getTextureRegion(0),TextureRegionManager.menuShareButtonTTR.getTextureRegion(1), ResourceManager.getEngine().getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts only on action-down. Returning false leaves the event unconsumed, so other
                // touch areas or the scene listener can still receive it.
                if(pSceneTouchEvent.isActionDown()) {
                    SFXManager.getInstance().playSound(SFXManager.soundClick);

                    // A plain-text ACTION_SEND. The same sentence is used as subject, body and
                    // chooser title.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");

                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey! I find a fantastic game called Pokemon Puzzle. Come on together!");
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "Hey! I find a fantastic game called Pokemon Puzzle. Come on together!");

                    ResourceManager.getActivity().startActivity(Intent.createChooser(share, "Hey! I find a fantastic game called Pokemon Puzzle. Come on together!"));
                }
                return false;
            }
        };

        shareButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        // Same x rule as exit, at half the camera height. With a camera height of 480 the three
        // buttons sit at y 360, 240 and 120.
        shareButton.setPosition(shareButton.getWidth() * ResourceManager.getInstance().cameraScaleFactorX * 2 / 3,
                ResourceManager.getInstance().cameraHeight * 2 / 4);
        shareButton.registerEntityModifier(new ScaleModifier(
                2,
                0,
                (ResourceManager.getInstance().cameraScaleFactorX + ResourceManager.getInstance().cameraScaleFactorY)/2));

        attachChild(shareButton);
        registerTouchArea(shareButton);
    }

    private void drawRateButton() {
        rateButton = new ButtonSprite(shareButton.getX(),shareButton.getY() - (shareButton.getHeight())*3/2, TextureRegionManager.menuRateButtonTTR.getTextureRegion(0),TextureRegionManager.menuRateButtonTTR.getTextureRegion(1), ResourceManager.getEngine().getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                    SFXManager.getInstance().playSound(SFXManager.soundClick);

                    // Builds and starts the view intent on the Android UI thread rather than the
                    // engine thread delivering the touch.
                    ResourceManager.getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ndt.studio.pokemonpuzzle"));
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when
                                    // getContext is not an Activity context.
                                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ResourceManager.getContext().startActivity(browserIntent);
                                }
                            }
                    );

                }
                return false;
            }
        };

        rateButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        // Bottom of the three stacked buttons, at one quarter of the camera height.
        rateButton.setPosition(rateButton.getWidth() * ResourceManager.getInstance().cameraScaleFactorX * 2 / 3,
                ResourceManager.getInstance().cameraHeight * 1 / 4);
        rateButton.registerEntityModifier(new ScaleModifier(
                2,
                0,
                (ResourceManager.getInstance().cameraScaleFactorX + ResourceManager.getInstance().cameraScaleFactorY)/2));

        attachChild(rateButton);

        registerTouchArea(rateButton);
    }

    private void drawStartButton() {
        // A plain Sprite with its own touch handling, so it has no pressed-state texture. The
        // position given here is replaced below.
        Sprite playButton = new Sprite(ResourceManager.getInstance().cameraWidth/2, ResourceManager.getInstance().cameraHeight*2/3, TextureRegionManager.menuPlayTR,
                ResourceManager.getEngine().getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                    // Each press builds a new LevelSelectorGrid for the world index of the level
                    // definition from getLevelDefMax, before the click sound plays.
                    SceneManager.getInstance().showScene(new LevelSelectorGrid(SharedPreferenceManager.getInstance().getLevelDefMax().mWorldIndex));
                    SFXManager.getInstance().playSound(SFXManager.soundClick);
                }
                // Returning true consumes every touch on the play button, not only action-down.
                return true;
            }
        };

        playButton.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        // Centred horizontally, one scaled height below the camera height. For example, 480 − 100
        // × 1.2 = 360.
        playButton.setPosition(ResourceManager.getInstance().cameraWidth/2, ResourceManager.getInstance().cameraHeight - playButton.getHeight() * ResourceManager.getInstance().cameraScaleFactorY);

        // Child coordinates are local to the sprite, so half its unscaled size centres the label
        // on it.
        Text playText = new Text(playButton.getWidth()/2,playButton.getHeight()/2, FontManager.fontGame72Bold, "Play", ResourceManager.getEngine().getVertexBufferObjectManager());
        playButton.attachChild(playText);

        // Reads back the scale set two lines up, so the grow-in target matches the other buttons.
        playButton.registerEntityModifier(new ScaleModifier(
                2,
                0,
                (playButton.getScaleX() + playButton.getScaleY())/2));

        attachChild(playButton);

        registerTouchArea(playButton);
    }

    private void drawBackground() {
        BackgroundSprite = new Sprite(ResourceManager.getInstance().cameraWidth/2, ResourceManager.getInstance().cameraHeight/2, TextureRegionManager.menuBackgroundTR,
                ResourceManager.getEngine().getVertexBufferObjectManager());
        BackgroundSprite.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
        // The negative z-index keeps the background behind the other children whenever they are
        // sorted. It is also attached first, so it draws first.
        BackgroundSprite.setZIndex(-5000);
        attachChild(BackgroundSprite);
    }
}
