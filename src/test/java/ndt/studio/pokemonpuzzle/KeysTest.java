package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Layers.OptionsLayer;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.junit.Test;

/** BACK closes a shown layer, else leaves a scene for the main menu, else leaves the game. */
public class KeysTest extends GameTestBase {

	/**
	 * Opens the grid, shows the options layer with MENU, then closes it with BACK while still on
	 * the grid.
	 */
	@Test
	public void backClosesTheLayerThenReturnsToTheMainMenuThenLeaves() {
		this.startGame();
		tap(400, 370);
		idle(1500);
		assertTrue(scenes().mCurrentScene instanceof LevelSelectorGrid);
		// On the grid, MENU makes the options layer the current layer.
		this.key(KeyEvent.KEYCODE_MENU);
		idle(500);
		assertSame(OptionsLayer.getInstance(), scenes().currentLayer);

		this.key(KeyEvent.KEYCODE_BACK);
		idle(500);
		assertFalse(scenes().isLayerShown);
		assertTrue(scenes().mCurrentScene instanceof LevelSelectorGrid);
		assertFalse(this.activity.isFinishing());

		// BACK twice while a level loads: the level it had loaded is unloaded and the main menu's
		// loading screen stays up.
		tap(190, 324);
		// Only 100 ms, yet the level already reports itself loaded, so both BACK presses below
		// land while it is still being entered.
		idle(100);
		final GameLevel level = (GameLevel) ResourceManager.getEngine().getScene();
		assertTrue(level.isLoaded);
		// No idle between the presses, so the second BACK acts before the first one's transition
		// has ended.
		this.key(KeyEvent.KEYCODE_BACK);
		this.key(KeyEvent.KEYCODE_BACK);
		assertSame(LoadingScene.getInstance(), MainMenu.getInstance().getChildScene());
		assertEquals(2, LoadingScene.getInstance().getChildCount());
		idle(1500);
		assertSame(MainMenu.getInstance(), scenes().mCurrentScene);
		assertFalse(level.isLoaded);
		assertFalse(this.activity.isFinishing());

		// With no layer shown and the main menu current, BACK finishes the activity.
		this.key(KeyEvent.KEYCODE_BACK);
		assertTrue(this.activity.isFinishing());
	}

	/**
	 * Sends only a key-down; no key-up follows, and the handling under test reacts to the key-down
	 * alone.
	 */
	private void key(final int pKeyCode) {
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
	}
}
