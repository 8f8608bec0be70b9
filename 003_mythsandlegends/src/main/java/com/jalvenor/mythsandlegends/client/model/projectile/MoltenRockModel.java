/*
 * Resolves the molten rock projectile's GeckoLib geometry and animation from projectile folders
 * and its texture from textures/entity.
 */
package com.jalvenor.mythsandlegends.client.model.projectile;

import com.jalvenor.mythsandlegends.entity.projectile.MoltenRockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MoltenRockModel extends GeoModel<MoltenRockEntity> {

    @Override
    public ResourceLocation getModelResource(MoltenRockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/projectile/molten_rock.geo.json");
    }

    /**
     * The texture lives in the entity folder, unlike the two projectile-folder paths, so any asset
     * move has to account for both places.
     */
    @Override
    public ResourceLocation getTextureResource(MoltenRockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/molten_rock.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MoltenRockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/projectile/molten_rock.animation.json");
    }
}
