/*
 * Defines a GeckoLib-animated sword whose use fires an umbral orb projectile from the player.
 * m_7203_ sets a 30-tick cooldown, hands off to shootUmbralOrb and then returns the default sword
 * use result. The orb is created, launched, added and voiced only when the level is a ServerLevel,
 * so on the client a use applies just the cooldown. Animation comes from a single controller whose
 * predicate always asks for IDLE.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.render.item.UmbrasWhisperRenderer;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UmbrasWhisperItem extends SwordItem implements GeoItem, GeoAnimatable {

    // Geckolib instance cache, RawAnimations
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built with thenPlay, so the clip runs through once per play rather than looping, even though
     * predicate keeps requesting it.
     */
    RawAnimation IDLE = RawAnimation.begin().thenPlay("IDLE");

    public UmbrasWhisperItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        // Only the rarity is set on the passed properties before the sword constructor uses them.
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties.m_41497_(Rarity.EPIC));
    }

    // Renderer for weapon
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            private UmbrasWhisperRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request, then the same renderer is returned on every later
                // call.
                if(this.renderer==null) this.renderer = new UmbrasWhisperRenderer();
                return this.renderer;
            }

        });
    }

    // Activating the umbral orb
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The cooldown is applied before the side check inside shootUmbralOrb, so it is set on
        // both client and server calls.
        pPlayer.m_36335_().m_41524_(this, 30);

        // Shoot an umbral orb in the direction the player is looking
        shootUmbralOrb(pLevel, pPlayer);

        // The result comes from the default sword use, whether or not an orb was fired.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    // Tooltip
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // When this screen check is true, the two shift_down lines replace the short description
        // and the shared more_info line.
        if(Screen.m_96638_()){
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.umbras_whisper_tooltip_shift_down"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.umbras_whisper_tooltip_shift_down2"));
        }
        else{
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.umbras_whisper"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.more_info"));
        }

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    // Umbral orb logic
    private void shootUmbralOrb(Level level, Player player) {
        if (level instanceof ServerLevel serverLevel) {
            // Initialize the orb
            UmbralOrbEntity orb = new UmbralOrbEntity((EntityType) MLEntities.UMBRAL_ORB.get(), level, player);
            // The orb starts at the player's X and Z, with Y taken from m_20188_, before the
            // launch call gives it motion at a speed factor of 1.0. The sound is played through
            // the orb after it is added, so it comes from the orb's spawn point.
            orb.m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_());

            // Shoot from the player's rotation with the pitch offset by one degree and no inaccuracy
            orb.m_37251_(player, player.m_146909_() + 1f, player.m_146908_(), 0, 1.0f, 0.0F);

            // Add the orb
            serverLevel.m_7967_(orb);

            // Play a sound when shot
            orb.m_5496_((SoundEvent) MLSounds.UMBRAL_DOOM_ORB_SHOOT.get(), 1f, 1f);
        }
    }

    //------------------------------ GeckoLib ------------------------------

    PlayState predicate(AnimationState<?> state) {
        // This always requests IDLE on the one controller.
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks, so moving into IDLE happens with no blend.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
