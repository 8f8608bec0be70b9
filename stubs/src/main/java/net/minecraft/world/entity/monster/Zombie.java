// Stand-in for Minecraft's Zombie: only the members this mod calls. Its tick is the plain monster
// tick; the mod's ZombieMixin is not applied here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
