// Stand-in for Minecraft's HoeItem: a digging tool, named by kind.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Properties properties) {
        super(0.0F, 0.0F, tier, properties);
    }
}
