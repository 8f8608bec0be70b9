/*
 * Grants a research's payoff to a server player; revoking does nothing unless overridden.
 */
package com.jalvenor.mythsandlegends.api.research;

import net.minecraft.server.level.ServerPlayer;

public interface Reward {

    void grant(ServerPlayer player, ResearchDefinition definition);

    default void revoke(ServerPlayer player) {

    }


}
