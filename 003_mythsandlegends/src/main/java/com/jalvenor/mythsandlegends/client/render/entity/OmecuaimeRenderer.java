/*
 * Renders the omecuaime through GeckoLib with a 0.5 shadow radius. It adds two layers, one for a
 * block held in its hand and one for its enraged state, and keeps the body upright on death.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.OmecuaimeModel;
import com.jalvenor.mythsandlegends.client.render.layer.living.omecuaime.OmecuaimeEnragedLayer;
import com.jalvenor.mythsandlegends.client.render.layer.living.omecuaime.OmecuaimeHandBlockLayer;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OmecuaimeRenderer extends GeoEntityRenderer<OmecuaimeEntity> {
    public OmecuaimeRenderer(EntityRendererProvider.Context context) {
        super(context, new OmecuaimeModel());
        this.shadowRadius = 0.5f;
        this.addRenderLayer(new OmecuaimeHandBlockLayer(this));
        // The enraged layer is registered after the hand block layer, so it is applied second.
        this.addRenderLayer(new OmecuaimeEnragedLayer(this));
    }

    /**
     * A zero maximum rotation stops GeckoLib from tipping the body over during death.
     */
    @Override
    protected float getDeathMaxRotation(OmecuaimeEntity animatable) {
        return 0.0F;
    }
}
