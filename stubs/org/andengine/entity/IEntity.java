// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity;

/** An entity of the scene graph; Entity is the one implementation. */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	void setAlpha(float pAlpha);

	boolean detachSelf();
}
