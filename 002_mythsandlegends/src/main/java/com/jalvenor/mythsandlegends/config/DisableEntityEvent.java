/*
 * Listens on the Forge event bus for entities joining a level. It cancels the join when
 * Config.DISABLE_IMP is true and the entity's m_6095_() value, as text, matches MLEntities.IMP as
 * text.
 */
package com.jalvenor.mythsandlegends.config;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DisableEntityEvent {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        String entityId = event.getEntity().m_6095_().toString();

        // The config flag is checked first, so the registry lookup and string comparison run only
        // when the option is on.
        if (Config.DISABLE_IMP.get() && entityId.equals(MLEntities.IMP.get().toString())) {
            event.setCanceled(true);
        }
    }


}
