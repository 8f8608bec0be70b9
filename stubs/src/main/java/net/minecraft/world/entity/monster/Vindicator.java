// Stand-in for Minecraft's Vindicator: only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Vindicator extends Monster {
    public Vindicator(EntityType<? extends Vindicator> type, Level level) {
        super(type, level);
    }
}
