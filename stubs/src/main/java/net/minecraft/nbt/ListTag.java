// Stand-in for Minecraft's ListTag: a list of tags; only the members this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed tag types are kept here; Minecraft's ListTag refuses a tag of another type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
}
