// Stand-in for Minecraft's ItemStack: the item a player holds.
package net.minecraft.world.item;

public record ItemStack(Item getItem) {
}
