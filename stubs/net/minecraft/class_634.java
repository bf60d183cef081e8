// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the server connection's player list
// and the server it joined (null in singleplayer).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    public final Map<UUID, class_640> field_3693 = new HashMap<>(); // playerListEntries
    public class_642 field_45590; // serverInfo

    public class_640 method_2871(UUID id) { return field_3693.get(id); }
}
