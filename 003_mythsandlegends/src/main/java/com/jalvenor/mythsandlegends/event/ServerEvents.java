/*
 * Reacts to NeoForge game events for the mod's items, effects, mobs and saved data, with every
 * handler a static method and no instance state. The Chronicler NPC lifecycle spans two handlers.
 * A death records its rank, experience and game time in ChroniclerSavedData kept on the overworld.
 * A later entry into the Nether either builds the structure and spawns the first NPC, or respawns
 * it from those saved values once canRespawn allows. The damage handlers forward events to each
 * active IRelicItem, while the rest cancel, redirect or extend vanilla behaviour for effects, gear
 * and farming, and one registers extra brewing mixes.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.MythsAndLegends;
import com.jalvenor.mythsandlegends.api.data.BloodMoonSavedData;
import com.jalvenor.mythsandlegends.api.data.ChroniclerSavedData;
import com.jalvenor.mythsandlegends.api.util.MLChroniclerStructureFinder;
import com.jalvenor.mythsandlegends.api.util.MLRelicHelper;
import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.effect.armor.ArmorSetHandler;
import com.jalvenor.mythsandlegends.effect.armor.WinterStalkerEffect;
import com.jalvenor.mythsandlegends.entity.ai.goal.UndeadAvoidHecateRepellentGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle.GargoyleFollowOwnerGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle.GargoyleOwnerHurtByTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle.GargoyleOwnerHurtTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle.ShootMoltenBallGoal;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.item.custom.NightFrostHoeItem;
import com.jalvenor.mythsandlegends.item.custom.curio.IRelicItem;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Subscribes the static handlers to the main game event bus under the mod id given here.
 */
@EventBusSubscriber(modid = "mythsandlegends", bus = EventBusSubscriber.Bus.GAME)
public class ServerEvents {

    /**
     * Probability from 0 to 1 that a Night Frost Hoe harvest adds an item; onBlockDrops adds it
     * only when nextFloat() falls below this, so about one qualifying break in five.
     */
    private static final float EXTRA_DROP_CHANCE = 0.2F;

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Saved data and chat messages are handled on the logical server only, so client-side
        // deaths are ignored.
        if (event.getEntity().level().isClientSide()) return;

        if(event.getEntity() instanceof Player player){
            DamageSource source = event.getSource();
            // getEntity() is the responsible entity rather than the direct one, so a kill credited
            // to a Black Charro triggers the message even when the Black Charro did not deal the
            // blow itself.
            if(source.getEntity() instanceof BlackCharroEntity) {
                MLSendMessageToPlayerHelper.sendRandomMessage("kills_player", player, 5);
            }
        }

