// Stand-in for the game's server: generates the structure starts of each chunk X,Z given on the command line.
package net.minecraft.server;

import java.util.*;

import net.minecraft.*;

public class Main {
    public static void main(String[] args) {
        class_7869 world = new class_7869(List.of(set("minecraft:villages"), set("minecraft:strongholds"), new class_6880<>(Optional.empty())));
        for (String arg : args) {
            String[] xz = arg.split(",");
            class_2791 chunk = new class_2791(new class_1923(Integer.parseInt(xz[0]), Integer.parseInt(xz[1])));
            new class_2794().method_16129(new class_5455(), world, new class_5138(), chunk, new class_3485());
        }
    }

    static class_6880<class_7059> set(String id) {
        return new class_6880<>(Optional.of(new class_5321<>(class_2960.method_60654(id))));
    }
}
