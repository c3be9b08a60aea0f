// Stand-in for Minecraft 1.20.1's Items: the items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41832_ = new Item("gravel");
    public static final Item f_42409_ = new Item("flint_and_steel");
    public static final Item f_42416_ = new Item("iron_ingot");
    public static final Item f_42545_ = new Item("ender_eye");
    public static final Item f_42584_ = new Item("ender_pearl");
    public static final Item f_42585_ = new Item("blaze_rod");
}
