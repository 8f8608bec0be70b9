/*
 * Kinds of random event a research definition can list.
 */
package com.jalvenor.mythsandlegends.api.research;

public enum RandomEventType {
    BREAKTHROUGH,
    MISTAKE,
    DISTRACTION,
    FOCUSED,
    MASTER_INSIGHT
}
