package com.jalvenor.mythsandlegends.client.render.layer.living;

import com.jalvenor.mythsandlegends.MythsAndLegends;
import com.jalvenor.mythsandlegends.api.util.ContributorList;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * The Contributor cape: its texture, and who wears it (the players on the contributor list).
 */
public class ContributorCapeLayer {
    public static final ResourceLocation CAPE_TEXTURE = ResourceLocation.fromNamespaceAndPath(MythsAndLegends.MODID, "textures/entity/contributor_cape.png");

    public static boolean shouldUseContributorCape(AbstractClientPlayer player) {
        // Matched by UUID, not name, so a player keeps the cape after changing their name.
        return ContributorList.isContributor(player.getUUID());
    }
}
