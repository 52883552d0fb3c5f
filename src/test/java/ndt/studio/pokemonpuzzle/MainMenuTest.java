/*
 * On a fresh install, checks the main menu's buttons. Share opens a chooser around a plain-text
 * send intent whose subject and text match. Rate opens the Play store page for this package. Play
 * switches at once to the level grid, which shows the loading scene as a child until the wait ends
 * and then shows world 1.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main menu's Share, Rate and Play on a fresh install. */
public class MainMenuTest extends GameTestBase {

	/**
	 * Counts ButtonSprite children only, so index 0 is the first one (the exit button in
	 * MainMenuExitTest); it returns null when there are fewer.
	 */
	static ButtonSprite button(final int pIndex) {
		int n = 0;
		for (int i = 0; i < MainMenu.getInstance().getChildCount(); i++) {
			if (MainMenu.getInstance().getChildByIndex(i) instanceof ButtonSprite && n++ == pIndex) {
				return (ButtonSprite) MainMenu.getInstance().getChildByIndex(i);
			}
		}
		return null;
	}

	@Test
	public void shareRateAndPlay() {
		this.startGame();
		this.tap(button(1));
		// The share intent is started from the activity and arrives wrapped in a chooser intent.
		final Intent chooser = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(share.getStringExtra(Intent.EXTRA_SUBJECT), share.getStringExtra(Intent.EXTRA_TEXT));

		this.tap(button(2));
		idle(50);
		// The rate intent is read from the application's started activities after a short idle,
		// not from the activity's.
		final Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("play.google.com", rate.getData().getHost());
		assertEquals(this.activity.getPackageName(), rate.getData().getQueryParameter("id"));

		// The Play button sits at the centre x, with y the screen height of 480 minus its height.
		this.tap(400, 480 - TextureRegionManager.menuPlayTR.getHeight());
		final LevelSelectorGrid grid = (LevelSelectorGrid) ResourceManager.getEngine().getScene();
		assertTrue(grid.getChildScene() instanceof LoadingScene);
		idle(1500);
		assertSame(grid, scenes().mCurrentScene);
		assertFalse(grid.hasChildScene());
		assertEquals(1, grid.getIndexWorld());
	}
}
