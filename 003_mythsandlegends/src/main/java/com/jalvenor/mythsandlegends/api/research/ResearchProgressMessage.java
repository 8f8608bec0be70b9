/*
 * A progress message: text paired with the float point it marks.
 */
package com.jalvenor.mythsandlegends.api.research;

public record ResearchProgressMessage(float at, String text) {}
