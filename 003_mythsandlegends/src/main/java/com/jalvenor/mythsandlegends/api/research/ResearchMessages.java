/*
 * Holds research text for start, progress steps, ready and completed stages; EMPTY has blank
 * strings.
 */
package com.jalvenor.mythsandlegends.api.research;

import java.util.List;

public record ResearchMessages(
        String start, List<ResearchProgressMessage> progress,
        String ready, String completed) {
    public static final ResearchMessages EMPTY =
            new ResearchMessages("", List.of(), "", "");
}
