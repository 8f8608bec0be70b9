// Stand-in for Minecraft's TieredItem: an item made of a tool material.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        // Minecraft keeps set durability.
        super(properties.durability(tier.getUses()));
        this.tier = tier;
    }

    public Tier m_43314_() {
        return tier;
    }

    public Tier getTier() {
        return m_43314_();
    }
}
