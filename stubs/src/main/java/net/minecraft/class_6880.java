// Stand-in for Minecraft's registry entry: one made straight from a value has no key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(Optional<class_5321<T>> method_40230) {}
