// Stand-in for Minecraft's LightningBoltRenderer: only the members this mod calls. Nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LightningBolt;

public class LightningBoltRenderer extends EntityRenderer<LightningBolt> {
    public LightningBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
