// Stand-in for Minecraft's ShovelItem: a digging tool, named by kind.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, Properties properties) {
        super(0.0F, 0.0F, tier, properties);
    }
}
