// Stand-in for AndEngine (not served by any registry): only what the game calls. No particles are drawn.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * The range is ignored here; AndEngine gives each particle a lifetime within it.
	 */
	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
