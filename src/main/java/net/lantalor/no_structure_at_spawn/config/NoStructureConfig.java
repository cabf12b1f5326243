/*
 * Keeps one shared config instance, read from and written to a pretty-printed JSON file in the
 * Fabric config directory with Gson. load() parses the file and falls back to defaults when it is
 * missing, empty or unreadable. It then rebuilds the cached values from the public fields, and
 * get() calls load() lazily on first use. Callers read the radius as a square and test identifiers
 * against the parsed list.
 */
package net.lantalor.no_structure_at_spawn.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public class NoStructureConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("no_structure_at_spawn.json");

    /**
     * Null until load() runs, and get() loads on first use.
     */
    private static NoStructureConfig instance;

    public boolean disableAllStructures = false;
    public List<String> structureSetBlacklist = new ArrayList<>(List.of("minecraft:villages"));
    public boolean useAsWhitelist = false;
    public long maxRadiusBlocks = 1000L;

    // Cached values
    private transient long maxRadiusSq;
    /**
     * Transient so Gson neither writes nor reads them; only initializeTransients() fills them.
     */
    private final transient Set<class_2960> listIdentifiers = new HashSet<>();

    public static NoStructureConfig get() {
        if (instance == null) load();
        return instance;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (BufferedReader reader = Files.newBufferedReader(CONFIG_PATH)) {
                instance = GSON.fromJson(reader, NoStructureConfig.class);
                // fromJson returns null for an empty file, so the defaults replace it.
                if (instance == null) instance = new NoStructureConfig();
            } catch (IOException | JsonParseException e) {
                System.err.println("[NoStructureAtSpawn] Failed to load config, using defaults.");
                instance = new NoStructureConfig();
            }
        } else {
            instance = new NoStructureConfig();
            // Writes the defaults so that a file exists to edit.
            save();
        }
        // Without this step maxRadiusSq stays 0, no distance is below it and nothing is filtered.
        instance.initializeTransients();
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance != null ? instance : new NoStructureConfig(), writer);
            }
        } catch (IOException e) {
            System.err.println("[NoStructureAtSpawn] Failed to save config.");
        }
    }

    private void initializeTransients() {
        // The default of 1000 gives 1,000,000, to match a squared block distance.
        this.maxRadiusSq = this.maxRadiusBlocks * this.maxRadiusBlocks;
        this.listIdentifiers.clear();
        for (String idStr : structureSetBlacklist) {
            try {
                // Bad entries are reported and skipped while the rest still count, and duplicates
                // collapse in the set.
                listIdentifiers.add(class_2960.method_60654(idStr));
            } catch (Exception e) {
                System.err.println("[NoStructureAtSpawn] Invalid identifier in config: " + idStr);
            }
        }
    }

    public long getMaxRadiusSq() { return maxRadiusSq; }
    public boolean isInList(class_2960 id) { return listIdentifiers.contains(id); }
}
