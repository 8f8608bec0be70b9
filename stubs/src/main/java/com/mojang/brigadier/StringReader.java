// Stand-in for Brigadier's StringReader: reads a command's words one at a time.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public void skipWhitespace() {
        while (canRead() && string.charAt(cursor) == ' ') {
            cursor++;
        }
    }

    /** The next word, up to a space or the end. */
    public String readUnquotedString() {
        int start = cursor;
        // Ends only at a space, unlike Brigadier's, which also stops at characters not allowed in
        // unquoted strings.
        while (canRead() && string.charAt(cursor) != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
