// Stand-in for Minecraft's HumanoidModel: the model an armour piece or curio is drawn on.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    /** The body part. */
    public ModelPart f_102810_;
    public ModelPart rightArm = new ModelPart();
    public ModelPart leftArm = new ModelPart();
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public boolean crouching;
    public float swimAmount;

    /** How an arm is held. */
    public enum ArmPose {
        EMPTY
    }

    public HumanoidModel() {
    }

    /**
     * Takes only the body child. The arms stay childless parts rather than the root's arm
     * children, as Minecraft takes them.
     */
    public HumanoidModel(ModelPart root) {
        this.f_102810_ = root.getChild("body");
    }

    /** The humanoid mesh: head, hat, body, both arms and both legs. */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        for (String part : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
            root.m_171599_(part, CubeListBuilder.m_171558_(), PartPose.ZERO);
        return mesh;
    }

    /** Poses the parts for the entity; the stand-in's parts have no geometry to pose. */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    public void m_102872_(HumanoidModel<T> model) {
        copyPropertiesTo(model);
        model.leftArmPose = this.leftArmPose;
        model.rightArmPose = this.rightArmPose;
        model.crouching = this.crouching;
    }

    protected Iterable<ModelPart> m_5607_() {
        return List.of();
    }

    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_);
    }
}
