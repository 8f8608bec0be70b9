// Stand-in for Minecraft's SwordItem: attack damage is the bonus plus the tier's.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamageModifier + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeedModifier;
    }

    /** The newer form: damage and speed come from the properties' attributes. */
    public SwordItem(Tier tier, Properties properties) {
        this(tier, (int) properties.attackDamage(), properties.attackSpeed(), properties);
    }

    public static net.minecraft.world.item.component.ItemAttributeModifiers createAttributes(Tier tier, int attackDamageModifier, float attackSpeedModifier) {
        // The tier is ignored here; Minecraft adds its attack damage bonus.
        return new net.minecraft.world.item.component.ItemAttributeModifiers(attackDamageModifier, attackSpeedModifier);
    }

    public float m_43299_() {
        return attackDamage;
    }

    public float getDamage() {
        return m_43299_();
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }
}
