/*
 * Pairs a random research event type with its chance value.
 */
package com.jalvenor.mythsandlegends.api.research;

public record RandomEventDefinition(RandomEventType type, float chance) {}
