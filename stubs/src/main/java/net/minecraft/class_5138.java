// Stand-in for Minecraft's structure accessor.
package net.minecraft;

public class class_5138 {}
