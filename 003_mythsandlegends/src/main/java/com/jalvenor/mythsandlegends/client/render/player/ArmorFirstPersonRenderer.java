/*
 * Draws the first-person arm as the player's skin with an overlay texture on top, for certain
 * chestplates or for petrification. clientTick stores two static values taken from the local
 * player. onRenderPlayerHand reads them on each RenderArmEvent, so the hand follows the most
 * recent clientTick call. When it draws, it poses the renderer's own player model itself and
 * cancels the event; a null activeHand leaves the event alone.
 */
package com.jalvenor.mythsandlegends.client.render.player;

import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ArmorFirstPersonRenderer {
    /**
     * True only while the chest slot holds the Ironshade, Infernum Warplate or Soulpiercer
     * chestplate, and forced back to false once the player is dead.
     */
    private static boolean rendererActive = false;
    private static ResourceLocation activeHand;
    private static final ResourceLocation ironshadeArmorArm = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/ironshade_armor_arm.png");
    private static final ResourceLocation infernumWarplateArmorArm = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/infernum_warplate_armor_arm.png");
    private static final ResourceLocation petrifiedArm = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/petrified_body.png");

    public static void clientTick(LocalPlayer player) {
        boolean isDead = player != null && !player.m_6084_();

        // Check if player is wearing one of the armor chestplates
        Item chestplateItem = player.m_150109_().m_36052_(2).m_41720_();
        // This is set before the death check so that the dead branch below can override it to
        // false.
        rendererActive = (chestplateItem == MLItems.IRONSHADE_CHESTPLATE.get() || chestplateItem == MLItems.INFERNUM_WARPLATE_CHESTPLATE.get() || chestplateItem == MLItems.SOULPIERCER_CHESTPLATE.get());

        // Return if player died
        if (isDead) {
            rendererActive = false;
            activeHand = null;
            return;
        }

        // Handle petrification immediately to override everything else
        if (player.m_21023_(MLEffects.PETRIFIED.get())) {
            // Petrified wins over any chestplate texture, but rendererActive keeps whatever value
            // the chestplate check gave it.
            activeHand = petrifiedArm;
            return;
        }

        if (chestplateItem == MLItems.IRONSHADE_CHESTPLATE.get() || chestplateItem == MLItems.SOULPIERCER_CHESTPLATE.get()) {
            activeHand = ironshadeArmorArm;
        } else if (chestplateItem == MLItems.INFERNUM_WARPLATE_CHESTPLATE.get()) {
            activeHand = infernumWarplateArmorArm;
        } else {
            activeHand = null;
        }
    }

    @SubscribeEvent
    public static void onRenderPlayerHand(RenderArmEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null || !player.m_6084_() || activeHand == null) {
            return;
        }

        boolean isLeftArm = event.getArm() == HumanoidArm.LEFT;

        // Looks only at the hand that matches the arm being drawn: m_21206_ for the left arm and
        // m_21205_ for the right.
        boolean isHandEmpty = (isLeftArm && player.m_21206_().m_41619_()) || (!isLeftArm && player.m_21205_().m_41619_());

        // Petrification overrides everything; otherwise render while the armor
        // is worn or the hand is empty
        boolean shouldRender = rendererActive || activeHand.equals(petrifiedArm) || isHandEmpty;

        // For example, with Infernum Warplate worn and a sword in the right hand, isHandEmpty is
        // false but rendererActive is true, so the arm is still drawn.
        if (!shouldRender) {
            return;
        }

        MultiBufferSource buffer = event.getMultiBufferSource();
        EntityRenderer<? super LocalPlayer> renderer = mc.m_91290_().m_114382_(player);

        if (!(renderer instanceof PlayerRenderer)) return;

        PlayerRenderer pr = (PlayerRenderer) renderer;
        PlayerModel<AbstractClientPlayer> model = pr.m_7200_();

        // Resets several model fields and sets both arm poses to EMPTY, then poses the model with
        // all-zero inputs, so the arm ignores whatever the last full-body render left on this
        // model.
        model.f_102608_ = 0.0f;
        model.f_102817_ = false;
        model.f_102818_ = 0.0f;
        model.f_102815_ = HumanoidModel.ArmPose.EMPTY;
        model.f_102816_ = HumanoidModel.ArmPose.EMPTY;
        model.m_6973_(player, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

        ModelPart baseArm = isLeftArm ? model.f_102812_ : model.f_102811_;
        ModelPart sleeveArm = isLeftArm ? model.f_103374_ : model.f_103375_;

        ResourceLocation skinTexture = player.m_108560_();

        // Draws the bare arm with the skin first, then the sleeve with the overlay texture on top,
        // both at the constant packed light 15728880.
        baseArm.m_104301_(event.getPoseStack(), buffer.m_6299_(RenderType.m_110458_(skinTexture)), 15728880, OverlayTexture.f_118083_);

        sleeveArm.f_104203_ = 0.0f;
        sleeveArm.m_104301_(event.getPoseStack(), buffer.m_6299_(RenderType.m_110458_(activeHand)), 15728880, OverlayTexture.f_118083_);

        // Cancelling stops the default arm from also being drawn over this one.
        event.setCanceled(true);
    }
}
