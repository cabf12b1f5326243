/*
 * Runs the mod end to end in child JVMs through the stub launcher, then checks what they print and
 * the config file left behind. Each test may write a config into a fresh temporary game folder,
 * then starts chunks 62,0 and 63,0. The stub generator prints the structure sets each chunk keeps,
 * so the expected strings show what the mod filtered at 62,0, while 63,0 keeps all three.
 */
package net.lantalor.no_structure_at_spawn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {
    /**
     * (no key) is the set built without a registry key; the default and blacklist runs keep it,
     * while the whitelist and disableAllStructures runs drop it.
     */
    static final String ALL = "chunk 63,0: [minecraft:villages, minecraft:strongholds, (no key)]";
    static final String DEFAULTS = "chunk 62,0: [minecraft:strongholds, (no key)]";

    @TempDir
    Path game;

    Path config() { return game.resolve("config/no_structure_at_spawn.json"); }

    // Each start is its own JVM in a new game folder: Mixin allows one transformer a JVM.
    String start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        // Stderr is merged into stdout so log lines land in the same string, and readAllBytes
        // returns only once the child closes its output.
        return new String(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.Launcher", "62,0", "63,0").directory(game.toFile()).redirectErrorStream(true).start().getInputStream().readAllBytes());
    }

    @Test
    void startWritesDefaultConfigAndFilters() throws Exception {
        String output = start(null);
        assertTrue(output.contains("Initializing structure restrictions.") && output.contains(DEFAULTS) && output.contains(ALL), output);
        assertTrue(Files.readString(config()).contains("\"minecraft:villages\""));
    }

    @Test
    void configFallsBackToDefaultsAndSkipsInvalidIdentifiers() throws Exception {
        String output = start("{\"useAsWhitelist\": true,");
        assertTrue(output.contains("Failed to load config, using defaults.") && output.contains(DEFAULTS), output);
        assertTrue(start("").contains(DEFAULTS));
        output = start("{\"structureSetBlacklist\": [\"Bad Id\", \"minecraft:strongholds\"]}");
        // Bad Id has a space and capitals, so it is skipped and only strongholds stay blacklisted,
        // which leaves villages at 62,0.
        assertTrue(output.contains("Invalid identifier in config: Bad Id") && output.contains("chunk 62,0: [minecraft:villages, (no key)]"), output);
    }

    @Test
    void filterKeepsWhitelistOrNoneInsideRadius() throws Exception {
        // In whitelist mode only listed sets survive, so the keyless set is dropped as well.
        assertTrue(start("{\"useAsWhitelist\": true, \"structureSetBlacklist\": [\"minecraft:strongholds\"]}").contains("chunk 62,0: [minecraft:strongholds]"));
        String output = start("{\"disableAllStructures\": true}");
        assertTrue(output.contains("chunk 62,0: []") && output.contains(ALL), output);
    }
}
