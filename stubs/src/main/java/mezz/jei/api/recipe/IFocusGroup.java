// Stand-in for JEI's IFocusGroup: the mod only receives it.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
