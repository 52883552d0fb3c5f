package ndt.studio.pokemonpuzzle;

import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * The loading screen shown as the child scene of a scene while it loads. It is built on first
 * use, once the shared textures and fonts are loaded, and built again after each unload.
 */
public class LoadingScene extends Scene {
	/**
	 * INSTANCE is null after unload, so the next getInstance builds a new scene from the current
	 * texture regions and font.
	 */
	private static LoadingScene INSTANCE;

	public static LoadingScene getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LoadingScene();
		}
		return INSTANCE;
	}

	private LoadingScene() {
		final Sprite background = new Sprite(ResourceManager.getInstance().cameraWidth / 2, ResourceManager.getInstance().cameraHeight / 2,
				TextureRegionManager.sharedBackgroundLoadingTR, ResourceManager.getEngine().getVertexBufferObjectManager());
		// GameActivity passes factors of 1 and 1, so the background is drawn at its own size.
		background.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
		attachChild(background);

		// A quarter of the camera height puts the text below the middle, since y grows upward.
		final Text loadingText = new Text(ResourceManager.getInstance().cameraWidth / 2, ResourceManager.getInstance().cameraHeight / 4,
				FontManager.fontGame48Bold, "Loading...", ResourceManager.getEngine().getVertexBufferObjectManager());
		attachChild(loadingText);
	}

	public void unload() {
		// A reference to this scene kept elsewhere is left holding an empty scene.
		this.detachChildren();
		INSTANCE = null;
	}
}
