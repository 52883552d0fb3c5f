// Stand-in for AndEngine (not served by any registry): only what the game calls. No particles are drawn.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Takes an emitter and its particle set-up; it spawns and draws no particles. */
public class SpriteParticleSystem extends Entity {

	/**
	 * Ignores all arguments, while AndEngine spawns particles from them.
	 */
	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
	}
}
