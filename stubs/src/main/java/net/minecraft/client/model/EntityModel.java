// Stand-in for Minecraft's EntityModel: the model type of a living-entity renderer.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    protected EntityModel() {
    }
}
