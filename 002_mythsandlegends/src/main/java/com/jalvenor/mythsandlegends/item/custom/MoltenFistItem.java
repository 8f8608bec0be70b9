/*
 * Defines a GeckoLib-animated sword whose use lays a line of molten thorn entities along the
 * player's facing and whose hits can set targets alight. When the player check in m_7203_ passes,
 * it sets a 30-tick cooldown and calls spawnThorn once per index. The index fixes each thorn's
 * distance and warm-up delay. Use and swing send named triggers to attackController, but only on
 * the server, while the main controller keeps IDLE running by itself. spawnThorn scans downward
 * for a surface and adds a thorn only when it finds one.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.render.item.MoltenFistRenderer;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoltenFistItem extends SwordItem implements GeoItem, GeoAnimatable {

    // Geckolib instance cache, RawAnimations
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * IDLE loops for as long as the main predicate requests it; ATTACK and ABILITY play once, and
     * only when triggered under the names attack and shoot.
     */
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation ABILITY = RawAnimation.begin().thenPlay("ABILITY");

    // Constructors
    public MoltenFistItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties.m_41486_().m_41497_(Rarity.RARE));
        // Registering as a synced animatable is what lets the server-side triggerAnim calls below
        // reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // Renderer for the fist
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            private MoltenFistRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request, then the same renderer is returned on every later
                // call.
                if(this.renderer==null) this.renderer = new MoltenFistRenderer();
                return this.renderer;
            }

        });
    }

    //Private vars
    private int TOTAL_FANGS = 8;
    /**
     * With TOTAL_FANGS at 8, one use covers indexes 0 to 7; a BURN_CHANCE of 0.2 means about one
     * hit in five ignites the target.
     */
    private double BURN_CHANCE = .2;

    // Activating a fire thorn
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {

        //When activating, make fire thorns spawn in a line in front of the player
        if (pPlayer.m_20096_()) {

            // Detect if we are on the Client or Server
            if(pPlayer.m_9236_() instanceof ServerLevel level){

                // Trigger animation
                triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(pUsedHand), level), "attackController", "shoot");

            }
            // Give player cooldown, spawn fangs
            pPlayer.m_36335_().m_41524_(this, 30);
            // Each index places its thorn 1.25 blocks farther out and 2 ticks later than the one
            // before, so the line erupts outward; the cooldown and spawning run on whichever side
            // calls this, and only the animation is limited to the server.
            for (int i = 0; i < TOTAL_FANGS; i++) spawnThorn(i, pPlayer);

            // Start using the item
            return ItemUtils.m_150959_(pLevel, pPlayer, pUsedHand);
        }
        // When the player check fails there is no cooldown, thorn or animation, just the default
        // sword use.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    // Trigger swing animation
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {

        // Detect if we are on the Client or Server
        if(entity.m_9236_() instanceof ServerLevel level){

            // Trigger animation
            triggerAnim(entity, GeoItem.getOrAssignId(stack, level), "attackController", "attack");

        }

        return super.onEntitySwing(stack, entity);
    }

    /**
     * The random draw and the ignite happen before the default handling, so they apply whatever
     * the super call returns.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {

        // Chance to set target on fire
        if(player.m_217043_().m_188500_() < BURN_CHANCE) entity.m_20254_(2);

        return super.onLeftClickEntity(stack, player, entity);
    }

    //Using fire thorns logic
    private void spawnThorn(int pIndex, LivingEntity pPlayer) {

        // The scan starts at the row from player Y plus one and stops below this bound; if player
        // Y is 64.0 and this yields 64, the bound is 63 and at most rows 65, 64 and 63 are tested.
        int lowestYCheck = Mth.m_14107_(pPlayer.m_20186_()) - 1;

        double yOffset = pPlayer.m_20186_() + 1;

        // Place each thorn further along the player's facing direction
        float angle = (float) Math.toRadians(90+pPlayer.m_146908_());
        // 90 degrees are added to the player's rotation before conversion to radians; index 0 sits
        // 1.5 blocks out with no delay, and index 7 sits 1.5 + 7 × 1.25 = 10.25 blocks out with a
        // 14-tick delay.
        double distance = 1.5+pIndex*1.25;
        int warmupDelay = pIndex * 2;
        double posX = pPlayer.m_20185_() + (double) Mth.m_14089_(angle) * distance;
        double posZ = pPlayer.m_20189_() + (double) Mth.m_14031_(angle) * distance;

        //Check for the ground
        BlockPos blockPos = BlockPos.m_274561_(posX, yOffset, posZ);
        boolean foundGround = false;
        double yHeightOffset = 0.0;

        // A do-while, so the starting row is always tested once; the loop steps down one row per
        // pass until a solid top face is found or the row drops below lowestYCheck.
        do {
            BlockPos blockPos2 = blockPos.m_7495_();
            BlockState blockState = pPlayer.m_9236_().m_8055_(blockPos2);

            //Check if the blockstate below the one we're checking is solid
            if (blockState.m_60783_(pPlayer.m_9236_(), blockPos2, Direction.UP)) {
                // If the current row is itself occupied, the top of its shape on Y is kept, so the
                // thorn rests on top of a partial block (0.5 for a half-height shape) instead of
                // at the row's base.
                if (!pPlayer.m_9236_().m_46859_(blockPos)) {
                    BlockState currentState = pPlayer.m_9236_().m_8055_(blockPos);
                    VoxelShape voxelshape = currentState.m_60812_(pPlayer.m_9236_(), blockPos);
                    if (!voxelshape.m_83281_()) yHeightOffset = voxelshape.m_83297_(Direction.Axis.Y);
                }

                // The break skips the step down, so blockPos stays on the row above the solid
                // block and supplies the spawn Y.
                foundGround = true;
                break;
            }
            //Check the next block down if what we're checking is air or invalid
            blockPos = blockPos.m_7495_();
        } while (blockPos.m_123342_() >= lowestYCheck);

        //If we found ground, make the fangs there
        if (foundGround) {

            // Create a molten thorn on top of the ground block
            MoltenThornEntity thrownThornEntity = new MoltenThornEntity(pPlayer.m_9236_(), posX, blockPos.m_123342_()+yHeightOffset, posZ,
                    angle, warmupDelay, 4, pPlayer);

            // Add the thorn to the level
            pPlayer.m_9236_().m_7967_(thrownThornEntity);
        }
    }

    //--------------------------- GeckoLib ---------------------------
    // Predicate
    PlayState predicate(AnimationState<?> state) {
        // This always requests IDLE, so the main controller never stops by itself.
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 3, this::predicate));
        // This predicate always returns STOP, so the controller plays only what triggerAnim names;
        // the attack and shoot strings must match those calls.
        controllers.add(new AnimationController<>(this, "attackController", 3, state -> PlayState.STOP)
                //Registered animations that we can trigger via code
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("shoot", ABILITY));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    // Tooltip
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Both branches end by letting the base class append its own lines.
        if(Screen.m_96638_()){
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.blazing_fist_tooltip"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.blazing_fist_tooltip2"));
        }
        else{
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.blazing_fist"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.more_info"));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
