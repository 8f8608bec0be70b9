/*
 * Runs the gargoyle in server levels built at set times of day: a stone statue by day under open
 * sky, awake and fighting by night, with a shockwave, hits that petrify or burn, an effigy that
 * raises an owned follower, and feeding with fragments or lava. Tests push the world forward with
 * TestWorld.tick, or with tickUntil, whose result is asserted true, so a condition not met within
 * its tick limit fails the test. Chance-based results are forced either by seeding both random
 * sources or by repeating a hit up to 200 times.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class GargoyleTest {
    /**
     * Vanilla day time in ticks: 6000 is noon and 18000 midnight.
     */
    private static final long NOON = 6000;
    private static final long MIDNIGHT = 18000;

    /**
     * Gives a player 1000 health and full knockback resistance, so repeated blows and shockwaves
     * neither kill them nor push them out of reach. Maximum health is raised first because
     * setHealth clamps to the current maximum.
     */
    private static ServerPlayer sturdyPlayer(ServerLevel level, double x) {
        ServerPlayer player = TestWorld.player(level, x, 64, 0);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        player.setHealth(1000);
        player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1);
        return player;
    }

    @Test
    void byDayUnderOpenSkyItIsAStatueOnlyAKillOrAPickaxeHurts() {
        ServerLevel level = TestWorld.level(NOON);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 1.5, 64, 0);
        // A few ticks let the gargoyle react to the time of day and the open sky before the
        // checks.
        TestWorld.tick(level, 5);

        assertFalse(gargoyle.isAwake());
        assertEquals(null, gargoyle.getTarget());
        // Generic damage is refused in statue form, and a bare-handed player hit leaves full
        // health.
        assertFalse(gargoyle.hurt(level.damageSources().generic(), 10));
        player.attack(gargoyle);
        assertEquals(60.0F, gargoyle.getHealth());

        // An iron pickaxe built with damage 1.0 plus iron's tier bonus of 2 gives a player with
        // base 1 attack 4 damage; the expected health is 60 - 4 × 1.2 = 55.2.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new PickaxeItem(Tiers.IRON, new Item.Properties().attributes(PickaxeItem.createAttributes(Tiers.IRON, 1.0F, -2.8F)))));
        player.attack(gargoyle);
        assertEquals(60.0F - 4.0F * 1.2F, gargoyle.getHealth(), 1e-4);
        // Generic kill damage still gets through to the statue.
        assertTrue(gargoyle.hurt(new DamageSource(DamageTypes.GENERIC_KILL), 10));

        ServerLevel roofedLevel = TestWorld.level(NOON);
        // A stone block at y 70 over x 5 covers the second gargoyle from the sky.
        roofedLevel.setBlockAndUpdate(new BlockPos(5, 70, 0), Blocks.STONE.defaultBlockState());
        GargoyleEntity roofed = TestWorld.spawn(roofedLevel, MLEntities.GARGOYLE.get(), 5, 64, 0);
        TestWorld.tick(roofedLevel, 5);
        assertTrue(roofed.isAwake(), "under a roof it does not turn to stone");
    }

    @Test
    void atNightItIsAwakeAndHitsAPlayer() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 1.5, 64, 0);

        assertTrue(gargoyle.isAwake());
        assertTrue(TestWorld.tickUntil(level, 100, () -> player.getHealth() < 20.0F));
        // From 20 health the first landed hit leaves 14, so one blow deals 6.
        assertEquals(20.0F - 6.0F, player.getHealth());
        // Fire damage is refused even while the gargoyle is awake.
        assertFalse(gargoyle.hurt(level.damageSources().inFire(), 10));
    }

    @Test
    void itsShockwaveHurtsAndPushesWhatIsInRange() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 0, 64, 0);
        sturdyPlayer(level, 1.5);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 0, 64, 3);
        // The cooldown field is zeroed so the shockwave may start at once.
        gargoyle.shockwaveCooldown = 0;
        // Seeded, so the blows and the slam come the same way each run.
        gargoyle.getRandom().setSeed(7);
        level.random.setSeed(7);

        assertTrue(TestWorld.tickUntil(level, 300, () -> skeleton.getHealth() < 20.0F));
        // The skeleton, 3 blocks off on z, loses 5 of its 20 health to the slam.
        assertEquals(15.0F, skeleton.getHealth());
        assertTrue(skeleton.getDeltaMovement().z > 1.0, "pushed away from the gargoyle");
        TestWorld.tick(level, 20);
        // Twenty ticks after the slam the cooldown is still above 150, which shows it was set
        // again.
        assertTrue(gargoyle.shockwaveCooldown > 150, "its cooldown restarted");
    }

    @Test
    void aLandedHitMayPetrifyAndAFireGargoyleBurnsInstead() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 0, 64, 0);
        ServerPlayer player = sturdyPlayer(level, 1.5);

        // Petrifying is left to chance, so hits repeat up to 200 times and stop as soon as the
        // effect lands.
        for (int i = 0; i < 200 && !player.hasEffect(MLEffects.PETRIFIED); i++) {
            gargoyle.doHurtTarget(player);
        }
        assertTrue(player.hasEffect(MLEffects.PETRIFIED));
        assertTrue(player.getActionBarMessages().contains(Component.translatable("text.mythsandlegends.player_petrified")));

        // Variant 1 is the fire gargoyle, the same variant a lava bucket gives in the last test.
        gargoyle.setVariant(1);
        ServerPlayer other = sturdyPlayer(level, -1.5);
        for (int i = 0; i < 200 && other.getRemainingFireTicks() == 0; i++) {
            gargoyle.doHurtTarget(other);
        }
        // 40 ticks of fire is two seconds, and the fire variant does not petrify.
        assertEquals(40, other.getRemainingFireTicks());
        assertFalse(other.hasEffect(MLEffects.PETRIFIED));
    }

    /** The player uses what they hold on the top of the ground block. */
    private static InteractionResult useOnTheGround(Player player, BlockPos ground) {
        // Builds a click on the centre of the ground block's top face and calls the item's useOn
        // directly.
        return player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
    }

    @Test
    void anEffigyUsedOnTheGroundRaisesAGargoyleThatFollowsAndDefendsItsOwner() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer player = sturdyPlayer(level, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.GARGOYLE_EFFIGY.get(), 2));

        // On the server the use consumes one effigy of two and places a gargoyle one block above
        // the clicked block, owned by the user.
        assertEquals(InteractionResult.CONSUME, useOnTheGround(player, new BlockPos(3, 63, 0)));
        assertEquals(1, player.getMainHandItem().getCount());
        List<GargoyleEntity> gargoyles = level.getEntitiesOfClass(GargoyleEntity.class, new AABB(-20, 54, -20, 20, 84, 20));
        assertEquals(1, gargoyles.size());
        GargoyleEntity gargoyle = gargoyles.get(0);
        assertEquals(new BlockPos(3, 64, 0), gargoyle.blockPosition());
        assertEquals(player.getUUID(), gargoyle.getOwnerUUID());

        // 11 blocks off: past the 10 at which it follows, short of the 12 from which it teleports.
        player.setPos(14.5, 64, 0.5);
        assertTrue(TestWorld.tickUntil(level, 400, () -> gargoyle.distanceTo(player) < 4), "it walks after its owner");
        assertNull(gargoyle.getTarget());
        // While only following, the gargoyle takes no target and the owner's 1000 health stays
        // untouched.
        assertEquals(1000.0F, player.getHealth());

        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 14.5, 64, 6.5);
        // Damage from the skeleton's attack source marks it as the owner's attacker, which the
        // gargoyle then goes after.
        player.hurt(level.damageSources().mobAttack(skeleton), 1);
        assertTrue(TestWorld.tickUntil(level, 400, () -> skeleton.getHealth() < 20.0F), "it defends its owner");
        assertSame(skeleton, gargoyle.getTarget());

        // On the client the effigy only answers.
        LocalPlayer clientPlayer = new LocalPlayer(new ClientLevel(Level.OVERWORLD), new GameProfile(UUID.randomUUID(), "Alex"));
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.GARGOYLE_EFFIGY.get()));
        // The client gets SUCCESS with the stack unchanged.
        assertEquals(InteractionResult.SUCCESS, useOnTheGround(clientPlayer, new BlockPos(3, 63, 0)));
        assertEquals(1, clientPlayer.getMainHandItem().getCount());
    }

    @Test
    void anOwnedGargoyleHealsOnAFragmentAndTakesLava() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 1.5, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.GARGOYLE_FRAGMENT.get()));
        // An unowned gargoyle ignores the fragment with PASS and the fragment stays in hand.
        assertEquals(InteractionResult.PASS, player.interactOn(gargoyle, InteractionHand.MAIN_HAND));

        gargoyle.setOwner(player.getUUID());
        gargoyle.setHealth(40);
        assertTrue(player.interactOn(gargoyle, InteractionHand.MAIN_HAND).consumesAction());
        // Fed at 40 health it reaches 50, a gain of 10, and the single fragment is used up.
        assertEquals(50.0F, gargoyle.getHealth());
        assertTrue(player.getMainHandItem().isEmpty());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LAVA_BUCKET));
        player.interactOn(gargoyle, InteractionHand.MAIN_HAND);
        assertEquals(1, gargoyle.getVariant());
        // Lava turns it to variant 1 and the hand gets an empty bucket back.
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
    }
}
