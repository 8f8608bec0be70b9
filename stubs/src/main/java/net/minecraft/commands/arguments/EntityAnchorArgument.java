// Stand-in for Minecraft's EntityAnchorArgument: only the members this mod calls.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    /** The point of an entity that looks: its eyes. */
    public enum Anchor {
        EYES;

        public Vec3 apply(Entity entity) {
            return entity.getEyePosition();
        }
    }
}
