// Stand-in for Forge's IConfigSpec: a config spec the loader can register, of either generation.
package net.minecraftforge.fml.config;

public interface IConfigSpec {
}
