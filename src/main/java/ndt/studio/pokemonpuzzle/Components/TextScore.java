/*
 * Creates a HUD score text at two thirds of the camera width along the top edge; it shows the
 * level's score as read at construction.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.text.Text;

public class TextScore extends Text {

	public TextScore(GameLevel pGameLevel) {
		// The fourteen-character placeholder sets the capacity, so "Score: " plus up to seven
		// digits fits.
		super(0, 0, FontManager.fontGame32Bold, "Score: XXXXXXX", ResourceManager.getEngine().getVertexBufferObjectManager());
		this.setPosition(ResourceManager.getInstance().cameraWidth*(2f/3), ResourceManager.getInstance().cameraHeight-getHeight()/2);
		this.setScale(ResourceManager.getInstance().cameraScaleFactorX,ResourceManager.getInstance().cameraScaleFactorY);
		pGameLevel.GameHud.attachChild(this);
		// The score is read only once here, so later score changes appear only through another
		// setText call.
		this.setText("Score: " + Integer.toString(pGameLevel.mCurrentScore));
	}

}
