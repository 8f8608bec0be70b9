// Stand-in for Minecraft's chat Component: a translation key or a literal text.
package net.minecraft.network.chat;

public class Component implements FormattedText {
    private final String text;
    private final boolean translatable;

    protected Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component translatable(String key) {
        return m_237115_(key);
    }

    /** The arguments are not kept: the stand-in does not format translations. */
    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true);
    }

    public static Component translatable(String key, Object... args) {
        return m_237110_(key, args);
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component literal(String text) {
        return m_237113_(text);
    }

    public static Component empty() {
        return new Component("", false);
    }

    /** The key of a translatable component, or the text of a literal one. */
    public String getKey() {
        return text;
    }

    /** The stand-in keeps no style. */
    public Component m_130940_(net.minecraft.ChatFormatting format) {
        return this;
    }

    public Component withStyle(net.minecraft.ChatFormatting format) {
        return m_130940_(format);
    }

    /**
     * Joins the raw texts into a literal, so a translatable key becomes plain text; Minecraft
     * keeps a sibling.
     */
    public Component m_7220_(Component sibling) {
        return new Component(text + sibling.text, false);
    }

    public Component append(Component sibling) {
        return m_7220_(sibling);
    }

    public Component append(String text) {
        return append(literal(text));
    }

    public MutableComponent copy() {
        return new MutableComponent(text, translatable);
    }

    public net.minecraft.util.FormattedCharSequence getVisualOrderText() {
        return net.minecraft.locale.Language.getInstance().getVisualOrder(this);
    }

    /** A translatable component holds its key; a literal one its text (no contents type of its own here). */
    public Object getContents() {
        return translatable ? new net.minecraft.network.chat.contents.TranslatableContents(text) : text;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    public String getString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component c && c.text.equals(text) && c.translatable == translatable;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