        // Chronicler state is always kept in overworld saved data, whatever dimension the NPC died
        // in, so the overworld level is fetched from the server.
        if(event.getEntity() instanceof ChroniclerNPCEntity chronicler) {
            // The cast relies on the client-side return above, which guarantees a server level
            // here.
            MinecraftServer server = ((ServerLevel) chronicler.level()).getServer();
            ServerLevel overworldLevel = server.getLevel(Level.OVERWORLD);
            if (overworldLevel == null) return;

            ChroniclerSavedData data = ChroniclerSavedData.get(overworldLevel);
            // Rank and experience are kept so respawnChronicler can restore them; canRespawn later
            // receives the current game time to compare with this death time.
            data.onChroniclerDeath(chronicler.getRank(), chronicler.getNpcExperience(),
                    overworldLevel.getGameTime());
        }
    }

    /**
     * If the attacking player has the petrified effect,
     * then the attack is cancelled.
     *
     * @param event The AttackEntityEvent.
     */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        LivingEntity attacker = event.getEntity();
        if (attacker.hasEffect(MLEffects.PETRIFIED)) {
            // Cancelling the event stops the petrified player's swing from applying its attack.
            event.setCanceled(true);
        }
    }

    /**
     * Maledictum Shield has a 25% chance to set the attacker on fire when the player blocks an attack.
     *
     * @param event The LivingShieldBlockEvent.
     */
    @SubscribeEvent
    public static void onBlockDamage(LivingShieldBlockEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Requiring an active block ensures getUseItem below returns the raised item and not
            // something else in use.
            if (!player.isBlocking()) {
                return;
            }

            ItemStack shieldItem = player.getUseItem();
            if (shieldItem.getItem() != MLItems.MALEDICTUM_SHIELD.get()) {
                return;
            }

            // nextFloat() ranges from 0 inclusive to 1 exclusive, so only rolls under 0.25 ignite
            // the attacker.
            if (player.getRandom().nextFloat() < 0.25f) {
                Entity attacker = event.getDamageSource().getEntity();
                if (attacker instanceof LivingEntity livingAttacker) {
                    // 60 ticks is three seconds at 20 ticks per second; the value is set rather
                    // than added to any burn already running.
                    livingAttacker.setRemainingFireTicks(60);
                }
            }
        }
    }

    /**
     * If the entity has the petrified or spirit suppression effect,
     * then the target is set to null.
     *
     * @param event The LivingChangeTargetEvent.
     */
    @SubscribeEvent
    public static void onSetTarget(LivingChangeTargetEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.hasEffect(MLEffects.PETRIFIED) || entity.hasEffect(MLEffects.SPIRIT_SUPPRESSION)) {
            // Replacing the pending target with null makes the mob drop its target instead of
            // switching, without cancelling the event.
            event.setNewAboutToBeSetTarget(null);
        }
    }

    /**
     * Entity mount prevention if eidolon is abducting
     * @param event The EntityMountEvent.
     */
    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        if (!(event.getEntityBeingMounted() instanceof EidolonEntity eidolon)) return;
        if (!(event.getEntityMounting() instanceof Player)) return;
        // The event fires for mounting and dismounting alike; only a player leaving an abducting
        // Eidolon is blocked, so mounting and other riders are unaffected.
        if (event.isDismounting() && eidolon.isAbducting()) {
            event.setCanceled(true);
        }
    }

    /**
     * Inject goals into mobs tagged as fearing Hecate and into owned gargoyles,
     * and apply Blood Moon buffs to monsters while it is active.
     * @param event The EntityJoinLevelEvent.
     */
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        // Goals are not saved with the entity, so they are added on every join, including reloads
        // from disk.
        if (event.getEntity() instanceof PathfinderMob entity) {
            if (entity.getType().is(MLTags.EntityTypes.FEARS_HECATE)) {
                // Priority 0 puts avoidance ahead of any goal with a higher number.
                entity.goalSelector.addGoal(0, new UndeadAvoidHecateRepellentGoal(entity));
            }

            // Only gargoyles with an owner UUID get the follow, ranged attack and owner-defence
            // goals; unowned ones keep whatever goals their class sets up.
            if (entity instanceof GargoyleEntity gargoyle && gargoyle.getOwnerUUID() != null) {
                gargoyle.goalSelector.addGoal(3, new GargoyleFollowOwnerGoal(gargoyle, 1.2, 10.0F, 3.0F));
                gargoyle.goalSelector.addGoal(4, new ShootMoltenBallGoal(gargoyle));
                // Target priorities 0 and 1 let retaliation for the owner win over attacking what
                // the owner hits.
                gargoyle.targetSelector.addGoal(0, new GargoyleOwnerHurtByTargetGoal(gargoyle));
                gargoyle.targetSelector.addGoal(1, new GargoyleOwnerHurtTargetGoal(gargoyle));
            }

            // Blood moon state is read per server level; the early return below ends the handler,
            // but it is the last step, so no goal injection is skipped.
            if (event.getLevel() instanceof ServerLevel serverLevel) {
                BloodMoonSavedData data = BloodMoonSavedData.get(serverLevel);
                if(!data.isActive()) return;
                // Only Monster subclasses are buffed; other PathfinderMobs joining during a blood
                // moon are unchanged.
                if (event.getEntity() instanceof Monster mob) {
                    BloodMoonServerEvents.applyBloodMoonBuffs(mob);
                }
            }
        }
    }

    /**
     * Handle player incoming damage for right relic type.
     * @param event The LivingIncomingDamageEvent.
     */
    @SubscribeEvent
    public static void onLivingEntityHurt(LivingIncomingDamageEvent event) {
        if(!(event.getEntity() instanceof Player player)) return;

        // Which curios count as active relics is decided entirely by MLRelicHelper.
        List<ItemStack> relics = MLRelicHelper.getActiveRelics(player);

        for(ItemStack stack : relics) {
            if (!(stack.getItem() instanceof IRelicItem relic)) continue;

            // Each relic may change or cancel the incoming damage through the shared event.
            relic.onIncomingDamage(event,player, stack);
            // Iteration stops once a relic cancels, so later relics never handle damage that will
            // not land.
            if (event.isCanceled()) break;
        }
    }

    /**
     * Handle player damage for right relic type.
     * @param event The LivingDamageEvent.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        if(!(event.getEntity() instanceof Player player)) return;

        List<ItemStack> relics = MLRelicHelper.getActiveRelics(player);

        for (ItemStack stack : relics) {
            if (stack.getItem() instanceof IRelicItem relic) {
                // Post fires after damage is applied and cannot be cancelled, so every relic is
                // called and reacts to the final amount.
                relic.onLivingDamage(event);
            }
        }
    }

    /**
     * If the player has the Svarog's ring in the curios slot, and they're in the nether, send a message to them.
     * @param event The PlayerEvent.PlayerChangedDimensionEvent.
     */
    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();


        // Holding the ring is checked in the curios inventory and the destination by the player's
        // current level, so the message shows only on arrival in the Nether.
        if (CuriosApi.getCuriosInventory(player)
                .flatMap(curiosInventory -> curiosInventory.findFirstCurio(MLItems.SVAROGS_RING.get()))
                .isPresent() &&
                player.level().dimension() == Level.NETHER) {
            MLSendMessageToPlayerHelper.displayClientMessage(
                    Component.translatable("text.mythsandlegends.svarogs_ring")
                            .withStyle(ChatFormatting.DARK_PURPLE),
                    player,
                    true
            );
        }

        /*
        * Handles the chronicler npc spawn logic.
         */
        if (player.level().isClientSide()) return;
        // The Chronicler is triggered only by entering the Nether, yet its structure and NPC are
        // placed in the overworld.
        if (event.getTo() != Level.NETHER) return;

        ServerLevel overworldLevel = player.getServer().getLevel(Level.OVERWORLD);
        if (overworldLevel == null) return;

        ChroniclerSavedData data = ChroniclerSavedData.get(overworldLevel);
        long currentTime = overworldLevel.getGameTime();

        // A player with no set respawn position cannot trigger the first structure, because it is
        // placed relative to that point.
        if (!data.isStructureGenerated()) {
            if (!(player instanceof ServerPlayer serverPlayer)) return;
            if (serverPlayer.getRespawnPosition() == null) return;

            spawnFirstChronicler(overworldLevel, player, data);
        } else if (data.canRespawn(currentTime)) {
            // Once the structure exists, a Nether entry only respawns the NPC when canRespawn
            // allows it at the current overworld time; otherwise nothing happens.
            respawnChronicler(overworldLevel, data);
        }
    }

    /**
     * If the player has the Higa Amulet relic activated,
     * then there is a 10% chance that a harmful effect will not apply.
     * @param event The MobEffectEvent.Applicable.
     */
    @SubscribeEvent
    public static void onEffectApplied(MobEffectEvent.Applicable event) {
        LivingEntity entity = event.getEntity();
        if(!(entity instanceof Player player)) return;

        MobEffectInstance effectInstance = event.getEffectInstance();
        MobEffect effect = effectInstance.getEffect().value();

        // Only harmful effects are rolled; neutral and beneficial ones are never blocked here.
        if(effect.getCategory().equals(MobEffectCategory.HARMFUL)) {
            // The curio lookup runs first, so no random value is drawn without the amulet; rolls
            // of 0.10 or less block the effect, about one in ten.
            if (CuriosApi.getCuriosInventory(player)
                    .flatMap(curiosInventory -> curiosInventory.findFirstCurio(MLItems.HIGA_AMULET.get()))
                    .isPresent() && player.getRandom().nextFloat() <= 0.10f
            ) {
                // DO_NOT_APPLY keeps this effect instance from being added to the player.
                event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);

                // Broadcasts a level event at the player's block position to nearby clients as
                // feedback for the resisted effect.
                player.level().levelEvent(2005,  player.blockPosition(), 0);
            }
        }
    }

    /**
     * Finish fires after the item's own use has completed, so the food's nourishment is already
     * applied and the bonus below stacks on it.
     */
    @SubscribeEvent
    public static void onFinishingUsingItem(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = event.getItem();


        // The armor set check comes first since this handler runs for every finished item use.
        if (!ArmorSetHandler.hasArmorSetEffect(player, WinterStalkerEffect.class)) return;

        if (!stack.is(MLTags.Items.RAW_FOOD)) return;

        // Neutral effects are cleared too, because the test is !isBeneficial rather than the
        // HARMFUL category.
        removeNegativeEffects(player);

        var foodData = player.getFoodData();

        // Hunger is capped at 20: food 19 gives min(21, 20) = 20.
        foodData.setFoodLevel(Math.min(foodData.getFoodLevel() + 2, 20));
        // Saturation may not exceed food level, so the food level must be set first; with food 20
        // and saturation 19.9, min(20.1, 20) = 20.
        foodData.setSaturation(Math.min(foodData.getSaturationLevel() + 0.2F, foodData.getFoodLevel()));
    }

    @SubscribeEvent
    public static void onBlockDrops(BlockDropsEvent event) {
        // Breaks without a ServerPlayer breaker, such as explosions, get no extra drop.
        if (!(event.getBreaker() instanceof ServerPlayer player)) return;

        ItemStack tool = player.getMainHandItem();
        // The hoe must be in the main hand when the drops are computed.
        if (!(tool.getItem() instanceof NightFrostHoeItem)) return;

        BlockState state = event.getState();
        ItemStack extraDrop = getHarvestDrop(state);

        // Ineligible blocks leave before the random roll, so no random value is drawn for them.
        if (extraDrop.isEmpty()) return;

        if (player.getRandom().nextFloat() >= EXTRA_DROP_CHANCE) return;

        // Forces exactly one extra item, whatever count the returned stack had.
        extraDrop.setCount(1);
        // The extra item spawns at the player's position, not at the broken block.
        event.getDrops().add(new ItemEntity(
                player.level(),
                player.getX(), player.getY(), player.getZ(),
                extraDrop
        ));
    }

    @SubscribeEvent
    public static void onRegisterBrewingIngredients(RegisterBrewingRecipesEvent event) {
        // Each addMix maps a base potion plus an ingredient to a result potion; mixes exist only
        // if registered during this event.
        PotionBrewing.Builder builder = event.getBuilder();

        // Night Vision — Abyss Bush
        builder.addMix(Potions.AWKWARD, MLItems.ABYSS_BUSH.get(), Potions.NIGHT_VISION);

        // Slowness — Cast Shroom
        builder.addMix(Potions.AWKWARD, MLItems.CAST_SHROOM.get(), Potions.SLOWNESS);

        // Harming — Mourning Thorns
        builder.addMix(Potions.AWKWARD, MLItems.MOURNING_THORNS.get(), Potions.HARMING);

        // Strong Harming — Harming + Glowstone Dust
        builder.addMix(Potions.HARMING, Items.GLOWSTONE_DUST, Potions.STRONG_HARMING);
    }

    // ===== HELPER METHODS =====

    private static void removeNegativeEffects(ServerPlayer player) {
        // Effects are collected first and removed in a second loop, since removing while iterating
        // getActiveEffects() would change the collection under iteration.
        List<Holder<MobEffect>> negativeEffects = new ArrayList<>();

        for (MobEffectInstance effect : player.getActiveEffects()) {
            if (!effect.getEffect().value().isBeneficial()) {
                negativeEffects.add(effect.getEffect());
            }
        }

        for (Holder<MobEffect> effect : negativeEffects) {
            player.removeEffect(effect);
        }
    }

    /**
     * Builds the structure near the player's respawn point and spawns a rank 1, zero-experience
     * NPC; each failure returns before the data is marked, so a later Nether entry tries again.
     */
    private static void spawnFirstChronicler(ServerLevel overworldLevel, Player player, ChroniclerSavedData data) {
        if(!(player instanceof ServerPlayer serverPlayer)) return;
        BlockPos checkpoint = serverPlayer.getRespawnPosition();
        if(checkpoint == null) return;

        BlockPos structurePos = MLChroniclerStructureFinder.findSpawnLocation(overworldLevel, checkpoint);
        if (structurePos == null) return;

        boolean structurePlaced = MLChroniclerStructureFinder.place(overworldLevel, structurePos);
        if (!structurePlaced) return;

        // findBed may give null; createAndPlaceNpc then skips positioning, and that same value is
        // handed to markStructureGenerated.
        BlockPos bedPos = MLChroniclerStructureFinder.findBed(overworldLevel, structurePos);
        ChroniclerNPCEntity npc = createAndPlaceNpc(overworldLevel, bedPos, 1, 0);
        if (npc == null) return;

        // Marking happens only after the NPC was added, so a failed creation leaves
        // isStructureGenerated false.
        data.markStructureGenerated(bedPos);
        data.markSpawned();

        MLSendMessageToPlayerHelper.sendMessage(Component.translatable("text.mythsandlegends.chronicler_interest"), player);
    }

    /**
     * Restores the NPC at the saved bed with the rank and experience recorded at its death.
     */
    private static void respawnChronicler(ServerLevel overworldLevel, ChroniclerSavedData data) {
        ChroniclerNPCEntity npc = createAndPlaceNpc(
                overworldLevel,
                data.getBedPos(),
                data.getSavedRank(),
                data.getSavedExperience()
        );
        // markSpawned runs only when an NPC was created, so a failure leaves the saved data
        // untouched for a later retry.
        if (npc == null) return;

        data.markSpawned();
    }

    @Nullable
    private static ChroniclerNPCEntity createAndPlaceNpc(ServerLevel overworldLevel, @Nullable BlockPos bedPos, int rank, int experience) {
        // A null from create is logged and passed to callers as null.
        ChroniclerNPCEntity npc = MLEntities.CHRONICLER.get().create(overworldLevel);
        if (npc == null) {
            MythsAndLegends.LOGGER.error("Failed to create Chronicler entity!");
            return null;
        }

        if (bedPos != null) {
            // Offsets place the NPC beside the bed: a bed at (10, 64, -5) gives (11.5, 64.5,
            // -4.5), with a random yaw in 0 to 360 and zero pitch.
            npc.moveTo(
                    bedPos.getX() + 1.5,
                    bedPos.getY() + 0.5,
                    bedPos.getZ() + 0.5,
                    overworldLevel.random.nextFloat() * 360.0f,
                    0.0f
            );
        }

        npc.setRank(rank);
        npc.setExperience(experience);
        // Rank and experience are set before the NPC enters the level, so it joins with its final
        // values.
        overworldLevel.addFreshEntity(npc);
        return npc;
    }

    /**
     * Maps a fully grown harvestable block state to one of its normal drops; anything else gives
     * EMPTY, so onBlockDrops adds nothing.
     */
    private static ItemStack getHarvestDrop(BlockState state) {
        Block block = state.getBlock();

        if (block instanceof CropBlock crop) {
            // Immature crops never qualify; a mature crop other than the four listed falls through
            // and ends as EMPTY.
            if (!crop.isMaxAge(state)) return ItemStack.EMPTY;
            if (state.is(Blocks.WHEAT)) return new ItemStack(Items.WHEAT);
            if (state.is(Blocks.CARROTS)) return new ItemStack(Items.CARROT);
            if (state.is(Blocks.POTATOES)) return new ItemStack(Items.POTATO);
            if (state.is(Blocks.BEETROOTS)) return new ItemStack(Items.BEETROOT);
        }

        // Sweet berry bushes qualify at age 3 or above.
        if (state.is(Blocks.SWEET_BERRY_BUSH) && state.getValue(SweetBerryBushBlock.AGE) >= 3) {
            return new ItemStack(Items.SWEET_BERRIES);
        }

        // Both cave vine head and body blocks can carry berries; hasProperty guards getValue,
        // which throws for a property the state lacks.
        if ((state.is(Blocks.CAVE_VINES) || state.is(Blocks.CAVE_VINES_PLANT))
                && state.hasProperty(CaveVines.BERRIES)
                && state.getValue(CaveVines.BERRIES)) {
            return new ItemStack(Items.GLOW_BERRIES);
        }

        return ItemStack.EMPTY;
    }
}
