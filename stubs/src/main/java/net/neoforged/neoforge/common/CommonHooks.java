// Stand-in for NeoForge's CommonHooks: only the members this mod calls.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.LivingEntity;

public class CommonHooks {
    /** The host posts its jump event here; nothing in the mod listens for it, so none is posted. */
    public static void onLivingJump(LivingEntity entity) {
    }
}
