/*
 * Checks the mod's game-bus server handlers by driving ordinary game actions, such as damage,
 * dimension changes, riding, eating, breaking blocks and brewing, and then reading the outcome
 * back from the world or the player. Chance-based behaviour is measured over TRIES attempts, with
 * the player's random reseeded to 42 first, and asserted as a range of counts rather than an exact
 * number. Small helpers set up the situations: Curios slots for relics, a fixed 10-point hit for
 * damage reduction, and repeated trials that count fire and extra wheat. Chat checks compare
 * translation keys, not rendered text.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.data.ChroniclerSavedData;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.event.ServerEvents;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

/** The jobs of 003's game-bus ServerEvents, through the loaded mod and the events the stand-in host fires. */
class ServerEventsTest {
    /**
     * Attempts per chance test; the checks bound the count, fewer than 100 of 200 for the shield
     * and the hoe and fewer than 50 for the amulet.
     */
    private static final int TRIES = 200;

    private static ServerLevel level() {
        // Starting the mod first means its handlers are registered before any level is handed out.
        TestWorld.LOADER.getMod();
        return TestWorld.level(0);
    }

    private static ServerPlayer seeded(ServerLevel level) {
        ServerPlayer player = TestWorld.player(level, 0.5, 64, 0.5);
        // Reseeds the player's random source before a chance test.
        player.getRandom().setSeed(42);
        return player;
    }

    private static void wear(Player player, String slot, Item item) {
        // orElseThrow fails the test if the player has no Curios inventory; the item goes into
        // index 0 of the named slot type.
        CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio(slot, 0, new ItemStack(item));
    }

    private static List<String> keys(List<Component> messages) {
        // Translation keys keep the checks independent of the text each key resolves to.
        return messages.stream().map(Component::getKey).toList();
    }

    @Test
    void aPlayerKilledByTheBlackCharroIsTaunted() {
        ServerLevel level = level();
        BlackCharroEntity charro = TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 3);

        // 1000 damage from the charro's mob attack kills outright, so the death is credited to the
        // charro.
        player.hurt(level.damageSources().mobAttack(charro), 1000);

