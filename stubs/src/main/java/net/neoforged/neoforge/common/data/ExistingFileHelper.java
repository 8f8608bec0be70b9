// Stand-in for NeoForge's ExistingFileHelper: lenient, as the mod ships no assets here, so every file counts as existing.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
