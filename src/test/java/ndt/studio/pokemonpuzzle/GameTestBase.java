package ndt.studio.pokemonpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.andengine.entity.Entity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as Android does and plays it as a player: taps on the content view, time on
 * the main looper's clock. The game starts once per JVM, so each test class starts it once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameActivity activity;
	protected View contentView;

	/** Stored settings as a previous run of the game left them. */
	protected static SharedPreferences.Editor storedSettings() {
		// This is the same preferences file the game reads, so values written here before
		// startGame are what it finds.
		return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferenceManager.SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit();
	}

	protected void startGame() {
		this.activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The first child of the content frame is the engine's view; the ad banner is added after
		// it.
		this.contentView = ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
		// 2.5 s lets the loading screen finish so the main menu accepts taps.
		idle(2500);
	}

	protected static void idle(final long pMillis) {
		// Advances the main looper's clock and runs whatever is due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	protected static SceneManager scenes() {
		return SceneManager.getInstance();
	}

	/** A tap at a camera point: down and up on the content view. */
	protected void tap(final float pCameraX, final float pCameraY) {
		// Camera x maps linearly to view x. For example, camera 400 on a 1600 px wide view is 800.
		final float x = pCameraX * this.contentView.getWidth() / GameActivity.CAMERA_WIDTH;
		// Camera y grows upward and view y grows downward, so y is flipped. For example, camera
		// 370 on a 960 px tall view is (480 - 370) * 2 = 220.
		final float y = (GameActivity.CAMERA_HEIGHT - pCameraY) * this.contentView.getHeight() / GameActivity.CAMERA_HEIGHT;
		final long time = SystemClock.uptimeMillis();
		this.contentView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up share one time and one point, so the release lands on whatever the down hit.
		this.contentView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A tap on the centre of an entity as it stands on the screen. */
	protected void tap(final Entity pEntity) {
		// The centre in scene coordinates is passed on as a camera point; the camera starts at (0,
		// 0).
		final float[] centre = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		this.tap(centre[0], centre[1]);
	}

	/** Play on the main menu, then the level button at a point of the grid; the level once shown. */
	protected GameLevel playFromMenu(final float pLevelButtonX, final float pLevelButtonY) {
		// (400, 370) is the Play button on the main menu.
		this.tap(400, 370);
		idle(1500);
		this.tap(pLevelButtonX, pLevelButtonY);
		idle(1500);
		return (GameLevel) scenes().mCurrentScene;
	}
}
