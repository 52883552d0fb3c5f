// Stand-in for AndEngine (not served by any registry): only what the game calls. No particles are drawn.
package org.andengine.entity.particle.initializer;

/** Sets a particle up when it is born. */
public interface IParticleInitializer<T> {
}
