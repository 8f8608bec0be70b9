// Stand-in for JEI's IDrawable: the mod only hands drawables to JEI, which draws nothing here.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
