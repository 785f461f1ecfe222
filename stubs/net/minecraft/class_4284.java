// Stand-in for Minecraft's DataFixTypes (class_4284); the mod's state needs no data fixing.
package net.minecraft;

public enum class_4284 {
}
