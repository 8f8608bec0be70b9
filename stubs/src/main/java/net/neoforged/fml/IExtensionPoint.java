// Stand-in for FML's IExtensionPoint: the marker of what a mod container can be given.
package net.neoforged.fml;

public interface IExtensionPoint {
}
