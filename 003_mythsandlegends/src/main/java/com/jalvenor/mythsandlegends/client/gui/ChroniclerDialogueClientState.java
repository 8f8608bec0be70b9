/*
 * Keeps one dialogue line on the client and reveals it typewriter-style. show records the speaking
 * entity, the translated line and a start time, and getVisibleText returns the prefix due by now
 * for that entity. All state is static, so each show call replaces the active line.
 */
package com.jalvenor.mythsandlegends.client.gui;

import net.minecraft.network.chat.Component;

public class ChroniclerDialogueClientState {
    private static final int CHARS_PER_SECOND = 30;
    private static final long MIN_DISPLAY_MS = 7000;
    private static final long READ_BUFFER_MS = 2000;

    private static int currentEntityId = -1;
    private static Component currentDialogue = null;
    private static long shownAtTime = 0;
    private static long displayDurationMs = MIN_DISPLAY_MS;

    public static void show(int entityId, String translationKey) {
        currentEntityId = entityId;
        currentDialogue = Component.translatable(translationKey);
        shownAtTime = System.currentTimeMillis();

        int length = currentDialogue.getString().length();
        long typingTime = (long)((length / (double) CHARS_PER_SECOND) * 1000);
        // The line stays up for typing time plus a 2 s reading buffer, with a 7 s minimum: 300
        // characters take 10000 ms to type, giving 12000 ms.
        displayDurationMs = Math.max(MIN_DISPLAY_MS, typingTime + READ_BUFFER_MS);
    }

    public static String getVisibleText(int entityId) {
        if (currentDialogue == null || currentEntityId != entityId) return null;

        long elapsed = System.currentTimeMillis() - shownAtTime;
        // Expiry drops the line but keeps the entity id, so later calls return null at the first
        // check.
        if (elapsed > displayDurationMs) {
            currentDialogue = null;
            return null;
        }

        String fullText = currentDialogue.getString();
        // At 2.5 s elapsed, 75 characters show, capped at the full length.
        int visibleChars = (int)((elapsed / 1000.0) * CHARS_PER_SECOND);
        visibleChars = Math.min(visibleChars, fullText.length());
        return fullText.substring(0, visibleChars);
    }

    public static void clear() {
        currentDialogue = null;
        currentEntityId = -1;
    }
}
