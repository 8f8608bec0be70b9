// Stand-in for Forge's RegisterParticleProvidersEvent: hands each registration to the particle engine and keeps it, readable back.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine particleEngine;
    private final Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> spriteSets = new LinkedHashMap<>();

    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
        this.particleEngine = particleEngine;
    }

    public ParticleEngine getParticleEngine() {
        return this.particleEngine;
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        this.spriteSets.put(type, registration);
        this.particleEngine.register(type, registration);
    }

    /**
     * Every sprite-set registration this event received, by particle type.
     */
    public Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> getSpriteSets() {
        // Forge's event has no such method; registering a type again replaces its entry here but
        // keeps its original place in the order.
        return Collections.unmodifiableMap(this.spriteSets);
    }
}
