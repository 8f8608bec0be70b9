// Stand-in for the mod loader (FML): builds the mod bus, constructs the @Mod class, subscribes its
// annotated handlers, fires the registry, attribute and setup events, and starts a server.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ModLoader {
    private static ModLoader loaded;

    private final Object mod;
    private final LoaderBus modBus;
    private final boolean client;
    private final MinecraftServer server;
    private Map<EntityType<?>, EntityRenderer<?>> entityRenderers = Map.of();
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = Map.of();
    private final Map<net.minecraft.world.item.Item, net.minecraftforge.client.extensions.common.IClientItemExtensions> itemExtensions = new HashMap<>();
    private mezz.jei.library.load.PluginLoader jei;
    private final net.neoforged.neoforge.common.loot.LootModifierManager lootModifiers = new net.neoforged.neoforge.common.loot.LootModifierManager();

    private ModLoader(Class<?> modClass, boolean client) throws ReflectiveOperationException {
        this.client = client;
        this.modBus = new LoaderBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        // The mod's container, named as its neoforge.mods.toml names it.
        String modId = modClass.getAnnotation(Mod.class).value();
        net.neoforged.fml.ModList.get().add(new net.neoforged.fml.ModContainer(modId, displayName(modId)));
        this.mod = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> type : modClasses(modClass)) {
            subscribe(type);
        }
        // The game's bootstrap: its vanilla mob effects are in their registry before the registry events.
        Class.forName(net.minecraft.world.effect.MobEffects.class.getName());
        for (Map.Entry<ResourceKey<?>, Registry<?>> entry : BuiltInRegistries.REGISTRIES.entrySet()) {
            @SuppressWarnings("unchecked")
            ResourceKey<? extends Registry<?>> key = (ResourceKey<? extends Registry<?>>) entry.getKey();
            modBus.post(new RegisterEvent(key, entry.getValue()));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            modBus.post(new ModConfigEvent.Loading(config));
        }
        // Only the player and skeleton are seeded; the game has defaults for every vanilla living
        // entity.
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        attributes.put(EntityType.PLAYER, Player.createAttributes().build());
        attributes.put(EntityType.SKELETON, Skeleton.createAttributes().build());
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (client) {
            EntityRenderersEvent.RegisterLayerDefinitions layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            layers.getLayerDefinitions().forEach((layer, definition) -> Minecraft.getInstance().getEntityModels().put(layer, definition.get()));
            // The game's own elytra layer, baked for the layers that draw wings.
            Minecraft.getInstance().getEntityModels().put(net.minecraft.client.model.geom.ModelLayers.ELYTRA,
                    net.minecraft.client.model.geom.builders.LayerDefinition.m_171565_(new net.minecraft.client.model.geom.builders.MeshDefinition(), 64, 32));
            modBus.post(new net.minecraftforge.client.event.RegisterKeyMappingsEvent(Minecraft.getInstance().options));
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
            // Renderers are made once here; the game rebuilds them on every resource reload.
            entityRenderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
            blockEntityRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
            // Each item hands the client the extensions that give its own renderer.
            BuiltInRegistries.ITEM.forEach(item -> item.initializeClient(extensions -> itemExtensions.put(item, extensions)));
            modBus.post(new EntityRenderersEvent.AddLayers(Minecraft.getInstance().getEntityRenderDispatcher().playerRenderers, Minecraft.getInstance().getEntityModels()));
        }
        this.server = new MinecraftServer();
        // Here ServerStartingEvent comes before the commands and data packs load; in the game it
        // follows them.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        server.setPotionBrewing(registerBrewingRecipes());
        // The server makes its command tree and loads its data packs, asking the mods for their part of each;
        // NeoForge's own listener reads the global loot modifiers.
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(server.getCommands().getDispatcher()));
        net.neoforged.neoforge.event.AddReloadListenerEvent reload = MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.AddReloadListenerEvent());
        reload.addListener(lootModifiers);
        reload.getListeners().forEach(listener -> listener.reload(new net.minecraft.server.packs.resources.ResourceManager()));
        // JEI runs the mod's plug-in on the client once the game's data is loaded.
        if (client) {
            jei = new mezz.jei.library.load.PluginLoader(modClasses(modClass));
        }
    }

    /** The mods add their brewing mixes to the builder. */
    private static net.minecraft.world.item.alchemy.PotionBrewing registerBrewingRecipes() {
        net.minecraft.world.item.alchemy.PotionBrewing.Builder builder = new net.minecraft.world.item.alchemy.PotionBrewing.Builder();
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent(builder));
        return builder.build();
    }

    /**
     * Loads the mod once per run, as a client (with an integrated server) or a dedicated server;
     * later calls give the same loaded mod.
     */
    public static synchronized ModLoader load(Class<?> modClass, boolean client) {
        // A later call's class and side are ignored: the first loader is returned.
        if (loaded == null) {
            try {
                loaded = new ModLoader(modClass, client);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct " + modClass.getName(), e);
            }
        }
        return loaded;
    }

    public Object getMod() {
        return mod;
    }

    public LoaderBus getModBus() {
        return modBus;
    }

    public boolean isClient() {
        return client;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** The entity renderers the client made from the registered providers, by entity type. */
    public Map<EntityType<?>, EntityRenderer<?>> getEntityRenderers() {
        return entityRenderers;
    }

    public Map<BlockEntityType<?>, BlockEntityRenderer<?>> getBlockEntityRenderers() {
        return blockEntityRenderers;
    }

    /** The client extensions each item gave (client only): the item and armour renderers are made through them. */
    public Map<net.minecraft.world.item.Item, net.minecraftforge.client.extensions.common.IClientItemExtensions> getItemExtensions() {
        return itemExtensions;
    }

    /**
     * The data run (Forge's runData): posts GatherDataEvent on the mod bus for client and server data, then runs
     * the providers the mod added, writing their files under the output folder.
     */
    public void runData(Path outputFolder) {
        net.minecraft.data.DataGenerator generator = new net.minecraft.data.DataGenerator(outputFolder);
        modBus.post(new net.minecraftforge.data.event.GatherDataEvent(generator, new net.minecraftforge.common.data.ExistingFileHelper(),
                java.util.concurrent.CompletableFuture.completedFuture(new net.minecraft.core.HolderLookup.Provider() {
                }), true, true));
        generator.run();
    }

    /** The displayName the mod's META-INF/neoforge.mods.toml gives, or the mod id. */
    private static String displayName(String modId) {
        // Reads the first displayName in whichever neoforge.mods.toml the class loader finds
        // first, up to its next quote; the real loader parses the TOML.
        try (java.io.InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("displayName\\s*=\\s*\"([^\"]*)\"")
                    .matcher(in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            return name.find() ? name.group(1) : modId;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The global loot modifiers the server loaded with its data. */
    public net.neoforged.neoforge.common.loot.LootModifierManager getLootModifiers() {
        return lootModifiers;
    }

    /** What the mod's JEI plug-in registered (client only). */
    public mezz.jei.library.load.PluginLoader getJei() {
        return jei;
    }

    /** Runs the server for the given number of ticks. */
    public void tickServer(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    /**
     * The annotations' modid is ignored: every annotated class in the package is subscribed, while
     * the real loader filters by mod id.
     */
    private void subscribe(Class<?> type) {
        Mod.EventBusSubscriber forge = type.getAnnotation(Mod.EventBusSubscriber.class);
        if (forge != null && onThisSide(forge.value())) {
            (forge.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        EventBusSubscriber neo = type.getAnnotation(EventBusSubscriber.class);
        if (neo != null && onThisSide(neo.value())) {
            (neo.bus() == EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
    }

    private boolean onThisSide(Enum<?>[] dists) {
        return Arrays.stream(dists).anyMatch(d -> d.name().equals(client ? "CLIENT" : "DEDICATED_SERVER"));
    }

    /** Every class in the mod's package and below, from the folder or jar the mod class came from. */
    private static List<Class<?>> modClasses(Class<?> modClass) {
        List<Class<?>> classes = new ArrayList<>();
        String packagePath = modClass.getPackageName().replace('.', '/');
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (var fs = Files.isDirectory(root) ? null : java.nio.file.FileSystems.newFileSystem(root)) {
                Path base = fs == null ? root : fs.getPath("/");
                Path start = base.resolve(packagePath);
                try (Stream<Path> files = Files.walk(start)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = base.relativize(file).toString().replace('/', '.').replace('\\', '.');
                        name = name.substring(0, name.length() - ".class".length());
                        try {
                            classes.add(Class.forName(name, false, modClass.getClassLoader()));
                        } catch (ClassNotFoundException | LinkageError ignored) {
                            // A class that can't be loaded here has no handlers to subscribe.
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list the classes of " + modClass.getName(), e);
        }
        return classes;
    }

}
