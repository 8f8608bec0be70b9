// Stand-in for Minecraft's DefaultAttributes: the attribute sets of the entity types, vanilla and from the creation event.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return m_22297_(type);
    }

    public static boolean m_22301_(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return m_22301_(type);
    }

    /** The loader puts what the attribute creation event collected, and the vanilla sets. */
    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
