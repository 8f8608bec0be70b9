// Stand-in for Minecraft's Item: its settings and its use, hit and tooltip hooks; only the members this mod calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        // Keeps the Properties object itself, so later calls on it still change this item;
        // Minecraft copies the values out when the item is built.
        this.properties = properties;
    }

    public Properties getProperties() {
        return properties;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return properties.maxStackSize;
    }

    public int getMaxStackSize() {
        return m_41459_();
    }

    public int m_41462_() {
        return properties.maxDamage;
    }

    public int getMaxDamage() {
        return m_41462_();
    }

    /** Forge's swing hook: true cancels the swing. */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    /** Forge's left-click hook: true cancels the attack. */
    public boolean onLeftClickEntity(ItemStack stack, net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity entity) {
        return false;
    }

    public boolean m_5812_(ItemStack stack) {
        // Always false in this stub, unlike Minecraft, where an enchanted stack glints.
        return false;
    }

    public boolean isFoil(ItemStack stack) {
        return m_5812_(stack);
    }

    public boolean m_8120_(ItemStack stack) {
        // Always true in this stub; Minecraft allows enchanting only an item that stacks to one
        // and can wear down.
        return true;
    }

    public boolean isEnchantable(ItemStack stack) {
        return m_8120_(stack);
    }

    public boolean m_41475_() {
        return properties.fireResistant;
    }

    public boolean isFireResistant() {
        return m_41475_();
    }

    public Rarity getRarity() {
        return properties.rarity;
    }

    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    public String getDescriptionId() {
        return m_5524_();
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_7203_(level, player, hand);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return m_6225_(context);
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return m_7579_(stack, target, attacker);
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        m_6883_(stack, level, entity, slot, selected);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        m_7373_(stack, level, tooltip, flag);
    }

    /** The newer tooltip hook. */
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    /** True when a block was mined with the item. */
    public boolean m_6813_(ItemStack stack, Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, LivingEntity miner) {
        // Returns true in this stub, where Minecraft's base item returns false.
        return true;
    }

    public boolean mineBlock(ItemStack stack, Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, LivingEntity miner) {
        return m_6813_(stack, level, state, pos, miner);
    }

    public float m_8102_(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
        return 1.0F;
    }

    public float getDestroySpeed(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
        return m_8102_(stack, state);
    }

    /** The newer hook for extra damage against a target. */
    public float getAttackDamageBonus(Entity target, float baseAttackDamage, net.minecraft.world.damagesource.DamageSource damageSource) {
        return 0.0F;
    }

    /** NeoForge's swing hook, with the hand. */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
        return onEntitySwing(stack, entity);
    }

    /** The newer tooltip context. */
    public interface TooltipContext {
    }

    /** Forge's hook for the client-side item renderer. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;
        net.minecraft.world.item.component.ItemAttributeModifiers attributes;

        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties stacksTo(int size) {
            return m_41487_(size);
        }

        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties durability(int damage) {
            return m_41503_(damage);
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        public Properties fireResistant() {
            return m_41486_();
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return m_41497_(rarity);
        }

        public Properties attributes(net.minecraft.world.item.component.ItemAttributeModifiers attributes) {
            this.attributes = attributes;
            return this;
        }

        float attackDamage() {
            return attributes == null ? 0.0F : attributes.attackDamage();
        }

        float attackSpeed() {
            return attributes == null ? 0.0F : attributes.attackSpeed();
        }
    }
}
