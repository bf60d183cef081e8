/*
 * Covers keeping settings across a save and load of the config file, named profiles, and share
 * codes. Aura radius and accent colour serve as the witness values. Each test starts from
 * TestClient.fresh().
 */
package com.fenmevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** Jobs 4-6: settings kept across launches, named profiles, share codes. */
class ConfigJobsTest {

    @Test
    void settingsAreKeptAndABadFileKeepsTheDefaults() throws Exception {
        TestClient.fresh();
        // 5.5 is a value that resetDefaults replaces, so only the load can bring it back.
        BoxConfig.auraRadius = 5.5;
        ConfigManager.save();
        BoxConfig.resetDefaults();
        ConfigManager.load();
        assertEquals(5.5, BoxConfig.auraRadius);

        // A malformed file must leave the reset values in place, and 3.0 is the radius expected
        // after resetDefaults.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("boxclient.json"), "{ not json");
        BoxConfig.resetDefaults();
        ConfigManager.load();
        assertEquals(3.0, BoxConfig.auraRadius);
    }

    @Test
    void profilesSaveListLoadAndDelete() {
        TestClient.fresh();
        BoxConfig.auraRadius = 4.0;
        assertTrue(ConfigManager.saveProfile("pvp"));
        // The radius is changed after saving, so the later 4.0 can only come from loadProfile.
        BoxConfig.auraRadius = 6.0;
        assertTrue(ConfigManager.listProfiles().contains("pvp"));
        assertTrue(ConfigManager.loadProfile("pvp"));
        assertEquals(4.0, BoxConfig.auraRadius);
        assertTrue(ConfigManager.deleteProfile("pvp"));
        assertFalse(ConfigManager.listProfiles().contains("pvp"));
        // Once deleted, the profile is gone from the list and loading it reports false.
        assertFalse(ConfigManager.loadProfile("pvp"));
    }

    @Test
    void aShareCodeAppliesTheSettingsAndKeepsThemAsAProfile() {
        TestClient.fresh();
        BoxConfig.auraRadius = 4.5;
        BoxConfig.accentHex = "FF60C0";
        String code = ConfigManager.exportCode();
        BoxConfig.resetDefaults();

        assertTrue(ConfigManager.importCode(code));
        assertEquals(4.5, BoxConfig.auraRadius);
        assertEquals("FF60C0", BoxConfig.accentHex);
        // The import also keeps the settings as a profile whose name starts with "imported-". Text
        // without the share-code tag is rejected.
        assertTrue(ConfigManager.listProfiles().stream().anyMatch(p -> p.startsWith("imported-")));
        assertFalse(ConfigManager.importCode("hello there"));
    }
}
