// Stand-in for Minecraft 1.20.1's ItemStack: a count of an item or block.
package net.minecraft.world.item;

/**
 * Equal by item and count, unlike Minecraft's ItemStack, which compares by identity.
 */
public record ItemStack(Object item, int count) {

    public ItemStack(Object item) {
        this(item, 1);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
