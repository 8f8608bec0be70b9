// Stand-in for Minecraft's StructureTemplateManager: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplateManager {
    /**
     * The template in data/<namespace>/structure/<path>.nbt on the class path (the game's gzipped structure NBT:
     * its size, palette and blocks; a block the stand-in doesn't know is air), or empty when there is none.
     */
    @SuppressWarnings("unchecked")
    public Optional<StructureTemplate> get(ResourceLocation id) {
        // The file is read anew on every call, where Minecraft caches loaded templates by id.
        InputStream file = StructureTemplateManager.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt");
        if (file == null) return Optional.empty();
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(file))) {
            // The root compound's type and its empty name.
            in.readByte();
            in.readUTF();
            Map<String, Object> root = (Map<String, Object>) read(in, 10);
            List<Integer> size = (List<Integer>) root.get("size");
            List<Map<String, Object>> palette = (List<Map<String, Object>>) root.get("palette");
            Map<BlockPos, BlockState> blocks = new HashMap<>();
            // Unlike Minecraft, the template's entities and each block's block-entity data are not
            // loaded.
            for (Map<String, Object> block : (List<Map<String, Object>>) root.get("blocks")) {
                List<Integer> pos = (List<Integer>) block.get("pos");
                // Only the palette entry's Name is read, so its Properties are dropped and every
                // block takes its default state, where Minecraft keeps the saved state.
                String name = (String) palette.get((Integer) block.get("state")).get("Name");
                blocks.put(new BlockPos(pos.get(0), pos.get(1), pos.get(2)),
                        BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(name)).orElse(Blocks.AIR).defaultBlockState());
            }
            return Optional.of(new StructureTemplate(new Vec3i(size.get(0), size.get(1), size.get(2)), blocks));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One NBT payload of the tag type, as plain values: numbers, strings, arrays, lists and maps. */
    private static Object read(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: return in.readNBytes(in.readInt());
            case 8: return in.readUTF();
            case 9: {
                int elementType = in.readByte();
                List<Object> list = new ArrayList<>();
                for (int i = in.readInt(); i > 0; i--) list.add(read(in, elementType));
                return list;
            }
            case 10: {
                Map<String, Object> compound = new HashMap<>();
                for (int tagType = in.readByte(); tagType != 0; tagType = in.readByte()) compound.put(in.readUTF(), read(in, tagType));
                return compound;
            }
            case 11: {
                int[] array = new int[in.readInt()];
                for (int i = 0; i < array.length; i++) array[i] = in.readInt();
                return array;
            }
            case 12: {
                long[] array = new long[in.readInt()];
                for (int i = 0; i < array.length; i++) array[i] = in.readLong();
                return array;
            }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
