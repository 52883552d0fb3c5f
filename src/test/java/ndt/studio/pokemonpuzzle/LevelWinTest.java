/*
 * Plays level 1-1 from the menu and parks every enemy off screen. It taps all but one tile and
 * checks that nothing is won, even after a tap in the centre. It then taps the last tile and
 * checks the win: the win sound, the hidden board and pause button, the prompt text, the removed
 * enemies, labels and time bar, and the hidden ad view. It also checks the stored progress and
 * stars, a byte copy of the level's background in the public Pictures folder, and a stopped clock.
 * A final tap opens level 1-2 with a full clock.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import ndt.studio.pokemonpuzzle.Components.RectangleColored;
import ndt.studio.pokemonpuzzle.GameElements.Enemy;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Handlers.GameTimer;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** Clearing every tile of level 1-1 wins it; a tap then opens level 1-2. */
public class LevelWinTest extends GameTestBase {

	@Test
	public void clearingTheTilesWinsStoresProgressCopiesThePictureAndATapStartsTheNextLevel() throws Exception {
		this.startGame();
		final GameLevel level = this.playFromMenu(190, 324);
		final View ads = ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(View.VISIBLE, ads.getVisibility());
		// Clearing the modifiers stops each enemy's motion, and the far negative position moves it
		// off the screen.
		for (final Enemy star : level.arrEnemies) {
			star.clearEntityModifiers();
			star.setPosition(-1000, -1000);
		}
		final ShadowSoundPool sounds = shadowOf(ResourceManager.getEngine().getSoundManager().getSoundPool());
		final String win = new File(this.activity.getCacheDir(), "sounds/win.ogg").getPath();
		// The sublist is copied before any tap because tapping removes tiles from arrRect, and
		// changing the backing list would break a live sublist view; indices 1 to 19 go now and
		// index 0 is left for last.
		for (final RectangleColored tile : new ArrayList<>(level.mRectangleGroup.arrRect.subList(1, 20))) {
			this.tap(tile);
		}
		idle(4500);
		// Of the 20 tiles, 19 are gone and 1 remains.
		assertEquals(1, level.mRectangleGroup.arrRect.size());
		assertFalse("won with a tile left", sounds.wasPathPlayed(win));
		// A centre tap while a tile is left must not lead on to another scene.
		this.tap(400, 240);
		idle(1500);
		assertSame("a tile is left", level, scenes().mCurrentScene);
		this.tap(level.mRectangleGroup.arrRect.get(0));
		idle(4500);
		assertTrue(level.mRectangleGroup.arrRect.isEmpty());
		assertTrue(sounds.wasPathPlayed(win));
		assertFalse(level.mRectangleGroup.isVisible());
		assertFalse(level.mPauseButton.isVisible());
		assertTrue(level.mTimeText.getText().toString().startsWith("Tap to next"));
		for (final Enemy star : level.arrEnemies) {
			assertFalse(star.hasParent());
		}
		for (final Text label : level.arrSubtractText) {
			assertFalse(label.hasParent());
		}
		assertFalse(level.mSpriteTimeBar.hasParent());
		assertEquals(View.GONE, ads.getVisibility());
		final SharedPreferenceManager stored = SharedPreferenceManager.getInstance();
		assertEquals(2, stored.getLevelDefMax().mLevelIndex);
		assertEquals(1, stored.getLevelDefMax().mWorldIndex);
		assertEquals(3, stored.getLevelStars(1, 1));
		// The picture's name matches world 1, level 1, and its bytes must equal the level's
		// background asset.
		final File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "11.jpg");
		try (InputStream asset = this.activity.getAssets().open("gfx/game/bgs/11.jpg")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(picture.toPath()));
		}
		// The clock is read after the win, and 2000 ms later it must not have moved.
		final int clock = GameTimer.GAME_TIMER;
		idle(2000);
		assertEquals("the clock stops", clock, GameTimer.GAME_TIMER);

		this.tap(400, 240);
		idle(1500);
		final GameLevel next = (GameLevel) scenes().mCurrentScene;
		assertNotSame(level, next);
		assertEquals(1, next.getLevelDef().mWorldIndex);
		assertEquals(2, next.getLevelDef().mLevelIndex);
		// 05:00 is the string for 300 seconds.
		assertEquals("a full clock", "05:00", next.mTimeText.getText().toString());
	}
}
