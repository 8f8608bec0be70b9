/*
 * Gives a Winter Stalker armor piece a GeckoLib model. The item hands GeckoLib a render provider
 * whose armor hook returns one WinterStalkerArmorRenderer, built on the first request and then
 * reused for every wearer, stack and slot. The item's own instance cache is what GeckoLib gets
 * back as its animatable state, and no animation controllers are registered.
 */
package com.jalvenor.mythsandlegends.item.armor;

import com.jalvenor.mythsandlegends.client.render.item.WinterStalkerArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WinterStalkerArmorItem extends ArmorItem implements GeoItem {
    /**
     * Created in the field initialiser with this item as owner, so the cache exists before
     * GeckoLib can ask for it through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public WinterStalkerArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private WinterStalkerArmorRenderer renderer;

            @Override
            public @Nullable <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(@Nullable T livingEntity, ItemStack itemStack, @Nullable EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
                // Creating it lazily means no renderer is built until the armor is first drawn;
                // the entity, stack, slot and original model passed in are not used here.
                if (renderer == null) {
                    renderer = new WinterStalkerArmorRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
