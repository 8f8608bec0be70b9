// Stand-in for Minecraft's ArmorItem: a piece of armour of a material for one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Builds no armour attribute modifiers, unlike the game's ArmorItem.
 */
public class ArmorItem extends Item {
    protected final Type f_265916_;
    protected final ArmorMaterial f_40350_;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        // Sets the durability outright; the game's constructor uses defaultDurability, which keeps
        // any durability the properties already had.
        super(properties.durability(material.m_266425_(type)));
        this.f_40350_ = material;
        this.f_265916_ = type;
    }

    /** The newer form: the material as a registry holder. */
    public ArmorItem(net.minecraft.core.Holder<ArmorMaterial> material, Type type, Properties properties) {
        this(material.value(), type, properties);
    }

    public ArmorMaterial m_40401_() {
        return f_40350_;
    }

    public ArmorMaterial getMaterial() {
        return m_40401_();
    }

    public Type m_266204_() {
        return f_265916_;
    }

    public Type getType() {
        return m_266204_();
    }

    public int m_40404_() {
        return f_40350_.m_7366_(f_265916_);
    }

    public int getDefense() {
        return m_40404_();
    }

    public EquipmentSlot m_40402_() {
        return f_265916_.m_266308_();
    }

    public EquipmentSlot getEquipmentSlot() {
        return m_40402_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }

        public EquipmentSlot getSlot() {
            return m_266308_();
        }
    }
}
