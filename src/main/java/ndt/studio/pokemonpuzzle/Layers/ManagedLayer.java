package ndt.studio.pokemonpuzzle.Layers;

import org.andengine.entity.scene.CameraScene;
import org.andengine.util.adt.color.Color;

/**
 * Base of the panels that SceneManager shows on the camera HUD. A layer is loaded the first time
 * it is shown and keeps its entities afterwards.
 */
public abstract class ManagedLayer extends CameraScene {
	/**
	 * The 0.85 alpha lets the scene behind show through the dark fill.
	 */
	public static final Color BACKGROUND_COLOR = new Color(0.1f, 0.1f, 0.2f, 0.85f);

	public boolean hasLoaded = false;

	public ManagedLayer() {
		// With no background, the scene under the HUD stays visible.
		this.setBackgroundEnabled(false);
	}

	public void onShowManagedLayer() {
		if (!this.hasLoaded) {
			// The flag is set before onLoadLayer, so a show reached during loading does not load
			// again.
			this.hasLoaded = true;
			this.onLoadLayer();
		}
		// Updates are turned back on at every show, not only the first.
		this.setIgnoreUpdate(false);
		this.onShowLayer();
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();
}
