/*
 * Starts the activity through Robolectric and checks the engine camera, the landscape orientation,
 * the loading screen over the main menu, the menu once frames have run, and background music that
 * stops on pause and starts again on resume.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;

/** The start. */
public class GameActivityTest extends GameTestBase {

	@Test
	public void startShowsTheMainMenuThroughTheLoadingScreenAndPlaysMusicThatFollowsTheActivity() {
		// setup drives the activity through create, start and resume.
		this.activity = org.robolectric.Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(800f, ResourceManager.getEngine().getCamera().getWidth(), 0);
		assertEquals(480f, ResourceManager.getEngine().getCamera().getHeight(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, this.activity.getRequestedOrientation());
		// The loading screen is up until the engine has run its frames.
		assertSame(LoadingScene.getInstance(), MainMenu.getInstance().getChildScene());

		// 200 ms on the main looper lets the engine run the frames that take the loading screen
		// away.
		idle(200);
		assertSame(MainMenu.getInstance(), scenes().mCurrentScene);
		assertSame(MainMenu.getInstance(), ResourceManager.getEngine().getScene());
		assertFalse(MainMenu.getInstance().hasChildScene());
		// Only direct children of the menu that are ButtonSprite are counted.
		int buttons = 0;
		for (int i = 0; i < MainMenu.getInstance().getChildCount(); i++) {
			if (MainMenu.getInstance().getChildByIndex(i) instanceof ButtonSprite) {
				buttons++;
			}
		}
		assertEquals("Exit, Share and Rate", 3, buttons);
		assertTrue(SFXManager.musicBackground.isPlaying());

		// onPause and onResume are called directly, so the music follows the activity's own
		// callbacks.
		this.activity.onPause();
		assertFalse(SFXManager.musicBackground.isPlaying());
		this.activity.onResume();
		assertTrue(SFXManager.musicBackground.isPlaying());
	}
}
