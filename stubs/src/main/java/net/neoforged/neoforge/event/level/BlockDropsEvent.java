// Stand-in for NeoForge's BlockDropsEvent: only the members this mod calls.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BlockDropsEvent extends Event {
    private final BlockState state;
    private final List<ItemEntity> drops;
    private final Entity breaker;

    public BlockDropsEvent(BlockState state, List<ItemEntity> drops, Entity breaker) {
        this.state = state;
        this.drops = drops;
        this.breaker = breaker;
    }

    public BlockState getState() {
        return state;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }

    public Entity getBreaker() {
        return breaker;
    }
}
