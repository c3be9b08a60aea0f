// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

public record Item(String id) {

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
