package com.jalvenor.mythsandlegends.client.render.layer.living.omecuaime;

import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

/**
 * Draws the block the right head is about to throw in the Omecuaime's hand. RightHeadBehavior sets
 * the held block and the RANGED animation (id 2, 60 attack ticks); the block leaves the hand at its
 * 46th tick, when 14 attack ticks are left.
 */
public class OmecuaimeHandBlockLayer extends BlockAndItemGeoLayer<OmecuaimeEntity> {
    private static final String HAND_BONE = "right_hand";
    private static final int RANGED_ANIMATION = 2;
    private static final int THROW_ATTACK_TICKS = 14;

    public OmecuaimeHandBlockLayer(GeoRenderer<OmecuaimeEntity> renderer) {
        super(renderer);
    }

    @Nullable
    @Override
    protected BlockState getBlockForBone(GeoBone bone, OmecuaimeEntity animatable) {
        // Null means no block on this bone. The block shows only on the right hand during RANGED,
        // while attack ticks run from 60 down to 15; at 14 it has been thrown. Air means nothing
        // is held.
        if (!HAND_BONE.equals(bone.getName()) || animatable.getAnimationId() != RANGED_ANIMATION
                || animatable.getAttackTicks() <= THROW_ATTACK_TICKS || animatable.getHeldBlock().isAir()) {
            return null;
        }
        return animatable.getHeldBlock();
    }
}
