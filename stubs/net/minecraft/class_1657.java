// Stand-in for Minecraft's PlayerEntity (class_1657): a named living entity that receives messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private boolean spectator;
    private final class_1661 inventory = new class_1661();
    /** Messages shown to this player (chat or overlay). */
    public final List<class_2561> messages = new ArrayList<>();

    public class_1657(class_638 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
        setName(profile.getName());
    }

    public GameProfile method_7334() { return profile; }

    public class_1661 method_31548() { return inventory; }

    @Override public boolean method_7325() { return spectator; }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    /**
     * The overlay flag is ignored; the game shows overlay messages above the hotbar, not in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
}
