/*
 * Base menu scene with no minimum loading time by default, whose unload calls onUnloadScene only
 * while isLoaded is set.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

import ndt.studio.pokemonpuzzle.ManagedScene;

public abstract class ManagedMenuScene extends ManagedScene {

	public ManagedMenuScene() {
		this(0f);
	}

	public ManagedMenuScene(float pLoadingScreenMinimumSecondsShown) {
		super(pLoadingScreenMinimumSecondsShown);
	}

	@Override
	public void onUnloadManagedScene() {
		if (isLoaded) {
			this.onUnloadScene();
		}
	}

}
