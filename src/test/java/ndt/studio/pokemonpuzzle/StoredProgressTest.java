/*
 * Checks progress kept through the shared preference singleton after a game start: the coin total,
 * level number packing, the highest level and the locks it sets, best stars and per-level high
 * scores.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.junit.Test;

/** The encrypted coin total, level encoding, highest level, locks, stars and high scores. */
public class StoredProgressTest extends GameTestBase {
	private final SharedPreferenceManager prefs = SharedPreferenceManager.getInstance();

	@Test
	public void coinsLevelsLocksStarsAndHighScoresFollowTheirRules() {
		this.startGame();
		assertEquals(0, this.prefs.getCoin());
		this.prefs.setCoin(98765);
		assertEquals(98765, this.prefs.getCoin());
		final String stored = this.activity.getSharedPreferences(SharedPreferenceManager.SHARED_PREFS_MAIN, Context.MODE_PRIVATE).getString(SharedPreferenceManager.SHARED_PREFS_COIN, "");
		// The raw stored coin value must exist but not show the digits 98765.
		assertFalse(stored, stored.isEmpty() || stored.contains("98765"));
		// Plain digits written straight under the coin key are not accepted and read back as 0.
		storedSettings().putString(SharedPreferenceManager.SHARED_PREFS_COIN, "98765").commit();
		assertEquals("plain text is no cipher text", 0, this.prefs.getCoin());

		final Levels.LevelDef w2l15 = Levels.getLevelDef(2, 15);
		// World 2 level 15 packs to 2015, and decoding returns the same definition object.
		assertEquals(2015, this.prefs.encodeLevelDef(w2l15));
		assertSame(w2l15, this.prefs.decodeLevelDef(2015));

		// With no progress the highest level is 1-1, so 1-2 is locked.
		assertSame(Levels.getLevelDef(1, 1), this.prefs.getLevelDefMax());
		assertTrue(this.prefs.checkLevelIsLocked(Levels.getLevelDef(1, 2)));
		this.prefs.setLevelDefMax(Levels.getLevelDef(2, 5));
		assertSame(Levels.getLevelDef(2, 5), this.prefs.getLevelDefMax());
		// With the highest at 2-5, levels up to and including it are open; 2-6 and 3-1 stay
		// locked.
		assertFalse(this.prefs.checkLevelIsLocked(Levels.getLevelDef(1, 18)));
		assertFalse(this.prefs.checkLevelIsLocked(Levels.getLevelDef(2, 5)));
		assertTrue(this.prefs.checkLevelIsLocked(Levels.getLevelDef(2, 6)));
		assertTrue(this.prefs.checkLevelIsLocked(Levels.getLevelDef(3, 1)));

		assertEquals(0, this.prefs.getLevelStars(1, 4));
		// Stars only rise: 2 then 1 keeps 2, and 5 is capped at 3.
		this.prefs.setLevelStars(1, 4, 2);
		this.prefs.setLevelStars(1, 4, 1);
		assertEquals(2, this.prefs.getLevelStars(1, 4));
		this.prefs.setLevelStars(1, 4, 5);
		assertEquals(3, this.prefs.getLevelStars(1, 4));
		assertEquals(0, this.prefs.getLevelStars(1, 5));

		final GameLevel level = new GameLevel(Levels.getLevelDef(1, 12));
		level.mCurrentScore = 640;
		this.prefs.setLevelHighScore(level);
		assertEquals(640, this.prefs.getLevelHighScore(level));
		assertEquals(0, this.prefs.getLevelHighScore(new GameLevel(Levels.getLevelDef(2, 12))));
	}
}
