// Stand-in for Brigadier's CommandSyntaxException: a command or argument that could not be parsed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
