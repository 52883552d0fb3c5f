// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

/**
 * A node of the scene graph. Its position is its centre in its parent's space; its children's
 * space runs from (0, 0) at its bottom-left corner, so a zero-sized entity puts its children's
 * origin at its position. Scale works about the centre; rotation is kept but not used in bounds.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mRotation;
	private final Color mColor = new Color(1, 1, 1, 1);
	private boolean mVisible = true, mIgnoreUpdate;
	private int mZIndex;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// Tree
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		child.mParent = this;
		this.mChildren.add(child);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			((Entity) pEntity).mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public IEntity getLastChild() {
		return this.mChildren.isEmpty() ? null : this.mChildren.get(this.mChildren.size() - 1);
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public IEntity getParent() {
		return this.mParent;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	// Geometry
	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	/** The scene-space point of a point given in this entity's children's space. */
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		// Rotation is ignored here, unlike AndEngine, whose scene transformation also rotates.
		float x = this.mX + (pX - this.mWidth / 2) * this.mScaleX;
		float y = this.mY + (pY - this.mHeight / 2) * this.mScaleY;
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	/** The point in this entity's children's space of a scene-space point. */
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] p = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		// The inverse leaves rotation out as well, unlike AndEngine.
		return new float[] { (p[0] - this.mX) / this.mScaleX + this.mWidth / 2, (p[1] - this.mY) / this.mScaleY + this.mHeight / 2 };
	}

	/** left, bottom, right, top of this entity in scene space. */
	public float[] getSceneBounds() {
		final float[] a = this.convertLocalCoordinatesToSceneCoordinates(0, 0);
		final float[] b = this.convertLocalCoordinatesToSceneCoordinates(this.mWidth, this.mHeight);
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	// Colour
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue, this.mColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	public void setColor(final Color pColor) {
		this.mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public Color getColor() {
		return this.mColor;
	}

	public float getAlpha() {
		return this.mColor.getAlpha();
	}

	public void setAlpha(final float pAlpha) {
		this.mColor.set(this.mColor.getRed(), this.mColor.getGreen(), this.mColor.getBlue(), pAlpha);
	}

	// State
	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/** Nothing is held on a GPU, so there is nothing to free. */
	public void dispose() {
	}

	// Updates
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public int getEntityModifierCount() {
		return this.mEntityModifiers.size();
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Modifiers, then update handlers, then children. Each list is walked over a copy, so an
	 * item may add or remove items (itself included) while it runs; removed ones are skipped.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
