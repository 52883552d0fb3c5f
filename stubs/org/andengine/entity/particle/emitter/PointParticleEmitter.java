// Stand-in for AndEngine (not served by any registry): only what the game calls. No particles are drawn.
package org.andengine.entity.particle.emitter;

/** Emits from one point. */
public class PointParticleEmitter {
	/**
	 * The center is ignored here; AndEngine's emitter emits from it.
	 */
	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
	}
}
