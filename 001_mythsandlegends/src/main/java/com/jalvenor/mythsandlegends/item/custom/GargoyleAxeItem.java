/*
 * Defines an axe that adds knockback to a normal hit. Used on a block while the player holds that
 * same stack, it triggers a shockwave: a sound, then 5 damage and a strong knockback to every
 * living entity near the player, plus particles on the client. A use on a block without holding
 * the stack falls through to AxeItem. GeckoLib drives a looping IDLE animation through one
 * controller and the per-item cache, and the client draws the axe with a lazily built
 * GargoyleAxeRenderer.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.renderer.item.GargoyleAxeRenderer;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GargoyleAxeItem extends AxeItem implements GeoItem {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    public GargoyleAxeItem(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on the first getCustomRenderer call, and the same object is
        // returned after that, so it is constructed at most once per extension.
        consumer.accept(new IClientItemExtensions() {
            private GargoyleAxeRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new GargoyleAxeRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The extra knockback is skipped when f_46443_ is set, which this file treats as the
        // client side, so only the server applies it.
        if (!pTarget.m_9236_().f_46443_) {
            // Knock the target back away from the attacker
            pTarget.m_147240_(1.0, pAttacker.m_20185_() - pTarget.m_20185_(), pAttacker.m_20189_() - pTarget.m_20189_());
        }
        return true;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        ItemStack itemStack = pContext.m_43722_();
        Player player = pContext.m_43723_();

        // This compares references, so only this exact stack in either hand qualifies. A match
        // returns SUCCESS before super, so AxeItem's own block handling never runs in that case.
        if (player.m_21205_() == itemStack || player.m_21206_() == itemStack) {
            player.m_36335_().m_41524_(this, 100);
            performShockwaveAttack(pContext);
            return InteractionResult.SUCCESS;
        }

        return super.m_6225_(pContext);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Holding the key checked by Screen.m_96638_ swaps the short description and the more_info
        // line for the three detailed lines.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.gargoyle_axe_tooltip_shift_down"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.gargoyle_axe_tooltip_shift_down2"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.gargoyle_axe_tooltip_shift_down3"));
        } else {
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.gargoyle_axe"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.more_info"));
        }

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Nothing here checks the side, so the sound, damage and knockback calls run on whichever side
     * calls m_6225_. Only the particle step is limited to the client.
     */
    private void performShockwaveAttack(UseOnContext context) {
        Player player = context.m_43723_();
        Level level = context.m_43725_();

        // Shockwave sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                (SoundEvent) MLSounds.SHOCKWAVE.get(), SoundSource.PLAYERS, 1.5f, 1.0f);

        // Apply shockwave effect and damage to nearby entities
        List<Entity> entities = level.m_45933_(player, player.m_20191_().m_82400_(3.0));
        // Only LivingEntity entries are hit, and any other entity in the list is left alone. Each
        // one takes 5.0 damage from a source built for the player and knockback 3.0, three times
        // the 1.0 used in m_7579_.
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                // Apply damage and knock the entity away from the player
                entity.m_6469_(level.m_269111_().m_269333_(player), 5.0f);
                ((LivingEntity) entity).m_147240_(3.0, player.m_20185_() - entity.m_20185_(), player.m_20189_() - entity.m_20189_());
            }
        }

        // Shockwave particles on the client
        if (level.f_46443_) {
            // The 3.0 here matches the 3.0 passed to m_82400_ for the search box, so the particles
            // cover the same reach as the hit.
            ParticleGeneratorHelper.generateShockwaveParticles(level, player, 3.0);
        }
    }

    /**
     * The controller calls this on each update. setAndContinue keeps IDLE set, and because IDLE
     * was built with thenLoop it keeps repeating.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Registers the single controller, named predicateController, with a transition length of
        // 0, so there is no blend time when the animation changes.
        controllerRegistrar.add(new AnimationController<>(this, "predicateController", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
