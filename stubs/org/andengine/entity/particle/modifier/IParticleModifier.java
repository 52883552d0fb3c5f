// Stand-in for AndEngine (not served by any registry): only what the game calls. No particles are drawn.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Changes a particle over its life. */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
