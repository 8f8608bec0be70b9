/*
 * Axe with a GeckoLib model and a right-click ground slam. Using it while standing on the ground
 * starts a 100-tick cooldown, triggers the "slam" animation on the held stack from the server, and
 * runs performShockwaveAttack. That method damages and throws back living entities within five
 * blocks, plays a sound and spawns impact particles on the client. The attackController shows the
 * triggered animation only in first-person views, and ordinary hits knock the target back.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.renderer.item.GargoyleAxeRenderer;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GargoyleAxeItem extends AxeItem implements GeoItem, GeoAnimatable {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    RawAnimation ABILITY_ANIM = RawAnimation.begin().thenPlay("ABILITY");

    public GargoyleAxeItem(Tier tier, Properties properties) {
        super(tier, properties);
        // Registers the item for GeckoLib's synced animations, which the triggerAnim call in use
        // relies on to carry the slam from server to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private GargoyleAxeRenderer renderer;

            @Override
            public @Nullable BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new GargoyleAxeRenderer();
                }

                return this.renderer;
            }
        });
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Apply knockback to the target
        if (!target.level().isClientSide()) {
            // Knockback direction: away from the player
            double knockbackStrength = 1.0D; // Adjust this value for stronger/weaker knockback
            target.knockback(knockbackStrength, attacker.getX() - target.getX(), attacker.getZ() - target.getZ());
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // The whole ability, cooldown included, needs the player on the ground. In the air, use
        // falls straight through to super.
        if (player.onGround()) {
            // A stack id can only be assigned through a ServerLevel, so the trigger is sent from
            // the server call alone. The id ties the animation to this particular stack.
            if (player.level() instanceof ServerLevel serverLevel) {
                triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(usedHand), serverLevel), "attackController", "slam");
            }
            // At the standard twenty ticks per second, 100 ticks is five seconds.
            player.getCooldowns().addCooldown(this, 100);
            // Runs after the cooldown is set, on whichever side use was called.
            performShockwaveAttack(level, player);
        }
        return super.use(level, player, usedHand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag tooltipFlag) {
        // Holding Shift shows three detail lines. Otherwise the tooltip shows a short line plus
        // the more-info hint.
        if (Screen.hasShiftDown()) {
            components.add(Component.translatable("tooltip.mythsandlegends.gargoyle_axe_tooltip_shift_down"));
            components.add(Component.translatable("tooltip.mythsandlegends.gargoyle_axe_tooltip_shift_down2"));
            components.add(Component.translatable("tooltip.mythsandlegends.gargoyle_axe_tooltip_shift_down3"));
        } else {
            components.add(Component.translatable("tooltip.mythsandlegends.gargoyle_axe"));
            components.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }

        super.appendHoverText(stack, context, components, tooltipFlag);
    }

    private void performShockwaveAttack(Level world, Player player) {
        // Shockwave damage and knockback
        List<Entity> nearbyEntities = world.getEntities(player, player.getBoundingBox().inflate(5));
        // The candidates come from the player's bounding box grown by five blocks in every
        // direction, with the player excluded. Only LivingEntity instances are damaged and pushed.
        for (Entity entity : nearbyEntities) {
            if (entity instanceof LivingEntity) {
                double dx = entity.getX() - player.getX();
                double dz = entity.getZ() - player.getZ();
                // The distance is horizontal only. For an entity at dx 3 and dz 4 the distance is
                // 5 and the knockback ratios are -0.6 and -0.8, which push it straight away from
                // the player. An entity directly above or below the player has distance 0, so it
                // still takes 5 damage but skips knockback, which avoids a division by zero.
                double distance = Math.sqrt(dx * dx + dz * dz);

                // Apply damage
                entity.hurt(world.damageSources().mobAttack(player), 5.0f);

                // Apply knockback
                if (distance > 0) {
                    ((LivingEntity) entity).knockback(3.0, -dx / distance, -dz / distance);
                }
            }
        }
        // With no player passed, the server sends the sound to every nearby client, the user
        // included.
        world.playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                MLSounds.SHOCKWAVE.value(),
                SoundSource.PLAYERS,
                1.5f,
                1.0f
        );

        // Particles are only visual, so they are spawned only in the client-side call.
        if (world.isClientSide) {
            MLParticleGeneratorHelper.generateImpactParticles(world, player.getOnPos(), 5.0f);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the slam without blending from the previous pose.
        // triggerableAnim maps the name "slam" used in use to ABILITY_ANIM.
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> {
            ItemDisplayContext context = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
            // Every context other than first person stops the controller, so third-person and
            // inventory views do not show the slam.
            if (context.firstPerson() || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }).receiveTriggeredAnimations().triggerableAnim("slam", ABILITY_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public boolean isPerspectiveAware() {
        // Tells GeckoLib that the animation depends on render perspective, which the
        // attackController reads through ITEM_RENDER_PERSPECTIVE.
        return true;
    }
}
