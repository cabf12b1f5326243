// Stand-in for Minecraft's registry manager.
package net.minecraft;

public class class_5455 {}
