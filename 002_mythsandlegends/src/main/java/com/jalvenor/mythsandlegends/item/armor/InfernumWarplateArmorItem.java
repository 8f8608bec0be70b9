/*
 * Defines a GeckoLib-animated armor piece. The constructor sets EPIC rarity and the m_41486_ flag
 * on the shared Properties. initializeClient hands the game a lazily built
 * InfernumWarplateRenderer as the humanoid armor model, and the tooltip switches between a short
 * and a detailed set of keys. GeckoLib drives animation through registerControllers, which
 * installs one controller whose predicate keeps IDLE set, while the per-item geoCache holds the
 * animation state it reads.
 */
package com.jalvenor.mythsandlegends.item.armor;

import com.jalvenor.mythsandlegends.client.render.item.InfernumWarplateRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class InfernumWarplateArmorItem extends ArmorItem implements GeoItem  {

	/**
	 * One cache per item instance, created with this item as its owner and handed back to GeckoLib
	 * through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	static final RawAnimation IDLE = RawAnimation.begin().thenPlay("IDLE");

	public InfernumWarplateArmorItem(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
		// The rarity and m_41486_ settings are chained onto the caller's Properties before they
		// are passed up, so every piece built from this class gets them whatever was set before.
		super(pMaterial, pType, pProperties
				.m_41497_(Rarity.EPIC)
				.m_41486_()
		);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private InfernumWarplateRenderer renderer;

			@Override
			public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				// The renderer is built on first use, not in initializeClient, and then reused for
				// every later call, being re-prepared each time with the current entity, stack,
				// slot and base model.
				if (renderer == null)
					renderer = new InfernumWarplateRenderer();

				renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
				return renderer;
			}

		});
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
		// When m_96638_ is true, the two detailed keys are shown; otherwise the two summary keys
		// plus the more_info hint are shown, giving two or three custom lines.
		if (Screen.m_96638_()) {
			tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.full_set"));
			tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.infernum_warplate_armor_tooltip_shift_down"));
		} else {
			tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.infernum_warplate_armor_tooltip"));
			tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.infernum_warplate_armor_tooltip2"));
			tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.more_info"));
		}

		super.m_7373_(stack, level, tooltipComponents, isAdvanced);
	}

	PlayState predicate(AnimationState<?> animationState) {
		return animationState.setAndContinue(IDLE);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(
				new AnimationController<>(this, "idle", this::predicate)
		);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

}
