// The data run: plays the mod loader's part for Myths and Legends as a client and writes what its data providers
// make into the folder given as the first argument (target/generated-data when none is given).
package net.neoforged.fml.loading;

import com.jalvenor.mythsandlegends.MythsAndLegends;

import java.nio.file.Path;

public class DataRun {
    public static void main(String[] args) {
        Path output = Path.of(args.length > 0 ? args[0] : "target/generated-data");
        ModLoader.load(MythsAndLegends.class, true).runData(output);
        System.out.println("data written to " + output.toAbsolutePath());
    }
}
