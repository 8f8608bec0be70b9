// Stand-in for Minecraft's PickaxeItem: a digging tool, named by kind.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, Properties properties) {
        super(properties.attackDamage(), properties.attackSpeed(), tier, properties);
    }
}
