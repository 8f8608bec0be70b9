/*
 * Turns a server-side research definition into the smaller form the client needs, and moves it
 * over the network. from() resolves each ingredient to a display stack and picks an icon, so the
 * icon is never empty. STREAM_CODEC writes and reads the record's fields in one fixed order, and
 * each list is preceded by its size.
 */
package com.jalvenor.mythsandlegends.api.research;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

/**
 * Projecció d'una recerca per al client: només el necessari per pintar el node
 * i calcular-ne l'estat ("completat", "disponible" o "bloquejat" via
 * {@link #required()}).
 */
public record ResearchNodeInfo(
        ResourceLocation id,
        String name,
        RecipeCategory category,
        Rarity rarity,
        int rank,
        boolean repeatable,
        ItemStack icon,
        List<ResourceLocation> required,
        List<IngredientView> ingredients
) {

    /** Un ingredient ja resolt a stack per a mostrar-lo. */
    public record IngredientView(ItemStack stack, int count) {}

    /**
     * The server is needed because a recipe reward's icon is looked up in the recipe manager with
     * registry access.
     */
    public static ResearchNodeInfo from(ResearchDefinition d, MinecraftServer server) {
        List<IngredientView> ingredients = new ArrayList<>();
        for (IngredientDefinition ing : d.ingredients()) {
            // Ingredient order is kept, since the first ingredient can become the icon further
            // down.
            ingredients.add(new IngredientView(ing.createDisplayStack(), ing.count()));
        }

        // la icona surt de la primera recompensa que en pugui derivar una
        ItemStack icon = ItemStack.EMPTY;
        for (Reward reward : d.rewards()) {
            // Once a reward has produced a non-empty stack, the remaining rewards are skipped. A
            // recipe key that is not found leaves the icon empty, so the next reward gets a turn,
            // and reward types not matched below leave it unchanged.
            if (!icon.isEmpty()) break;
            if (reward instanceof RecipeReward recipeReward) {
                // The recipe's result stack is copied, so the icon is a separate stack.
                icon = server.getRecipeManager().byKey(recipeReward.recipe())
                        .map(h -> h.value().getResultItem(server.registryAccess()).copy())
                        .orElse(ItemStack.EMPTY);
            } else if (reward instanceof ItemReward itemReward) {
                // The count is forced to 1, whatever amount the reward gives.
                icon = itemReward.stack().copyWithCount(1);
            } else if (reward instanceof EnchantedBookReward) {
                icon = new ItemStack(Items.ENCHANTED_BOOK);
            } else if (reward instanceof PotionReward potionReward) {
                icon = new ItemStack(potionReward.container().item());
            }
        }
        // Fallback when no reward gave an icon. Example: only unknown recipe rewards plus
        // ingredients [iron ×3] give an iron icon; with no ingredients either, a plain book is
        // used.
        if (icon.isEmpty() && !ingredients.isEmpty()) {
            icon = ingredients.get(0).stack().copy();
        }
        if (icon.isEmpty()) {
            icon = new ItemStack(Items.BOOK);
        }

        // The required list is copied as an immutable list, while ingredients keeps the ArrayList
        // built above.
        return new ResearchNodeInfo(d.id(), d.name(), d.category(), d.rarity(),
                d.requiredRank(), d.repeatable(), icon,
                List.copyOf(d.requiredResearch()), ingredients);
    }

    /**
     * The writer and the reader must keep the same field order, because changing one side alone
     * misreads every field after the change.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ResearchNodeInfo> STREAM_CODEC = StreamCodec.of(
            (buf, n) -> {
                buf.writeResourceLocation(n.id);
                buf.writeUtf(n.name);
                buf.writeEnum(n.category);
                buf.writeEnum(n.rarity);
                buf.writeVarInt(n.rank);
                buf.writeBoolean(n.repeatable);
                // The optional codec also accepts empty stacks, which ingredient display stacks
                // may be.
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, n.icon);
                // Each list has a VarInt length prefix so the reader knows how many entries
                // follow; an empty list writes only 0.
                buf.writeVarInt(n.required.size());
                for (ResourceLocation r : n.required) {
                    buf.writeResourceLocation(r);
                }
                buf.writeVarInt(n.ingredients.size());
                for (IngredientView i : n.ingredients) {
                    ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, i.stack());
                    buf.writeVarInt(i.count());
                }
            },
            buf -> {
                ResourceLocation id = buf.readResourceLocation();
                String name = buf.readUtf();
                RecipeCategory category = buf.readEnum(RecipeCategory.class);
                Rarity rarity = buf.readEnum(Rarity.class);
                int rank = buf.readVarInt();
                boolean repeatable = buf.readBoolean();
                ItemStack icon = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
                // Decoded lists are mutable ArrayLists, unlike the immutable required list built
                // by from().
                int rc = buf.readVarInt();
                List<ResourceLocation> required = new ArrayList<>(rc);
                for (int i = 0; i < rc; i++) {
                    required.add(buf.readResourceLocation());
                }
                int ic = buf.readVarInt();
                List<IngredientView> ingredients = new ArrayList<>(ic);
                for (int i = 0; i < ic; i++) {
                    ItemStack s = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
                    // The stack is read before its count, matching the order the writer uses.
                    ingredients.add(new IngredientView(s, buf.readVarInt()));
                }
                return new ResearchNodeInfo(id, name, category, rarity, rank, repeatable,
                        icon, required, ingredients);
            }
    );
}
