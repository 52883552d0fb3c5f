package ndt.studio.pokemonpuzzle;

import org.andengine.entity.scene.Scene;

/**
 * Base of every scene that SceneManager switches. A scene with a positive minimum loading time
 * is shown behind a loading screen for at least that long. The scene does not update from the
 * time it is loaded until it is shown.
 */
public abstract class ManagedScene extends Scene {
	public final boolean hasLoadingScreen;
	public final float minLoadingScreenTime;
	public float elapsedLoadingScreenTime = 0f;
	public boolean isLoaded = false;

	public ManagedScene() {
		// No minimum time means no loading screen.
		this(0f);
	}

	public ManagedScene(final float pLoadingScreenMinimumSecondsShown) {
		this.minLoadingScreenTime = pLoadingScreenMinimumSecondsShown;
		// Zero or a negative time means no loading screen. For example, 0.5 gives a loading screen
		// shown for at least half a second.
		this.hasLoadingScreen = pLoadingScreenMinimumSecondsShown > 0f;
	}

	public void onLoadManagedScene() {
		if (!this.isLoaded) {
			// isLoaded is set only after onLoadScene returns, so if loading throws, the next call
			// loads again.
			this.onLoadScene();
			this.isLoaded = true;
			// A loaded scene does not update until onShowManagedScene.
			this.setIgnoreUpdate(true);
		}
	}

	public void onUnloadManagedScene() {
		if (this.isLoaded) {
			// The flag is cleared before onUnloadScene, so a nested unload call does nothing.
			this.isLoaded = false;
			this.onUnloadScene();
		}
	}

	public void onShowManagedScene() {
		this.setIgnoreUpdate(false);
		this.onShowScene();
	}

	public void onHideManagedScene() {
		this.setIgnoreUpdate(true);
		this.onHideScene();
	}

	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
