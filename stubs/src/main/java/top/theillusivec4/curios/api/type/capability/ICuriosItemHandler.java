// Stand-in for Curios' ICuriosItemHandler: only the members this mod calls; keeps the equipped stacks by slot and calls the curio's equip hooks.
package top.theillusivec4.curios.api.type.capability;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

public class ICuriosItemHandler {
    private final LivingEntity wearer;
    private final Map<String, ItemStack> equipped = new LinkedHashMap<>();

    public ICuriosItemHandler(LivingEntity wearer) {
        this.wearer = wearer;
    }

    /**
     * Hooks fire here at once; Curios fires them on the wearer's next tick instead.
     */
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        // Always non-cosmetic and visible; Curios takes both from the slot.
        SlotContext context = new SlotContext(identifier, wearer, index, false, true);
        ItemStack previous = equipped.getOrDefault(identifier + "/" + index, ItemStack.EMPTY);
        if (previous.getItem() instanceof ICurioItem curio) {
            curio.onUnequip(context, stack, previous);
        }
        equipped.put(identifier + "/" + index, stack);
        if (stack.getItem() instanceof ICurioItem curio) {
            curio.onEquip(context, previous, stack);
        }
    }

    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> results = new ArrayList<>();
        equipped.forEach((slot, stack) -> {
            if (!stack.isEmpty() && filter.test(stack)) {
                String[] parts = slot.split("/");
                results.add(new SlotResult(new SlotContext(parts[0], wearer, Integer.parseInt(parts[1]), false, true), stack));
            }
        });
        return results;
    }

    public Optional<SlotResult> findFirstCurio(Item item) {
        return findCurios(stack -> stack.is(item)).stream().findFirst();
    }
}
