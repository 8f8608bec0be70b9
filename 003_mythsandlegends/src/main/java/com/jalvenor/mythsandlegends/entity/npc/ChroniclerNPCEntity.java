/*
 * Defines a pathfinding NPC that takes research requests from players, carries them out over time
 * and gains experience and rank from them. Interacting opens a menu bound to this entity, and
 * tryStartResearch checks a ResearchDefinition and creates a ResearchTask owned by the requesting
 * player. While the state is RESEARCHING, tick advances that task, rolls random events every 200
 * ticks and switches to READY once the task reports finished. finishResearch or cancelResearch
 * then grants the research or refunds its ingredients, and either takes effect only for the owning
 * player. syncResearchData mirrors the server-side task into synced entity data, which is what
 * clients and the GeckoLib predicates read; state, task, rank, experience and station also persist
 * through the save and load methods.
 */
package com.jalvenor.mythsandlegends.entity.npc;

import com.jalvenor.mythsandlegends.api.data.PlayerResearchData;
import com.jalvenor.mythsandlegends.api.research.IngredientDefinition;
import com.jalvenor.mythsandlegends.api.research.RandomEventDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.api.research.ResearchTask;
import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.client.gui.menu.ChroniclerMenu;
import com.jalvenor.mythsandlegends.entity.ai.goal.chronicler.MoveToResearchStationAndStayGoal;
import com.jalvenor.mythsandlegends.network.packet.ChroniclerDialoguePacket;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChroniclerNPCEntity extends PathfinderMob implements GeoEntity {

    /**
     * GeckoLib per-instance animation cache, handed back from getAnimatableInstanceCache at the
     * end of the class.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // Idle, moving, interact, research
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    /**
     * Looping research animations; RESEARCHING_ALT is chosen by interactionPredicate when no
     * research station is set.
     */
    private final RawAnimation RESEARCHING_ANIM = RawAnimation.begin().thenLoop("RESEARCHING");
    private final RawAnimation RESEARCHING_ALT_ANIM = RawAnimation.begin().thenLoop("RESEARCHING_ALT");
    private final RawAnimation RESEARCH_READY_ANIM = RawAnimation.begin().thenLoop("RESEARCH_READY");
    /**
     * GREET plays once (thenPlay) rather than looping; it is registered as the triggerable "greet"
     * animation on the interaction controller and fired from the look-at-player goal.
     */
    private final RawAnimation GREET_ANIM = RawAnimation.begin().thenPlay("GREET");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    /**
     * Loops continuously on its own controller, independent of movement and research state.
     */
    private final RawAnimation EYES_ANIM = RawAnimation.begin().thenLoop("EYES");

    @Nullable
    private BlockPos researchStation;
    /**
     * Server-side task for the research in progress, null when there is none; clients read only
     * the values syncResearchData copies into the synced entries below.
     */
    @Nullable
    private ResearchTask activeResearch;

    // ============================================================
    // DATA
    // ============================================================

    private static final EntityDataAccessor<Integer> DATA_RESEARCH_STATE = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.INT);
    /**
     * These synced entries mirror the task and the NPC's progression to clients. The state is
     * stored as an enum ordinal, which getResearchState uses to index ResearchState.values(),
     * while the save file stores the name instead.
     */
    private static final EntityDataAccessor<Integer> DATA_RESEARCH_PROGRESS = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_RESEARCH_TIME = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<String> DATA_RESEARCH_ID = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<String> DATA_RESEARCH_NAME = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> DATA_RANK = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_EXPERIENCE = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_RESEARCH_STATION = SynchedEntityData.defineId(ChroniclerNPCEntity.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);

    // ============================================================
    // CONSTANTS
    // ============================================================

    // Highest rank the chronicler can reach
    private static final int MAX_RANK = 5;

    public ChroniclerNPCEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    // ============================================================
    // SYNCED DATA
    // ============================================================

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Each accessor declared above gets its starting value here: IDLE, zero progress and time,
        // empty id and name, rank 1, no experience and no station.
        super.defineSynchedData(builder);
        builder.define(DATA_RESEARCH_STATE, ResearchState.IDLE.ordinal());
        builder.define(DATA_RESEARCH_PROGRESS, 0);
        builder.define(DATA_RESEARCH_TIME, 0);
        builder.define(DATA_RESEARCH_ID, "");
        builder.define(DATA_RESEARCH_NAME, "");
        builder.define(DATA_RANK, 1);
        builder.define(DATA_EXPERIENCE, 0);
        builder.define(DATA_RESEARCH_STATION, Optional.empty());
    }

    // ============================================================
    // SAVE DATA
    // ============================================================

    //Ensure that values are correctly saved to disk when the world is saved (important for world persistence)
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The state is written by enum name, not ordinal, so the saved value does not depend on
        // the order of ResearchState constants; the task is written only when one exists.
        compound.putString("ResearchState", getResearchState().name());
        if (activeResearch != null) {
            compound.put("Research", activeResearch.save());
        }
        compound.putInt("Rank", getRank());
        compound.putInt("Experience", getNpcExperience());
        // The station is read from synced data, so a station set through setResearchStation is
        // saved even when no task is active.
        BlockPos pos = getResearchStation();
        if (pos != null) {
            compound.put("ResearchStation", NbtUtils.writeBlockPos(pos));
        }
    }

    //Ensure that values are correctly loaded from disk when the world is loaded (important for world persistence)
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing state, task or station leaves the current value untouched, while a missing
        // Rank or Experience reads as 0 because getInt returns 0 for absent keys.
        if (compound.contains("ResearchState")) {
            setResearchState(ResearchState.valueOf(compound.getString("ResearchState")));
        }
        if (compound.contains("Research")) {
            activeResearch = ResearchTask.load(compound.getCompound("Research"));
        }
        setRank(compound.getInt("Rank"));
        setExperience(compound.getInt("Experience"));
        if (compound.contains("ResearchStation")) {
            setResearchStation(NbtUtils.readBlockPos(compound, "ResearchStation").orElse(null));
        }
        // Pushes the loaded task's progress, time, id and name into synced data; a READY task is
        // never ticked, so without this its fields would stay blank for clients.
        syncResearchData();
    }

    // ============================================================
    // AI GOALS
    // ============================================================

    @Override
    protected void registerGoals() {
        // Lower priority numbers are served first: floating keeps the NPC from drowning, and each
        // avoid goal flees at speed 0.5 when that hostile type is within the given radius.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Evoker.class, 12.0F, 0.5d, 0.5d));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Vindicator.class, 8.0F, 0.5d, 0.5d));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Vex.class, 8.0F, 0.5d, 0.5d));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Pillager.class, 15.0F, 0.5d, 0.5d));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Illusioner.class, 12.0F, 0.5d, 0.5d));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Zoglin.class, 10.0F, 0.5d, 0.5d));
        // At priority 2, only floating and fleeing can pre-empt the walk to the station; strolling
        // and looking around run only when neither applies.
        goalSelector.addGoal(2, new MoveToResearchStationAndStayGoal(this));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.35d));
        // Looking at players is suppressed while RESEARCHING so the NPC keeps facing its work; the
        // anonymous subclass reaches the entity through ChroniclerNPCEntity.this.
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F) {
            @Override
            public boolean canUse() {
                return super.canUse() && ChroniclerNPCEntity.this.getResearchState() != ResearchState.RESEARCHING;
            }

            @Override
            public void start() {
                super.start();
                //30% chance of playing the greet animation when a player is looked at
                if (getRandom().nextFloat() <= 0.3f) {
                    // The controller name and animation key must match those registered in
                    // registerControllers.
                    ChroniclerNPCEntity.this.triggerAnim("interactionController", "greet");
                }
            }
        });

        // Uses the same RESEARCHING guard as the look-at-player goal, so idle glancing also stops
        // during research.
        goalSelector.addGoal(11, new RandomLookAroundGoal(this) {
            @Override
            public boolean canUse() {
                return super.canUse() && ChroniclerNPCEntity.this.getResearchState() != ResearchState.RESEARCHING;
            }
        });

    }

    // ============================================================
    // ATTRIBUTES
    // ============================================================

    public static AttributeSupplier.Builder createAttributes() {
        // Base mob attributes plus a walking speed of 0.5 and a follow range of 48 blocks, which
        // bounds how far the NPC's pathfinding searches.
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.5d)
                .add(Attributes.FOLLOW_RANGE, 48.0d);
    }

    // ============================================================
    // TICK
    // ============================================================

    @Override
    public void tick() {
        super.tick();

        // Only a RESEARCHING entity with a task goes further. MOVING_TO_WORKSTATION, READY and
        // IDLE all return here, so tryStartResearch, which sets MOVING_TO_WORKSTATION, does not
        // start progress by itself.
        if (getResearchState() != ResearchState.RESEARCHING || activeResearch == null) return;

        //Trigger random event chance every 10s
        if (this.tickCount % 200 == 0 && activeResearch.progress() > 0.10f) {
            // Runs when tickCount is a multiple of 200, which is every 10 seconds at 20 ticks per
            // second, and progress is above the threshold. The event is applied before this tick's
            // own progress, so the sync that follows includes both.
            triggerRandomEvent();
        }
        activeResearch.tick();
        // Syncs on every research tick, so clients see progress change continuously.
        syncResearchData();

        //when the research is finished now state is set to research ready
        if (activeResearch.isFinished()) {
            // The state becomes READY on the tick the task finishes; after that the guard above
            // returns early, so this sound plays only once.
            setResearchState(ResearchState.READY);
            playSound(SoundEvents.UI_CARTOGRAPHY_TABLE_TAKE_RESULT);
        }
    }

    // ============================================================
    // INTERACTION
    // ============================================================

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The client returns SUCCESS at once and leaves the dialogue and the menu to the server.
        if (level().isClientSide) return InteractionResult.SUCCESS;
        // A player who interacts mid-research hears the progress message, or the not-yours
        // message, and still gets the menu opened below.
        if (hasActiveResearch() && getResearchState() == ResearchState.RESEARCHING) {
            researchingDialogue(player);
        }
        // The entity id is written into the open-menu buffer so the client side can find this NPC;
        // the menu title is an empty literal.
        player.openMenu(
                new SimpleMenuProvider(
                        (id, inv, p) -> new ChroniclerMenu(id, inv, this),
                        Component.literal("")
                ),
                buf -> buf.writeVarInt(this.getId())
        );

        // CONSUME on the server marks the interaction as handled.
        return InteractionResult.CONSUME;
    }

    // ============================================================
    // SPAWN
    // ============================================================

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // The offhand notes are equipped before the superclass finishes its spawn setup.
        populateDefaultEquipmentSlots(random, difficulty);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(MLItems.RESEARCH_NOTES.get()));
        // This is to make sure that the research book will never be dropped.
        setDropChance(EquipmentSlot.OFFHAND, 0.0F);
    }

    /**
     * Returning true means the NPC is never despawned for distance or idle time.
     */
    public boolean isPersistenceRequired() {
        return true;
    }

    // ============================================================
    // RESEARCH LOGIC
    // ============================================================

    //Ensure that when starting research all the prerequisites are correctly handled
    public boolean tryStartResearch(Player player, ResearchDefinition research) {
        // Checks run in a fixed order and stop at the first failure. Null and ingredient-less
        // definitions fail silently, while a completed non-repeatable research, the first missing
        // prerequisite or too low a rank each send their own dialogue key.
        if (research == null) {
            return false;
        }
        if (research.ingredients().isEmpty()) {
            return false;
        }
        if (!research.repeatable() && PlayerResearchData.hasCompleted(player, research.id())) {
            sendDialogue(player, research.messages().completed());
            return false;
        }
        for (ResourceLocation requirement : research.requiredResearch()) {
            if (!PlayerResearchData.hasCompleted(player, requirement)) {
                sendDialogue(player, "research.mythsandlegends.missing_prerequisite");
                return false;
            }
        }
        if (getRank() < research.requiredRank()) {
            sendDialogue(player, "research.mythsandlegends.chronicler.required_rank");
            return false;
        }

        // Integer halving rounds down, so a repeatable research of 1201 ticks repeats in 600.
        int requiredTime = research.researchTime();
        // Repeating an already completed research takes half the time
        if (research.repeatable() && PlayerResearchData.hasCompleted(player, research.id())) {
            requiredTime /= 2;
        }
        // The task records the player's UUID as its owner; only that player can later finish it,
        // cancel it or see its progress.
        activeResearch = new ResearchTask(
                research,
                player.getUUID(),
                requiredTime
        );
        // Synced immediately, so clients see the new task's id, name and required time before any
        // progress is made.
        setResearchState(ResearchState.MOVING_TO_WORKSTATION);
        syncResearchData();
        // The same completion check as above chooses the generic repeat message instead of the
        // definition's start message.
        if (research.repeatable() && PlayerResearchData.hasCompleted(player, research.id())) {
            sendDialogue(player, "research.mythsandlegends.repeatable");
        } else {
            sendDialogue(player, research.messages().start());
        }
        playSound(SoundEvents.ITEM_PICKUP);
        return true;
    }

    /**
     * Called only from mobInteract while researching; a missing task here resets the NPC to IDLE
     * and clears the synced fields.
     */
    private void researchingDialogue(Player player) {
        if (activeResearch == null) {
            resetResearch();
            return;
        }
        // Other players get a fixed not-your-research message instead of the owner's progress
        // text.
        if (!player.getUUID().equals(activeResearch.player())) {
            sendDialogue(player, "research.mythsandlegends.chronicler.research_owner.progress");
            return;
        }
        sendDialogue(player, activeResearch.getCurrentProgressMessage());
    }

    /**
     * For the owner, this grants the research, adds experience, sends the definition's ready
     * message and resets to IDLE, in that order.
     */
    public void finishResearch(ServerPlayer player) {
        // With no task it only drops back to IDLE.
        if (activeResearch == null) {
            setResearchState(ResearchState.IDLE);
            return;
        }
        if (!player.getUUID().equals(activeResearch.player())) {
            sendDialogue(player, "research.mythsandlegends.research_owner.finish");
            return;
        }

        ResearchDefinition definition = activeResearch.definition();

        ResearchManager.grantResearch(player, definition);
        // Experience is derived from the definition's own researchTime, so a halved repeat earns
        // the same as a first run.
        addExperience(calculateExperience(definition));
        sendDialogue(player, definition.messages().ready());
        resetResearch();
    }

    // Refund items
    public void cancelResearch(ServerPlayer player) {
        // With no task there is nothing to refund, so it just resets.
        if (activeResearch == null) {
            resetResearch();
            return;
        }
        if (!player.getUUID().equals(activeResearch.player())) {
            sendDialogue(player, "research.mythsandlegends.chronicler.research_owner.cancel");
            return;
        }
        // Refunds each ingredient in full from the definition's list, looking each item up in the
        // registry by id; any stack that doesn't fit the inventory is dropped at the player.
        for (IngredientDefinition ingredientDefinition : activeResearch.definition().ingredients()) {
            Item item = BuiltInRegistries.ITEM.get(ingredientDefinition.item());
            ItemStack stack = new ItemStack(
                    item,
                    ingredientDefinition.count()
            );
            if (!player.addItem(stack)) {
                player.drop(stack, false);
            }
        }
        playSound(SoundEvents.ITEM_PICKUP);
        resetResearch();
    }

    /**
     * Shared exit for finish, cancel and the missing-task dialogue case: clears the task, returns
     * to IDLE and blanks the synced research fields.
     */
    private void resetResearch() {
        activeResearch = null;
        setResearchState(ResearchState.IDLE);
        syncResearchData();
    }

    // ============================================================
    // RESEARCH STATE
    // ============================================================

    @Nullable
    public BlockPos getResearchStation() {
        // The station lives only in synced data and is unwrapped to null when empty.
        return entityData.get(DATA_RESEARCH_STATION).orElse(null);
    }

    //Set the research station
    public void setResearchStation(@Nullable BlockPos pos) {
        entityData.set(DATA_RESEARCH_STATION, Optional.ofNullable(pos));
    }

    public void setResearchState(ResearchState state) {
        entityData.set(DATA_RESEARCH_STATE, state.ordinal());
    }

    public ResearchState getResearchState() {
        // Reverses setResearchState's encoding: ordinal 0 maps back to the first ResearchState
        // constant, and so on.
        return ResearchState.values()[
                entityData.get(DATA_RESEARCH_STATE)
                ];
    }

    // ============================================================
    // RANK / EXPERIENCE
    // ============================================================

    public int getRank() {
        return entityData.get(DATA_RANK);
    }

    public int getNpcExperience() {
        return entityData.get(DATA_EXPERIENCE);
    }

    public void setRank(int rank) {
        entityData.set(DATA_RANK, rank);
    }

    public void setExperience(int xp) {
        entityData.set(DATA_EXPERIENCE, xp);
    }

    // ============================================================
    // RESEARCH PROGRESS
    // ============================================================

    public int getResearchProgress() {
        return entityData.get(DATA_RESEARCH_PROGRESS);
    }

    public int getResearchTime() {
        return entityData.get(DATA_RESEARCH_TIME);
    }

    public String getResearchId() {
        return entityData.get(DATA_RESEARCH_ID);
    }

    public String getResearchName() {
        return entityData.get(DATA_RESEARCH_NAME);
    }

    public boolean hasActiveResearch() {
        // Reads the task field rather than synced data, so it only reports a task held on this
        // side.
        return activeResearch != null;
    }

    /**
     * Copies the task into four synced fields, or resets them to 0 and empty strings when there is
     * none; getResearchProgress, getResearchTime, getResearchId and getResearchName read these
     * back.
     */
    public void syncResearchData() {
        if (activeResearch == null) {
            entityData.set(DATA_RESEARCH_PROGRESS, 0);
            entityData.set(DATA_RESEARCH_TIME, 0);
            entityData.set(DATA_RESEARCH_ID, "");
            entityData.set(DATA_RESEARCH_NAME, "");
            return;
        }
        entityData.set(DATA_RESEARCH_PROGRESS, activeResearch.progress());
        entityData.set(DATA_RESEARCH_TIME, activeResearch.getRequiredTime());
        entityData.set(DATA_RESEARCH_ID, activeResearch.definition().id().toString());
        entityData.set(DATA_RESEARCH_NAME, activeResearch.definition().name());
    }

    public void addExperience(int amount) {
        // Levels up repeatedly while enough experience remains and carries the remainder. For
        // example, at rank 1 with 150 xp, adding 60 gives 210, which is at least 175, so rank
        // becomes 2 with 35 left; 35 is below 400, so it stops. At MAX_RANK the loop ends and
        // experience simply accumulates.
        int xp = getNpcExperience() + amount;
        //This is for rank progression
        while (getRank() < MAX_RANK && xp >= getExperienceForNextRank()) {
            xp -= getExperienceForNextRank();
            setRank(getRank() + 1);
            playSound(SoundEvents.PLAYER_LEVELUP);
        }
        setExperience(xp);
    }

    //Formulas
    public int getExperienceForNextRank() {
        int rank = getRank();
        // Cost grows with the square of the current rank: 175 at rank 1, 400 at 2, 775 at 3 and
        // 1300 at 4.
        return 100 + (rank * rank * 75);
    }

    //Experience earned from a research, based on its research time
    private int calculateExperience(ResearchDefinition definition) {
        // One point per 200 ticks of research time, with a floor of 5: 2400 ticks earns 12, while
        // 600 ticks gives 3, which is raised to 5.
        return Math.max(5, definition.researchTime() / 200);
    }

    public Component getRankName() {
        // Maps ranks 1 to 5 to translation keys; any other rank throws IllegalStateException.
        return switch (getRank()) {
            case 1 -> Component.translatable("text.mythsandlegends.rank.novice");
            case 2 -> Component.translatable("text.mythsandlegends.rank.apprentice");
            case 3 -> Component.translatable("text.mythsandlegends.rank.scholar");
            case 4 -> Component.translatable("text.mythsandlegends.rank.sage");
            case 5 -> Component.translatable("text.mythsandlegends.rank.master");
            default -> throw new IllegalStateException("Unexpected value: " + getRank());
        };
    }


    /**
     * Needs a task, its owner present in this level and at least one defined event; the cast to
     * ServerPlayer relies on running server-side.
     */
    private void triggerRandomEvent() {
        if (activeResearch == null) return;
        ResearchDefinition definition = activeResearch.definition();
        ServerPlayer player = (ServerPlayer) level().getPlayerByUUID(activeResearch.player());
        if (player == null) return;
        if (definition.randomEvents().isEmpty()) return;

        // A shuffled copy is walked in random order, and the first event whose roll succeeds
        // (nextFloat below its chance) is applied. The loop then breaks, so at most one event
        // fires per call; if none passes, progress is unchanged, and a chance of 1 or more always
        // passes.
        List<RandomEventDefinition> events = new ArrayList<>(definition.randomEvents());
        Collections.shuffle(events);

        for (RandomEventDefinition event : events) {
            if (this.random.nextFloat() >= event.chance()) continue;

            // Amounts use the definition's full researchTime, not a halved repeat time: for 2000
            // ticks a breakthrough adds 300, a mistake removes 200, focus adds 100 and master
            // insight adds 600.
            switch (event.type()) {
                case BREAKTHROUGH -> {
                    activeResearch.addProgress((int) (definition.researchTime() * 0.15f));
                    MLSendMessageToPlayerHelper.sendMessage(Component.translatable("research.mythsandlegends.random.breakthrough"), player);
                    playSound(SoundEvents.PLAYER_LEVELUP);
                }
                case MISTAKE -> {
                    activeResearch.removeProgress((int) (definition.researchTime() * 0.10f));
                    MLSendMessageToPlayerHelper.sendMessage(Component.translatable("research.mythsandlegends.random.mistake"), player);
                    playSound(SoundEvents.VILLAGER_NO);
                }
                case DISTRACTION -> {
                    activeResearch.removeProgress((int) (definition.researchTime() * 0.00f));
                    MLSendMessageToPlayerHelper.sendMessage(Component.translatable("research.mythsandlegends.random.distraction"), player);
                    playSound(SoundEvents.NOTE_BLOCK_BASS.value());
                }
                case FOCUSED -> {
                    activeResearch.addProgress((int) (definition.researchTime() * 0.05f));
                    MLSendMessageToPlayerHelper.sendMessage(Component.translatable("research.mythsandlegends.random.focused"), player);
                    playSound(SoundEvents.AMETHYST_BLOCK_CHIME);
                }
                case MASTER_INSIGHT -> {
                    activeResearch.addProgress((int) (definition.researchTime() * 0.30f));
                    MLSendMessageToPlayerHelper.sendMessage(Component.translatable("research.mythsandlegends.random.master_insight"), player);
                    playSound(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE);
                }
            }
            break;
        }
        // Synced even when no event fired.
        syncResearchData();
    }

    /**
     * Dialogue is sent as a packet carrying this entity's id and a translation key; players that
     * aren't ServerPlayer instances receive nothing.
     */
    private void sendDialogue(Player player, String translationKey) {

        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new ChroniclerDialoguePacket(getId(), translationKey)
            );
        }
    }

    // ============================================================
    // GECKOLIB ANIMATION
    // ============================================================

    PlayState movementPredicate(AnimationState<?> state) {
        // Dead or dying stops the movement loop; otherwise GeckoLib's movement flag picks walking
        // or idling.
        if (isDeadOrDying()) return PlayState.STOP;
        return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    PlayState interactionPredicate(AnimationState<?> state) {
        // Animations follow the state: RESEARCHING without a station uses the alternate loop,
        // RESEARCHING with a station the normal one, and READY its own loop. Any other state stops
        // the controller, leaving it free for the triggered greet.
        if (getResearchState() == ResearchState.RESEARCHING && getResearchStation() == null) {
            return state.setAndContinue(RESEARCHING_ALT_ANIM);
        } else if (getResearchState() == ResearchState.RESEARCHING) {
            return state.setAndContinue(RESEARCHING_ANIM);
        } else if (getResearchState() == ResearchState.READY) {
            return state.setAndContinue(RESEARCH_READY_ANIM);
        }
        return PlayState.STOP;
    }

    PlayState eyesPredicate(AnimationState<?> state) {
        return state.setAndContinue(EYES_ANIM);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // The movement and interaction controllers blend over 2 ticks; the eyes controller uses
        // the default transition.
        controllers.add(new AnimationController<>(this, "movementController", 2, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "interactionController", 2, this::interactionPredicate).triggerableAnim("greet", GREET_ANIM));
        controllers.add(new AnimationController<>(this, "eyesController", this::eyesPredicate));

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
