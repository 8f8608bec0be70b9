// Stand-in for Minecraft's Player: messages, cooldowns, creative mode and attacks; only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.MenuProvider;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> systemMessages = new ArrayList<>();
    private final List<Component> actionBarMessages = new ArrayList<>();
    private boolean creative;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        setUUID(profile.getId());
    }

    /** The stand-in client keeps the game's default options, which show every model part. */
    public boolean isModelPartShown(PlayerModelPart part) {
        return true;
    }

    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();

    public net.minecraft.world.food.FoodData getFoodData() {
        return foodData;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Puts the stack in the inventory; the stand-in inventory has room for all. */
    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /** The stand-in inventory takes every stack, so nothing is ever dropped. */
    public net.minecraft.world.entity.item.ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Minecraft spawns an item entity and returns it; this stub always returns null.
        return null;
    }

    /**
     * NeoForge's form: the server menu is built and set as the open one; the client builds its own from what the
     * server wrote, and the client's screen opens for it.
     */
    public java.util.OptionalInt openMenu(MenuProvider provider, java.util.function.Consumer<RegistryFriendlyByteBuf> extraData) {
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, inventory, this);
        if (menu == null) return java.util.OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        extraData.accept(buf);
        net.minecraft.client.gui.screens.MenuScreens.open(menu.getType(), menu.getType().create(id, inventory, buf), inventory, provider.getDisplayName());
        return java.util.OptionalInt.of(id);
    }

    /** The host's form, with no extra data for the client's menu. */
    public java.util.OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, buf -> {
        });
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().add(Attributes.f_22281_, 1.0).add(Attributes.f_22279_, 0.1).add(Attributes.f_22283_);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return m_36340_();
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public GameProfile getGameProfile() {
        return m_36316_();
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public ItemCooldowns getCooldowns() {
        return m_36335_();
    }

    /** Knocks the shield down: shields can't be raised for 100 ticks. */
    public void disableShield() {
        // Minecraft also broadcasts the shield-break sound here; this stub only sets the cooldown
        // and stops the use.
        getCooldowns().addCooldown(Items.SHIELD, 100);
        stopUsingItem();
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean isCreative() {
        return m_7500_();
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void m_213846_(Component message) {
        systemMessages.add(message);
    }

    public void sendSystemMessage(Component message) {
        m_213846_(message);
    }

    /** The chat messages this player was sent, oldest first. */
    public List<Component> getSystemMessages() {
        return systemMessages;
    }

    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : systemMessages).add(message);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        m_5661_(message, actionBar);
    }

    public List<Component> getActionBarMessages() {
        return actionBarMessages;
    }

    /**
     * Attacks the target, unless a handler of the attack event cancels it or the target skips it: the attack damage
     * with the held weapon's and the weapon's bonus against the target; a hit that lands calls the weapon's hurtEnemy.
     */
    public void m_5706_(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) {
            return;
        }
        if (target.skipAttackInteraction(this)) {
            return;
        }
        ItemStack weapon = getMainHandItem();
        DamageSource source = damageSources().m_269075_(this);
        // Unlike Minecraft, there is no attack-strength scaling, critical hit, knockback or sweep
        // here, and the attack cooldown is not reset.
        float damage = (float) getAttributeValue(Attributes.f_22281_) + (weapon.getItem() instanceof SwordItem sword ? sword.getDamage()
                : weapon.getItem() instanceof DiggerItem digger ? digger.getAttackDamage() : 0.0F);
        if (!weapon.isEmpty()) {
            damage += weapon.getItem().getAttackDamageBonus(target, damage, source);
        }
        if (target.hurt(source, damage) && target instanceof LivingEntity living && !weapon.isEmpty()) {
            weapon.getItem().hurtEnemy(weapon, living, this);
        }
        swing(InteractionHand.MAIN_HAND);
    }

    public void attack(Entity target) {
        m_5706_(target);
    }

    /** The player uses the item in the hand on the entity: the entity's interaction decides. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return m_36157_(entity, hand);
    }

    @Override
    protected void m_8097_() {
    }

    /** A player's tick also gives each stack it carries its inventory tick and counts its item cooldowns down. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
        cooldowns.tick();
    }

    public String getScoreboardName() {
        return profile.getName();
    }

    /** A player is named by its profile. */
    @Override
    public net.minecraft.network.chat.Component m_7755_() {
        return net.minecraft.network.chat.Component.literal(profile.getName());
    }
}
