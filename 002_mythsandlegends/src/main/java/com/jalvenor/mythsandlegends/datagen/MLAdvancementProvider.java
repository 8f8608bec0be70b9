/*
 * Generates the mod's advancement tree as data: a root plus item, kill and equipment advancements,
 * all in the mythsandlegends namespace. MLAdvancementProvider hands a single
 * MLAdvancementGenerator to ForgeAdvancementProvider, and its generate method builds the tree and
 * passes each saved advancement to the supplied consumer. Three helpers share one builder chain
 * and differ only in frame type, criterion prefix and trigger. Each helper returns the saved
 * advancement so that later calls can use it as a parent, and titles and descriptions are
 * translation keys built from the advancement name.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

/**
 * Only wires the generator list into the Forge base class and adds no behaviour of its own.
 */
public class MLAdvancementProvider extends ForgeAdvancementProvider {

    public MLAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, ExistingFileHelper existingFileHelper) {
        // List.of makes an immutable one-element list, so MLAdvancementGenerator is the only
        // generator this provider runs.
        super(output, provider, existingFileHelper, List.of(new MLAdvancementGenerator()));
    }

    /**
     * Private and static, so it holds no reference to the outer provider and can be instantiated
     * only inside MLAdvancementProvider.
     */
    private static class MLAdvancementGenerator implements AdvancementGenerator {

        /**
         * Call order matters, because each parent must be built first so its returned object can
         * be passed down. Root leads to cursed_power, then bound_soul_ingot, then
         * bound_by_darkness. It also leads to fragment_of_power, then the_stonewall; to
         * shard_collector, then master_of_the_blade; to warborn_conqueror, then forged_in_inferno
         * and aegis_of_the_damned; and to echo_in_the_frost, then frozen_heart. heart_of_fire,
         * rider_of_the_shadows and relic_of_the_forge_god hang directly off root. Only the root
         * gets a background texture; the helpers pass null.
         */
        @Override
        public void generate(HolderLookup.Provider registries, Consumer<Advancement> consumer, ExistingFileHelper fileHelper) {

            // Root Advancement
            Advancement root = Advancement.Builder.m_138353_()
                    // No parent, because this is the root
                    .m_138371_(
                            // Icon for the root
                            MLItems.CURSED_CORE.get(),
                            Component.m_237115_("advancements.mythsandlegends.root.title"),
                            Component.m_237115_("advancements.mythsandlegends.root.description"),
                            ResourceLocation.withDefaultNamespace("textures/block/blackstone.png"),
                            FrameType.TASK,
                            false, false, false) // No toast, no chat announcement, not hidden
                    .m_138386_("mythsandlegends", PlayerTrigger.TriggerInstance.m_272050_()) // Granted on tick, just for the root
                    .m_138389_(consumer, id("root")); // Save with the ID and consumer

            // Obtain the Cursed Core
            Advancement cursedPower = createItemAdvancement("cursed_power", MLItems.CURSED_CORE.get(), root, consumer);

            // Obtain the Bound Soul Ingot
            Advancement boundSoulIngot = createItemAdvancement("bound_soul_ingot", MLItems.BOUND_SOUL_INGOT.get(), cursedPower, consumer);

            // Obtain the Gargoyle Fragment
            Advancement fragmentOfPower = createItemAdvancement("fragment_of_power", MLItems.GARGOYLE_FRAGMENT.get(), root, consumer);

            // Obtain the Gargoyle Shard
            Advancement shardCollector = createItemAdvancement("shard_collector", MLItems.GARGOYLE_SHARD.get(), root, consumer);

            // Kill the Warborn Aegis
            Advancement warbornConqueror = createEntityKillAdvancement(
                    "warborn_conqueror",
                    MLItems.INFERNUM_WARPLATE_HELMET.get(),
                    id("warborn_aegis"),
                    root,
                    consumer
            );

            // Kill the Karakondjul
            Advancement echoInTheFrost = createEntityKillAdvancement(
                    "echo_in_the_frost",
                    MLItems.KARAKONDJUL_HORN.get(),
                    id("karakondjul"),
                    root,
                    consumer
            );

            // Obtain Ironshade Helmet
            createItemAdvancement(
                    "bound_by_darkness",
                    MLItems.IRONSHADE_HELMET.get(),
                    boundSoulIngot,
                    consumer
            );

            // Obtain Fire Heart
            createItemAdvancement(
                    "heart_of_fire",
                    MLItems.FIRE_HEART.get(),
                    root,
                    consumer
            );

            // Defeat Black Charro
            createEntityKillAdvancement(
                    "rider_of_the_shadows",
                    MLItems.SOULBINDER_AMULET.get(), // Icon for the advancement
                    id("black_charro"), // Black Charro entity ID
                    root,
                    consumer
            );

            // Obtain the Stony Shield
            createEquipmentAdvancement(
                    "the_stonewall",
                    MLItems.STONY_SHIELD.get(),
                    fragmentOfPower,
                    consumer
            );

            // Obtain the Gargoyle Axe
            createEquipmentAdvancement(
                    "master_of_the_blade",
                    MLItems.GARGOYLE_AXE.get(),
                    shardCollector,
                    consumer
            );

            // Obtain the Infernum Warplate
            createEquipmentAdvancement(
                    "forged_in_inferno",
                    MLItems.INFERNUM_WARPLATE_CHESTPLATE.get(),
                    warbornConqueror,
                    consumer
            );

            // Obtain the Maledictum Shield
            createEquipmentAdvancement(
                    "aegis_of_the_damned",
                    MLItems.MALEDICTUM_SHIELD.get(),
                    warbornConqueror,
                    consumer
            );

            // Obtain Frozen Heart
            createItemAdvancement(
                    "frozen_heart",
                    MLItems.FROZEN_HEART.get(),
                    echoInTheFrost,
                    consumer
            );

            // Obtain Svarog's Ring
            createItemAdvancement(
                    "relic_of_the_forge_god",
                    MLItems.SVAROGS_RING.get(),
                    root,
                    consumer
            );
        }

        // Helper method to generate a resource location
        private static String id(String name) {
            // Turns "karakondjul" into "mythsandlegends:karakondjul", because
            // ResourceLocation.toString joins namespace and path with a colon. The result serves
            // both as the save id of each advancement and as the entity id that the kill helper
            // looks up.
            return ResourceLocation.fromNamespaceAndPath("mythsandlegends", name).toString();
        }

        // Helper method to generate item advancements
        private Advancement createItemAdvancement(String name, Item item, Advancement parent, Consumer<Advancement> consumer) {
            // Builds a task-framed advancement with the item as its icon and a single criterion,
            // obtain_<name>, that is met when the item enters the inventory. For the name
            // "frozen_heart", the keys are advancements.mythsandlegends.frozen_heart.title and
            // .description, and the id is mythsandlegends:frozen_heart. The three flags follow the
            // root's order, but the first two are turned on.
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138371_(
                            item,
                            Component.m_237115_("advancements.mythsandlegends." + name + ".title"),
                            Component.m_237115_("advancements.mythsandlegends." + name + ".description"),
                            null,
                            FrameType.TASK,
                            true, true, false
                    )
                    .m_138386_("obtain_" + name, InventoryChangeTrigger.TriggerInstance.m_43199_(item))
                    .m_138389_(consumer, id(name));
        }

        // Helper method to generate entity kill advancements with custom icons
        private Advancement createEntityKillAdvancement(
                String name,
                Item displayItem,
                String entityId,
                Advancement parent,
                Consumer<Advancement> consumer
        ) {
            // Builds a challenge-framed advancement granted by a KilledTrigger criterion,
            // kill_<name>, matching the entity type found for entityId; displayItem serves only as
            // the icon. If that lookup returns an empty Optional, orElseThrow throws
            // NoSuchElementException out of generate. The entity must therefore exist under the
            // id, for example id("black_charro"), which gives mythsandlegends:black_charro.
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138371_(
                            displayItem, // Icon for the advancement
                            Component.m_237115_("advancements.mythsandlegends." + name + ".title"),
                            Component.m_237115_("advancements.mythsandlegends." + name + ".description"),
                            null,
                            FrameType.CHALLENGE,
                            true, true, false
                    )
                    .m_138386_(
                            "kill_" + name,
                            KilledTrigger.TriggerInstance.m_48134_(
                                    EntityPredicate.Builder.m_36633_().m_36636_(EntityType.m_20632_(entityId).orElseThrow())
                            )
                    )
                    .m_138389_(consumer, id(name));
        }

        // Helper method to generate equipment obtain advancements
        private Advancement createEquipmentAdvancement(String name, Item resultItem, Advancement parentName, Consumer<Advancement> consumer) {
            // A goal-framed variant of createItemAdvancement. Its criterion is named craft_<name>,
            // but it uses the same InventoryChangeTrigger on resultItem, so it is met whenever the
            // item enters the inventory. parentName takes the parent Advancement object, not a
            // name.
            return Advancement.Builder.m_138353_()
                    .m_138398_(parentName)
                    .m_138371_(
                            resultItem, // Icon for the advancement
                            Component.m_237115_("advancements.mythsandlegends." + name + ".title"),
                            Component.m_237115_("advancements.mythsandlegends." + name + ".description"),
                            null,
                            FrameType.GOAL,
                            true, true, false
                    )
                    .m_138386_(
                            "craft_" + name,
                            InventoryChangeTrigger.TriggerInstance.m_43199_(resultItem)
                    )
                    .m_138389_(consumer, id(name));
        }
    }
}
