// Stand-in for Minecraft's Entity: position, motion, synched data, sounds and removal; only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.scores.PlayerTeam;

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
    private final java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachments = new java.util.HashMap<>();

    /** NeoForge's data attachment: the holder's value of the type, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T getData(net.neoforged.neoforge.attachment.AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, key -> type.makeDefault());
    }
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private static int nextId;
    private final int id = ++nextId;
    private double x;
    private double y;
    private double z;
    private float yRot;
    /** The body yaw of the last tick; the stand-in only keeps what is set. */
    public float yRotO;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    /** Whether the last move was stopped by a block above or below. */
    public boolean verticalCollision;
    private boolean noGravity;
    private boolean invulnerable;
    private RemovalReason removalReason;
    private Component customName;
    private int remainingFireTicks;
    private int ticksFrozen;
    private CompoundTag persistentData;
    private Pose pose = Pose.STANDING;
    private Entity vehicle;
    private final java.util.List<Entity> passengers = new java.util.ArrayList<>();
    private boolean invisible;

    public final RandomSource f_19796_;
    protected final RandomSource random;
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    public boolean f_19794_;
    /** noPhysics under its readable name: the newer code sets this one; move reads both. */
    public boolean noPhysics;
    public boolean hasImpulse;
    /** Kept as set: there is no client to send the motion to. */
    public boolean hurtMarked;
    /** Kept as set; nothing here puts an entity in powder snow. */
    public boolean isInPowderSnow;
    public int f_19797_;
    public int tickCount;
    /** Where the client draws the entity from; kept as set, by setOldPosAndRot. */
    public double xOld;
    public double yOld;
    public double zOld;
    /** Kept as set; the stand-in deals no fall damage. */
    public float fallDistance;
    /** Kept as set; the stand-in's hurt has no cooldown. */
    public int invulnerableTime;

    /** The server of a server-side entity; null on a client. */
    public net.minecraft.server.MinecraftServer m_20194_() {
        return level instanceof net.minecraft.server.level.ServerLevel serverLevel ? serverLevel.getServer() : null;
    }

    public net.minecraft.server.MinecraftServer getServer() {
        return m_20194_();
    }

    public int m_19879_() {
        return id;
    }

    public int getId() {
        return m_19879_();
    }

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = this.random = RandomSource.create();
        this.f_19804_ = this.entityData = new SynchedEntityData(this);
        // Both generations define their synched data: the newer through the builder, then the older.
        this.defineSynchedData(new SynchedEntityData.Builder(this.entityData));
        this.m_8097_();
        this.setPos(0, 0, 0);
    }

    /** The older generation's data definition; a no-op here so either generation compiles. */
    protected void m_8097_() {
    }

    /** The newer generation's data definition; a no-op here so either generation compiles. */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
        m_7380_(tag);
    }

    /** Writes the entity's own save data; the host's chunk saving calls it. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }

    /** The loader's per-entity data that mods keep beside the entity's own. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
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

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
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
        return level.damageSources();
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
        return y + getBbHeight() * scale;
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
        return new Vec3(x, getEyeY(), z);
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

    public net.minecraft.world.level.ChunkPos chunkPosition() {
        return new net.minecraft.world.level.ChunkPos(blockPosition());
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
        setPos(pos.x, pos.y, pos.z);
    }

    public void m_20219_(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(Vec3 pos) {
        m_20219_(pos);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
    }

    public void setOldPosAndRot() {
        xOld = getX();
        yOld = getY();
        zOld = getZ();
    }

    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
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
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public float distanceTo(Entity other) {
        return m_20270_(other);
    }

    public double m_20280_(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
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

    public double m_20238_(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(Vec3 pos) {
        return m_20238_(pos);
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
        setDeltaMovement(new Vec3(dx, dy, dz));
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        m_20334_(dx, dy, dz);
    }

    public void m_5997_(double dx, double dy, double dz) {
        setDeltaMovement(getDeltaMovement().add(dx, dy, dz));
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
     * non-air block, which sets onGround, and a climb stops under a non-air block at head height;
     * either sets verticalCollision.
     */
    public void m_6478_(MoverType type, Vec3 offset) {
        double nx = x + offset.x;
        double ny = y + offset.y;
        double nz = z + offset.z;
        verticalCollision = false;
        // Only vertical motion meets blocks here, tested by single block cells, not collision
        // shapes; unlike Minecraft, horizontal motion passes through walls.
        if (!f_19794_ && !noPhysics && offset.y <= 0) {
            BlockPos below = BlockPos.containing(nx, ny, nz);
            // A fast fall stops on the first non-air block it passes, not only on the one it ends in.
            for (int by = Mth.floor(y); by > below.getY(); by--) {
                if (!level.getBlockState(new BlockPos(below.getX(), by, below.getZ())).isAir()) {
                    below = new BlockPos(below.getX(), by, below.getZ());
                    break;
                }
            }
            if (!level.getBlockState(below).isAir()) {
                ny = below.getY() + 1;
                verticalCollision = true;
                setOnGround(true);
                setDeltaMovement(new Vec3(getDeltaMovement().x, 0, getDeltaMovement().z));
            } else {
                setOnGround(!level.getBlockState(BlockPos.containing(nx, ny - 0.01, nz)).isAir());
            }
        } else {
            setOnGround(false);
            BlockPos head = BlockPos.containing(nx, ny + getBbHeight(), nz);
            if (!f_19794_ && !noPhysics && !level.getBlockState(head).isAir()) {
                ny = Math.max(y, head.getY() - getBbHeight());
                verticalCollision = true;
                setDeltaMovement(new Vec3(getDeltaMovement().x, 0, getDeltaMovement().z));
            }
        }
        setPos(nx, ny, nz);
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

    public boolean isPushedByFluid(net.neoforged.neoforge.fluids.FluidType type) {
        return true;
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public PushReaction m_7752_() {
        return PushReaction.NORMAL;
    }

    public PushReaction getPistonPushReaction() {
        return m_7752_();
    }

    /** The block the entity stands on: the one just under its feet. */
    public BlockPos getOnPos() {
        return BlockPos.containing(x, y - 0.2, z);
    }

    public BlockState m_20075_() {
        return level.getBlockState(getOnPos());
    }

    public BlockState getBlockStateOn() {
        return m_20075_();
    }

    /** Whether the entity makes no sound; the stand-in has no silent entities. */
    public boolean m_20067_() {
        return false;
    }

    protected float getBlockSpeedFactor() {
        return 1.0F;
    }

    /** The stand-in's box comes from the entity type, so there is nothing to recompute. */
    public void refreshDimensions() {
    }

    public boolean isInLava() {
        return level.getFluidState(blockPosition()).is(FluidTags.LAVA);
    }

    public boolean isInWaterOrBubble() {
        return level.getFluidState(blockPosition()).is(FluidTags.WATER);
    }

    /** The eyes are in water. */
    public boolean isUnderWater() {
        return level.getFluidState(BlockPos.containing(x, getEyeY(), z)).is(FluidTags.WATER);
    }

    /** The server runs the entity's own movement; the client only follows it. */
    public boolean isControlledByLocalInstance() {
        return !level.isClientSide();
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    /** Rides the vehicle (force or not: every stand-in entity takes riders) and sits on it. */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle || !canRide(vehicle)) {
            return false;
        }
        if (isMountCancelled(vehicle, true)) {
            return false;
        }
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    protected boolean canRide(Entity vehicle) {
        return true;
    }

    /** EntityMountEvent: a handler may stop the entity getting on or off. */
    protected boolean isMountCancelled(Entity vehicle, boolean mounting) {
        return net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.EntityMountEvent(this, vehicle, mounting)).isCanceled();
    }

    public void stopRiding() {
        if (vehicle != null && !isMountCancelled(vehicle, false)) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public java.util.List<Entity> getPassengers() {
        return java.util.List.copyOf(passengers);
    }

    private void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    /** A rider sits on top of its vehicle, unless the vehicle places it otherwise. */
    protected void positionRider(Entity passenger, MoveFunction callback) {
        callback.accept(passenger, getX(), getY() + getBbHeight(), getZ());
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    /** The level ticks a rider after its vehicle: it does not move by itself, and is put back on the vehicle. */
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    /** Nothing here silences an entity. */
    public boolean isSilent() {
        return false;
    }

    /** Whether a player's attack on this entity is skipped before it hurts. */
    public boolean skipAttackInteraction(Entity attacker) {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    /** Turns to face the point, looking from the anchor. */
    public void lookAt(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        setXRot((float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * Mth.RAD_TO_DEG));
        setYRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F);
    }

    public boolean isSpectator() {
        return false;
    }

    public Level getCommandSenderWorld() {
        return level();
    }

    /** The stand-in has no scoreboard, so an entity is on no team unless it says otherwise. */
    public PlayerTeam getTeam() {
        return null;
    }

    public boolean m_7307_(Entity other) {
        PlayerTeam team = getTeam();
        return team != null && team == other.getTeam();
    }

    public boolean isAlliedTo(Entity other) {
        return m_7307_(other);
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        return m_5654_();
    }

    /** Drops the stack as an item entity at the entity's feet; nothing for an empty stack. */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide()) {
            return null;
        }
        // Minecraft also gives the dropped item its default pickup delay; this stub sets none.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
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

    public boolean canChangeDimensions(Level oldLevel, Level newLevel) {
        return m_6072_();
    }

    // Ticking

    public void m_8119_() {
        baseTick();
    }

    public void tick() {
        m_8119_();
    }

    public void m_6075_() {
        // tickCount rises here in baseTick; in Minecraft the level raises it before calling tick,
        // so an override that skips baseTick still counts there.
        f_19797_++;
        tickCount = f_19797_;
        // Fire only counts down here: unlike Minecraft, it deals no damage, water does not put it
        // out, and a fire-immune entity does not lose it faster.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        if (ticksFrozen > 0 && !canFreeze()) {
            ticksFrozen = 0;
        }
    }

    public void baseTick() {
        m_6075_();
    }

    // Damage and fire

    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, whose base Entity's hurt always returns false, this stub returns true
        // for any damage the entity is not invulnerable to.
        return !isInvulnerableTo(source);
    }

    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    /** An entity whose invulnerable flag is set still takes /kill's damage; a removed one takes none. */
    public boolean m_6673_(DamageSource source) {
        // Minecraft also lets damage types tagged as bypassing invulnerability, and a creative
        // player's damage, past the invulnerable flag; this stub lets only generic kill past it.
        return isRemoved() || invulnerable && !source.is(DamageTypes.GENERIC_KILL);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return m_6673_(source);
    }

    public boolean fireImmune() {
        return false;
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticks) {
        this.ticksFrozen = ticks;
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    public boolean canFreeze() {
        return true;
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
        // Minecraft shortens this for a living entity by its fire protection; the stub always
        // takes the full time.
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

    /** A removed entity lets its riders off and leaves its vehicle. */
    public void m_142687_(RemovalReason reason) {
        this.removalReason = reason;
        // Minecraft makes the entity leave its vehicle only when it is killed or discarded, not
        // when it is unloaded or changes dimension; here every reason does.
        getPassengers().forEach(Entity::stopRiding);
        stopRiding();
    }

    public void remove(RemovalReason reason) {
        m_142687_(reason);
    }

    public void m_146870_() {
        remove(RemovalReason.DISCARDED);
    }

    public void discard() {
        m_146870_();
    }

    public void m_6074_() {
        remove(RemovalReason.KILLED);
    }

    public void kill() {
        m_6074_();
    }

    // Sounds

    /** Plays a sound at the entity; a null sound plays nothing. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (sound != null) {
            level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
        }
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        m_5496_(sound, volume, pitch);
    }

    public void playSound(SoundEvent sound) {
        playSound(sound, 1.0F, 1.0F);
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
        return getName();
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

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    public boolean hasPose(Pose pose) {
        return this.pose == pose;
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
