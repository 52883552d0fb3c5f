package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.FontManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsMainMenu() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(SceneManager.getInstance().mCurrentScene instanceof MainMenu);
		assertTrue(SFXManager.musicBackground.isPlaying());
		System.out.println("MEASURE " + FontManager.fontDefault32Bold.measureText("Tap to return") + " h=" + FontManager.fontDefault32Bold.getLineHeight());
		System.out.println("MEASURE " + FontManager.fontGame32Bold.measureText("Tap to return") + " h=" + FontManager.fontGame32Bold.getLineHeight());
	}
}
