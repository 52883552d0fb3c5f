package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;

import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Utilities.MyMath;

import org.junit.Test;

/** The rules a level rests on: the next level and the clock's time string. */
public class LevelRulesTest {

	/** Next in the world, then the next world's first level; the last level of all stays. */
	@Test
	public void nextLevelFollowsTheWorldThenTheNextWorld() {
		assertLevel(1, 2, Levels.getNextLevel(1, 1));
		assertLevel(1, 18, Levels.getNextLevel(1, 17));
		// 18 is the last level of a world, so 1-18 leads to 2-1.
		assertLevel(2, 1, Levels.getNextLevel(1, 18));
		assertLevel(3, 1, Levels.getNextLevel(2, 18));
		// 3-18 maps to itself, so world 3 is the last world.
		assertLevel(3, 18, Levels.getNextLevel(3, 18));
	}

	/** Seconds as zero-padded minutes and seconds. */
	@Test
	public void timeStringPadsMinutesAndSeconds() {
		assertEquals("05:00", MyMath.getTimeString(300));
		assertEquals("04:59", MyMath.getTimeString(299));
		assertEquals("01:05", MyMath.getTimeString(65));
		assertEquals("00:09", MyMath.getTimeString(9));
		assertEquals("00:00", MyMath.getTimeString(0));
		// 600 s is 10 minutes, so minutes above 9 take both digits.
		assertEquals("10:00", MyMath.getTimeString(600));
	}

	/**
	 * Compares both indexes of a level definition, world first.
	 */
	private static void assertLevel(final int pWorld, final int pLevel, final Levels.LevelDef pLevelDef) {
		assertEquals(pWorld, pLevelDef.mWorldIndex);
		assertEquals(pLevel, pLevelDef.mLevelIndex);
	}
}
