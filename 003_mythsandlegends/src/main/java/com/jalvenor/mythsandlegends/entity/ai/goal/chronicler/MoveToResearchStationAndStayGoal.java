package com.jalvenor.mythsandlegends.entity.ai.goal.chronicler;

import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

import java.util.EnumSet;

/**
 * Takes the chronicler from "moving to workstation" to "researching" (walking to its station first when it has one),
 * and keeps it in place while it researches or waits with a finished result.
 */
public class MoveToResearchStationAndStayGoal extends Goal {
    private final ChroniclerNPCEntity chronicler;

    public MoveToResearchStationAndStayGoal(ChroniclerNPCEntity chronicler) {
        this.chronicler = chronicler;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return chronicler.getResearchState() != ResearchState.IDLE;
    }

    @Override
    public void tick() {
        if (chronicler.getResearchState() != ResearchState.MOVING_TO_WORKSTATION) {
            chronicler.getNavigation().stop();
            return;
        }
        BlockPos station = chronicler.getResearchStation();
        if (station != null && chronicler.distanceToSqr(station.getX() + 0.5d, station.getY(), station.getZ() + 0.5d) > 4.0d) {
            chronicler.getNavigation().moveTo(station.getX() + 0.5d, station.getY(), station.getZ() + 0.5d, 0.5d);
            return;
        }
        chronicler.getNavigation().stop();
        chronicler.setResearchState(ResearchState.RESEARCHING);
    }
}
