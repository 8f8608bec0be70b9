// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(attackDamageModifier, attackSpeedModifier, tier, properties);
    }

    /** The newer form: damage and speed come from the properties' attributes. */
    public AxeItem(Tier tier, Properties properties) {
        super(properties.attackDamage(), properties.attackSpeed(), tier, properties);
    }
}
