/*
 * Checks two things against registries and client levels built in the test itself. The biome
 * bootstrap must register only the Umbral Wasteland and look up its five placed features in order.
 * The sun handler must swap the vanilla sun texture for the mod's when a player is present in an
 * Umbral Wasteland level, and leave it in a plain level or with no player. Bootstrap records
 * registrations and lookups, and keyed makes bare holders. levelIn builds a one-biome level,
 * playerIn puts a local player into the shared Minecraft client, and sunTexture calls the handler
 * by reflection. The shared client state is saved before each test and put back after it.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.jalvenor.mythsandlegends.mixin.SunMixin;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Umbral Wasteland biome (MLBiomes) and the client mixin SunMixin. Nothing weaves mixins here, so the test plays
 * Mixin's part: it gives the handler the LevelRenderer's level (the @Shadow field) and calls it with the texture
 * renderSky passes to its first setShaderTexture.
 */
class MixinJoinTest {
    /**
     * Both textures share one path and differ only in namespace, so the handler's result shows
     * which one it returned.
     */
    private static final ResourceLocation VANILLA_SUN = ResourceLocation.withDefaultNamespace("textures/environment/sun.png");
    private static final ResourceLocation UMBRAL_SUN = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/environment/sun.png");

    /**
     * The client's player and level before each test, put back afterwards because
     * Minecraft.getInstance() is shared by every test.
     */
    private LocalPlayer playerBefore;
    private ClientLevel levelBefore;

    /** A data pack bootstrap: keeps what is registered and hands out a keyed holder for every key looked up. */
    private static class Bootstrap implements BootstrapContext<Biome> {
        /**
         * Insertion order is kept so the test can compare the registered keys as a list.
         */
        final Map<ResourceKey<Biome>, Biome> registered = new LinkedHashMap<>();
        /**
         * Records each looked-up key's location in call order.
         */
        final List<ResourceLocation> lookedUp = new ArrayList<>();

        @Override
        public Holder<Biome> register(ResourceKey<Biome> key, Biome value) {
            registered.put(key, value);
            return keyed(key, value);
        }

        @Override
        public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) {
            return key -> {
                lookedUp.add(key.location());
                // Every lookup succeeds, with a holder that has the key but a null value.
                return Optional.of(keyed(key, null));
            };
        }
    }

    /**
     * A holder with only value and key answered, which is all the bootstrap and the biome check
     * need.
     */
    private static <T> Holder<T> keyed(ResourceKey<T> key, T value) {
        return new Holder<>() {
            @Override
            public T value() {
                return value;
            }

            @Override
            public Optional<ResourceKey<T>> unwrapKey() {
                return Optional.of(key);
            }
        };
    }

    /** A client level whose every block lies in the given biome. */
    private static ClientLevel levelIn(Holder<Biome> biome) {
        // Overrides getBiome so every position answers with the given holder.
        return new ClientLevel(Level.OVERWORLD) {
            @Override
            public Holder<Biome> getBiome(BlockPos pos) {
                return biome;
            }
        };
    }

    private static ResourceLocation sunTexture(ClientLevel rendererLevel, ResourceLocation original) throws Exception {
        // An empty anonymous subclass gives an instance to call the handler on.
        SunMixin mixin = new SunMixin() {
        };
        // The private level field is set by reflection to the level the handler reads.
        Field level = SunMixin.class.getDeclaredField("level");
        level.setAccessible(true);
        level.set(mixin, rendererLevel);
        // The handler is private and found by its exact name and parameter type, so renaming it
        // breaks this helper.
        Method replace = SunMixin.class.getDeclaredMethod("mythsandlegends$replaceSunTexture", ResourceLocation.class);
        replace.setAccessible(true);
        return (ResourceLocation) replace.invoke(mixin, original);
    }

    private static void playerIn(ClientLevel level) {
        Minecraft.getInstance().setLevel(level);
        LocalPlayer player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        // Both player fields are set to the same new player and are cleared together later.
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().f_91074_ = player;
    }

    @BeforeEach
    void theModIsLoaded() {
        // Reading LOADER makes sure TestWorld's loader exists before the client state is saved.
        assertNotNull(TestWorld.LOADER);
        playerBefore = Minecraft.getInstance().player;
        levelBefore = Minecraft.getInstance().level;
    }

    @AfterEach
    void theClientAsBefore() {
        Minecraft.getInstance().player = playerBefore;
        Minecraft.getInstance().f_91074_ = playerBefore;
        Minecraft.getInstance().setLevel(levelBefore);
    }

    @Test
    void theBiomeBootstrapRegistersTheUmbralWastelandWithItsFivePlacedFeatures() {
        Bootstrap bootstrap = new Bootstrap();
        // Runs the mod's bootstrap once; it must register only the Umbral Wasteland key.
        MLBiomes.bootstrap(bootstrap);
        assertEquals(List.of(ResourceKey.create(net.minecraft.core.registries.Registries.BIOME,
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "umbral_wasteland"))), List.copyOf(bootstrap.registered.keySet()));
        assertNotNull(bootstrap.registered.get(MLBiomes.UMBRAL_WASTELAND));
        // The five placed features must be looked up in exactly this order, since list equality
        // checks order too.
        assertEquals(List.of("abyss_bush_placed", "cast_shroom_placed", "mourning_thorns_placed", "umbral_spike_placed", "giant_bone_hand_placed"),
                bootstrap.lookedUp.stream().map(ResourceLocation::getPath).toList());
    }

    @Test
    void inTheUmbralWastelandTheVanillaSunBecomesTheModsSun() throws Exception {
        Bootstrap bootstrap = new Bootstrap();
        // biomeConfig builds the biome through the bootstrap's lookups, and register returns a
        // holder keyed with the Umbral Wasteland.
        Holder<Biome> umbral = bootstrap.register(MLBiomes.UMBRAL_WASTELAND, MLBiomes.biomeConfig(bootstrap));
        ClientLevel level = levelIn(umbral);
        playerIn(level);
        assertEquals(UMBRAL_SUN, sunTexture(level, VANILLA_SUN));
        // Any other texture at that call stays.
        ResourceLocation moon = ResourceLocation.withDefaultNamespace("textures/environment/moon_phases.png");
        assertEquals(moon, sunTexture(level, moon));
    }

    @Test
    void elsewhereOrWithoutAPlayerTheVanillaSunStays() throws Exception {
        ClientLevel plain = new ClientLevel(Level.OVERWORLD);
        playerIn(plain);
        // A plain level with a player present keeps the vanilla sun.
        assertEquals(VANILLA_SUN, sunTexture(plain, VANILLA_SUN));
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().f_91074_ = null;
        // An Umbral Wasteland level with the player cleared still keeps the vanilla sun, so the
        // handler needs a player before it swaps the texture.
        ClientLevel umbral = levelIn(keyed(MLBiomes.UMBRAL_WASTELAND, new Biome()));
        assertEquals(VANILLA_SUN, sunTexture(umbral, VANILLA_SUN));
    }
}
