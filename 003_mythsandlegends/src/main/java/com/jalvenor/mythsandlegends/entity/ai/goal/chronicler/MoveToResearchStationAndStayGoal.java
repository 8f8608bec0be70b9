package com.jalvenor.mythsandlegends.entity.ai.goal.chronicler;

import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

/**
 * Takes the chronicler from "moving to workstation" to "researching": when research starts it looks for a research
 * station (a block in the chronicler_research_stations tag) near it and walks there first; with none it researches
 * where it stands. It keeps the chronicler in place while it researches or waits with a finished result.
 */
public class MoveToResearchStationAndStayGoal extends Goal {
    /**
     * Positions are searched up to 8 blocks out horizontally and 2 blocks up or down (the 2 in
     * findStation).
     */
    private static final int SEARCH_RANGE = 8;

    private final ChroniclerNPCEntity chronicler;

    public MoveToResearchStationAndStayGoal(ChroniclerNPCEntity chronicler) {
        this.chronicler = chronicler;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Runs in every non-idle state, not only while moving, so the chronicler is also held
        // still while it researches or waits with a finished result.
        return chronicler.getResearchState() != ResearchState.IDLE;
    }

    @Override
    public void start() {
        // The station is looked up once, when the goal starts in the moving state. A goal that
        // starts in a later state keeps whatever station is already stored.
        if (chronicler.getResearchState() == ResearchState.MOVING_TO_WORKSTATION) {
            chronicler.setResearchStation(findStation());
        }
    }

    /** The nearest station within the search range, or null. */
    @Nullable
    private BlockPos findStation() {
        // withinManhattan yields positions in order of growing distance, so the first match is the
        // nearest station.
        for (BlockPos pos : BlockPos.withinManhattan(chronicler.blockPosition(), SEARCH_RANGE, 2, SEARCH_RANGE)) {
            // The iterator reuses one mutable position, so the match is copied before it is
            // stored.
            if (chronicler.level().getBlockState(pos).is(MLTags.Blocks.CHRONICLER_RESEARCH_STATIONS)) return pos.immutable();
        }
        return null;
    }

    @Override
    public void tick() {
        // Outside the moving state the goal does nothing but cancel navigation, which keeps the
        // chronicler in place.
        if (chronicler.getResearchState() != ResearchState.MOVING_TO_WORKSTATION) {
            chronicler.getNavigation().stop();
            return;
        }
        BlockPos station = chronicler.getResearchStation();
        // 4.0 is a squared distance: the walk stops within 2 blocks of the station's centre,
        // measured at its base height.
        if (station != null && chronicler.distanceToSqr(station.getX() + 0.5d, station.getY(), station.getZ() + 0.5d) > 4.0d) {
            Path path = chronicler.getNavigation().createPath(station, 1);
            if (path != null && path.canReach()) {
                chronicler.getNavigation().moveTo(path, 0.5d);
                return;
            }
        }
        // Reached when the station is close, missing or unreachable. In each case research starts
        // where the chronicler stands.
        chronicler.getNavigation().stop();
        chronicler.setResearchState(ResearchState.RESEARCHING);
    }
}
