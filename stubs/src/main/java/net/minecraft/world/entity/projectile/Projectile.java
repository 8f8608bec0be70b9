// Stand-in for Minecraft's Projectile: an owner, a launch, and the hits along its flight.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public void setOwner(Entity owner) {
        m_5602_(owner);
    }

    public Entity m_19749_() {
        return owner;
    }

    public Entity getOwner() {
        return m_19749_();
    }

    /** Launches along (x, y, z) at the velocity; the inaccuracy adds a random spread. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize().add(
                getRandom().nextGaussian() * 0.0075 * inaccuracy,
                getRandom().nextGaussian() * 0.0075 * inaccuracy,
                getRandom().nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        setDeltaMovement(direction);
        setYRot((float) (Mth.atan2(direction.x, direction.z) * Mth.RAD_TO_DEG));
        setXRot((float) (Mth.atan2(direction.y, direction.horizontalDistance()) * Mth.RAD_TO_DEG));
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        m_6686_(x, y, z, velocity, inaccuracy);
    }

    /** Launches the way a shooter with that pitch and yaw looks, plus the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float x = -Mth.sin(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD);
        float y = -Mth.sin((xRot + roll) * Mth.DEG_TO_RAD);
        float z = Mth.cos(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        m_37251_(shooter, xRot, yRot, roll, velocity, inaccuracy);
    }

    protected void m_6532_(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (result.getType() == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHit(HitResult result) {
        m_6532_(result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void onHitEntity(EntityHitResult result) {
        m_5790_(result);
    }

    /**
     * Empty here, unlike the game, where a block hit also calls the struck block's
     * onProjectileHit.
     */
    protected void m_8060_(BlockHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
        m_8060_(result);
    }

    protected boolean m_5603_(Entity target) {
        // The owner can never be hit here, while the game lets a projectile hit its owner once it
        // has left the owner and asks the target whether projectiles can hit it.
        return target != owner && target != this && !(target instanceof Projectile) && target.isAlive();
    }

    protected boolean canHitEntity(Entity target) {
        return m_5603_(target);
    }

    /**
     * Moves by the motion, hitting the nearest entity the path crosses or the first non-air block
     * it enters, then lowers the motion by the gravity unless it is set to have none.
     */
    protected void moveAndHit(double gravity) {
        Vec3 motion = getDeltaMovement();
        Vec3 start = position();
        Vec3 end = start.add(motion);
        Entity hit = level().getEntities(this, getBoundingBox().expandTowards(motion).inflate(0.3), this::canHitEntity).stream()
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(start)))
                .orElse(null);
        BlockPos endBlock = BlockPos.containing(end);
        if (hit != null) {
            setPos(hit.getX(), hit.getY(), hit.getZ());
            onHit(new EntityHitResult(hit));
        } else if (!level().getBlockState(endBlock).isAir()) {
            setPos(end.x, end.y, end.z);
            onHit(new BlockHitResult(end, Direction.UP, endBlock, false));
        } else {
            move(MoverType.SELF, motion);
        }
        setDeltaMovement(getDeltaMovement().add(0, isNoGravity() ? 0 : -gravity, 0));
    }
}
