// Stand-in for Minecraft's Entity: position, motion, synched data, sounds and removal; only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private RemovalReason removalReason;
    private Component customName;
    private int remainingFireTicks;

    public final RandomSource f_19796_;
    protected final RandomSource random;
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    public boolean f_19794_;
    public int f_19797_;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = this.random = RandomSource.create();
        this.f_19804_ = this.entityData = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /** Writes the entity's own save data; the host's chunk saving calls it. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7378_(tag);
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public EntityType<?> getType() {
        return m_6095_();
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public SynchedEntityData getEntityData() {
        return m_20088_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public RandomSource getRandom() {
        return m_217043_();
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public DamageSources damageSources() {
        return m_269291_();
    }

    // Position and rotation

    public double m_20185_() {
        return x;
    }

    public double getX() {
        return m_20185_();
    }

    public double m_20186_() {
        return y;
    }

    public double getY() {
        return m_20186_();
    }

    public double m_20189_() {
        return z;
    }

    public double getZ() {
        return m_20189_();
    }

    /** The height at the given share of the bounding box, from the feet. */
    public double m_20227_(double scale) {
        return y + m_20206_() * scale;
    }

    public double getY(double scale) {
        return m_20227_(scale);
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public double getEyeY() {
        return m_20188_();
    }

    public float getEyeHeight() {
        return type.getEyeHeight();
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 position() {
        return m_20182_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 getEyePosition() {
        return m_146892_();
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public BlockPos blockPosition() {
        return m_20183_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void setPos(Vec3 pos) {
        m_6034_(pos.x, pos.y, pos.z);
    }

    public void m_20219_(Vec3 pos) {
        m_6034_(pos.x, pos.y, pos.z);
    }

    public void moveTo(Vec3 pos) {
        m_20219_(pos);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        m_6021_(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float getYRot() {
        return m_146908_();
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void setYRot(float yRot) {
        m_146922_(yRot);
    }

    public float m_146909_() {
        return xRot;
    }

    public float getXRot() {
        return m_146909_();
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void setXRot(float xRot) {
        m_146926_(xRot);
    }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public Vec3 m_20154_() {
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        double horizontal = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public Vec3 getLookAngle() {
        return m_20154_();
    }

    public float m_20205_() {
        return type.getWidth();
    }

    public float getBbWidth() {
        return m_20205_();
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float getBbHeight() {
        return m_20206_();
    }

    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public float distanceTo(Entity other) {
        return m_20270_(other);
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public double distanceToSqr(Entity other) {
        return m_20280_(other);
    }

    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox;
        double dy = y - oy;
        double dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(double ox, double oy, double oz) {
        return m_20275_(ox, oy, oz);
    }

    public double distanceToSqr(Vec3 pos) {
        return m_20275_(pos.x, pos.y, pos.z);
    }

    // Motion

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return m_20184_();
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        m_20334_(dx, dy, dz);
    }

    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(deltaMovement.add(dx, dy, dz));
    }

    public void push(double dx, double dy, double dz) {
        m_5997_(dx, dy, dz);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean onGround() {
        return m_20096_();
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public void setOnGround(boolean onGround) {
        m_6853_(onGround);
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public boolean isNoGravity() {
        return m_20068_();
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        m_20242_(noGravity);
    }

    /**
     * Moves by the given offset. Unless noPhysics is set, a fall stops on the top of the first
     * non-air block, which sets onGround.
     */
    public void m_6478_(MoverType type, Vec3 offset) {
        double nx = x + offset.x;
        double ny = y + offset.y;
        double nz = z + offset.z;
        if (!f_19794_ && offset.y <= 0) {
            BlockPos below = BlockPos.containing(nx, ny, nz);
            if (!level.getBlockState(below).isAir()) {
                ny = below.getY() + 1;
                onGround = true;
                deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
            } else {
                onGround = !level.getBlockState(BlockPos.containing(nx, ny - 0.01, nz)).isAir();
            }
        } else {
            onGround = false;
        }
        m_6034_(nx, ny, nz);
    }

    public void move(MoverType type, Vec3 offset) {
        m_6478_(type, offset);
    }

    protected void m_20101_() {
    }

    protected void checkInsideBlocks() {
        m_20101_();
    }

    public boolean isPushedByFluid(FluidType type) {
        return true;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean isPushable() {
        return m_6094_();
    }

    public boolean m_5801_() {
        return true;
    }

    public boolean m_6072_() {
        return true;
    }

    public boolean canChangeDimensions() {
        return m_6072_();
    }

    // Ticking

    public void m_8119_() {
        m_6075_();
    }

    public void tick() {
        m_8119_();
    }

    public void m_6075_() {
        f_19797_++;
        tickCount = f_19797_;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public void baseTick() {
        m_6075_();
    }

    // Damage and fire

    public boolean m_6469_(DamageSource source, float amount) {
        return !invulnerable;
    }

    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public boolean isInvulnerable() {
        return m_20147_();
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        m_20331_(invulnerable);
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void setSecondsOnFire(int seconds) {
        m_20254_(seconds);
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public void setRemainingFireTicks(int ticks) {
        m_7311_(ticks);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public int getRemainingFireTicks() {
        return m_20094_();
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public boolean isOnFire() {
        return m_6060_();
    }

    // Removal

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean isAlive() {
        return m_6084_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean isRemoved() {
        return m_213877_();
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    public void m_142687_(RemovalReason reason) {
        this.removalReason = reason;
    }

    public void remove(RemovalReason reason) {
        m_142687_(reason);
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        m_146870_();
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    public void kill() {
        m_6074_();
    }

    // Sounds

    /** Plays a sound at the entity; a null sound plays nothing. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (sound != null) {
            level.playSound(null, x, y, z, sound, m_5720_(), volume, pitch);
        }
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        m_5496_(sound, volume, pitch);
    }

    public net.minecraft.sounds.SoundSource m_5720_() {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }

    public net.minecraft.sounds.SoundSource getSoundSource() {
        return m_5720_();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
        m_7355_(pos, state);
    }

    public float m_213856_() {
        return 0.5F;
    }

    // Names

    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    public Component getName() {
        return m_7755_();
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public Component getDisplayName() {
        return m_5446_();
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public void setCustomName(Component name) {
        m_6593_(name);
    }

    public Component m_7770_() {
        return customName;
    }

    public Component getCustomName() {
        return m_7770_();
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public boolean hasCustomName() {
        return m_8077_();
    }

    // Tracking by players

    public void m_6457_(ServerPlayer player) {
    }

    public void startSeenByPlayer(ServerPlayer player) {
        m_6457_(player);
    }

    public void m_6452_(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
        m_6452_(player);
    }

    public void m_7822_(byte id) {
    }

    public void handleEntityEvent(byte id) {
        m_7822_(id);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
