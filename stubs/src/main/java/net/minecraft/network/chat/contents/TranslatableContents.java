// Stand-in for Minecraft's TranslatableContents: only the members this mod calls.
package net.minecraft.network.chat.contents;

/** What a translatable component holds: its key. */
public record TranslatableContents(String key) {
    public String getKey() {
        return key;
    }
}
