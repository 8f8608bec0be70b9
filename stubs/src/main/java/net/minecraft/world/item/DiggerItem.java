// Stand-in for Minecraft's DiggerItem: a tool whose attack damage is the bonus plus the tier's.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamageModifier, float attackSpeedModifier, Tier tier, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamageModifier + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeedModifier;
    }

    public static net.minecraft.world.item.component.ItemAttributeModifiers createAttributes(Tier tier, float attackDamageModifier, float attackSpeedModifier) {
        // Ignores the tier, unlike Minecraft, whose createAttributes adds the tier's attack damage
        // bonus to the damage modifier.
        return new net.minecraft.world.item.component.ItemAttributeModifiers(attackDamageModifier, attackSpeedModifier);
    }

    public float m_40338_() {
        return attackDamage;
    }

    public float getAttackDamage() {
        return m_40338_();
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }
}
