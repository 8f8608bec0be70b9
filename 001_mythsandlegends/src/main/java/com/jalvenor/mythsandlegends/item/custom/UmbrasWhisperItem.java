/*
 * Defines a sword whose right-click use first calls m_41524_ on the player's m_36335_ with this
 * item and 30. It then fires an UmbralOrbEntity from the player's position and returns whatever
 * SwordItem's use returns. The orb is only created on a ServerLevel, so other levels take the use
 * without spawning anything. GeckoLib animates the item through one controller that keeps a
 * single-play IDLE animation set, and the client renders it with a lazily built
 * UmbrasWhisperRenderer.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built with thenPlay, unlike the thenLoop used by the axe and shield, so GeckoLib plays IDLE
     * once instead of repeating it.
     */
    RawAnimation IDLE = RawAnimation.begin().thenPlay("IDLE");

    public UmbrasWhisperItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private UmbrasWhisperRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new UmbrasWhisperRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // This sits before the side check inside shootUmbralOrb, so it runs on whichever side
        // calls m_7203_, for every use.
        pPlayer.m_36335_().m_41524_(this, 30);
        shootUmbralOrb(pLevel, pPlayer);

        // The parent's result is returned unchanged, so the call above and the shot happen
        // whatever that result turns out to be.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // This follows the axe's pattern: the key checked by Screen.m_96638_ picks two detailed
        // lines, and otherwise a short line plus more_info is shown.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.umbras_whisper_tooltip_shift_down"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.umbras_whisper_tooltip_shift_down2"));
        } else {
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.umbras_whisper"));
            pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.more_info"));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    private void shootUmbralOrb(Level level, Player player) {
        // Non-server levels return here, so only the server builds and adds the orb. The pattern
        // variable supplies the ServerLevel needed for m_7967_.
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Create the projectile entity
        UmbralOrbEntity umbralOrb = new UmbralOrbEntity((EntityType) MLEntities.UMBRAL_ORB.get(), level, player);
        // The position uses the player's x and z, with y from m_20188_. It is set before m_37251_
        // aims the orb and before m_7967_ adds it, so the orb enters the level already placed.
        umbralOrb.m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_()); // Set position
        // The first angle is m_146909_ plus 1, so the path is offset slightly from the player's
        // rotation. The 0.0F, 1.0F and 0.0F are passed in that order after the two angles.
        umbralOrb.m_37251_(player, player.m_146909_() + 1, player.m_146908_(), 0.0F, 1.0F, 0.0F); // Fire the projectile

        // Spawn the projectile into the world
        serverLevel.m_7967_(umbralOrb);

        // Play a sound effect when the orb is shot
        umbralOrb.m_5496_((SoundEvent) MLSounds.UMBRAL_DOOM_ORB_SHOOT.get(), 1.0F, 1.0F);
    }

    /**
     * Sets IDLE and returns the continue state, which keeps this controller running each time it
     * polls.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
