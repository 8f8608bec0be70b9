// Stand-in for Minecraft's Wolf: a tameable animal that keeps its owner's id.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Wolf extends Animal {
    private UUID ownerUUID;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }
}
