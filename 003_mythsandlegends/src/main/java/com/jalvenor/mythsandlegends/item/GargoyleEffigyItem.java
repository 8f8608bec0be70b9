package com.jalvenor.mythsandlegends.item;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

/**
 * The effigy the Stone Sanctum makes: used on a block, it raises a gargoyle on the clicked face,
 * owned by the player, and is used up. On the client it only answers.
 */
public class GargoyleEffigyItem extends Item {
    public GargoyleEffigyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel() instanceof ServerLevel level) {
            // The block on the clicked face. For example, clicking the top of a block at y 64
            // places the gargoyle at y 65.
            BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
            GargoyleEntity gargoyle = MLEntities.GARGOYLE.get().create(level);
            // The bottom centre of that block, at x + 0.5, y, z + 0.5.
            gargoyle.moveTo(Vec3.atBottomCenterOf(pos));
            // The owner is set before the gargoyle joins the level, where ServerEvents gives an
            // owned gargoyle its follow and defend goals.
            gargoyle.setOwner(context.getPlayer().getUUID());
            // Runs before the gargoyle joins the level, so it enters with its configured stats.
            gargoyle.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.MOB_SUMMONED, null);
            level.addFreshEntity(gargoyle);
            // One effigy is used up per gargoyle, and only on the server.
            context.getItemInHand().shrink(1);
        }
        // Answers success on the client so the arm swings, and consume on the server.
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
    }
}
