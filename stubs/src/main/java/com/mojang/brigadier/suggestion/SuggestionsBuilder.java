// Stand-in for Brigadier's SuggestionsBuilder: only the members this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        // Unlike Brigadier, keeps text equal to remaining input.
        result.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }
}
