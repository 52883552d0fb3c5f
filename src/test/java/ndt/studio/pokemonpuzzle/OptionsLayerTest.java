/*
 * Checks the options panel. With music stored as muted, MENU makes it the current layer at once,
 * and after 500 ms it has slid from y 720 up to 240. Its two toggles show the stored state, and a
 * tap flips both the text and the stored flag; unmuting music also starts it. The return text
 * slides it back down, and the main menu stays as the scene.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Layers.OptionsLayer;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** MENU slides the options in; its toggles show and flip the stored state; it slides out. */
public class OptionsLayerTest extends GameTestBase {

	@Test
	public void optionsTogglesShowAndFlipTheStoredStateAndTheLayerSlidesInAndOut() {
		// Only the music flag is stored, so sound shows as enabled.
		storedSettings().putInt(SharedPreferenceManager.SHARED_PREFS_MUSIC_MUTED, 1).commit();
		this.startGame();
		final OptionsLayer layer = OptionsLayer.getInstance();
		// 720 is the panel's hidden resting y before any key press.
		assertEquals(720f, layer.getY(), 0);
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertSame(layer, scenes().currentLayer);
		idle(500);
		assertEquals(240f, layer.getY(), 0);
		final Text music = text(layer, "Music"), sound = text(layer, "Sound");
		assertEquals("Music : Disabled", music.getText().toString());
		assertEquals("Sound : Enabled", sound.getText().toString());

		this.tap(music);
		this.tap(sound);
		idle(100);
		assertEquals("Music : Enabled", music.getText().toString());
		assertEquals("Sound : Disabled", sound.getText().toString());
		assertTrue(SFXManager.musicBackground.isPlaying());
		final SharedPreferences stored = this.activity.getSharedPreferences(SharedPreferenceManager.SHARED_PREFS_MAIN, Context.MODE_PRIVATE);
		// A default of -1 makes a missing key fail instead of passing as 0 or 1.
		assertEquals(0, stored.getInt(SharedPreferenceManager.SHARED_PREFS_MUSIC_MUTED, -1));
		assertEquals(1, stored.getInt(SharedPreferenceManager.SHARED_PREFS_SOUNDS_MUTED, -1));

		this.tap(text(layer, "Tap to return"));
		idle(500);
		assertEquals(720f, layer.getY(), 0);
		assertFalse(scenes().isLayerShown);
		assertSame(MainMenu.getInstance(), scenes().mCurrentScene);
	}

	/**
	 * Returns the first direct Text child whose text starts with pStart, or null.
	 */
	private static Text text(final OptionsLayer pLayer, final String pStart) {
		for (int i = 0; i < pLayer.getChildCount(); i++) {
			final IEntity child = pLayer.getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().startsWith(pStart)) {
				return (Text) child;
			}
		}
		return null;
	}
}
