/*
 * Uses the level grid's first two toggle buttons, music and sound, in that order. It checks that
 * each tap flips the tile index, stores the flag under "mute.music" or "mute.sounds", and stops or
 * starts the background music. The button click is played only while sounds are not muted. Last,
 * it mutes music through SFXManager directly and checks that the toggle follows.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import ndt.studio.pokemonpuzzle.Components.BaseGrowToggleButton;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The level grid's music and sound toggles. */
public class SoundToggleTest extends GameTestBase {

	@Test
	public void togglesMuteAndStoreMusicAndSounds() {
		this.startGame();
		this.tap(400, 480 - TextureRegionManager.menuPlayTR.getHeight());
		idle(1500);
		final BaseGrowToggleButton music = LevelSelectorGridTest.kids(scenes().mCurrentScene, BaseGrowToggleButton.class).get(0);
		final BaseGrowToggleButton sound = LevelSelectorGridTest.kids(scenes().mCurrentScene, BaseGrowToggleButton.class).get(1);
		final SharedPreferences stored = this.activity.getSharedPreferences(SharedPreferenceManager.SHARED_PREFS_MAIN, Context.MODE_PRIVATE);
		final ShadowSoundPool pool = shadowOf(ResourceManager.getEngine().getSoundManager().getSoundPool());
		final String click = new File(this.activity.getCacheDir(), "sounds/button_press.ogg").getPath();
		assertEquals(0, music.getCurrentTileIndex());
		assertEquals(0, sound.getCurrentTileIndex());

		this.tap(music);
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(SFXManager.musicBackground.isPlaying());
		assertEquals(1, stored.getInt("mute.music", 0));
		// Muting music still plays the click because sounds are on.
		assertTrue(pool.wasPathPlayed(click));

		this.tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, stored.getInt("mute.sounds", 0));
		// The record is cleared so the check below sees only this tap; with sounds muted, no click
		// is played.
		pool.clearPlayed();
		this.tap(music);
		assertEquals(0, music.getCurrentTileIndex());
		assertTrue(SFXManager.musicBackground.isPlaying());
		assertEquals(0, stored.getInt("mute.music", 1));
		assertFalse(pool.wasPathPlayed(click));

		this.tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertEquals(0, stored.getInt("mute.sounds", 1));
		this.tap(music);
		// With sounds unmuted again, this tap, which mutes music once more, plays the click.
		assertTrue(pool.wasPathPlayed(click));

		// Music is muted here, tile 1; unmuting it outside the button sets the tile back to 0 and
		// restarts the music after a short idle.
		SFXManager.getInstance().setMusicMuted(SFXManager.musicBackground, false);
		idle(50);
		assertEquals(0, music.getCurrentTileIndex());
		assertTrue(SFXManager.musicBackground.isPlaying());
	}
}