        assertTrue(player.isDeadOrDying());
        // Any of the five keys numbered 0 to 4 is accepted; on failure the message prints the keys
        // the player did receive.
        assertTrue(keys(player.getSystemMessages()).stream().anyMatch(key -> key.matches("text\\.mythsandlegends\\.black_charro_kills_player[0-4]")),
                keys(player.getSystemMessages()).toString());
    }

    private static List<ChroniclerNPCEntity> chroniclers(ServerLevel level) {
        // Covers 128 by 128 blocks around the origin up to height 128, and drops dead entities so
        // a killed Chronicler not yet removed is not counted.
        return level.getEntitiesOfClass(ChroniclerNPCEntity.class, new AABB(-64, 0, -64, 64, 128, 64)).stream()
                .filter(LivingEntity::isAlive).toList();
    }

    /**
     * The placeholder chronicler_house (26 by 19, one bed) is placed on the flat ground by the respawn point of the
     * first player entering the Nether who has one, with the first Chronicler beside its bed and its message; a player
     * without one is skipped. Once that Chronicler dies, an entry three days later brings it back there with its rank.
     */
    @Test
    void theFirstChroniclerComesWithItsHouseOnANetherEntryAndComesBackAtItsBedThreeDaysAfterItsDeath() {
        ServerLevel overworld = level();
        ServerLevel nether = overworld.getServer().getLevel(Level.NETHER);
        ChroniclerSavedData data = ChroniclerSavedData.get(overworld);
        ServerPlayer homeless = TestWorld.player(overworld, 0, 64, 0);
        // Both players stand at the origin, but only sleeper gets a respawn point, at 0, 64, 0 in
        // the overworld.
        ServerPlayer sleeper = TestWorld.player(overworld, 0, 64, 0);
        sleeper.setRespawnPosition(Level.OVERWORLD, new BlockPos(0, 64, 0), 0, false, false);

        // homeless enters first and must not trigger the house, so the generation flag is still
        // false afterwards.
        homeless.changeDimension(nether);
        assertFalse(data.isStructureGenerated());
        sleeper.changeDimension(nether);
        assertTrue(data.isStructureGenerated());
        assertEquals(List.of("text.mythsandlegends.chronicler_interest"), keys(sleeper.getSystemMessages()));
        BlockPos bed = data.getBedPos();
        assertTrue(overworld.getBlockState(bed).is(BlockTags.BEDS));
        // The bed lies within 32 blocks of the respawn point on each horizontal axis, at y 64.
        assertTrue(Math.abs(bed.getX()) < 32 && bed.getY() == 64 && Math.abs(bed.getZ()) < 32, bed.toString());
        // One block east of the bed and centred in that block: a bed at 5, 64, -2 puts the
        // Chronicler at 6.5, 64.5, -1.5.
        Vec3 besideBed = new Vec3(bed.getX() + 1.5, bed.getY() + 0.5, bed.getZ() + 0.5);
        List<ChroniclerNPCEntity> first = chroniclers(overworld);
        assertEquals(1, first.size());
        assertEquals(1, first.get(0).getRank());
        assertEquals(besideBed, first.get(0).position());

        // Rank 2 and 100 experience are set before the death so the return can be shown to keep
        // them.
        first.get(0).setRank(2);
        first.get(0).setExperience(100);
        first.get(0).hurt(overworld.damageSources().generic(), 1000);
        // An entry right after the death is too early, so no Chronicler appears.
        sleeper.changeDimension(overworld);
        sleeper.changeDimension(nether);
        assertTrue(chroniclers(overworld).isEmpty(), "too early");
        // 72,000 ticks are three days of 24,000 ticks each.
        TestWorld.tick(overworld, 72_000);
        sleeper.changeDimension(overworld);
        sleeper.changeDimension(nether);

        List<ChroniclerNPCEntity> back = chroniclers(overworld);
        assertEquals(1, back.size());
        assertEquals(2, back.get(0).getRank());
        assertEquals(100, back.get(0).getNpcExperience());
        assertEquals(besideBed, back.get(0).position());
        // canRespawn turning false after the return shows the saved data counts the Chronicler as
        // alive again.
        assertFalse(data.canRespawn(overworld.getGameTime()), "marked alive");
    }

    @Test
    void aPetrifiedPlayersAttackIsCancelledAndAPetrifiedOrSuppressedMobTakesNoTarget() {
        ServerLevel level = level();
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        Mob imp = TestWorld.spawn(level, MLEntities.IMP.get(), 2, 64, 0);
        player.addEffect(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        // The client's handler cancels it too in this client run, so the server's is asked directly.
        AttackEntityEvent attack = new AttackEntityEvent(player, imp);
        // The server handler is called directly, so only its own cancel is checked.
        ServerEvents.onAttackEntity(attack);
        assertTrue(attack.isCanceled());

        imp.setTarget(player);
        // Without any effect the imp keeps its target, the control for the loop below.
        assertSame(player, imp.getTarget());
        for (var effect : List.of(MLEffects.PETRIFIED, MLEffects.SPIRIT_SUPPRESSION)) {
            // A new imp for each effect, so the two effects are tested separately.
            Mob mob = TestWorld.spawn(level, MLEntities.IMP.get(), 4, 64, 0);
            mob.addEffect(new MobEffectInstance(effect.get(), 40, 0));
            mob.setTarget(player);
            // The effect's id is the failure message, naming which effect let a target through.
            assertNull(mob.getTarget(), effect.getId().toString());
        }
    }

    @Test
    void aPlayerCannotGetOffTheEidolonWhileItAbducts() {
        ServerLevel level = level();
        EidolonEntity eidolon = TestWorld.spawn(level, MLEntities.EIDOLON.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 1, 64, 0);
        // With force true the mount skips the usual riding checks.
        assertTrue(player.startRiding(eidolon, true));

        eidolon.setAbducting(true);
        // While abducting, the dismount leaves the player on the eidolon; after
        // setAbducting(false) the same call succeeds.
        player.stopRiding();
        assertSame(eidolon, player.getVehicle());

        eidolon.setAbducting(false);
        player.stopRiding();
        assertNull(player.getVehicle());
    }

    /** The mob's goals as "goal"/"target", priority and class. */
    private static Set<String> goals(Mob mob) {
        Set<String> goals = new HashSet<>();
        // Entries read like "goal 3 GargoyleFollowOwnerGoal", so set membership checks priority
        // and class together.
        mob.goalSelector.getAvailableGoals().forEach(goal -> goals.add("goal " + goal.getPriority() + " " + goal.getGoal().getClass().getSimpleName()));
        mob.targetSelector.getAvailableGoals().forEach(goal -> goals.add("target " + goal.getPriority() + " " + goal.getGoal().getClass().getSimpleName()));
        return goals;
    }

    @Test
    void anOwnedGargoyleJoinsWithItsOwnerGoalsAndAWildOneWithout() {
        ServerLevel level = level();
        ServerPlayer owner = TestWorld.player(level, 0, 64, 0);
        GargoyleEntity owned = MLEntities.GARGOYLE.get().create(level);
        // The owner is set before the gargoyle is spawned, so it joins the level already owned.
        owned.setOwner(owner.getUUID());
        TestWorld.spawn(level, owned, 2, 64, 0);
        GargoyleEntity wild = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 6, 64, 0);

        Set<String> ownerGoals = Set.of("goal 3 GargoyleFollowOwnerGoal", "goal 4 ShootMoltenBallGoal",
                "target 0 GargoyleOwnerHurtByTargetGoal", "target 1 GargoyleOwnerHurtTargetGoal");
        assertTrue(goals(owned).containsAll(ownerGoals), goals(owned).toString());
        // The wild gargoyle must have none of the four owner entries, not merely lack some.
        assertTrue(goals(wild).stream().noneMatch(ownerGoals::contains), goals(wild).toString());
    }

    /** Health lost to a 10-point hit from the attacker, with the relics worn (the ring in "ring", the emblem in "charm"). */
    private static float hitWearing(ServerLevel level, Mob attacker, Item... relics) {
        // Each call makes a new player at full health, 20, so the loss is 20 minus the health left
        // after the hit.
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        String[] slots = {"ring", "charm"};
        // Relics fill the ring slot and then the charm slot in argument order.
        for (int i = 0; i < relics.length; i++) wear(player, slots[i], relics[i]);
        player.hurt(level.damageSources().mobAttack(attacker), 10);
        return 20 - player.getHealth();
    }

    @Test
    void wornRelicsTakeTheirShareOffTheDamageOfNetherFoesAndTheEmblemWinsOverTheRing() {
        ServerLevel level = level();
        // Nether foes: a mob of the nether_mobs tag, one of the possessed_armors tag, and any mob marked as a nether variant.
        Mob imp = TestWorld.spawn(level, MLEntities.IMP.get(), 3, 64, 0);
        Mob armour = TestWorld.spawn(level, MLEntities.POSSESSED_ARMOR.get(), 3, 64, 3);
        Mob netherVariant = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 3, 64, 6);
        // Variant 1 in the persistent data marks this gargoyle as a nether variant; the plain one
        // has no such entry.
        netherVariant.getPersistentData().putInt("Variant", 1);
        Mob plain = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 6, 64, 0);

        // 7.5 of 10 is 25 percent off for the emblem and 8 is 20 percent for the ring; with both
        // worn the emblem's 25 percent applies alone rather than 45 percent together, and the
        // plain gargoyle deals the full 10.
        assertEquals(7.5F, hitWearing(level, imp, MLItems.ANTIQUE_EMBLEM.get()), 1e-4);
        assertEquals(8.0F, hitWearing(level, armour, MLItems.SVAROGS_RING.get()), 1e-4);
        assertEquals(7.5F, hitWearing(level, netherVariant, MLItems.SVAROGS_RING.get(), MLItems.ANTIQUE_EMBLEM.get()), 1e-4);
        assertEquals(10.0F, hitWearing(level, plain, MLItems.SVAROGS_RING.get(), MLItems.ANTIQUE_EMBLEM.get()), 1e-4);
    }

    private static int fireCount(ServerLevel level, Item shieldItem) {
        ServerPlayer player = seeded(level);
        Mob imp = TestWorld.spawn(level, MLEntities.IMP.get(), 2, 64, 0);
        // Yaw -90 faces +x, toward the imp at x 2, so the raised shield faces the attack.
        player.setYRot(-90.0F);
        ItemStack shield = new ItemStack(shieldItem);
        player.setItemInHand(InteractionHand.OFF_HAND, shield);
        shield.use(level, player, InteractionHand.OFF_HAND);
        int burnt = 0;
        for (int i = 0; i < TRIES; i++) {
            // Fire is reset on every try so a positive value can only come from this hit.
            imp.setRemainingFireTicks(0);
            player.hurt(level.damageSources().mobAttack(imp), 2);
            if (imp.getRemainingFireTicks() > 0) {
                // Every ignition sets exactly 60 ticks, three seconds.
                assertEquals(60, imp.getRemainingFireTicks());
                burnt++;
            }
        }
        // Full health after all the hits shows each one was blocked, so every ignition came from a
        // blocked hit.
        assertEquals(20.0F, player.getHealth(), "the shield took every hit");
        return burnt;
    }

    @Test
    void blockingWithTheMaledictumShieldSometimesSetsTheAttackerOnFire() {
        ServerLevel level = level();
        int burnt = fireCount(level, MLItems.MALEDICTUM_SHIELD.get());
        // Between 1 and 99 of 200 blocked hits ignite the imp; a plain shield ignites it none of
        // the time.
        assertTrue(burnt > 0 && burnt < TRIES / 2, "burnt " + burnt);
        assertEquals(0, fireCount(level, Items.SHIELD));
    }

    @Test
    void svarogsRingSpeaksWhenItsWearerEntersTheNether() {
        ServerLevel overworld = level();
        ServerLevel nether = overworld.getServer().getLevel(Level.NETHER);
        ServerPlayer wearer = TestWorld.player(overworld, 0, 64, 0);
        ServerPlayer other = TestWorld.player(overworld, 0, 64, 0);
        wear(wearer, "ring", MLItems.SVAROGS_RING.get());
        // No action-bar message before the trip, so the one checked later comes from the dimension
        // change.
        assertTrue(wearer.getActionBarMessages().isEmpty());

        wearer.changeDimension(nether);
        // other wears no ring and makes the same trip as the control.
        other.changeDimension(nether);

        assertEquals(List.of("text.mythsandlegends.svarogs_ring"), keys(wearer.getActionBarMessages()));
        assertTrue(other.getActionBarMessages().isEmpty());
    }

    private static int harmfulEffectsTaken(ServerPlayer player) {
        int taken = 0;
        for (int i = 0; i < TRIES; i++) {
            // addEffect returns false when the effect is refused; an accepted one is removed so
            // the next try starts without it.
            if (player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 0))) {
                taken++;
                player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
            }
        }
        return taken;
    }

    @Test
    void theHigaAmuletSometimesWardsOffAHarmfulEffect() {
        ServerLevel level = level();
        ServerPlayer player = seeded(level);
        // Without the amulet every one of the 200 slowness effects lands.
        assertEquals(TRIES, harmfulEffectsTaken(player));

        wear(player, "charm", MLItems.HIGA_AMULET.get());
        int warded = TRIES - harmfulEffectsTaken(player);
        // Between 1 and 49 of 200 are warded off, and speed, which is not harmful, is still
        // accepted.
        assertTrue(warded > 0 && warded < TRIES / 4, "warded " + warded);
        assertTrue(player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0)));
    }

    private static void eat(ServerPlayer player, Item food) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(food));
        // Starting and then completing the use finishes eating at once, without ticking.
        player.startUsingItem(InteractionHand.MAIN_HAND);
        player.completeUsingItem();
    }

    @Test
    void theWinterStalkerSetFeedsOnRawFoodAndShedsHarmfulEffects() {
        ServerLevel level = level();
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        player.getFoodData().setFoodLevel(15);
        player.getFoodData().setSaturation(3);
        // Slowness is harmful and speed is not; only slowness should be shed when the set feeds.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 0));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0));
        eat(player, Items.BEEF);
        assertEquals(15, player.getFoodData().getFoodLevel(), "no set, no bonus");

        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(MLItems.WINTER_STALKER_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(MLItems.WINTER_STALKER_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(MLItems.WINTER_STALKER_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(MLItems.WINTER_STALKER_BOOTS.get()));
        // Wheat is refused as not raw, even with all four pieces worn.
        eat(player, Items.WHEAT);
        assertEquals(15, player.getFoodData().getFoodLevel(), "not raw food");

        eat(player, Items.BEEF);
        // From 15 to 17 food and from 3 to 3.2 saturation: the full set adds 2 food and 0.2
        // saturation for raw beef.
        assertEquals(17, player.getFoodData().getFoodLevel());
        assertEquals(3.2F, player.getFoodData().getSaturationLevel(), 1.0E-5);
        assertFalse(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SPEED));

        // Both are capped: food at 20, saturation at the food level.
        player.getFoodData().setFoodLevel(19);
        player.getFoodData().setSaturation(19.9F);
        eat(player, Items.BEEF);
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(20.0F, player.getFoodData().getSaturationLevel(), 1.0E-5);
    }

    private static int extraWheat(ServerLevel level, ServerPlayer player, int age) {
        int extra = 0;
        // This position lies inside the search box from -8 to 8 horizontally and 56 to 72
        // vertically.
        BlockPos pos = new BlockPos(3, 64, 3);
        for (int i = 0; i < TRIES; i++) {
            // Age 7 is ripe wheat and age 3 is not.
            level.setBlockAndUpdate(pos, ((CropBlock) Blocks.WHEAT).getStateForAge(age));
            level.destroyBlock(pos, true, player);
            for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class, new AABB(-8, 56, -8, 8, 72, 8))) {
                // Each item found must be a single wheat at the player's x and z, so each one
                // counts as one extra.
                assertTrue(drop.getItem().is(Items.WHEAT) && drop.getItem().getCount() == 1);
                assertEquals(player.getX(), drop.getX());
                assertEquals(player.getZ(), drop.getZ());
                // Discarded so the next try's search does not count it again.
                drop.discard();
                extra++;
            }
        }
        return extra;
    }

    @Test
    void theNightfrostHoeSometimesReapsAnExtraWheatFromARipeCropOnly() {
        ServerLevel level = level();
        ServerPlayer player = seeded(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.NIGHTFROST_HOE.get()));

        int extra = extraWheat(level, player, 7);
        assertTrue(extra > 0 && extra < TRIES / 2, "extra " + extra);
        // Unripe wheat never yields an extra, and neither does ripe wheat broken with an empty
        // hand.
        assertEquals(0, extraWheat(level, player, 3));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(0, extraWheat(level, player, 7));
    }

    @Test
    void theServersBrewingHasTheModsFourMixes() {
        // The running server's brewing table, checked after the mod's mixes were added.
        PotionBrewing brewing = TestWorld.LOADER.getServer().potionBrewing();
        assertEquals(Potions.NIGHT_VISION, brewing.mix(Potions.AWKWARD, MLItems.ABYSS_BUSH.get()));
        assertEquals(Potions.SLOWNESS, brewing.mix(Potions.AWKWARD, MLItems.CAST_SHROOM.get()));
        assertEquals(Potions.HARMING, brewing.mix(Potions.AWKWARD, MLItems.MOURNING_THORNS.get()));
        assertEquals(Potions.STRONG_HARMING, brewing.mix(Potions.HARMING, Items.GLOWSTONE_DUST));
    }
}
