// Stand-in for Minecraft's MobEffect: a status effect with its attribute modifiers.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public MobEffectCategory getCategory() {
        return m_19483_();
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public boolean isBeneficial() {
        return m_19486_();
    }

    public int m_19484_() {
        return color;
    }

    public int getColor() {
        return m_19484_();
    }

    /**
     * Names the modifier by its UUID text; Minecraft names it from the effect's description id.
     */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        return m_19472_(attribute, uuid, amount, operation);
    }

    public Map<Attribute, AttributeModifier> m_19485_() {
        return modifiers;
    }

    public Map<Attribute, AttributeModifier> getAttributeModifiers() {
        return m_19485_();
    }

    /** Called each tick that isDurationEffectTick allows. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** The newer form: the host calls this one; it runs the older form and keeps the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        m_6742_(entity, amplifier);
        return true;
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return m_6584_(duration, amplifier);
    }

    /**
     * The amount is scaled like Minecraft's, amount × (amplifier + 1), so 0.2 at amplifier 1 gives
     * 0.4, but the new modifier keeps the stored name, where Minecraft names it from the
     * description id and amplifier.
     */
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.getInstance(attribute);
            if (instance != null) {
                instance.removeModifier(modifier);
                instance.addPermanentModifier(new AttributeModifier(modifier.getId(), modifier.getName(),
                        modifier.getAmount() * (amplifier + 1), modifier.getOperation()));
            }
        });
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) {
        m_6385_(entity, attributes, amplifier);
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.getInstance(attribute);
            if (instance != null) {
                instance.removeModifier(modifier);
            }
        });
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) {
        m_6386_(entity, attributes, amplifier);
    }
}
