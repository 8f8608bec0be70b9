// Stand-in for NeoForge's AttackEntityEvent: a player is about to attack; cancelling stops the attack.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AttackEntityEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final Entity target;

    public AttackEntityEvent(Player player, Entity target) {
        this.player = player;
        this.target = target;
    }

    /** Typed as a living entity, as NeoForge's living events give it, so a test for Player still reads. */
    public LivingEntity getEntity() {
        return player;
    }

    public Entity getTarget() {
        return target;
    }
}
