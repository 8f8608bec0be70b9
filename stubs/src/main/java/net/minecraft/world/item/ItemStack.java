// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    public static final ItemStack EMPTY = f_41583_;

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    /** Writes the item's id and count; an empty stack as air. */
    public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC =
            net.minecraft.network.codec.StreamCodec.of((buf, stack) -> {
                buf.writeVarInt(stack.isEmpty() ? 0 : stack.getCount());
                if (!stack.isEmpty()) buf.writeResourceLocation(net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem()));
            }, buf -> {
                int count = buf.readVarInt();
                return count == 0 ? EMPTY : new ItemStack(net.minecraft.core.registries.BuiltInRegistries.ITEM.get(buf.readResourceLocation()), count);
            });

    private final java.util.Map<net.minecraft.core.component.DataComponentType<?>, Object> components = new java.util.HashMap<>();
    private final java.util.Map<net.minecraft.core.Holder<net.minecraft.world.item.enchantment.Enchantment>, Integer> enchantments = new java.util.LinkedHashMap<>();

    public boolean is(net.minecraft.tags.TagKey<Item> tag) {
        return !isEmpty() && net.minecraft.core.registries.BuiltInRegistries.ITEM.isInTag(tag, item);
    }

    /** Takes up to the amount off this stack, as a stack of its own. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(net.minecraft.core.component.DataComponentType<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(net.minecraft.core.component.DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public void enchant(net.minecraft.core.Holder<net.minecraft.world.item.enchantment.Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Item m_41720_() {
        // Gives null for an empty stack, unlike Minecraft, which gives Items.AIR.
        return isEmpty() ? null : item;
    }

    public Item getItem() {
        return m_41720_();
    }

    public boolean m_150930_(Item other) {
        return !isEmpty() && item == other;
    }

    public boolean is(Item other) {
        return m_150930_(other);
    }

    public boolean is(Holder<Item> other) {
        return m_150930_(other.value());
    }

    public boolean hasFoil() {
        return getItem().isFoil(this);
    }

    public boolean m_41619_() {
        // Unlike Minecraft, a stack of Items.AIR with a positive count is not empty here; only a
        // null item or a count of zero or less is.
        return item == null || count <= 0;
    }

    public boolean isEmpty() {
        return m_41619_();
    }

    public int m_41613_() {
        return isEmpty() ? 0 : count;
    }

    public int getCount() {
        return m_41613_();
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void setCount(int count) {
        m_41764_(count);
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public void shrink(int amount) {
        m_41774_(amount);
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void grow(int amount) {
        m_41769_(amount);
    }

    /** Uses up the amount, unless the entity is a creative player. */
    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player && player.isCreative())) {
            shrink(amount);
        }
    }

    public int getDamageValue() {
        return damage;
    }

    /** Wears the item by the amount; it breaks (the stack shrinks by one) once worn to its durability. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Ignores the entity and slot, unlike Minecraft, which skips creative players and applies
        // Unbreaking before wearing the item.
        if (isEmpty() || item.getMaxDamage() <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    /** The slot the stack was equipped in; the stand-in keeps none. */
    public EquipmentSlot getEquipmentSlot() {
        return null;
    }

    public ItemStack m_41777_() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public ItemStack copy() {
        return m_41777_();
    }

    /** A player uses this stack in a hand: refused while the item cools down, else the item's use decides. */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        // Minecraft's ItemStack.use passes straight to the item; its cooldown check sits in the
        // game's interaction code instead.
        return player.getCooldowns().isOnCooldown(item) ? InteractionResultHolder.pass(this) : item.use(level, player, hand);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41682_(level, player, hand);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
