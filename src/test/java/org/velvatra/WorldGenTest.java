/*
 * Checks that the liminal world generator produces exactly what LiminalLayout.sampleBlock
 * describes. Each test starts its own TestHost in a fresh temporary game directory and takes the
 * liminal level from it. The first two tests compare generated blocks, the WORLD_SURFACE height
 * and the noise column with the sampled layout. The third checks the debug text for one region
 * with no special zone and one region with a special zone. The last test round-trips the generator
 * codec through JSON.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalChunkGenerator;
import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;

class WorldGenTest {
    @TempDir
    Path gameDir;

    @Test
    void generatedChunkHoldsTheSampledBlocks() throws Exception {
        ServerLevel liminal = TestHost.start(this.gameDir).liminal();
        BlockPos arrival = LiminalLayout.findArrival(0);
        LiminalProfile profile = LiminalProfile.forRegion(0);
        // Clearing the low four bits rounds down to the chunk's first column: x 37 gives 32, and x
        // -5 gives -16.
        int minX = arrival.m_123341_() & ~15;
        int minZ = arrival.m_123343_() & ~15;
        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                // Only y 0 to 95 is compared here, the same range the other tests sample.
                for (int y = 0; y < 96; y++) {
                    assertEquals(LiminalLayout.sampleBlock(profile, x, y, z), liminal.m_8055_(new BlockPos(x, y, z)), x + " " + y + " " + z);
                }
            }
        }
    }

    @Test
    void baseHeightAndColumnFollowTheLayout() throws Exception {
        ServerLevel liminal = TestHost.start(this.gameDir).liminal();
        LiminalChunkGenerator generator = (LiminalChunkGenerator) liminal.generator();
        // This predicate decides which block states count toward the WORLD_SURFACE height.
        Predicate<BlockState> counted = Heightmap.Types.WORLD_SURFACE.m_64299_();
        int z = 100;
        // The loop visits 65 columns (0, 509, ... 32576), which spreads the samples across many
        // profiles without checking every x.
        for (int x = 0; x < 16 * 2048; x += 509) {
            LiminalProfile profile = LiminalLayout.profileAt(x);
            // The scan starts at the top sampled y and goes down to the first counted block; the
            // height is one above it, so a column with no counted block gives top -1 and expects
            // 0.
            int top = 95;
            while (top >= 0 && !counted.test(LiminalLayout.sampleBlock(profile, x, top, z))) {
                top--;
            }
            assertEquals(top + 1, generator.m_214096_(x, z, Heightmap.Types.WORLD_SURFACE, liminal, new RandomState()), "x " + x);
            NoiseColumn column = generator.m_214184_(x, z, liminal, new RandomState());
            for (int y = 0; y < 96; y++) {
                assertEquals(LiminalLayout.sampleBlock(profile, x, y, z), column.getBlock(y), x + " " + y);
            }
        }
    }

    @Test
    void debugLinesShowTheProfile() throws Exception {
        LiminalChunkGenerator generator = (LiminalChunkGenerator) TestHost.start(this.gameDir).liminal().generator();
        // The first region below 512 with no special zone; orElseThrow fails the test if every
        // region in that range has one.
        int plain = IntStream.range(0, 512).filter(i -> LiminalProfile.forRegion(i).specialZone() == LiminalProfile.SpecialZoneKind.NONE).findFirst().orElseThrow();
        int special = IntStream.range(0, 512).filter(i -> LiminalProfile.forRegion(i).specialZone() != LiminalProfile.SpecialZoneKind.NONE).findFirst().orElseThrow();

        LiminalProfile profile = LiminalProfile.forRegion(plain);
        List<String> lines = debugLines(generator, plain);
        assertEquals("Liminal Profile: " + profile.displayName(), lines.get(0));
        assertTrue(lines.contains("Threat: " + profile.threatLevel().title()), lines.toString());
        assertTrue(lines.contains("Mood: " + profile.moodAxis().title()), lines.toString());
        // A plain profile must print no Special Zone line anywhere, not merely leave it off the
        // end.
        assertFalse(String.join("\n", lines).contains("Special Zone"), lines.toString());

        profile = LiminalProfile.forRegion(special);
        lines = debugLines(generator, special);
        assertEquals("Liminal Profile: " + profile.displayName(), lines.get(0));
        // For a region with a special zone, the zone line must be the last line.
        assertEquals("Special Zone: " + profile.specialZone().title(), lines.get(lines.size() - 1));
    }

    @Test
    void codecReadsAndWritesTheBiome() {
        JsonElement json = JsonParser.parseString("{\"biome\":\"minecraft:the_void\"}");
        LiminalChunkGenerator generator = LiminalChunkGenerator.CODEC.decode(json);
        // Gson compares JsonElements by structure, so the encoded object must hold the same single
        // biome field with the same value.
        assertEquals(json, LiminalChunkGenerator.CODEC.encode(generator));
    }

    private static List<String> debugLines(LiminalChunkGenerator generator, int region) {
        List<String> lines = new ArrayList<>();
        // The probe sits 100 blocks past region * 2048 on x; for example, region 3 gives x 6244,
        // at y 40 and z 100.
        generator.m_213600_(lines, new RandomState(), new BlockPos(region * 2048 + 100, 40, 100));
        return lines;
    }
}
