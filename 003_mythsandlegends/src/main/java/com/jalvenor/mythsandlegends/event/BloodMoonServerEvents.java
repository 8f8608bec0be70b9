/*
 * Runs the overworld blood moon on the server. A per-tick check starts it on a due night, warns
 * players the day before, and ends it at daybreak, with the active flag and schedule kept in
 * BloodMoonSavedData. While the moon is active, Monsters get four randomised attribute modifiers,
 * both when it starts and whenever one joins a level, and ending the moon strips them again.
 * Player deaths during the moon go into a static set, so survivors earn an advancement at the end.
 * Clients learn the state through BloodMoonSyncPacket at login, start and end.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.api.data.BloodMoonSavedData;
import com.jalvenor.mythsandlegends.api.spawner.BloodMoonSpawner;
import com.jalvenor.mythsandlegends.api.util.MLAdvancementHelper;
import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;
import com.jalvenor.mythsandlegends.network.packet.BloodMoonSyncPacket;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.GAME)
public class BloodMoonServerEvents {
    /**
     * Last day a warning was sent, so the warning fires once per day rather than on every tick of
     * that day; -1 means none yet. It is static and not part of the saved data.
     */
    private static long lastWarnedDay = -1;
    /**
     * UUIDs of players who died during the current moon. It is cleared at each start and read at
     * the end to decide who gets SURVIVE_BLOOD_MOON.
     */
    private static final Set<UUID> DEAD_THIS_BLOODMOON = new HashSet<>();
    public static final ResourceLocation SURVIVE_BLOOD_MOON = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "adventure/dawn_of_the_living");
    /**
     * Fixed modifier ids let addModifier detect a buff already present and let removeModifier take
     * it off by id.
     */
    private static final ResourceLocation BLOOD_MOON_DAMAGE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "blood_moon_damage");
    private static final ResourceLocation BLOOD_MOON_HEALTH = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "blood_moon_health");
    private static final ResourceLocation BLOOD_MOON_ARMOR = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "blood_moon_armor");
    private static final ResourceLocation BLOOD_MOON_SPEED = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "blood_moon_speed");


    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.level();
        // Players logging into another dimension get no sync packet.
        if (!level.dimension().equals(ServerLevel.OVERWORLD)) return;

        boolean active = BloodMoonSavedData.get(level).isActive();
        PacketDistributor.sendToPlayer(player, new BloodMoonSyncPacket(active));
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.dimension().equals(ServerLevel.OVERWORLD)) return;

        BloodMoonSavedData data = BloodMoonSavedData.get(level);
        // Day time keeps counting past 24000, so dividing gives the day index; for example, 50000
        // gives day 2.
        long currentDay = level.getDayTime() / 24000L;

        // Runs on every tick before isDue and getNextBloodMoon are read, using the current day and
        // the level's random source.
        data.initIfNeeded(currentDay, level.random);

        boolean isNight = !level.isDay();

        // A start needs no active moon, night and a due day. Otherwise, if the next moon is
        // tomorrow, players are warned once, and because of the else the warning is never tried on
        // a tick that starts the moon.
        if (!data.isActive() && isNight && data.isDue(currentDay)) {
            startBloodMoon(level, data, currentDay);
        } else if (!data.isActive() && data.getNextBloodMoon() == currentDay + 1L) {
            if (lastWarnedDay != currentDay) {
                lastWarnedDay = currentDay;
                warnPlayers(level);
            }
        }

        // Start requires night and end requires day, so both cannot happen on the same tick.
        if (data.isActive() && level.isDay()) {
            endBloodMoon(level, data);
        }

        // The spawner ticks on every overworld tick whether or not the moon is active, and it is
        // given game time, not day time.
        BloodMoonSpawner.tick(level, level.getGameTime());
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;

        if (!(event.getEntity() instanceof Mob mob)) return;

        // Make sure it's a hostile mob
        if (!(mob instanceof Monster)) return;

        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BloodMoonSavedData data = BloodMoonSavedData.get(level);
        // Permanent modifiers stay on a mob, so any hostile mob joining while no moon is active is
        // stripped of them.
        if (!data.isActive()) {
            // Mobs saved while buffed (e.g. in unloaded chunks) lose their buffs when loaded again.
            removeBloodMoonBuffs(mob);
            return;
        }

        // addModifier skips ids already present, so a mob that rejoins during the same moon keeps
        // its first rolls.
        applyBloodMoonBuffs(mob);
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Nearby Jiangshi claim the soul and drop their target
        ServerLevel level = (ServerLevel) player.level();
        // Runs on every player death, moon or not: Jiangshi within 32 blocks of the player's box
        // are marked as having claimed the soul and lose their target.
        level.getEntitiesOfClass(JiangshiEntity.class, player.getBoundingBox().inflate(32))
                .forEach(j -> {
                    j.setHasClaimedSoul(true);
                    j.setTarget(null);
                });


        // Only deaths during an active moon count against the survival advancement.
        if (!BloodMoonSavedData.get(level).isActive()) return;

        DEAD_THIS_BLOODMOON.add(player.getUUID());
    }

    private static void startBloodMoon(ServerLevel level, BloodMoonSavedData data, long currentDay) {
        // Cleared first so deaths from an earlier moon do not cost anyone this one's advancement.
        DEAD_THIS_BLOODMOON.clear();

        data.setActive(true);
        // The next moon is scheduled as soon as this one starts.
        data.scheduleNext(currentDay, level.random);

        // Sync blood moon state to clients
        PacketDistributor.sendToAllPlayers(new BloodMoonSyncPacket(true));

        // Buffs mobs that are already loaded; mobs that appear later are buffed by
        // onEntityJoinLevel.
        applyBloodMoonBuffsToExistingMobs(level);

        // The sync packet reaches every player, but the title, message and sound go only to
        // players in this level.
        for (ServerPlayer player : level.players()) {

            sendTitle(player,
                    Component.translatable("text.mythsandlegends.blood_moon_start.title"),
                    Component.translatable("text.mythsandlegends.blood_moon_start.subtitle")
            );
            MLSendMessageToPlayerHelper.sendMessage(Component.translatable("text.mythsandlegends.blood_moon_start.message"), player);

            player.playNotifySound(
                    MLSounds.BLOOD_MOON_EVENT.value(),
                    SoundSource.AMBIENT,
                    1.0F, 1.0F
            );
        }

    }

    private static void endBloodMoon(ServerLevel level, BloodMoonSavedData data) {
        // The flag is cleared before buffs are removed, so mobs joining from here on are stripped
        // rather than buffed.
        data.setActive(false);
        BloodMoonSpawner.reset();

        PacketDistributor.sendToAllPlayers(new BloodMoonSyncPacket(false));

        removeBuffsFromHostiles(level);

        for (ServerPlayer player : level.players()) {
            // Anyone not in the death set is granted the advancement, including players who joined
            // partway through the moon.
            if (!DEAD_THIS_BLOODMOON.contains(player.getUUID())) {
                MLAdvancementHelper.grant(player, SURVIVE_BLOOD_MOON);
            }

            sendTitle(player,
                    Component.translatable("text.mythsandlegends.blood_moon_end.title"),
                    Component.translatable("text.mythsandlegends.blood_moon_end.subtitle")
            );

            MLSendMessageToPlayerHelper.sendMessage(Component.translatable("text.mythsandlegends.blood_moon_end.message"), player);
        }
    }

    public static void forceStart(ServerLevel level, BloodMoonSavedData data) {
        if (data.isActive()) return;

        // Move to night
        long currentDay = level.getDayTime() / 24000L;
        // Jumps to tick 13000 of the current day; for example, day time 30500 is day 1 and becomes
        // 37000. The moon is then active, so the next tick does not start it again.
        level.setDayTime(currentDay * 24000L + 13000L); // 13000 = night onset

        startBloodMoon(level, data, currentDay);
    }

    public static void forceStop(ServerLevel level, BloodMoonSavedData data) {
        if (!data.isActive()) return;

        // Push time to early morning
        long currentDay = level.getDayTime() / 24000L;
        // Sets tick 1000 of the same day, which can move time backwards; for example, 37000
        // becomes 25000.
        level.setDayTime(currentDay * 24000L + 1000L); // 1000 = dawn

        endBloodMoon(level, data);
    }

    private static void sendTitle(ServerPlayer player, Component title, Component subtitle) {
        // Timing is sent before the text: 10 ticks fade in, 70 stay and 20 fade out.
        player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 70, 20));

        player.connection.send(new ClientboundSetTitleTextPacket(title));

        player.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
    }

    private static void applyBloodMoonBuffsToExistingMobs(ServerLevel level) {
        for (var entity : level.getAllEntities()) {
            if (entity instanceof Monster mob) {
                applyBloodMoonBuffs(mob);
            }
        }
    }

    public static void applyBloodMoonBuffs(Mob mob) {
        // Max health is read before and after the health modifier, and the mob is healed by the
        // gain. For example, 20 becomes 30 with a 0.5 roll and the mob heals 10. If the modifier
        // was already present, nothing changes and there is no heal.
        float oldMaxHealth = mob.getMaxHealth();

        addModifier(mob, Attributes.MAX_HEALTH, BLOOD_MOON_HEALTH, getHealthBonus(mob));

        float newMaxHealth = mob.getMaxHealth();
        if (newMaxHealth > oldMaxHealth) {
            mob.heal(mob.getMaxHealth() - oldMaxHealth);
        }

        addModifier(mob, Attributes.ATTACK_DAMAGE, BLOOD_MOON_DAMAGE, getDamageBonus(mob));
        addModifier(mob, Attributes.ARMOR, BLOOD_MOON_ARMOR, getArmorBonus(mob));
        addModifier(mob, Attributes.MOVEMENT_SPEED, BLOOD_MOON_SPEED, getMovementBonus(mob));
    }

    private static void removeBuffsFromHostiles(ServerLevel level) {
        for (var entity : level.getAllEntities()) {
            if (entity instanceof Monster mob) {
                removeBloodMoonBuffs(mob);
            }
        }
    }

    private static void removeBloodMoonBuffs(Mob mob) {
        removeModifier(mob, Attributes.ATTACK_DAMAGE, BLOOD_MOON_DAMAGE);
        removeModifier(mob, Attributes.MAX_HEALTH, BLOOD_MOON_HEALTH);
        removeModifier(mob, Attributes.ARMOR, BLOOD_MOON_ARMOR);
        removeModifier(mob, Attributes.MOVEMENT_SPEED, BLOOD_MOON_SPEED);
    }

    private static void addModifier(LivingEntity entity, Holder<Attribute> attribute, ResourceLocation id, double amount) {
        AttributeInstance instance = entity.getAttribute(attribute);
        if (instance == null) return;

        if (instance.getModifier(id) != null) return;

        // ADD_MULTIPLIED_BASE adds amount times the base value; for example, an armor roll of 5.0
        // on base armor 2 adds 10. Permanent modifiers are saved with the entity, which is why the
        // join handler strips them.
        instance.addPermanentModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }

    private static void removeModifier(LivingEntity entity, Holder<Attribute> attribute, ResourceLocation id) {
        AttributeInstance instance = entity.getAttribute(attribute);
        if (instance == null) return;

        instance.removeModifier(id);
    }

    private static double getHealthBonus(LivingEntity entity) {
        // Uniform in [0.3, 1.0), which adds 30% to 100% of base max health.
        return 0.3D + (entity.getRandom().nextDouble() * (1.0D - 0.3D));
    }

    private static double getDamageBonus(LivingEntity entity) {
        // Uniform in [0.2, 0.5) of base attack damage.
        return 0.2D + (entity.getRandom().nextDouble() * (0.5D - 0.2D));
    }

    private static double getArmorBonus(LivingEntity entity) {
        // Uniform in [2.0, 8.0), which adds 200% to 800% of base armor; a mob with base armor 0
        // gains nothing.
        return 2.0D + (entity.getRandom().nextDouble() * (8.0D - 2.0D));
    }

    private static double getMovementBonus(LivingEntity entity) {
        // Uniform in [0.05, 0.15) of base movement speed.
        return 0.05D + (entity.getRandom().nextDouble() * 0.1D);
    }

    private static void warnPlayers(ServerLevel level) {
        for (ServerPlayer player : level.players()) {

            MLSendMessageToPlayerHelper.sendMessage(Component.translatable("text.mythsandlegends.blood_moon_warning.message"), player);

            player.playNotifySound(
                    MLSounds.BLOOD_MOON_WARNING.value(),
                    SoundSource.AMBIENT,
                    2.0F, 1.0F
            );
        }
    }
}
