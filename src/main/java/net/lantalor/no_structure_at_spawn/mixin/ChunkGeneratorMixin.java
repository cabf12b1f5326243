/*
 * Intercepts the list-fetching call inside class_2794.method_16129. For chunks near the world
 * origin it either drops every entry or filters the returned entries by the config's list and
 * whitelist flag. Chunks farther out get the list unchanged.
 */
package net.lantalor.no_structure_at_spawn.mixin;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1923;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3485;
import net.minecraft.class_5138;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7869;
import net.lantalor.no_structure_at_spawn.config.NoStructureConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_2794.class)
public class ChunkGeneratorMixin {
	/**
	 * Mixin passes the redirected call's receiver first, then the target method's arguments.
	 */
	@Redirect(
            method = "method_16129",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7869;method_46697()Ljava/util/List;")
    )
    private List<class_6880<class_7059>> filterStructureSetsForSpawn(
            class_7869 instance, class_5455 registryManager, class_7869 placementCalculator,
            class_5138 structureAccessor, class_2791 chunk, class_3485 structureTemplateManager
    ) {
        class_1923 pos = chunk.method_12004();
        long blockX = pos.method_8326();
        long blockZ = pos.method_8328();
        // A squared distance avoids a square root. A chunk at block 512, 768 gives 851,968, which
        // is under the default 1,000,000, so it is filtered.
        long distanceSq = blockX * blockX + blockZ * blockZ;

        NoStructureConfig config = NoStructureConfig.get();

        if (distanceSq < config.getMaxRadiusSq()) {
            if (config.disableAllStructures) return List.of();

            return instance.method_46697().stream()
                    .filter(entry -> {
                        // Entries with no identifier can't be matched, so they are kept in
                        // blacklist mode and dropped in whitelist mode.
                        if (entry.method_40230().isEmpty()) return !config.useAsWhitelist;

                        class_2960 setIdentifier = entry.method_40230().get().method_29177();
						boolean inList = config.isInList(setIdentifier);

                        // Whitelist mode keeps listed entries and blacklist mode keeps unlisted
                        // ones.
                        return config.useAsWhitelist == inList;
                    })
                    .collect(Collectors.toList());
        }

        return instance.method_46697();
    }
}
