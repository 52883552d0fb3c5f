// Stand-in for AndEngine (not served by any registry): only what the game calls. No particles are drawn.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * The ranges are ignored here; AndEngine gives each particle a velocity within them.
	 */
	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
	}
}
