// Stand-in for JEI's plug-in finder and PluginLoader: finds the classes marked @JeiPlugin, makes each plug-in and
// hands it its registrations in JEI's order (categories, recipes, catalysts, GUI handlers), keeping what each
// plug-in registered. Nothing is shown.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PluginLoader implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final Map<Class<?>, List<RecipeType<?>>> clickAreas = new LinkedHashMap<>();

    /** Loads the plug-ins found among the given classes. */
    public PluginLoader(List<Class<?>> classes) throws ReflectiveOperationException {
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(type)) {
                plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            }
        }
        // Any plug-in that throws stops the whole load, while JEI logs a failing plug-in and goes
        // on without it.
        plugins.forEach(plugin -> plugin.registerCategories(this));
        plugins.forEach(plugin -> plugin.registerRecipes(this));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(this));
        plugins.forEach(plugin -> plugin.registerGuiHandlers(this));
    }

    public List<IRecipeCategory<?>> getRecipeCategories() {
        return categories;
    }

    /** The recipes registered for the type, in the order they were added. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    public List<ItemStack> getCatalysts(RecipeType<?> recipeType) {
        return catalysts.getOrDefault(recipeType, List.of());
    }

    public List<RecipeType<?>> getClickAreaTypes(Class<?> screenClass) {
        return clickAreas.getOrDefault(screenClass, List.of());
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(Arrays.asList(recipeCategories));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> recipeType : recipeTypes) {
            catalysts.computeIfAbsent(recipeType, type -> new ArrayList<>()).add(ingredient);
        }
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> containerScreenClass, int xPos, int yPos, int width, int height, RecipeType<?>... recipeTypes) {
        // Only the screen class and recipe types are kept, and the click area's position and size
        // are ignored, though JEI keeps them.
        clickAreas.computeIfAbsent(containerScreenClass, type -> new ArrayList<>()).addAll(Arrays.asList(recipeTypes));
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        // Every argument is ignored, while JEI's drawable draws that texture region at its width
        // and height.
        return new IDrawable() {
        };
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack ingredient) {
        // Ignores the stack, which JEI's drawable would draw.
        return new IDrawable() {
        };
    }
}
