/*
 * Replaces the first-person arm with an armor or stone-skin sleeve texture. clientTick recomputes
 * two static fields from the local player's chest slot and effects, and onRenderPlayerHand reads
 * them whenever the game draws a first-person arm, so what is drawn reflects the most recent
 * clientTick call. When activeHand is null or the renderer is not a PlayerRenderer, the event is
 * left alone and the vanilla arm is drawn.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living;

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
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderArmEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class ArmorFirstPersonRenderer {


    /**
     * True while the chest slot holds the Ironshade, Infernum Warplate or Soulpiercer chestplate.
     */
    private static boolean rendererActive = false;

    /**
     * Texture drawn over the sleeve; null means the vanilla arm is used.
     */
    private static ResourceLocation activeHand;

    private static final ResourceLocation ironshadeArmorArm = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/models/ironshade_armor_arm.png");

    private static final ResourceLocation infernumWarplateArmorArm = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/models/infernum_warplate_armor_arm.png");

    private static final ResourceLocation petrifiedArm = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/models/petrified_body.png");



    public static void clientTick(LocalPlayer player) {
        boolean isDead = !player.isAlive();
        // Armor inventory index 2 is the chest slot in vanilla ordering (feet, legs, chest, head).
        Item chestplateItem = player.getInventory().getArmor(2).getItem();
        rendererActive = chestplateItem == MLItems.IRONSHADE_CHESTPLATE.get() || chestplateItem == MLItems.INFERNUM_WARPLATE_CHESTPLATE.get()
                || chestplateItem == MLItems.SOULPIERCER_CHESTPLATE.get();
        // A dead player clears both fields so no custom arm is drawn.
        if (isDead) {
            rendererActive = false;
            activeHand = null;
            return;
        }
        // Petrification takes priority over any chestplate, though rendererActive still reflects
        // the chestplate.
        if (player.hasEffect(MLEffects.PETRIFIED)) {
            activeHand = petrifiedArm;
            return;
        }
        // Soulpiercer shares the Ironshade arm texture.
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
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || !player.isAlive() || activeHand == null) {
            return;
        }

        boolean isLeftArm = event.getArm() == HumanoidArm.LEFT;
        boolean isHandEmpty = (isLeftArm && player.getOffhandItem().isEmpty()) || (!isLeftArm && player.getMainHandItem().isEmpty());
        // Draw when a matching chestplate is worn, the player is petrified, or the hand on this
        // side holds nothing.
        boolean shouldRender = rendererActive || activeHand.equals(petrifiedArm) || isHandEmpty;

        if (!shouldRender) return;


        MultiBufferSource buffer = event.getMultiBufferSource();


        // Only a PlayerRenderer exposes the arm and sleeve parts; otherwise the event is not
        // canceled.
        if (mc.getEntityRenderDispatcher().getRenderer(player) instanceof PlayerRenderer pr) {
            PlayerModel<AbstractClientPlayer> model = pr.getModel();
            // Clear swim, attack, crouch and held-item poses and rerun setupAnim so the arm is
            // posed neutrally rather than carrying over third-person animation state.
            model.swimAmount = 0.0f;
            model.attackTime = 0.0f;
            model.crouching = false;
            model.rightArmPose = HumanoidModel.ArmPose.EMPTY;
            model.leftArmPose = HumanoidModel.ArmPose.EMPTY;
            model.setupAnim(player, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);


            ModelPart baseArm = isLeftArm ? model.leftArm : model.rightArm;
            ModelPart sleeveArm = isLeftArm ? model.leftSleeve : model.rightSleeve;



            PlayerSkin skinTexture = player.getSkin();


            // The base arm uses the player's own skin; 15728880 is the packed value for maximum
            // block and sky light.
            baseArm.render(event.getPoseStack(), buffer.getBuffer(RenderType.entityCutoutNoCull(skinTexture.texture())), 15728880, OverlayTexture.NO_OVERLAY);

            // Only the sleeve's pitch is zeroed; the base arm keeps whatever setupAnim left it
            // with.
            sleeveArm.xRot = 0f;
            sleeveArm.render(event.getPoseStack(), buffer.getBuffer(RenderType.entityCutoutNoCull(activeHand)), 15728880, OverlayTexture.NO_OVERLAY);

            // Canceling stops the vanilla arm from being drawn on top of this one.
            event.setCanceled(true);
        }
    }
}
