// Stand-in for Minecraft's ParticleTypes: the vanilla particles this mod shows.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123746_ = simple("soul");
    public static final SimpleParticleType SOUL = f_123746_;
    public static final SimpleParticleType f_123783_ = simple("ash");
    public static final SimpleParticleType ASH = f_123783_;
    public static final SimpleParticleType f_123809_ = simple("smoke");
    public static final SimpleParticleType SMOKE = f_123809_;
    public static final SimpleParticleType f_175834_ = simple("small_flame");
    public static final SimpleParticleType SMALL_FLAME = f_175834_;
    public static final SimpleParticleType FLAME = simple("flame");
    public static final SimpleParticleType LAVA = simple("lava");
    public static final SimpleParticleType POOF = simple("poof");
    public static final SimpleParticleType WHITE_SMOKE = simple("white_smoke");
    public static final SimpleParticleType SOUL_FIRE_FLAME = simple("soul_fire_flame");
    public static final SimpleParticleType LARGE_SMOKE = simple("large_smoke");
    /**
     * Registered here with the override limiter off; Minecraft registers explosion_emitter with it
     * on.
     */
    public static final SimpleParticleType EXPLOSION_EMITTER = simple("explosion_emitter");
    public static final SimpleParticleType EXPLOSION = simple("explosion");
    public static final SimpleParticleType CRIT = simple("crit");
    public static final SimpleParticleType CRIMSON_SPORE = simple("crimson_spore");
    /** Heart: the older helper shows it where the newer one shows HEART, over a healed mob. */
    public static final SimpleParticleType f_123750_ = simple("heart");
    public static final SimpleParticleType HEART = f_123750_;
    /** Particles the older code names with no newer copy to tell which they are. */
    public static final SimpleParticleType f_123756_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123784_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false));
    public static final ParticleType<BlockParticleOption> BLOCK = f_123794_;
    public static final ParticleType<DustParticleOptions> f_123811_ = register("dust", new ParticleType<>(false));
    public static final ParticleType<DustParticleOptions> DUST = f_123811_;

    private static SimpleParticleType simple(String id) {
        return register(id, new SimpleParticleType(false));
    }

    private static <T extends ParticleType<?>> T register(String id, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation("minecraft", id), type);
    }
}
