/*
 * Draws a time bar made of a background sprite with a value sprite centred on it, placed at the
 * top centre of the camera and attached to the level. updateValueBar shrinks the value sprite to
 * the remaining fraction of the background width and keeps its left edge fixed.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.sprite.Sprite;

public class SpriteTimeBar extends Sprite {
	private Sprite valueBar;

	public SpriteTimeBar(GameLevel pGameLevel) {
		super(ResourceManager.getInstance().cameraWidth/2,ResourceManager.getInstance().cameraHeight/2, TextureRegionManager.gameBGTimeBarTR, ResourceManager.getEngine().getVertexBufferObjectManager());
		
		// Centres the bar horizontally and sets its centre half its height below the camera's top
		// edge.
		setPosition(ResourceManager.getInstance().cameraWidth/2,ResourceManager.getInstance().cameraHeight - getHeight()*getScaleY()*1/2);
		
		valueBar = new Sprite(getWidth()/2,getHeight()/2, TextureRegionManager.gameValueTimeBarTR, ResourceManager.getEngine().getVertexBufferObjectManager());
		attachChild(valueBar);
		setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
		pGameLevel.attachChild(this);
	}
	
	public void updateValueBar(float remainingValue,float totalValue){
		// The width is the fraction remaining over total; a totalValue of zero gives a non-finite
		// float width.
		valueBar.setWidth(getWidth()*(remainingValue/totalValue));
		// Shifting the centre left by half the lost width keeps the left edge fixed; with width
		// 200 and value width 50, x = 100 - 75 = 25, so the bar spans 0 to 50.
		valueBar.setPosition(getWidth()/2-(getWidth()-valueBar.getWidth())/2, getHeight()/2);
	}
}
