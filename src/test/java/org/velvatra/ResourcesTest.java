/*
 * Checks resources: the English language file must hold exactly the keys the mod sends, and the
 * liminal level built from data files must use LiminalChunkGenerator with a build range from 0
 * spanning 96 blocks.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalChunkGenerator;

class ResourcesTest {
    @TempDir
    Path gameDir;

    @Test
    void langFileHasEveryKeyTheModSends() throws Exception {
        List<String> keys = new ArrayList<>(List.of("enter", "sleep_entry", "descend.door", "descend.vent", "descend.void",
                "descend.elevator", "false_death", "shift_echo", "dimension_unavailable", "level_entry", "blackout", "safe_pocket"));
        // Twelve whisper keys, whisper.0 to whisper.11, join the twelve message keys above.
        for (int i = 0; i < 12; i++) {
            keys.add("whisper." + i);
        }
        Set<String> expected = new TreeSet<>();
        keys.forEach(key -> expected.add("message.velvatra." + key));
        for (String entity : List.of("watcher", "drifter", "shade", "hound", "smiler")) {
            expected.add("entity.velvatra." + entity);
        }
        try (InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/velvatra/lang/en_us.json"), StandardCharsets.UTF_8)) {
            // Comparing whole sets fails on extra keys in the file as well as missing ones; the
            // expected set has 29 keys.
            assertEquals(expected, new TreeSet<>(JsonParser.parseReader(reader).getAsJsonObject().keySet()));
        }
    }

    @Test
    void liminalLevelIsBuiltFromTheDataFiles() throws Exception {
        // No config lines are given, so the level is checked under default settings.
        ServerLevel liminal = TestHost.start(this.gameDir).liminal();
        assertInstanceOf(LiminalChunkGenerator.class, liminal.generator());
        assertEquals(0, liminal.getMinBuildHeight());
        assertEquals(96, liminal.getHeight());
    }
}
