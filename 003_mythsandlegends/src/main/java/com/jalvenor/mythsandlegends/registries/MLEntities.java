/*
 * Declares the mod's four mob types, all in the monster category, through one register helper that
 * builds each type lazily when the deferred register fires. ENTITY_TYPES has to be attached to the
 * mod event bus for these RegistryObjects to resolve.
 */
package com.jalvenor.mythsandlegends.registries;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;
import com.jalvenor.mythsandlegends.entity.ImpEntity;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mythsandlegends");

    public static final RegistryObject<EntityType<ImpEntity>> IMP = register("imp", ImpEntity::new, MobCategory.MONSTER, 0.4F, 0.7F, 0.55F);
    /**
     * The clone shares the imp's box and eye height.
     */
    public static final RegistryObject<EntityType<ImpCloneEntity>> IMP_CLONE = register("imp_clone", ImpCloneEntity::new, MobCategory.MONSTER, 0.4F, 0.7F, 0.55F);
    public static final RegistryObject<EntityType<PossessedArmorEntity>> POSSESSED_ARMOR = register("possessed_armor", PossessedArmorEntity::new, MobCategory.MONSTER, 0.8F, 2.0F, 1.7F);
    public static final RegistryObject<EntityType<GargoyleEntity>> GARGOYLE = register("gargoyle", GargoyleEntity::new, MobCategory.MONSTER, 0.9F, 1.7F, 1.6F);



    /**
     * Width and height set the hitbox in blocks, and eyeHeight sets the point the mob sees from.
     * The build id becomes, for example, "mythsandlegends:imp" from the resource location's string
     * form.
     */
    private static <E extends Entity> RegistryObject<EntityType<E>> register(
            String name, EntityType.EntityFactory<E> entity, MobCategory category,
            float width, float height, float eyeHeight){
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(entity, category)
                .sized(width, height).eyeHeight(eyeHeight)
                .build(String.valueOf(ResourceLocation.fromNamespaceAndPath("mythsandlegends", name))));
    }
}
