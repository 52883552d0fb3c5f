/*
 * Opens a level's pause panel and checks its texts. It checks that the clock and the first enemy
 * stay still for 3 seconds while it is shown, and that both move again after Return. Its buttons,
 * picked by exact x, lead on: 0 restarts with a new instance, 190 goes to the next level, and -190
 * goes to the level grid. Next is absent when the following level is beyond the stored progress.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.Handlers.GameTimer;
import ndt.studio.pokemonpuzzle.Layers.LevelPauseLayer;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The pause panel freezes the level; Return, Restart, Next and Back act from it. */
public class PauseLayerTest extends GameTestBase {

	@Test
	public void pausePanelFreezesTheLevelAndItsButtonsAct() {
		// 1002 allows level 1-2 but not 1-3, so Next exists on 1-1's panel and not on 1-2's; 250
		// is 1-1's stored high score.
		storedSettings().putInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_MAX_REACHED, 1002)
				.putInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_HIGHSCORE + "1.1", 250).commit();
		this.startGame();
		final GameLevel level = this.playFromMenu(190, 324);
		LevelPauseLayer layer = this.pause(level);
		assertEquals(240f, layer.getY(), 0);
		assertEquals("LEVEL 1 - 1 PAUSED", text(layer, "LEVEL").getText().toString());
		assertEquals("CURRENT SCORE: 0", text(layer, "CURRENT").getText().toString());
		assertEquals("HIGH SCORE: 250", text(layer, "HIGH").getText().toString());
		// The clock and the first enemy's position are taken right after pausing and compared
		// after 3000 ms.
		final int clock = GameTimer.GAME_TIMER;
		final float starX = level.arrEnemies.get(0).getX(), starY = level.arrEnemies.get(0).getY();
		idle(3000);
		assertEquals(clock, GameTimer.GAME_TIMER);
		assertEquals(starX, level.arrEnemies.get(0).getX(), 0);
		assertEquals(starY, level.arrEnemies.get(0).getY(), 0);

		this.tap(text(layer, "Tap to return"));
		// 2500 ms after Return is enough for the clock to fall and the enemy to move.
		idle(2500);
		assertFalse(scenes().isLayerShown);
		assertSame(level, scenes().mCurrentScene);
		assertTrue(GameTimer.GAME_TIMER < clock);
		assertTrue(level.arrEnemies.get(0).getX() != starX || level.arrEnemies.get(0).getY() != starY);

		this.tap(button(this.pause(level), 0));
		idle(1600);
		final GameLevel restarted = (GameLevel) scenes().mCurrentScene;
		assertNotSame(level, restarted);
		assertEquals(1, restarted.getLevelDef().mLevelIndex);

		this.tap(button(this.pause(restarted), 190));
		idle(1600);
		final GameLevel next = (GameLevel) scenes().mCurrentScene;
		assertEquals(2, next.getLevelDef().mLevelIndex);

		layer = this.pause(next);
		assertNull("level 3 is locked", button(layer, 190));
		// No high score is stored for level 1-2, so it shows 0.
		assertEquals("HIGH SCORE: 0", text(layer, "HIGH").getText().toString());
		this.tap(button(layer, -190));
		idle(1600);
		assertFalse(scenes().isLayerShown);
		assertTrue(scenes().mCurrentScene instanceof LevelSelectorGrid);
	}

	/**
	 * The layer must be the instance the pause layer returns for this very level.
	 */
	private LevelPauseLayer pause(final GameLevel pLevel) {
		this.tap(pLevel.mPauseButton);
		idle(500);
		assertSame(LevelPauseLayer.getInstance(pLevel), scenes().currentLayer);
		return (LevelPauseLayer) scenes().currentLayer;
	}

	private static Text text(final Entity pParent, final String pStart) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final IEntity child = pParent.getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().startsWith(pStart)) {
				return (Text) child;
			}
		}
		return null;
	}

	/**
	 * Matches x exactly and returns null when no BaseGrowButton sits there, which is how the
	 * missing Next button is detected.
	 */
	private static BaseGrowButton button(final Entity pParent, final float pX) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final IEntity child = pParent.getChildByIndex(i);
			if (child instanceof BaseGrowButton && child.getX() == pX) {
				return (BaseGrowButton) child;
			}
		}
		return null;
	}
}
