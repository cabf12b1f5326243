/*
 * Mod entry point that logs a startup line and loads the config on initialization, so its
 * singleton and cached values exist before chunk generation reads them.
 */
package net.lantalor.no_structure_at_spawn;

import net.fabricmc.api.ModInitializer;
import net.lantalor.no_structure_at_spawn.config.NoStructureConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoStructureAtSpawn implements ModInitializer {
    public static final String MOD_ID = "no_structure_at_spawn";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[NoStructureAtSpawn] Initializing structure restrictions.");
        
        NoStructureConfig.load();
    }
}
