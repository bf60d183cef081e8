// Stand-in for Minecraft's PlayerListEntry (class_640): a player in the server's list, with its latency.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private int latency;

    /**
     * Both arguments are ignored here; Minecraft's entry keeps the profile.
     */
    public class_640(GameProfile profile, boolean secureChatEnforced) {}

    public int method_2959() { return latency; }

    public void method_2970(int latency) { this.latency = latency; }
}
