// Stand-in for Minecraft's SoundEvents: the vanilla sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * None of these sounds is put in the sound event registry here, unlike Minecraft, which
     * registers each one.
     */
    public static final SoundEvent f_11672_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "item.armor.equip_generic"));
    public static final SoundEvent f_11705_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.blaze.shoot"));
    public static final SoundEvent f_11868_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.lightning_bolt.thunder"));
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = f_11868_;
    public static final SoundEvent PORTAL_TRIGGER = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.portal.trigger"));
    public static final SoundEvent f_12270_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.vex.ambient"));
    public static final SoundEvent f_12500_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.vex.charge"));
    public static final SoundEvent VEX_CHARGE = f_12500_;
    public static final SoundEvent f_12501_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.vex.death"));
    public static final SoundEvent VEX_DEATH = f_12501_;
    public static final SoundEvent f_12502_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.vex.hurt"));
    public static final SoundEvent VEX_HURT = f_12502_;
    public static final SoundEvent PARROT_IMITATE_VEX = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.parrot.imitate.vex"));
    public static final SoundEvent EMPTY = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "intentionally_empty"));
    public static final SoundEvent BUCKET_EMPTY_LAVA = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "item.bucket.empty_lava"));
    public static final SoundEvent WOLF_STEP = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.wolf.step"));
    public static final SoundEvent WOLF_AMBIENT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.wolf.ambient"));
    public static final SoundEvent WOLF_HURT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.wolf.hurt"));
    public static final SoundEvent WOLF_DEATH = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.wolf.death"));
    public static final SoundEvent WOLF_HOWL = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.wolf.howl"));
    public static final SoundEvent UI_CARTOGRAPHY_TABLE_TAKE_RESULT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "ui.cartography_table.take_result"));
    public static final SoundEvent PLAYER_LEVELUP = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.player.levelup"));
    public static final SoundEvent VILLAGER_NO = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.villager.no"));
    public static final SoundEvent AMETHYST_BLOCK_CHIME = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.amethyst_block.chime"));
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "ui.toast.challenge_complete"));
    /**
     * A direct holder here; Minecraft's is a reference holder bound to the sound event registry,
     * so it carries a registry key.
     */
    public static final net.minecraft.core.Holder<SoundEvent> NOTE_BLOCK_BASS = net.minecraft.core.Holder.direct(SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.note_block.bass")));
    public static final SoundEvent ITEM_PICKUP = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.item.pickup"));
    public static final SoundEvent BASALT_STEP = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.basalt.step"));
    public static final SoundEvent GLASS_BREAK = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.glass.break"));
    public static final SoundEvent ZOMBIE_AMBIENT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.zombie.ambient"));
    public static final SoundEvent ZOMBIE_HURT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.zombie.hurt"));
    public static final SoundEvent ZOMBIE_DEATH = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.zombie.death"));
    public static final SoundEvent ZOMBIE_BREAK_WOODEN_DOOR = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.zombie.break_wooden_door"));
    public static final SoundEvent CAMPFIRE_CRACKLE = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.campfire.crackle"));
    public static final SoundEvent WARDEN_HEARTBEAT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.warden.heartbeat"));
    public static final SoundEvent DISPENSER_LAUNCH = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.dispenser.launch"));
    public static final SoundEvent f_12644_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.stone.break"));
    public static final SoundEvent CHAIN_BREAK = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.chain.break"));
    public static final SoundEvent SCULK_SENSOR_BREAK = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.sculk_sensor.break"));
    public static final SoundEvent NETHERITE_BLOCK_PLACE = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block.netherite_block.place"));
    /**
     * Also a direct holder here, where Minecraft gives a registry reference.
     */
    public static final net.minecraft.core.Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = net.minecraft.core.Holder.direct(SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "item.armor.equip_netherite")));
    public static final SoundEvent ARROW_SHOOT = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "entity.arrow.shoot"));
    public static final SoundEvent SHIELD_BLOCK = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "item.shield.block"));
    public static final SoundEvent SHIELD_BREAK = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "item.shield.break"));
}
