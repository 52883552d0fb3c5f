/*
 * A spinning sprite that crosses the camera area again and again along random straight paths,
 * scaled by the camera scale factors. move picks an edge pair (left/right or top/bottom), random
 * start and end points outside the view and a random duration. It then registers a MoveModifier
 * whose finish listener calls move again, so one call keeps it travelling. onManagedUpdate adds a
 * constant spin every frame.
 */
package ndt.studio.pokemonpuzzle.GameElements;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Utilities.MyArray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class Enemy extends Sprite {

	public Enemy(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, ResourceManager.getEngine().getVertexBufferObjectManager());
		
		setScale(ResourceManager.getInstance().cameraScaleFactorX, 
				ResourceManager.getInstance().cameraScaleFactorY);
	}
	
	public void move(){
		
		// Seconds for one crossing; a larger value gives a slower pass.
		final float duration = MyArray.randomRange(5, 10);
        final int widthScreen = (int) ResourceManager.getInstance().cameraWidth;
        final int heightScreen = (int) ResourceManager.getInstance().cameraHeight;
        
        // Scaled size, because getWidth and getHeight report the unscaled texture size.
        final int widthEnemy = (int) (getWidth() * getScaleX());
        final int heightEnemy = (int) (getHeight() * getScaleY());
        
        float fromX = 0, fromY = 0;
        // These defaults are replaced by each branch below whenever randomRange(1, 2) yields 1 or
        // 2.
        float toX = MyArray.randomRange((int) ResourceManager.getInstance().cameraWidth,
        		(int) (ResourceManager.getInstance().cameraWidth * 1.2));
        float toY = MyArray.randomRange(0, (int) ResourceManager.getInstance().cameraHeight);
        
        // Pick a side to enter from and cross the screen to the opposite side
        switch (MyArray.randomRange(1, 2)) {
		case 1:
			switch (MyArray.randomRange(1, 2)) {
			case 1:
				// Example with widthScreen 800 and widthEnemy 64: fromX lies in -400..-32 and toX
				// in 832..1200, so both ends sit beyond the screen edges by at least half the
				// scaled sprite width.
				fromX = MyArray.randomRange(-widthScreen/2, -widthEnemy / 2);
				fromY = MyArray.randomRange(0, heightScreen);
				
				toX = MyArray.randomRange(widthEnemy / 2 + widthScreen, widthScreen / 2 + widthScreen);
				toY = MyArray.randomRange(0, heightScreen);
				break;
			case 2:
				fromX = MyArray.randomRange(widthEnemy / 2 + widthScreen, widthScreen / 2 + widthScreen);
				fromY = MyArray.randomRange(0, heightScreen);
		        
		        toX = MyArray.randomRange(-widthScreen/2, -widthEnemy / 2);
		        toY = MyArray.randomRange(0, heightScreen);
				break;
			default:
				break;
			}
			break;

		case 2:
			switch (MyArray.randomRange(1, 2)) {
			case 1:
		        fromX = MyArray.randomRange(0, widthScreen);
		        // The vertical case mirrors the horizontal one: with heightScreen 480 and
		        // heightEnemy 64, the start is above the screen in 512..720 and the end is below
		        // it in -240..-32.
		        fromY = MyArray.randomRange(heightEnemy / 2 + heightScreen, heightScreen / 2 + heightScreen);
				
		        toX = MyArray.randomRange(0, widthScreen);
		        toY = MyArray.randomRange(-heightScreen/2, -heightEnemy / 2);
				break;
			case 2:
				fromX = MyArray.randomRange(0, widthScreen);
		        fromY = MyArray.randomRange(-heightScreen/2, -heightEnemy / 2);
				
		        toX = MyArray.randomRange(0, widthScreen);
		        toY = MyArray.randomRange(heightEnemy / 2 + heightScreen, heightScreen / 2 + heightScreen);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
         
        // The listener restarts move when the crossing ends, so each call starts a chain that
        // never stops; calling move again while a chain runs registers a second modifier alongside
        // it.
        final MoveModifier moveModifier = new MoveModifier(duration, fromX, fromY, toX, toY, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                move();
            }

            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }
        });

        registerEntityModifier(moveModifier);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// 360 * s / 2 is 180 degrees per second, one full turn every two seconds whatever the
		// frame rate.
		setRotation(getRotation() + 360 * pSecondsElapsed / 2);
	}

}
