/*
 * Tests how containers in the liminal level are filled: an unnamed one gets a custom name, 3 to 8
 * junk stacks and up to two notes whose one lore line is a localized hint, all in the player's
 * language, while named containers and overworld containers stay empty. Each test places
 * containers, ticks the host and reads the slots back, with assertFilled holding the per-container
 * rules.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;

class LootTest {
    @TempDir
    Path gameDir;

    private TestHost start() throws Exception {
        // The three chance settings are zero so no random watcher, blackout or shift runs during
        // the ticks.
        return TestHost.start(this.gameDir, "watcherSpawnChance = 0.0", "blackoutChance = 0.0", "suddenShiftChance = 0.0");
    }

    private static RandomizableContainerBlockEntity chest(ServerLevel level, BlockPos pos) {
        level.setBlock(pos, Blocks.f_50087_.m_49966_());
        return assertInstanceOf(RandomizableContainerBlockEntity.class, level.m_7702_(pos));
    }

    private static List<ItemStack> items(RandomizableContainerBlockEntity container) {
        // Visits every slot index from 0 to the container size and keeps only stacks for which
        // m_41619_ is false.
        return IntStream.range(0, container.m_6643_()).mapToObj(container::m_8020_).filter(stack -> !stack.m_41619_()).toList();
    }

    /** Checks one filled container and returns how many notes it holds. */
    private static int assertFilled(RandomizableContainerBlockEntity container, String name, String note, String language) {
        assertEquals(name, container.getCustomName().getString());
        // Region 0's four lore hints in the given language, indices 0 to 3; a note's lore must
        // equal one of them.
        List<String> hints = IntStream.range(0, 4).mapToObj(i -> LiminalProfile.forRegion(0).localizedLoreHint(language, i)).toList();
        int notes = 0;
        int junk = 0;
        for (ItemStack stack : items(container)) {
            // A stack with no hover name is junk and must hold 1 to 5 items.
            if (stack.getHoverName() == null) {
                junk++;
                assertTrue(stack.getCount() >= 1 && stack.getCount() <= 5, stack.getItem() + " x" + stack.getCount());
                continue;
            }
            notes++;
            assertEquals(note, stack.getHoverName().getString());
            // The lore sits under display.Lore as JSON text; exactly one line is allowed, and its
            // text field must be a hint.
            ListTag lore = (ListTag) ((CompoundTag) stack.getTag().get("display")).get("Lore");
            assertEquals(1, lore.size());
            String json = ((StringTag) lore.get(0)).value();
            assertTrue(hints.contains(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString()), json);
        }
        assertTrue(junk >= 3 && junk <= 8, "junk " + junk);
        assertTrue(notes <= 2, "notes " + notes);
        return notes;
    }

    @Test
    void fillsUnnamedContainersInThePlayersLanguageAndLeavesNamedOnes() throws Exception {
        TestHost host = start();
        ServerLevel liminal = host.liminal();
        BlockPos arrival = LiminalLayout.findArrival(0);
        host.player.m_8999_(liminal, arrival.m_123341_() + 0.5D, arrival.m_123342_(), arrival.m_123343_() + 0.5D, 0.0F, 0.0F);
        List<RandomizableContainerBlockEntity> english = new ArrayList<>();
        for (int dx = 1; dx <= 4; dx++) {
            english.add(chest(liminal, arrival.m_7918_(dx, 0, 2)));
        }
        RandomizableContainerBlockEntity named = chest(liminal, arrival.m_7918_(0, 0, -2));
        named.m_58638_(Component.m_237113_("Mine"));
        // After 79 ticks the first container is still empty and one tick later all four are
        // filled, so filling comes on tick 80.
        host.tick(79);
        assertTrue(items(english.get(0)).isEmpty());
        host.tick(1);

        // A container may hold no note, so only the sum over all four must be positive.
        assertTrue(english.stream().mapToInt(chest -> assertFilled(chest, "Damp Cache", "Crumpled Note", "en_us")).sum() > 0);
        assertEquals("Mine", named.getCustomName().getString());
        assertTrue(items(named).isEmpty());

        // After the switch the new row at z minus 4 must get the Russian name, note title and
        // hints.
        host.player.setLanguage("ru_ru");
        List<RandomizableContainerBlockEntity> russian = new ArrayList<>();
        for (int dx = 1; dx <= 4; dx++) {
            russian.add(chest(liminal, arrival.m_7918_(dx, 0, -4)));
        }
        host.tick(80);
        assertTrue(russian.stream().mapToInt(chest -> assertFilled(chest, "Сырой тайник", "Смятая записка", "ru_ru")).sum() > 0);
    }

    @Test
    void containersOutsideTheLevelStayUntouched() throws Exception {
        TestHost host = start();
        // The same 80 ticks leave an overworld container with m_8077_ false and no items.
        RandomizableContainerBlockEntity chest = chest(host.server.overworld(), new BlockPos(2, 64, 0));
        host.tick(80);
        assertFalse(chest.m_8077_());
        assertTrue(items(chest).isEmpty());
    }
}
