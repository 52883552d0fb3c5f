/*
 * A timer handler counts down a static, shared tick counter from 300, updating the level's time
 * text and time bar on each tick and tinting the text red near the end. While ticks remain and the
 * level's rectangle list is empty, it finishes the level: it hides the HUD, detaches enemies,
 * score texts and the time bar, saves unlocked level, high score and stars, plays the win sound
 * and copies a level asset. A tick that finds the counter already at zero restarts the level. The
 * counter advances one step per tick, so it matches seconds only with a one-second interval.
 */
package ndt.studio.pokemonpuzzle.Handlers;

import ndt.studio.pokemonpuzzle.GameElements.Enemy;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Utilities.MyFile;
import ndt.studio.pokemonpuzzle.Utilities.MyMath;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.text.Text;

public class GameTimer extends TimerHandler {
    // This value is timer countdown (seconds)
    private static final int MAX_GAME_TIMER = 300;
    /**
     * Static, so every GameTimer and every reader shares one value; construction does not touch
     * it, only resetGameTimer and the ticks do.
     */
    public static int GAME_TIMER = MAX_GAME_TIMER;

    public GameTimer(final GameLevel pGameLevel, float pTimerSeconds,
                     boolean pAutoReset) {
        super(pTimerSeconds, pAutoReset, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // The zero check comes before the decrement, so the counter never goes negative;
                // the tick after it reaches zero restarts the level.
                if (GAME_TIMER > 0) {
                    GAME_TIMER--;
                    pGameLevel.mTimeText.setText(MyMath
                            .getTimeString(GAME_TIMER));
                    // The bar receives the remaining and maximum counts, for example 150 and 300
                    // after 150 ticks.
                    pGameLevel.mSpriteTimeBar.updateValueBar(GAME_TIMER,
                            MAX_GAME_TIMER);
                    // Applies from 29 remaining ticks down to zero.
                    if (GAME_TIMER < 30) {
                        pGameLevel.mTimeText.setColor(0.9f, 0.3f, 0.3f);
                    }
                    // Automatic complete level
                    if (pGameLevel.mRectangleGroup.arrRect.isEmpty()) {

                        // An empty arrRect is treated as a completed level, checked on every tick
                        // that still has time left.
                        pGameLevel.mRectangleGroup.setVisible(false);
                        pGameLevel.mPauseButton.setVisible(false);
                        pGameLevel.mTimeText.setText("Tap to next Pokemons !");

                        for (Enemy e : pGameLevel.arrEnemies) {
                            pGameLevel.detachChild(e);
                        }

                        for (Text text : pGameLevel.arrSubtractText) {
                            pGameLevel.detachChild(text);
                        }

                        pGameLevel.detachChild(pGameLevel.mSpriteTimeBar);

                        // Removes the level's registered update handlers so gameplay updates stop
                        // once the level is complete.
                        pGameLevel.clearUpdateHandlers();

                        ResourceManager.getActivity().hideAds();

                        // Progress moves forward only when the current level encodes at or beyond
                        // the saved maximum, so replaying an earlier level never lowers the
                        // unlocked level.
                        if (SharedPreferenceManager.getInstance()
                                .encodeLevelDef(
                                        SharedPreferenceManager.getInstance()
                                                .getLevelDefMax()) <= SharedPreferenceManager
                                .getInstance().encodeLevelDef(
                                        pGameLevel.getLevelDef())) {
                            // Save new max level playable
                            SharedPreferenceManager.getInstance().setLevelDefMax(
                                    Levels.getNextLevel(pGameLevel.getLevelDef().mWorldIndex, pGameLevel
                                            .getLevelDef().mLevelIndex));
                        }

                        // Strict comparison, so an equal score does not rewrite the stored high
                        // score.
                        if (SharedPreferenceManager.getInstance().getLevelHighScore(pGameLevel) < pGameLevel.mCurrentScore
                                ) {
                            SharedPreferenceManager.getInstance().setLevelHighScore(
                                    pGameLevel);
                        }

                        // Stars are stored on every completion, not only when they improve.
                        SharedPreferenceManager.getInstance().setLevelStars(
                                pGameLevel.getLevelDef().mWorldIndex, pGameLevel
                                        .getLevelDef().mLevelIndex,
                                pGameLevel.getCurrentStars());

                        SFXManager.getInstance().playSound(
                                SFXManager.soundWin);

                        // The name joins the world and level indices with no separator, for
                        // example world 1, level 12 gives "112".
                        MyFile.copyFileAssetsToSDCard(pGameLevel.getLevelDef().mWorldIndex
                                + ""
                                + pGameLevel.getLevelDef().mLevelIndex);

                    }
                } else {
                    // Time ran out, so the level starts over.
                    pGameLevel.restartLevel();
                }
            }

        });
    }

    /**
     * Restores the full 300 ticks; because the counter is static, a new countdown continues from
     * the old value unless this is called.
     */
    public static void resetGameTimer() {
        GAME_TIMER = MAX_GAME_TIMER;
    }
}
