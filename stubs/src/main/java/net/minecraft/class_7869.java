// Stand-in for Minecraft's structure placement calculator.
package net.minecraft;

import java.util.List;

public record class_7869(List<class_6880<class_7059>> method_46697) {}
