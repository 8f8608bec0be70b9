// Stand-in for Minecraft's DamageSources: makes the damage sources this mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Each call makes a new source; Minecraft's returns shared instances for the kinds with no entity.
 */
public class DamageSources {
    public DamageSource m_269341_() {
        return new DamageSource(DamageTypes.GENERIC);
    }

    public DamageSource generic() {
        return m_269341_();
    }

    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.MAGIC);
    }

    public DamageSource magic() {
        return m_269425_();
    }

    public DamageSource m_269387_() {
        return new DamageSource(DamageTypes.IN_FIRE);
    }

    public DamageSource inFire() {
        return m_269387_();
    }

    public DamageSource m_269548_() {
        return new DamageSource(DamageTypes.LIGHTNING_BOLT);
    }

    public DamageSource lightningBolt() {
        return m_269548_();
    }

    public DamageSource m_268989_() {
        return new DamageSource(DamageTypes.FALL);
    }

    public DamageSource fall() {
        return m_268989_();
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return m_269333_(attacker);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return m_269075_(attacker);
    }

    public DamageSource m_269104_(Entity projectile, Entity owner) {
        return new DamageSource(DamageTypes.INDIRECT_MAGIC, projectile, owner);
    }

    public DamageSource mobProjectile(Entity projectile, LivingEntity owner) {
        return new DamageSource(DamageTypes.MOB_PROJECTILE, projectile, owner);
    }

    public DamageSource m_269093_(Entity source, Entity owner) {
        return new DamageSource(DamageTypes.EXPLOSION, source, owner);
    }

    public DamageSource explosion(Entity source, Entity owner) {
        return m_269093_(source, owner);
    }

    public DamageSource m_287172_() {
        return new DamageSource(DamageTypes.GENERIC_KILL);
    }

    public DamageSource genericKill() {
        return m_287172_();
    }
}
