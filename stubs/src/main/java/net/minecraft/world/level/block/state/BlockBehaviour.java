// Stand-in for Minecraft's BlockBehaviour: a block's settings and its overridable behaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    public Properties properties() {
        return f_60439_;
    }

    /** The codec of a block made from its properties alone: it writes them, and makes the block from them again. */
    protected static <B extends net.minecraft.world.level.block.Block> com.mojang.serialization.MapCodec<B> simpleCodec(java.util.function.Function<Properties, B> constructor) {
        return new com.mojang.serialization.MapCodec<>() {
            public void encode(B block, java.util.Map<String, Object> map) {
                map.put("properties", block.properties());
            }

            public B decode(java.util.Map<String, Object> map) {
                return constructor.apply((Properties) map.get("properties"));
            }
        };
    }

    /** Using the block with nothing that acts on it (NeoForge's form); nothing happens unless the block says. */
    protected net.minecraft.world.InteractionResult useWithoutItem(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hitResult) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    @org.jetbrains.annotations.Nullable
    protected net.minecraft.world.MenuProvider getMenuProvider(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        return null;
    }

    public static class Properties {
        private MapColor mapColor = MapColor.NONE;
        private float destroyTime;
        private float explosionResistance;
        private boolean requiresCorrectTool;
        private SoundType soundType = SoundType.STONE;
        private ToIntFunction<BlockState> lightEmission = state -> 0;
        private boolean noOcclusion;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties of() {
            return m_284310_();
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        public Properties mapColor(MapColor color) {
            return m_284180_(color);
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            // The resistance is stored as given, so a negative value stays negative in this stub,
            // unlike Minecraft, whose strength clamps explosion resistance to at least zero.
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return m_60913_(destroyTime, explosionResistance);
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties strength(float strength) {
            return m_60978_(strength);
        }

        public Properties m_60999_() {
            this.requiresCorrectTool = true;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return m_60999_();
        }

        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        public Properties sound(SoundType sound) {
            return m_60918_(sound);
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return m_60953_(lightEmission);
        }

        public Properties m_60955_() {
            this.noOcclusion = true;
            return this;
        }

        public Properties noOcclusion() {
            return m_60955_();
        }

        public MapColor getMapColor() {
            return mapColor;
        }

        public float getDestroyTime() {
            return destroyTime;
        }

        public float getExplosionResistance() {
            return explosionResistance;
        }

        public boolean requiresCorrectTool() {
            return requiresCorrectTool;
        }

        public SoundType getSoundType() {
            return soundType;
        }

        public int getLightEmission(BlockState state) {
            return lightEmission.applyAsInt(state);
        }
    }
}
