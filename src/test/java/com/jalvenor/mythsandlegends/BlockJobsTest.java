/*
 * Checks the mod's blocks and status effects one behaviour at a time. Some tests use a TestWorld
 * level, such as tombstone breaking, steam-vent placement and the effects on players and mobs.
 * Others only read registered blocks and their properties. The static block makes sure TestWorld
 * is initialised before any test, including tests that never create a level. The last test sweeps
 * the whole block registry against the mod's creative tab.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.block.LanterOfHecateBlock;
import com.jalvenor.mythsandlegends.block.PointedBloodstoneBlock;
import com.jalvenor.mythsandlegends.block.SteamVentBlock;
import com.jalvenor.mythsandlegends.block.entity.StoneSanctumBlockEntity;
import com.jalvenor.mythsandlegends.block.entity.TombstoneBlock;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLCreativeModeTabs;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/**
 * The blocks and effects of the mod, each through the loaded mod.
 */
class BlockJobsTest {
    static {
        // Reading a static field of TestWorld forces its class to initialise. Whatever it sets up
        // is then in place before the registry-only tests below run.
        TestWorld.LOADER.getClass();
    }

    @Test
    void breakingAHauntedTombstoneRaisesACondemned() {
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        Block tombstone = MLBlocks.TOMBSTONE.get();
        BlockPos quiet = new BlockPos(3, 64, 3);
        BlockPos haunted = new BlockPos(6, 64, 3);
        BlockState quietState = tombstone.defaultBlockState();
        BlockState hauntedState = quietState.setValue(TombstoneBlock.IS_HAUNTED, true);
        // Flag 3 is the usual block update plus send-to-clients. The two tombstones are 3 blocks
        // apart, so each 1-block search box around one never reaches a condemned raised at the
        // other.
        level.setBlock(quiet, quietState, 3);
        level.setBlock(haunted, hauntedState, 3);

        // Calls playerWillDestroy directly instead of breaking the block, so only the tombstone's
        // own reaction runs. The quiet stone raises nothing; the haunted one raises exactly one
        // condemned.
        tombstone.playerWillDestroy(level, quiet, quietState, player);
        assertTrue(condemnedNear(level, quiet).isEmpty());

        tombstone.playerWillDestroy(level, haunted, hauntedState, player);
        List<CondemnedEntity> raised = condemnedNear(level, haunted);
        assertEquals(1, raised.size());
        // The condemned appears at the block's corner coordinates (6, 64, 3), not at the block's
        // centre.
        assertEquals(6.0, raised.get(0).getX());
        assertEquals(64.0, raised.get(0).getY());
        assertEquals(3.0, raised.get(0).getZ());
    }

    private static List<CondemnedEntity> condemnedNear(ServerLevel level, BlockPos pos) {
        // new AABB(pos) is the block's unit cube. Inflating it by 1 turns it into a 3-block cube
        // centred on the block.
        return level.getEntitiesOfClass(CondemnedEntity.class, new AABB(pos).inflate(1.0));
    }

    /** The effigy itself is made by the table's menu; the block entity holds the table's state. */
    @Test
    void theStoneSanctumTableHasItsBlockEntity() {
        BlockState table = MLBlocks.STONE_SANCTUM_TABLE.get().defaultBlockState();
        // Creates the block entity straight from its registered type, with no level and no placed
        // block.
        StoneSanctumBlockEntity entity = MLBlockEntities.STONE_SANCTUM_ENTITY.get().create(new BlockPos(0, 64, 0), table);

        assertInstanceOf(StoneSanctumBlockEntity.class, entity);
        assertSame(MLBlockEntities.STONE_SANCTUM_ENTITY.get(), entity.getType());
        assertNotNull(entity.getAnimatableInstanceCache());
    }

    @Test
    void pointedBloodstoneIsItsOwnBreakableBlock() {
        Block block = MLBlocks.POINTED_BLOODSTONE.get();

        assertInstanceOf(PointedBloodstoneBlock.class, block);
        // A destroy time of 1.0 and no required tool mean any tool, or a bare hand, gets the
        // block's drops.
        assertEquals(1.0f, block.properties().getDestroyTime());
        assertFalse(block.properties().requiresCorrectTool());
    }

    @Test
    void aSteamVentFacesTheSideItWasPlacedAgainst() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        Block vent = MLBlocks.STEAM_VENT.get();

