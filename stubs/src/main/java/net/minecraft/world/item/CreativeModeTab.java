// Stand-in for Minecraft's CreativeModeTab: a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Component title, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator) {
        this.title = title;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component m_40786_() {
        return title;
    }

    public Component getDisplayName() {
        return m_40786_();
    }

    /**
     * Calls the icon supplier on every request, while the game calls it once and caches the stack.
     */
    public ItemStack m_40787_() {
        return iconGenerator.get();
    }

    public ItemStack getIconItem() {
        return m_40787_();
    }

    /** The stacks the tab lists, as its generator gives them. */
    public List<ItemStack> m_260957_() {
        List<ItemStack> items = new ArrayList<>();
        if (displayItemsGenerator != null) {
            // Reruns the generator on every call with empty display parameters and keeps
            // search-only stacks too; the game fills the list once when contents are built, with
            // features and permissions, and leaves search-only stacks out.
            displayItemsGenerator.m_257865_(new ItemDisplayParameters(), (stack, visibility) -> items.add(stack));
        }
        return items;
    }

    public List<ItemStack> getDisplayItems() {
        return m_260957_();
    }

    public static class ItemDisplayParameters {
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
    }

    @FunctionalInterface
    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack, TabVisibility visibility) {
            m_246267_(stack, visibility);
        }

        default void m_246326_(ItemLike item) {
            m_246267_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemLike item) {
            m_246326_(item);
        }

        default void m_246342_(ItemStack stack) {
            m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemStack stack) {
            m_246342_(stack);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator;

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            return m_257737_(icon);
        }

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder title(Component title) {
            return m_257941_(title);
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            return m_257501_(generator);
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(title, iconGenerator, displayItemsGenerator);
        }

        public CreativeModeTab build() {
            return m_257652_();
        }
    }
}
