/*
 * Implements a fire-resistant rare sword with GeckoLib animations whose right-click, used while
 * standing on ground, raises a line of eight thorn entities in front of the player. onUse triggers
 * the "shoot" animation on the server and sets a cooldown that is shorter when isNearHeatSource
 * finds fire, lava, magma or a Nether biome. It then calls spawnThorn once per index, and each
 * call places its thorn on the first sturdy ground found below its spot. Melee hits may ignite the
 * target, and swings trigger the "attack" animation; both trigger names must match those
 * registered on "attackController" in registerControllers.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.render.item.MoltenFistRenderer;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.item.MLSword;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.Tags;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoltenFistItem extends MLSword implements GeoItem, GeoAnimatable {
    /**
     * Per-item animation state that GeckoLib reads back through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * IDLE loops on the base "controller"; ATTACK and ABILITY play once and are registered below
     * as the triggerable animations "attack" and "shoot".
     */
    private final RawAnimation IDLE =  RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation ATTACK =  RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation ABILITY =  RawAnimation.begin().thenPlay("ABILITY");

    /**
     * Thorns per use: indices 0 to 7 give distances from 1.5 to 10.25 blocks and warm-up delays
     * from 0 to 14 ticks.
     */
    private static final int TOTAL_THORNS = 8;
    /**
     * Compared against nextDouble, which lies in [0, 1), so roughly one hit in five sets the
     * target on fire for 2 seconds.
     */
    private static final double BURN_CHANCE = 0.2;

    public MoltenFistItem(Tier tier, Properties properties) {
        super(tier, properties.fireResistant().rarity(Rarity.RARE));
        // Registers the item with GeckoLib so that animations triggered on the server through
        // triggerAnim can be synced to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private MoltenFistRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // Built on the first request and reused for every later call on this provider.
                if (this.renderer == null)
                    this.renderer = new MoltenFistRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    protected InteractionResultHolder<ItemStack> onUse(Level level, Player player, InteractionHand hand) {
        // Players in the air get the parent's behaviour instead, so the animation, cooldown and
        // thorns only happen on the ground.
        if(!player.onGround()){
            return super.onUse(level, player, hand);
        }

        // The stack's animation id is assigned through the server level, so the trigger is only
        // sent from the server side.
        if(player.level() instanceof ServerLevel serverLevel) {
            triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "attackController", "shoot");
        }

        boolean isInHeat = isNearHeatSource(player);
        // Ticks at 20 per second: 40 is 2 seconds near heat and 160 is 8 seconds otherwise.
        int cooldown = isInHeat ? 40 : 160;
        player.getCooldowns().addCooldown(this, cooldown);

        // The index sets each thorn's distance and delay, so the line rises outward one thorn
        // after another.
        for (int i = 0; i < TOTAL_THORNS; i++) {
            spawnThorn(i, player);
        }

        // Puts the player into using the item and returns a consume result.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    protected void onHit(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker.getRandom().nextDouble() < BURN_CHANCE) {
            target.igniteForSeconds(2);
        }
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
        // Same server-side trigger path as the ability, but it plays the one-shot "attack"
        // animation on each swing.
        if(entity.level() instanceof ServerLevel serverLevel) {
            triggerAnim(entity, GeoItem.getOrAssignId(stack, serverLevel), "attackController", "attack");
        }
        return super.onEntitySwing(stack, entity, hand);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        // With Shift held, two detailed lines are shown; otherwise a short description and a
        // more-info prompt. The parent's lines are added after either set.
        if(Screen.hasShiftDown())
        {
            pTooltipComponents.add(Component.translatable("tooltip.mythsandlegends.molten_fist_tooltip"));
            pTooltipComponents.add(Component.translatable("tooltip.mythsandlegends.molten_fist_tooltip2"));
        }
        else {
            pTooltipComponents.add(Component.translatable("tooltip.mythsandlegends.molten_fist"));
            pTooltipComponents.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }

    /**
     * Predicate for the base controller: it always keeps the looping idle playing.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base controller blends into its animation over 3 ticks; attackController uses 0, so
        // triggered animations start at once.
        controllers.add(new AnimationController<MoltenFistItem>(this, "controller", 3, this::predicate));
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> {

            // Triggered animations only play in first-person views; for any other render context
            // this controller stops.
            final ItemDisplayContext context = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);

            if(!context.firstPerson() && context != ItemDisplayContext.FIRST_PERSON_LEFT_HAND && context != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
                return PlayState.STOP;

            return PlayState.CONTINUE;
        })
                .receiveTriggeredAnimations()
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("shoot", ABILITY)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Makes GeckoLib treat each render perspective separately, which the first-person check in
     * attackController depends on.
     */
    @Override
    public boolean isPerspectiveAware() {
        return true;
    }

    private void spawnThorn(int pIndex, LivingEntity pPlayer) {
        // The search starts one block above the feet and goes down to three blocks below feet
        // level. For a player at y 64, the cells tested are y 65 down to 61, so the ground block
        // can be from y 64 down to 60. If nothing is found in that range, no thorn is spawned.
        int lowestYCheck = Mth.floor(pPlayer.getY()) - 3;

        double y = pPlayer.getY() + 1.0D;
        // Adding 90 degrees to the yaw turns it into the angle whose cosine and sine step along x
        // and z in the facing direction. For example, yaw 0 gives 90 degrees, so cos is 0 and sin
        // is 1, which moves toward +z.
        float yawRadians = (float) Math.toRadians(90.0F + pPlayer.getYRot());

        double distance = 1.5D + (pIndex * 1.25D);
        int warmUpDelayTicks = pIndex * 2;

        double x = pPlayer.getX() + Mth.cos(yawRadians) * distance;
        double z = pPlayer.getZ() + Mth.sin(yawRadians) * distance;
        BlockPos blockPos = BlockPos.containing(x, y, z);
        boolean foundGround = false;
        double groundOffset = 0.0D;

        do {
            BlockPos belowPos = blockPos.below();
            BlockState blockState = pPlayer.level().getBlockState(belowPos);

            // Ground is a block whose top face is sturdy. If the cell above it holds something
            // with a collision shape, such as a bottom slab with a top of 0.5, the thorn sits at
            // blockY + 0.5 instead of on the floor of the cell.
            if (blockState.isFaceSturdy(pPlayer.level(), belowPos, Direction.UP)) {
                if (!pPlayer.level().isEmptyBlock(blockPos)) {
                    BlockState occupiedState = pPlayer.level().getBlockState(blockPos);
                    VoxelShape voxelShape = occupiedState.getCollisionShape(pPlayer.level(), blockPos);
                    if (!voxelShape.isEmpty()) {
                        groundOffset = voxelShape.max(Direction.Axis.Y);
                    }
                }

                foundGround = true;
                break;
            }

            // Steps down one cell and repeats until the cell falls below lowestYCheck.
            blockPos = blockPos.below();
        } while (blockPos.getY() >= lowestYCheck);

        if (foundGround) {
            // The thorn is given the horizontal spot, the ground height, the facing angle, its
            // warm-up delay and the player as owner.
            MoltenThornEntity thornEntity = new MoltenThornEntity(pPlayer.level(), x, (double) blockPos.getY() + groundOffset, z, yawRadians, warmUpDelayTicks, 4f, pPlayer);
            pPlayer.level().addFreshEntity(thornEntity);
        }
    }

    /**
     * Returns true straight away when the player is burning, in lava or in a Nether biome.
     * Otherwise it scans the 5x5x5 cube of 125 blocks centred on the player's block and stops at
     * the first heat block it finds.
     */
    private boolean isNearHeatSource(Player player) {
        BlockPos blockPos = player.blockPosition();
        Level level = player.level();

        if (player.isOnFire() || player.isInLava() || isInNether(player)) {
            return true;
        }

        for (BlockPos nearby : BlockPos.betweenClosed(blockPos.offset(-2, -2, -2), blockPos.offset(2, 2, 2))) {
            BlockState blockState = level.getBlockState(nearby);
            if (    blockState.is(Blocks.LAVA) ||
                    blockState.is(Blocks.MAGMA_BLOCK) ||
                    blockState.is(Blocks.FIRE) ||
                    blockState.is(Blocks.SOUL_FIRE)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInNether(Player player) {
        // Checks the biome at the player's own block against the common Nether biome tag.
        return player.level().getBiome(player.blockPosition()).is(Tags.Biomes.IS_NETHER);
    }
}
