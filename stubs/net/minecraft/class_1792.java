package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Item (intermediary class_1792), so the project builds and runs
 * without the game: an item is known only by its identity and its registry id.
 */
public class class_1792 {
}
