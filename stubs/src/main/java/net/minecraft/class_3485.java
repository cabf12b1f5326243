// Stand-in for Minecraft's structure template manager.
package net.minecraft;

public class class_3485 {}
