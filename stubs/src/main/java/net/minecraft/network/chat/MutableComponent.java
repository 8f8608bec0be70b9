// Stand-in for Minecraft's MutableComponent: a component of its own (the stand-in Component is already changeable).
package net.minecraft.network.chat;

public class MutableComponent extends Component {
    MutableComponent(String text, boolean translatable) {
        super(text, translatable);
    }
}
