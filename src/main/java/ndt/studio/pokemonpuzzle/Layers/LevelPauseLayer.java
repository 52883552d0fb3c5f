/*
 * A single pause layer slides onto the game level and offers four choices: return to the level
 * selector, restart, go to the next level, or resume. getInstance binds the level that every text
 * and action reads. onLoadLayer builds the children once, and each onShowLayer refreshes the
 * texts, shows the next button only when the next level is unlocked, and starts a slide-in. Every
 * choice sets the three intent flags and calls onHideLayer. That starts a slide-out, and when the
 * slide-out ends the layer is hidden through SceneManager and the flagged action runs on the bound
 * level.
 */
package ndt.studio.pokemonpuzzle.Layers;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class LevelPauseLayer extends ManagedLayer {

    /**
     * Created eagerly, so the constructor, including its showAds call, runs when the class is
     * initialised.
     */
    private static final LevelPauseLayer INSTANCE = new LevelPauseLayer();
    /**
     * Each click sets all three flags with at most one true; none true means a plain resume that
     * only hides the layer.
     */
    private boolean mIsGoingToRestartLevel = false;
    private boolean mIsGoingToNextLevel = false;
    private boolean mIsGoingBackToLevelSelector = false;

    private Text mTitleText;
    private Text mScoreText;
    private Text mHighScoreText;
    private BaseGrowButton nextButton;
    /**
     * Replaced on every getInstance call; onShowLayer and the slide-out read it, so it must be set
     * before the layer is shown.
     */
    private GameLevel mCurrentLevel;

    private LevelPauseLayer() {
        // Centres the layer on the camera; child offsets such as (190, -110) are measured from
        // this point.
        this.setPosition(ResourceManager.getInstance().cameraWidth / 2,
                ResourceManager.getInstance().cameraHeight / 2);

        ResourceManager.getActivity().showAds();

    }

    public static LevelPauseLayer getInstance(GameLevel pGameLevel) {
        INSTANCE.mCurrentLevel = pGameLevel;
        return INSTANCE;
    }

    @Override
    public void onLoadLayer() {
        // The background is attached first so that it is drawn behind the buttons and texts
        // attached after it.
        drawBackground();
        drawReturnToLevelGridButton();
        drawResetButton();
        drawReturnText();
        registerTexts();
        drawNextButton();
    }

    @Override
    public void onUnloadLayer() {

    }

    @Override
    public void onShowLayer() {
        // Texts are rebuilt on each show because the score and saved high score change between
        // pauses.
        drawTexts();

        // The hasParent checks keep the button from being detached or attached twice when the lock
        // state repeats across shows.
        if (SharedPreferenceManager.getInstance().checkLevelIsLocked(
                Levels.getNextLevel(mCurrentLevel.getLevelDef().mWorldIndex,
                        mCurrentLevel.getLevelDef().mLevelIndex))) {
            nextButton.setVisible(false);
            if (nextButton.hasParent()) {
                nextButton.detachSelf();
            }
        } else {
            nextButton.setVisible(true);
            if (!nextButton.hasParent()) {
                attachChild(nextButton);
            }
        }

        // The slide-in handler moves the layer down only while it sits above centre, for example
        // after a previous slide-out.
        registerUpdateHandler(mSlideInUpdateHandler);
    }

    @Override
    public void onHideLayer() {
        // Does not hide the layer at once; hiding and the chosen action happen when the slide-out
        // finishes.
        registerUpdateHandler(mSlideOutUpdateHandler);
    }

    private void registerTexts() {
        // Each placeholder string sets the Text's character capacity, which later setText calls
        // must stay within; "LEVEL 1 - 12 PAUSED" uses all 19 characters of "LEVEL ****** PAUSED".
        mTitleText = new Text(0, 0,
                FontManager.fontGame72Bold, "LEVEL ****** PAUSED",
                ResourceManager.getEngine().getVertexBufferObjectManager());

        // The background spans y from -220 to 220, so this puts the title just under its top edge.
        mTitleText.setPosition(0,
                (220 - mTitleText.getHeight()));

        mTitleText.setScale(0.55f);

        attachChild(mTitleText);

        mScoreText = new Text(0, 0,
                FontManager.fontGame32Bold, "CURRENT SCORE:******",
                ResourceManager.getEngine().getVertexBufferObjectManager());

        mScoreText.setPosition(0,
                mScoreText.getHeight());

        attachChild(mScoreText);

        mHighScoreText = new Text(0, 0,
                FontManager.fontGame32Bold, "HIGH SCORE:******",
                ResourceManager.getEngine().getVertexBufferObjectManager());

        // Places the high score one text height below the current score.
        mHighScoreText.setPosition(mScoreText.getX(), mScoreText.getY()
                - mHighScoreText.getHeight());

        attachChild(mHighScoreText);

    }

    private void drawTexts() {
        mTitleText.setText("LEVEL "
                + Integer.toString(INSTANCE.mCurrentLevel.getLevelDef().mWorldIndex) + " - "
                + Integer.toString(INSTANCE
                .mCurrentLevel.getLevelDef().mLevelIndex) + " PAUSED");

        // "CURRENT SCORE: " uses 15 of the 20 reserved characters, which leaves room for scores of
        // up to five digits.
        mScoreText.setText("CURRENT SCORE: "
                + Integer.toString(mCurrentLevel.mCurrentScore));

        // With no stored high score (zero or less), the current score is shown in its place.
        if (SharedPreferenceManager.getInstance().getLevelHighScore(mCurrentLevel) <= 0) {
            mHighScoreText.setText("HIGH SCORE: "
                    + Integer.toString(mCurrentLevel.mCurrentScore));
        } else {
            mHighScoreText.setText("HIGH SCORE: "
                    + Integer.toString(SharedPreferenceManager.getInstance()
                    .getLevelHighScore(mCurrentLevel)));
        }
    }

    private void drawNextButton() {
        // Sits to the right of the reset button at x 0 and the back button at x -190, all on the
        // same row.
        nextButton = new BaseGrowButton(190, -110,
                TextureRegionManager.gameNextLevelTR) {

            @Override
            public void onClick() {
                mIsGoingToRestartLevel = false;
                mIsGoingToNextLevel = true;
                mIsGoingBackToLevelSelector = false;
                LevelPauseLayer.this.onHideLayer();
            }
        };
        attachChild(nextButton);
        registerTouchArea(nextButton);
    }

    private void drawResetButton() {

        BaseGrowButton resetButton = new BaseGrowButton(0, -110,
                TextureRegionManager.gameRestartLevelTR) {
            @Override
            public void onClick() {

                mIsGoingToRestartLevel = true;
                mIsGoingToNextLevel = false;
                mIsGoingBackToLevelSelector = false;
                LevelPauseLayer.this.onHideLayer();
            }
        };

        attachChild(resetButton);

        registerTouchArea(resetButton);

    }

    private void drawReturnToLevelGridButton() {

        BaseGrowButton returnToLevelButton = new BaseGrowButton(-190, -110,
                TextureRegionManager.gameBackToLevelSelectorTR) {

            @Override
            public void onClick() {

                mIsGoingToRestartLevel = false;
                mIsGoingToNextLevel = false;
                mIsGoingBackToLevelSelector = true;
                LevelPauseLayer.this.onHideLayer();

            }
        };

        attachChild(returnToLevelButton);

        registerTouchArea(returnToLevelButton);

    }

    private void drawReturnText() {

        // Reacts only on touch up: it plays the click, clears every intent flag and slides out, so
        // the level simply resumes; returning true consumes every touch action.
        Text TapToReturn = new Text(0, 0, FontManager.fontGame32Bold,
                "Tap to return", ResourceManager.getEngine()
                .getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {
                    SFXManager.getInstance().playSound(SFXManager.soundClick);

                    mIsGoingToRestartLevel = false;
                    mIsGoingToNextLevel = false;
                    mIsGoingBackToLevelSelector = false;
                    LevelPauseLayer.this.onHideLayer();
                }
                return true;
            }

        };

        TapToReturn.setScale(0.75f);
        TapToReturn.setPosition(0,
                -220 + TapToReturn.getHeight());

        attachChild(TapToReturn);

        registerTouchArea(TapToReturn);
    }

    private void drawBackground() {

        Rectangle backgroundPauseLayer = new Rectangle(0, 0, 760, 440,
                ResourceManager.getEngine().getVertexBufferObjectManager());

        backgroundPauseLayer.setColor(BACKGROUND_COLOR);

        attachChild(backgroundPauseLayer);
    }

    private IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {

        @Override
        public void reset() {

        }

        @Override
        public void onUpdate(float pSecondsElapsed) {

            // Moves down at 7000 units per second, clamped to centre, for example 112 units in a
            // 0.016 second frame, then unregisters itself once centred.
            if (LevelPauseLayer.this.getY() > ResourceManager.getInstance().cameraHeight / 2) {
                LevelPauseLayer.this.setPosition(LevelPauseLayer.this.getX(),
                        Math.max(LevelPauseLayer.this.getY() - 7000 * pSecondsElapsed,
                                ResourceManager.getInstance().cameraHeight / 2));
            } else {
                LevelPauseLayer.this.unregisterUpdateHandler(this);
            }
        }

    };

    private IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {

        @Override
        public void reset() {

        }

        @Override
        public void onUpdate(float pSecondsElapsed) {

            // Moves up at 3600 units per second until the layer's centre is half its height above
            // the camera top, then finishes the hide.
            if (LevelPauseLayer.this.getY() < ResourceManager.getInstance().cameraHeight
                    + LevelPauseLayer.this.getHeight() / 2) {
                LevelPauseLayer.this.setPosition(LevelPauseLayer.this.getX(),
                        Math.min(LevelPauseLayer.this.getY() + 3600
                                        * pSecondsElapsed,
                                ResourceManager.getInstance().cameraHeight
                                        + LevelPauseLayer.this.getHeight()
                                        / 2));
            } else {
                LevelPauseLayer.this.unregisterUpdateHandler(this);
                // The layer is hidden before the chosen action runs, so restart, next level or the
                // selector start with no pause layer shown.
                SceneManager.getInstance().hideLayer();

                if (mIsGoingToRestartLevel) {
                    mCurrentLevel.restartLevel();
                    clearAllFlagChangeScene();
                } else if (mIsGoingToNextLevel) {

                    mCurrentLevel.startNextLevel();
                    clearAllFlagChangeScene();
                } else if (mIsGoingBackToLevelSelector) {

                    // The level is disposed before the selector scene replaces it.
                    mCurrentLevel.disposeLevel();
                    SceneManager.getInstance().showScene(
                            new LevelSelectorGrid(1));
                    clearAllFlagChangeScene();

                }
            }

        }
    };

    /**
     * Resets the intents so the next pause starts neutral; a plain resume skips this because its
     * click has already cleared them.
     */
    private void clearAllFlagChangeScene() {
        mIsGoingToRestartLevel = false;
        mIsGoingToNextLevel = false;
        mIsGoingBackToLevelSelector = false;
    }

}
