// Stand-in for Fabric Loader's FabricLoader: the game and config folders. The game folder is the
// working directory unless the host (or a test) sets another before the mod loads; the config folder
// is created on first use, as the loader does.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public interface FabricLoader {
    static FabricLoader getInstance() { return Loader.INSTANCE; }

    Path getGameDir();

    /** Host: where the game runs. */
    void setGameDir(Path gameDir);

    default Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The one loader of the run. */
    final class Loader implements FabricLoader {
        private static final Loader INSTANCE = new Loader();
        private Path gameDir = Paths.get("").toAbsolutePath();

        @Override public Path getGameDir() { return gameDir; }

        @Override public void setGameDir(Path gameDir) { this.gameDir = gameDir.toAbsolutePath(); }
    }
}
