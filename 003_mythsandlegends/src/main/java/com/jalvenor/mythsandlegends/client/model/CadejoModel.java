package com.jalvenor.mythsandlegends.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Vanilla-style model of the Cadejo, baked from the CADEJO layer (ModelLayers.CADEJO).
 */
public class CadejoModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    public CadejoModel(ModelPart root) {
        this.root = root;
    }
}
