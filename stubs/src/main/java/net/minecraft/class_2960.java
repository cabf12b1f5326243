// Stand-in for Minecraft's identifier, namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60654(String id) {
        // An empty namespace, as in ":x", stays empty here, where Minecraft uses minecraft.
        String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
        if (!parts[0].matches("[a-z0-9_.-]*") || !parts[1].matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("Invalid identifier: " + id);
        return new class_2960(parts[0], parts[1]);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
