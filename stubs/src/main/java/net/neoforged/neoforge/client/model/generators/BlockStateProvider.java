// Stand-in for NeoForge's BlockStateProvider: blockstates (assets/<ns>/blockstates/), with their block and item models,
// and the vanilla block shapes this mod's provider uses.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Records one blockstate per block and, through its two inner providers, the models that
 * blockstate needs, then writes all of them when run. Unlike NeoForge's provider, it never checks
 * the models or textures it names against the file helper.
 */
public abstract class BlockStateProvider implements DataProvider {
    private static final List<Direction> HORIZONTAL = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    protected final String modid;
    private final PackOutput.PathProvider paths;
    private final Map<ResourceLocation, Supplier<JsonObject>> registeredBlocks = new LinkedHashMap<>();
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.blockModels = new BlockModelProvider(output, modid, existingFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, existingFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    public ItemModelProvider itemModels() {
        return itemModels;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return new ResourceLocation("minecraft", name);
    }

    private ResourceLocation key(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    private String name(Block block) {
        return key(block).getPath();
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = key(block);
        return new ResourceLocation(id.getNamespace(), ModelProvider.BLOCK_FOLDER + "/" + id.getPath());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(name(block), blockTexture(block));
    }

    /** A block's blockstate may be made once. */
    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        // A second call for the same block throws, whereas NeoForge returns the variant builder it
        // already made for that block.
        VariantBlockStateBuilder builder = new VariantBlockStateBuilder();
        register(block, builder::toJson);
        return builder;
    }

    private void register(Block block, Supplier<JsonObject> blockstate) {
        if (registeredBlocks.putIfAbsent(key(block), blockstate) != null) {
            throw new IllegalArgumentException("Block " + key(block) + " already has a blockstate");
        }
    }

    public void simpleBlock(Block block, ModelFile model) {
        getVariantBuilder(block).setModel("", new ConfiguredModel(model));
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels().getBuilder(name(block)).parent(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    /** The model turned to the facing: north unturned, then 90 degrees a quarter turn clockwise. */
    public void horizontalBlock(Block block, ModelFile model) {
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (Direction facing : HORIZONTAL) {
            // The keys name only the facing, whereas NeoForge writes one variant for each full
            // state of the block, so every other property is named too.
            builder.setModel("facing=" + facing.getName(), new ConfiguredModel(model, 0, (yRot(facing) + 180) % 360, false));
        }
    }

    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        ModelFile vertical = models().cubeColumn(name(block), side, end);
        ModelFile horizontal = models().cubeColumnHorizontal(name(block) + "_horizontal", side, end);
        getVariantBuilder(block)
                .setModel("axis=x", new ConfiguredModel(horizontal, 90, 90, false))
                .setModel("axis=y", new ConfiguredModel(vertical))
                .setModel("axis=z", new ConfiguredModel(horizontal, 90, 0, false));
    }

    public void stairsBlock(StairBlock block, ResourceLocation texture) {
        stairsBlock(block, texture, texture, texture);
    }

    /** The straight, inner and outer models, turned for each facing, half and shape. */
    public void stairsBlock(StairBlock block, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        String name = name(block);
        ModelFile straight = models().stairs(name, side, bottom, top);
        ModelFile inner = models().stairsInner(name + "_inner", side, bottom, top);
        ModelFile outer = models().stairsOuter(name + "_outer", side, bottom, top);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (Direction facing : HORIZONTAL) {
            for (String half : List.of("bottom", "top")) {
                for (String shape : List.of("straight", "inner_left", "inner_right", "outer_left", "outer_right")) {
                    int y = yRot(facing.getClockWise());
                    if (shape.endsWith("_left")) {
                        y += 270;
                    }
                    if (!shape.equals("straight") && half.equals("top")) {
                        y += 90;
                    }
                    y %= 360;
                    ModelFile model = shape.equals("straight") ? straight : shape.startsWith("inner") ? inner : outer;
                    builder.setModel("facing=" + facing.getName() + ",half=" + half + ",shape=" + shape,
                            new ConfiguredModel(model, half.equals("bottom") ? 0 : 180, y, y != 0 || half.equals("top")));
                }
            }
        }
    }

    public void slabBlock(SlabBlock block, ResourceLocation doubleslab, ResourceLocation texture) {
        slabBlock(block, doubleslab, texture, texture, texture);
    }

    public void slabBlock(SlabBlock block, ResourceLocation doubleslab, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        getVariantBuilder(block)
                .setModel("type=bottom", new ConfiguredModel(models().slab(name(block), side, bottom, top)))
                .setModel("type=top", new ConfiguredModel(models().slabTop(name(block) + "_top", side, bottom, top)))
                .setModel("type=double", new ConfiguredModel(models().getExistingFile(doubleslab)));
    }

    /** A post where up is set, and a low or tall side toward each connected direction. */
    public void wallBlock(WallBlock block, ResourceLocation texture) {
        String name = name(block);
        ModelFile post = models().template(name + "_post", "template_wall_post", "wall", texture);
        ModelFile side = models().template(name + "_side", "template_wall_side", "wall", texture);
        ModelFile sideTall = models().template(name + "_side_tall", "template_wall_side_tall", "wall", texture);
        JsonArray parts = new JsonArray();
        parts.add(part(new ConfiguredModel(post), "up", "true"));
        for (Direction direction : HORIZONTAL) {
            int y = (yRot(direction) + 180) % 360;
            parts.add(part(new ConfiguredModel(side, 0, y, true), direction.getName(), "low"));
            parts.add(part(new ConfiguredModel(sideTall, 0, y, true), direction.getName(), "tall"));
        }
        multipart(block, parts);
    }

    /** A post, and toward each direction a side where the bars connect and an edge where they don't. */
    public void paneBlockWithRenderType(IronBarsBlock block, ResourceLocation pane, ResourceLocation edge, String renderType) {
        String name = name(block);
        ModelFile post = models().template(name + "_post", "template_glass_pane_post", "pane", pane).texture("edge", edge).renderType(renderType);
        ModelFile side = models().template(name + "_side", "template_glass_pane_side", "pane", pane).texture("edge", edge).renderType(renderType);
        ModelFile sideAlt = models().template(name + "_side_alt", "template_glass_pane_side_alt", "pane", pane).texture("edge", edge).renderType(renderType);
        ModelFile noSide = models().template(name + "_noside", "template_glass_pane_noside", "pane", pane).renderType(renderType);
        ModelFile noSideAlt = models().template(name + "_noside_alt", "template_glass_pane_noside_alt", "pane", pane).renderType(renderType);
        JsonArray parts = new JsonArray();
        JsonObject always = new JsonObject();
        always.add("apply", new ConfiguredModel(post).toJson());
        parts.add(always);
        parts.add(part(new ConfiguredModel(side), "north", "true"));
        parts.add(part(new ConfiguredModel(side, 0, 90, false), "east", "true"));
        parts.add(part(new ConfiguredModel(sideAlt), "south", "true"));
        parts.add(part(new ConfiguredModel(sideAlt, 0, 90, false), "west", "true"));
        parts.add(part(new ConfiguredModel(noSide), "north", "false"));
        parts.add(part(new ConfiguredModel(noSideAlt), "east", "false"));
        parts.add(part(new ConfiguredModel(noSideAlt, 0, 90, false), "south", "false"));
        parts.add(part(new ConfiguredModel(noSide, 0, 270, false), "west", "false"));
        multipart(block, parts);
    }

    /** The bottom, top and open models, turned for each facing, half and open state. */
    public void trapdoorBlock(TrapDoorBlock block, ResourceLocation texture, boolean orientable) {
        String name = name(block);
        String template = orientable ? "template_orientable_trapdoor_" : "template_trapdoor_";
        ModelFile bottom = models().template(name + "_bottom", template + "bottom", "texture", texture);
        ModelFile top = models().template(name + "_top", template + "top", "texture", texture);
        ModelFile open = models().template(name + "_open", template + "open", "texture", texture);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (Direction facing : HORIZONTAL) {
            for (String half : List.of("bottom", "top")) {
                for (boolean isOpen : List.of(false, true)) {
                    int x = 0;
                    int y = yRot(facing) + 180;
                    if (orientable && isOpen && half.equals("top")) {
                        x += 180;
                        y += 180;
                    }
                    if (!orientable && !isOpen) {
                        y = 0;
                    }
                    ModelFile model = isOpen ? open : half.equals("top") ? top : bottom;
                    builder.setModel("facing=" + facing.getName() + ",half=" + half + ",open=" + isOpen, new ConfiguredModel(model, x, y % 360, false));
                }
            }
        }
    }

    private static JsonObject part(ConfiguredModel model, String property, String value) {
        JsonObject when = new JsonObject();
        when.addProperty(property, value);
        JsonObject json = new JsonObject();
        json.add("apply", model.toJson());
        json.add("when", when);
        return json;
    }

    private void multipart(Block block, JsonArray parts) {
        JsonObject json = new JsonObject();
        json.add("multipart", parts);
        register(block, () -> json);
    }

    /** The facing's turn about the y axis: south 0, west 90, north 180, east 270. */
    private static int yRot(Direction direction) {
        return switch (direction) {
            case WEST -> 90;
            case NORTH -> 180;
            case EAST -> 270;
            default -> 0;
        };
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Nothing is cleared first, whereas NeoForge empties its models and blockstates before
        // registering them. So a second run here throws on the first block registered again.
        registerStatesAndModels();
        blockModels.generateAll(cache);
        itemModels.generateAll(cache);
        registeredBlocks.forEach((id, blockstate) -> DataProvider.saveStable(cache, blockstate.get(), paths.json(id)));
        // The futures returned by saveStable are dropped and an already finished future is
        // returned, whereas NeoForge's run waits on all of its writes.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
