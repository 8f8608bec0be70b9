/*
 * Generates blockstate and block model files for the mod's blocks during data generation.
 * registerStatesAndModels walks each block group in turn, and NeoForge's BlockStateProvider
 * helpers turn each call into a blockstate plus the models it needs. Hand-made models are
 * referenced with getExistingFile or used as parents. Texture locations shared across sandstone
 * and forsaken stone variants are held in fields. blockItem and tallFlower cover an item model and
 * a two-half plant variant mapping that the stock helpers don't produce.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.block.LanterOfHecateBlock;
import com.jalvenor.mythsandlegends.block.SteamVentBlock;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.client.model.generators.VariantBlockStateBuilder;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import static com.jalvenor.mythsandlegends.registry.MLBlocks.*;

public class MLBlockStateProvider extends BlockStateProvider {

    /**
     * Side, top and bottom textures shared by the umbral sandstone cube, stairs and slab. Field
     * initializers run after the super constructor returns, so modLoc already has the mod id to
     * resolve against.
     */
    private final ResourceLocation UMBRAL_SIDE_TEXTURE = modLoc("block/umbral_sandstone");
    private final ResourceLocation UMBRAL_TOP_TEXTURE = modLoc("block/umbral_sandstone_top");
    private final ResourceLocation UMBRAL_BOTTOM_TEXTURE = modLoc("block/umbral_sandstone_bottom");

    /**
     * The side texture is the brick texture, so these three fit the brick variants; the chiseled
     * block reuses only the top and bottom.
     */
    private final ResourceLocation FORSAKEN_SIDE_TEXTURE =  modLoc("block/forsaken_stone_brick");
    private final ResourceLocation FORSAKEN_TOP_TEXTURE =  modLoc("block/forsaken_stone_top");
    private final ResourceLocation FORSAKEN_BOTTOM_TEXTURE =  modLoc("block/forsaken_stone_bottom");


    /**
     * The mod id passed here is the namespace that every modLoc call in this class resolves into.
     */
    public MLBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "mythsandlegends", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {

        // BASIC
        simpleBlockWithItem(INFERNUM_BLOCK.get(), cubeAll(INFERNUM_BLOCK.get()));

        // cubeAll(block) takes its texture from the block's registry path, so bloodstone_brick
        // maps to block/bloodstone_brick.
        simpleBlockWithItem(BLOODSTONE_BRICK.get(), cubeAll(BLOODSTONE_BRICK.get()));
        // stairsBlock writes the blockstate and stair models but no item model, which is why items
        // for some stairs and slabs are added through blockItem.
        stairsBlock(BLOODSTONE_BRICK_STAIRS.get(), blockTexture(BLOODSTONE_BRICK.get()));
        // The first location is the model used for the double slab. blockTexture(BLOODSTONE_BRICK)
        // yields block/bloodstone_brick, the same path as the cube model from the line above, so a
        // full double slab shows that cube.
        slabBlock(BLOODSTONE_BRICK_SLAB.get(), blockTexture(BLOODSTONE_BRICK.get()), blockTexture(BLOODSTONE_BRICK.get()));
        wallBlock(BLOODSTONE_BRICK_WALL.get(), blockTexture(BLOODSTONE_BRICK.get()));

        // Points the item at the block model of the same name that the stairs and slab helpers
        // just generated.
        blockItem(BLOODSTONE_BRICK_STAIRS);
        blockItem(BLOODSTONE_BRICK_SLAB);

        simpleBlockWithItem(POLISHED_BLOODSTONE.get(), cubeAll(POLISHED_BLOODSTONE.get()));

        // Calling these before the stair and slab models exist works because blockItem uses an
        // unchecked model reference.
        blockItem(POLISHED_BLOODSTONE_STAIRS);
        blockItem(POLISHED_BLOODSTONE_SLAB);

        stairsBlock(POLISHED_BLOODSTONE_STAIRS.get(), blockTexture(POLISHED_BLOODSTONE.get()));
        slabBlock(POLISHED_BLOODSTONE_SLAB.get(), blockTexture(POLISHED_BLOODSTONE.get()), blockTexture(POLISHED_BLOODSTONE.get()));

        //MASSIVE MODELS
        horizontalBlock(ALTAR_OF_THE_DEAD.get(), models().getExistingFile(modLoc("block/altar_of_the_dead")));
        horizontalBlock(STONE_SANCTUM_TABLE.get(), models().getExistingFile(modLoc("block/stone_sanctum_table")));
        horizontalBlock(TOMBSTONE.get(), models().getExistingFile(modLoc("block/tombstone")));

        //FLOWERS
        simpleBlockWithItem(MARIGOLD.get(), models().cross("marigold", blockTexture(MARIGOLD.get())).renderType("cutout"));
        // The vanilla flower_pot_cross model is the parent, and its plant texture is set to the
        // flower's own texture. The potted block and the loose flower therefore share one image.
        simpleBlockWithItem(POTTED_MARIGOLD.get(), models().singleTexture("potted_marigold", ResourceLocation.withDefaultNamespace("flower_pot_cross"), "plant", blockTexture(MARIGOLD.get())).renderType("cutout"));

        //INDUSTRIAL
        simpleBlockWithItem(BRASS_BLOCK.get(), cubeAll(BRASS_BLOCK.get()));
        stairsBlock(BRASS_STAIRS.get(), blockTexture(BRASS_BLOCK.get()));
        slabBlock(BRASS_SLAB.get(), blockTexture(BRASS_BLOCK.get()), blockTexture(BRASS_BLOCK.get()));
        wallBlock(BRASS_WALL.get(), blockTexture(BRASS_BLOCK.get()));

        simpleBlockWithItem(BRASS_GRATE.get(), cubeAll(BRASS_GRATE.get()));
        simpleBlockWithItem(CUT_BRASS.get(), cubeAll(CUT_BRASS.get()));

        stairsBlock(CUT_BRASS_STAIRS.get(), blockTexture(CUT_BRASS.get()));

        // axisBlock uses the first texture on the sides and brass_chute_top on both ends, rotating
        // the model to match the block's axis.
        axisBlock(BRASS_CHUTE.get(), blockTexture(BRASS_CHUTE.get()), modLoc("block/brass_chute_top"));

        // The same texture serves as both the pane face and its edge; cutout lets the gaps between
        // bars show through.
        paneBlockWithRenderType(BRASS_BARS.get(), modLoc("block/brass_fence"), modLoc("block/brass_fence"), "cutout");

        simpleBlockWithItem(BOUND_SOUL_BLOCK.get(), cubeAll(BOUND_SOUL_BLOCK.get()));
        stairsBlock(BOUND_SOUL_STAIRS.get(), blockTexture(BOUND_SOUL_BLOCK.get()));
        slabBlock(BOUND_SOUL_SLAB.get(), blockTexture(BOUND_SOUL_BLOCK.get()), blockTexture(BOUND_SOUL_BLOCK.get()));

        simpleBlockWithItem(CURSED_CORE_BLOCK.get(), cubeAll(CURSED_CORE_BLOCK.get()));

        simpleBlockWithItem(KARAKONDJUL_PELT_BLOCK.get(), cubeAll(KARAKONDJUL_PELT_BLOCK.get()));
        // The carpet model reuses the pelt block's texture. simpleBlock writes no item model here.
        simpleBlock(KARAKONDJUL_PELT_CARPET.get(), models().carpet("karakondjul_pelt_carpet", modLoc("block/karakondjul_pelt_block")));

        axisBlock(SCORCHED_BONE_BLOCK.get(), blockTexture(SCORCHED_BONE_BLOCK.get()), modLoc("block/scorched_bone_block_top"));

        simpleBlockWithItem(UMBRAL_SAND.get(), cubeAll(UMBRAL_SAND.get()));

        simpleBlockWithItem(FORSAKEN_STONE.get(), cubeAll(FORSAKEN_STONE.get()));
        simpleBlockWithItem(ABYSS_BUSH.get(), models().cross("abyss_bush", blockTexture(ABYSS_BUSH.get())).renderType("cutout"));
        simpleBlockWithItem(POTTED_ABYSS_BUSH.get(), models().singleTexture("potted_abyss_bush", ResourceLocation.withDefaultNamespace("flower_pot_cross"), "plant", blockTexture(ABYSS_BUSH.get())).renderType("cutout"));
        // The tall plant gets a separate model for each half; see tallFlower.
        tallFlower(CAST_SHROOM.get());
        simpleBlockWithItem(MOURNING_THORNS.get(), models().cross("mourning_thorns", blockTexture(MOURNING_THORNS.get())).renderType("cutout"));
        simpleBlockWithItem(POTTED_MOURNING_THORNS.get(), models().singleTexture("potted_mourning_abyss", ResourceLocation.withDefaultNamespace("flower_pot_cross"), "plant", blockTexture(MOURNING_THORNS.get())).renderType("cutout"));

        // Each HANGING value gets its own hand-made model. partialState applies the choice to
        // every state with that value, whatever the other properties are.
        getVariantBuilder(LANTERN_OF_HECATE.get())
                .partialState().with(LanterOfHecateBlock.HANGING, false)
                .modelForState().modelFile(models().getExistingFile(modLoc("block/lantern_of_hecate"))).addModel()
                .partialState().with(LanterOfHecateBlock.HANGING, true)
                .modelForState().modelFile(models().getExistingFile(modLoc("block/lantern_of_hecate_hanging"))).addModel();

        //SANDSTONES
        simpleBlockWithItem(UMBRAL_SANDSTONE.get(), models().cubeBottomTop("umbral_sandstone", UMBRAL_SIDE_TEXTURE, UMBRAL_BOTTOM_TEXTURE, UMBRAL_TOP_TEXTURE));
        stairsBlock(UMBRAL_SANDSTONE_STAIRS.get(), UMBRAL_SIDE_TEXTURE, UMBRAL_BOTTOM_TEXTURE, UMBRAL_TOP_TEXTURE);
        // The double slab reuses the umbral_sandstone cube model, because blockTexture gives the
        // same path as that model's name.
        slabBlock(UMBRAL_SANDSTONE_SLAB.get(), blockTexture(UMBRAL_SANDSTONE.get()), UMBRAL_SIDE_TEXTURE, UMBRAL_BOTTOM_TEXTURE, UMBRAL_TOP_TEXTURE);
        wallBlock(UMBRAL_SANDSTONE_WALL.get(), blockTexture(UMBRAL_SANDSTONE.get()));
        // Carved side texture with the shared umbral top texture for the end faces.
        simpleBlockWithItem(CHISELED_UMBRAL_SANDSTONE.get(), models().cubeTop("chiseled_umbral_sandstone", modLoc("block/chiseled_umbral_sandstone"), UMBRAL_TOP_TEXTURE));
        simpleBlockWithItem(CUT_UMBRAL_SANDSTONE.get(), models().cubeTop("cut_umbral_sandstone", modLoc("block/cut_umbral_sandstone"), UMBRAL_TOP_TEXTURE));
        // Double slab shows the cut sandstone cube; the single texture covers every face of the
        // slab halves.
        slabBlock(CUT_UMBRAL_SANDSTONE_SLAB.get(), blockTexture(CUT_UMBRAL_SANDSTONE.get()), UMBRAL_TOP_TEXTURE);

        // Smooth sandstone uses the top texture on all six faces, and its stairs and slab below do
        // the same.
        simpleBlockWithItem(SMOOTH_UMBRAL_SANDSTONE.get(), models().cubeAll("smooth_umbral_sandstone", UMBRAL_TOP_TEXTURE));
        stairsBlock(SMOOTH_UMBRAL_SANDSTONE_STAIRS.get(), UMBRAL_TOP_TEXTURE, UMBRAL_TOP_TEXTURE, UMBRAL_TOP_TEXTURE);
        // The double slab path names the smooth_umbral_sandstone model generated two lines up.
        slabBlock(SMOOTH_UMBRAL_SANDSTONE_SLAB.get(), modLoc("block/smooth_umbral_sandstone"), UMBRAL_TOP_TEXTURE);

        simpleBlockWithItem(CHISELED_FORSAKEN_STONE.get(), models().cubeBottomTop("chiseled_forsaken_stone", modLoc("block/chiseled_forsaken_stone"), FORSAKEN_BOTTOM_TEXTURE, FORSAKEN_TOP_TEXTURE));

        simpleBlockWithItem(FORSAKEN_STONE_BRICK.get(), models().cubeBottomTop("forsaken_stone_brick", FORSAKEN_SIDE_TEXTURE, FORSAKEN_BOTTOM_TEXTURE, FORSAKEN_TOP_TEXTURE));
        stairsBlock(FORSAKEN_STONE_BRICK_STAIRS.get(), FORSAKEN_SIDE_TEXTURE, FORSAKEN_BOTTOM_TEXTURE, FORSAKEN_TOP_TEXTURE);
        slabBlock(FORSAKEN_STONE_BRICK_SLAB.get(), blockTexture(FORSAKEN_STONE_BRICK.get()), FORSAKEN_SIDE_TEXTURE, FORSAKEN_BOTTOM_TEXTURE, FORSAKEN_TOP_TEXTURE);
        wallBlock(FORSAKEN_STONE_BRICK_WALL.get(), blockTexture(FORSAKEN_STONE_BRICK.get()));

        horizontalBlock(WOODEN_BARRICADE.get(), models().getExistingFile(modLoc("block/wooden_barricade")));

        // Model for sideways facings, built on the mod's full_orientable parent, which must
        // already exist. The vent image is on the front face and the vent bottom on the back, with
        // brass chute elsewhere.
        ModelFile horizontal = models().withExistingParent("steam_vent", modLoc("block/full_orientable"))
                .texture("front", modLoc("block/steam_vent_front"))
                .texture("side", modLoc("block/brass_chute"))
                .texture("top", modLoc("block/brass_chute"))
                .texture("bottom", modLoc("block/brass_chute"))
                .texture("back", modLoc("block/steam_vent_bottom"));

        // Model for up and down facings: the vent image moves to the top face and the vent bottom
        // to the bottom face.
        ModelFile vertical = models().withExistingParent("steam_vent_vertical", modLoc("block/full_orientable"))
                .texture("front", modLoc("block/brass_chute"))
                .texture("back", modLoc("block/brass_chute"))
                .texture("side", modLoc("block/brass_chute"))
                .texture("top", modLoc("block/steam_vent_front"))
                .texture("bottom", modLoc("block/steam_vent_bottom"));

        // The horizontal model's front faces north unrotated. The other facings turn it clockwise
        // seen from above: EAST is rotationY(90), SOUTH is 180, WEST is 270. UP uses the vertical
        // model as is. DOWN flips it 180 degrees about X, so the vent face points down and the
        // vent bottom points up.
        getVariantBuilder(STEAM_VENT.get())
                .partialState().with(SteamVentBlock.FACING, Direction.NORTH)
                .modelForState().modelFile(horizontal).addModel()
                .partialState().with(SteamVentBlock.FACING, Direction.SOUTH)
                .modelForState().modelFile(horizontal).rotationY(180).addModel()
                .partialState().with(SteamVentBlock.FACING, Direction.WEST)
                .modelForState().modelFile(horizontal).rotationY(270).addModel()
                .partialState().with(SteamVentBlock.FACING, Direction.EAST)
                .modelForState().modelFile(horizontal).rotationY(90).addModel()
                .partialState().with(SteamVentBlock.FACING, Direction.UP)
                .modelForState().modelFile(vertical).addModel()
                .partialState().with(SteamVentBlock.FACING, Direction.DOWN)
                .modelForState().modelFile(vertical).rotationX(180).addModel();

        //DECORATIONS
        horizontalBlock(CANDLE_WALL_SCONCE.get(), models().getExistingFile(modLoc("block/candle_wall_sconce")));

        //CUSTOM DOORS
        trapdoorBlock(BRASS_TRAPDOOR.get(), modLoc("block/brass_trapdoor"), true);
    }

    /**
     * Builds the model path from the registry id, so BLOODSTONE_BRICK_SLAB's id path gives
     * mythsandlegends:block/<that path>. The unchecked file skips any existence check, so a block
     * model of that exact name has to be generated elsewhere.
     */
    private void blockItem(RegistryObject<? extends Block> deferredBlock) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("mythsandlegends:block/" + deferredBlock.getId().getPath()));
    }

    /**
     * Expects textures named <name>_bottom and <name>_top and writes cutout cross models of the
     * same names. It maps the LOWER half to the bottom model and the UPPER half to the top model.
     * It writes no item model.
     */
    private void tallFlower(Block block) {
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();

        ResourceLocation bottom = modLoc("block/" + name + "_bottom");
        ResourceLocation top = modLoc("block/" + name + "_top");

        ModelFile bottomModel = models().cross(name + "_bottom", bottom).renderType("cutout");
        ModelFile topModel = models().cross(name + "_top", top).renderType("cutout");

        getVariantBuilder(block)
                .partialState().with(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER)
                .modelForState().modelFile(bottomModel).addModel()
                .partialState().with(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER)
                .modelForState().modelFile(topModel).addModel();
    }

}
