// Stand-in for Minecraft's ElytraModel: only the members this mod calls; it has no geometry.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class ElytraModel<T extends LivingEntity> extends EntityModel<T> {
    public ElytraModel(ModelPart root) {
    }

    /**
     * Poses no wings, unlike Minecraft.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