        assertEquals(Direction.NORTH, vent.defaultBlockState().getValue(SteamVentBlock.FACING));
        assertEquals(6, SteamVentBlock.FACING.getPossibleValues().size());
        for (Direction face : Direction.values()) {
            // Each context clicks one face of the block below, at (0, 63, 0). The vent's facing
            // must equal the clicked face, and the loop covers all six directions.
            BlockPlaceContext context = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, ItemStack.EMPTY,
                    new BlockHitResult(Vec3.ZERO, face, new BlockPos(0, 63, 0), false));
            assertEquals(face, vent.getStateForPlacement(context).getValue(SteamVentBlock.FACING));
        }
    }

    @Test
    void theLanternOfHecateStandsAndShinesFully() {
        Block lantern = MLBlocks.LANTERN_OF_HECATE.get();

        assertInstanceOf(LanterOfHecateBlock.class, lantern);
        assertFalse(lantern.defaultBlockState().getValue(LanternBlock.HANGING));
        // By default the lantern stands rather than hangs and gives the full light level of 15.
        assertEquals(15, lantern.properties().getLightEmission(lantern.defaultBlockState()));
    }

    @Test
    void aPetrifiedPlayersDeathResetsItsSpeedAndJump() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        player.addEffect(new MobEffectInstance(MLEffects.PETRIFIED.get(), 200, 0));
        // Speed and jump are raised to 0.3 and 0.9 first. The death must actively reset them to
        // the player's defaults of 0.1 and 0.42, not just leave them where they were.
        player.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
        player.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(0.9);

        // 100 magic damage is far more than the player's 20 health.
        player.hurt(player.damageSources().magic(), 100.0f);

        assertTrue(player.isDeadOrDying());
        assertFalse(player.hasEffect(MLEffects.PETRIFIED.get()));
        assertEquals(0.1, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertEquals(0.42, player.getAttribute(Attributes.JUMP_STRENGTH).getBaseValue(), 1e-9);
    }

    @Test
    void corruptionHurtsEveryTick() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        // At amplifier 2 the player loses 1.5 health per tick: 20 becomes 18.5 after one tick and
        // 17 after two. Base speed and attack damage read 0.1 and 1.0.
        player.addEffect(new MobEffectInstance(MLEffects.CORRUPTION.get(), 100, 2));
        // A mob with no attack damage, the Chronicler, is hurt all the same.
        LivingEntity chronicler = TestWorld.spawn(level, MLEntities.CHRONICLER.get(), 4, 64, 0);
        chronicler.addEffect(new MobEffectInstance(MLEffects.CORRUPTION.get(), 100, 2));
        // The Chronicler's health is saved first so its 3-point loss over the same two ticks can
        // be measured.
        float chroniclerHealth = chronicler.getHealth();

        TestWorld.tick(level, 1);
        float afterOne = player.getHealth();
        TestWorld.tick(level, 1);

        assertEquals(20.0f - 1.5f, afterOne, 1e-6);
        assertEquals(20.0f - 3.0f, player.getHealth(), 1e-6);
        assertEquals(0.1, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertEquals(1.0, player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-9);
        assertEquals(chroniclerHealth - 3.0f, chronicler.getHealth(), 1e-6);

        // When it ends, a skeleton has its own speed and damage back.
        LivingEntity skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), -4, 64, 0);
        double speed = skeleton.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue();
        double damage = skeleton.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue();
        // A 2-tick effect. One tick in, the skeleton's base speed reads 0.1. Two ticks later the
        // effect is over and the skeleton's own saved speed and damage are back, not fixed values.
        skeleton.addEffect(new MobEffectInstance(MLEffects.CORRUPTION.get(), 2, 0));
        TestWorld.tick(level, 1);
        assertEquals(0.1, skeleton.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        TestWorld.tick(level, 2);
        assertEquals(speed, skeleton.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertEquals(damage, skeleton.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-9);
    }

    @Test
    void everyRegisteredBlockCanBeCreatedAndItsItemIsInACreativeTab() {
        // Exactly 57 registered blocks are expected, so adding or removing a block changes this
        // number.
        assertEquals(57, MLBlocks.BLOCKS.getEntries().size());
        List<ItemStack> listed = MLCreativeModeTabs.MYTHS_AND_LEGENDS_ITEMS_TAB.get().getDisplayItems();
        for (RegistryObject<Block> entry : MLBlocks.BLOCKS.getEntries()) {
            Block block = entry.get();
            assertNotNull(block.defaultBlockState(), entry.getId().toString());
            // Flower pot blocks skip the item and tab checks. Every other block needs an item
            // shown in the mod's creative tab, and the block's id is the failure message.
            if (!(block instanceof FlowerPotBlock)) {
                assertNotNull(block.asItem(), entry.getId().toString());
                assertTrue(listed.stream().anyMatch(stack -> stack.is(block.asItem())), entry.getId().toString());
            }
        }
    }
}
