/*
 * Stores both mute flags as 1 before the start. It checks that both flags are restored, that the
 * background music is not playing, and that a pause and resume cycle does not start it.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.junit.Test;

/** The stored mute flags are restored at the start. */
public class MutedStartTest extends GameTestBase {

	@Test
	public void storedMuteFlagsKeepTheMusicSilentAndAreRestored() {
		storedSettings().putInt(SharedPreferenceManager.SHARED_PREFS_MUSIC_MUTED, 1).putInt(SharedPreferenceManager.SHARED_PREFS_SOUNDS_MUTED, 1).commit();
		this.startGame();
		assertTrue(SFXManager.getInstance().isMusicMuted());
		assertTrue(SFXManager.getInstance().isSoundMuted());
		assertFalse(SFXManager.musicBackground.isPlaying());

		this.activity.onPause();
		this.activity.onResume();
		assertFalse(SFXManager.musicBackground.isPlaying());
	}
}
