// Stand-in for Minecraft's SmallFireball: flies straight from its shooter and sets what it hits on fire.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.SMALL_FIREBALL, level);
        setOwner(shooter);
        setPos(shooter.getX(), shooter.getY(), shooter.getZ());
        // The speed is fixed at 0.5 a tick; the game's fireball gains speed along the direction
        // each tick.
        setDeltaMovement(new Vec3(dx, dy, dz).normalize().scale(0.5));
    }

    /** The newer form: the direction as one vector. */
    public SmallFireball(Level level, LivingEntity shooter, Vec3 direction) {
        this(level, shooter, direction.x, direction.y, direction.z);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!isRemoved()) {
            moveAndHit(0);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        result.getEntity().igniteForSeconds(5);
        result.getEntity().hurt(new DamageSource(DamageTypes.FIREBALL, this, getOwner()), 5.0F);
        discard();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // Only vanishes here; the game's fireball may also light fire beside the struck block.
        discard();
    }
}
