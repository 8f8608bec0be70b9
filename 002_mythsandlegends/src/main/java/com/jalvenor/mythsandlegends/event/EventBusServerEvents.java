/*
 * Applies gameplay rules on the FORGE event bus when entities die, attack, block, take damage,
 * pick targets or change dimension. Each static handler reads the event's entity and damage
 * source, then sends a message, cancels or edits the event, or ignites an attacker. The PETRIFIED
 * effect from MLEffects stops player attacks and entity retargeting. Two relic items,
 * ANTIQUE_EMBLEM and SVAROGS_RING, cut the damage a player takes from tagged or variant attackers.
 * No state is kept between events.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayer;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventBusServerEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only a player death whose damage source reports a BlackCharroEntity, the class imported
        // from the entity package, triggers a random message under the "kills_player" key.
        if (event.getEntity() instanceof Player player) {
            DamageSource damageSource = event.getSource();
            if (damageSource.m_7639_() instanceof BlackCharroEntity) {
                SendMessageToPlayer.sendRandomMessage("kills_player", player, 5);
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        LivingEntity attacker = event.getEntity();
        // AttackEntityEvent is the player-attack event, and cancelling it stops the hit, so a
        // petrified player cannot strike anything.
        if (attacker.m_21023_(MLEffects.PETRIFIED.get())) {
            event.setCanceled(true);
        }
    }

    // Blocking with the Maledictum shield has a 25% chance to set the attacker on fire
    @SubscribeEvent
    public static void onBlockDamage(LivingAttackEvent event) {
        // Victims that are not players are ignored. The next two early returns require the player
        // to be blocking with the MALEDICTUM_SHIELD item, compared by identity against the
        // registered item.
        if (event.getEntity() instanceof Player player) {
            if (!player.m_21254_()) return;
            ItemStack shieldItem = player.m_21211_();
            if (!(shieldItem.m_41720_() == MLItems.MALEDICTUM_SHIELD.get())) return;

            RandomSource random = player.m_217043_();

            // One float is drawn per attack event on the blocking player: a draw of 0.1 is below
            // 0.25 and ignites the attacker, while 0.3 does not. A source with no living entity is
            // never ignited.
            if (random.m_188501_() < 0.25f) {
                Entity someEntity = event.getSource().m_7639_();
                if (someEntity instanceof LivingEntity) {
                    LivingEntity attacker = (LivingEntity) someEntity;
                    attacker.m_20254_(3);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onSetTarget(LivingChangeTargetEvent event) {
        LivingEntity entity = event.getEntity();
        // Replacing the new target with null keeps a petrified entity from taking the target it
        // was about to switch to.
        if (entity.m_21023_(MLEffects.PETRIFIED.get())) {
            event.setNewTarget(null);
        }
    }

    // Relics reduce damage dealt by nether mobs, nether variants and possessed armors
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (event.getEntity() instanceof Player player) {
            if (source.m_7639_() instanceof LivingEntity attacker) {
                // Any one of three conditions qualifies the attacker: its type is in the
                // NETHER_MOBS tag, its type is in the POSSESSED_ARMORS tag, or its persistent data
                // holds a Variant value of 1.
                boolean isNetherMob = attacker.m_6095_().m_204039_(MLTags.EntityTypes.NETHER_MOBS);
                boolean isPossessedArmorMob = attacker.m_6095_().m_204039_(MLTags.EntityTypes.POSSESSED_ARMORS);
                boolean isNetherVariant = attacker.getPersistentData().m_128451_("Variant") == 1;

                if (!isNetherMob && !isNetherVariant && !isPossessedArmorMob) return;
                float final_damage = 0.0f;
                boolean hasOrb = false;
                // Worked example: for 8 damage, an equipped emblem gives 8 × 0.75 = 6.0 and a ring
                // gives 8 × 0.80 = 6.4. When both are equipped, the emblem wins because it is
                // checked first.
                if (CuriosApi.getCuriosInventory(player).flatMap(curioInv -> curioInv.findFirstCurio(MLItems.ANTIQUE_EMBLEM.get())).isPresent()) {
                    final_damage = event.getAmount() * 0.75f;
                    hasOrb = true;
                }
                else if (CuriosApi.getCuriosInventory(player).flatMap(curioInv -> curioInv.findFirstCurio(MLItems.SVAROGS_RING.get())).isPresent()) {
                    final_damage = event.getAmount() * 0.80f;
                    hasOrb = true;
                } else if (!hasOrb) {
                    // The fallback only scans the main inventory list for either relic. It sets
                    // hasOrb and applies the found relic's reduction to final_damage.
                    for (ItemStack tempStack : player.m_150109_().f_35974_) {
                        // The first relic stack in list order decides the multiplier, so an emblem
                        // found before a ring gives 0.75.
                        if (getRelicItem(tempStack.m_41720_())) {
                            final_damage = event.getAmount() * (tempStack.m_41720_() == MLItems.ANTIQUE_EMBLEM.get() ? 0.75f : 0.80f);
                            hasOrb = true;
                            break;
                        }
                    }
                }

                // Without a relic, the event amount stays unchanged, and the 0.0 starting value of
                // final_damage is never applied.
                if (hasOrb) {
                    event.setAmount(final_damage);
                }
                return;

            } else {
                return;
            }
        } else {
            return;
        }
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();
        // The inner Optional from findFirstCurio is flattened by flatMap, so the message needs the
        // ring to actually be equipped in a curio slot.
        if (CuriosApi.getCuriosInventory(player).flatMap(curioInv -> curioInv.findFirstCurio(MLItems.SVAROGS_RING.get())).isPresent()) {
            // The message is shown only when the player's current level has the same dimension key
            // as this Level constant.
            if (player.m_9236_().m_46472_() == Level.f_46429_) {
                SendMessageToPlayer.displayClientMessage(Component.m_237113_("The Abyss answers your call...").m_130940_(ChatFormatting.DARK_PURPLE), player, true);
            }
        }
    }

    /**
     * Returns true for exactly the two relic items, compared by identity, and false for every
     * other item.
     */
    private static boolean getRelicItem(Item pItem) {
        return pItem == MLItems.ANTIQUE_EMBLEM.get() || pItem == MLItems.SVAROGS_RING.get();
    }
}
