// Stand-in for Minecraft's HumanoidModel: the model an armour piece is drawn on.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public HumanoidModel() {
    }
}
