// Stand-in for Minecraft's CaveVines: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public interface CaveVines {
    BooleanProperty BERRIES = BooleanProperty.create("berries");
}
