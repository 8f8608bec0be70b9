// Stand-in for Brigadier's Suggestions: the texts suggested.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    /**
     * Plain strings here; Brigadier's getList returns Suggestion objects with text ranges.
     */
    public List<String> getList() {
        return list;
    }
}
