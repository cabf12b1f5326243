// Stand-in for Minecraft's chunk generator: its structure-start step prints the structure sets it gets.
package net.minecraft;

public class class_2794 {
    public void method_16129(class_5455 registryManager, class_7869 placementCalculator, class_5138 structureAccessor, class_2791 chunk, class_3485 structureTemplateManager) {
        class_1923 pos = chunk.method_12004();
        System.out.println("chunk " + pos.x() + "," + pos.z() + ": " + placementCalculator.method_46697().stream()
                .map(entry -> entry.method_40230().map(key -> key.method_29177().toString()).orElse("(no key)")).toList());
    }
}
