// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_634 field_3944 = new class_634(); // networkHandler

    public class_746(class_638 world, GameProfile profile) { super(world, profile); }
}
