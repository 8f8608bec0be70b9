package com.jalvenor.mythsandlegends.api.data;

import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Estat de recerca replicat, només al client. Un node està completat si té
 * entrada a {@link ClientResearchCache}; {@link #stateOf} en deriva l'estat a
 * partir de les recerques requerides.
 */
public final class ClientResearchData {

    public enum State { COMPLETED, AVAILABLE, LOCKED }

    private static List<ResearchNodeInfo> nodes = List.of();
    private static int version = 0;

    private ClientResearchData() {}

    public static void update(List<ResearchNodeInfo> newNodes) {
        // Copying means later changes to the caller's list never reach readers, and readers get an
        // unmodifiable list; a null element makes the copy throw.
        nodes = List.copyOf(newNodes);
        // Bumped on every update, even one with identical nodes, so callers can detect a change by
        // comparing this number.
        version++;
    }

    public static List<ResearchNodeInfo> nodes() { return nodes; }

    /** S'incrementa a cada {@link #update}. */
    public static int version() { return version; }

    public static boolean isCompleted(ResourceLocation research) {
        return ClientResearchCache.hasCompleted(research);
    }

    /** Completat, bloquejat si falta alguna recerca requerida, o disponible. */
    public static State stateOf(ResearchNodeInfo node) {
        // A completed node stays COMPLETED even if one of its required researches is not
        // completed.
        if (isCompleted(node.id())) return State.COMPLETED;
        for (ResourceLocation r : node.required()) {
            // Any single missing requirement locks the node; an empty required list makes it
            // AVAILABLE.
            if (!isCompleted(r)) return State.LOCKED;
        }
        return State.AVAILABLE;
    }
}
