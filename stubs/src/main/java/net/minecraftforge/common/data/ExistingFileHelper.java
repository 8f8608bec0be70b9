// Stand-in for Forge's ExistingFileHelper: the same lenient helper as NeoForge's.
package net.minecraftforge.common.data;

public class ExistingFileHelper extends net.neoforged.neoforge.common.data.ExistingFileHelper {
}
