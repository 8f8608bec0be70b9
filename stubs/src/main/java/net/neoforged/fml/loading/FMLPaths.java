// Stand-in for FML's FMLPaths: only the members this mod calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    /** The launcher's game directory: the system property fml.gameDir, else the working directory. */
    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", "")).toAbsolutePath();
    }
}
