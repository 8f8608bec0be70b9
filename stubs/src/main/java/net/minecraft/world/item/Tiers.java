// Stand-in for Minecraft's Tiers: the vanilla tool materials this mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(2.0F, 250), DIAMOND(3.0F, 1561), NETHERITE(4.0F, 2031);

    private final float damage;
    private final int uses;

    Tiers(float damage, int uses) {
        this.damage = damage;
        this.uses = uses;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6609_() {
        return uses;
    }
}
