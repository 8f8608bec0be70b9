// Stand-in for Minecraft's AttributeModifier: an amount added to a stat by one operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /** The newer form, named by a resource id; the id stands for the modifier as its UUID does. */
    public AttributeModifier(ResourceLocation id, double amount, Operation operation) {
        this(uuidOf(id), id.toString(), amount, operation);
    }

    /** The id that a modifier named by the resource id is kept under. */
    static UUID uuidOf(ResourceLocation id) {
        return UUID.nameUUIDFromBytes(id.toString().getBytes());
    }

    public UUID m_22209_() {
        return id;
    }

    public UUID getId() {
        return m_22209_();
    }

    public String getName() {
        return name;
    }

    public double m_22218_() {
        return amount;
    }

    public double getAmount() {
        return m_22218_();
    }

    public Operation m_22217_() {
        return operation;
    }

    public Operation getOperation() {
        return m_22217_();
    }

    /**
     * ADDITION adds to the base; MULTIPLY_BASE adds base x amount; MULTIPLY_TOTAL multiplies by (1 + amount).
     * ADD_MULTIPLIED_BASE and ADD_MULTIPLIED_TOTAL are the newer names of MULTIPLY_BASE and MULTIPLY_TOTAL.
     */
    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL
    }
}
