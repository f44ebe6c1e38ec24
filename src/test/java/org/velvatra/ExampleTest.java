/*
 * Runs LiminalHost the way main does, but feeds it five commands through run and captures its
 * UTF-8 output in a byte buffer. With sleepNoclipChance at 1.0, sleeping and one tick put the
 * player in velvatra:liminal. The output must also show the debug profile and the two error lines.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import host.LiminalHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleTest {
    @TempDir
    Path gameDir;

    @Test
    void sleepingCarriesThePlayerIntoTheLevel() throws Exception {
        Files.createDirectories(this.gameDir.resolve("config"));
        // The config must exist before the host is built, since the constructor loads the mod from
        // gameDir.
        Files.writeString(this.gameDir.resolve("config/velvatra-common.toml"), "[velvatra]\nsleepNoclipChance = 1.0\n");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        LiminalHost host = new LiminalHost(this.gameDir, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        // "jump" is unknown and "tp 1 x 2" fails on x. The unknown "jump" does not stop the tp
        // command after it.
        for (String line : new String[] {"sleep", "tick 1", "debug", "jump", "tp 1 x 2"}) {
            host.run(line);
        }
        String out = bytes.toString(StandardCharsets.UTF_8);
        assertTrue(out.contains("[action bar] You close your eyes, and wake under buzzing lights."), out);
        assertTrue(out.contains("[chat] Level 0: "), out);
        assertTrue(out.contains("[level] velvatra:liminal at "), out);
        assertTrue(out.contains("Liminal Profile: "), out);
        assertTrue(out.contains("Unknown command: jump"), out);
        assertTrue(out.contains("Bad number in: tp 1 x 2"), out);
    }
}
