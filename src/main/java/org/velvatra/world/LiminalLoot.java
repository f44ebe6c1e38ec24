/*
 * Fills containers near a player in the liminal level with junk, rarer items and notes.
 * populateNearbyContainers scans a box around the player and passes each
 * RandomizableContainerBlockEntity for which m_8077_ is false to populateContainer. That method
 * seeds a RandomSource from LiminalProfile.mix of the region's level seed XOR the packed position,
 * so the seed depends only on those two inputs. That one random object then drives the item count,
 * the pool and item choices, the notes built by noteStack and the slots picked by placeRandom.
 */
package org.velvatra.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

public final class LiminalLoot {
    /**
     * Picked by index, so an item listed twice (the first entry reappears later in the array) is
     * twice as likely as the others.
     */
    private static final Item[] JUNK = {
            Items.f_42583_, Items.f_42500_, Items.f_42403_, Items.f_42401_,
            Items.f_42591_, Items.f_42590_, Items.f_42398_, Items.f_42454_,
            Items.f_42484_, Items.f_42532_, Items.f_42490_, Items.f_42498_,
            Items.f_42675_, Items.f_42404_, Items.f_42578_, Items.f_42577_,
            Items.f_42733_, Items.f_41863_, Items.f_42399_, Items.f_42402_,
            Items.f_42109_, Items.f_42574_, Items.f_42649_, Items.f_42460_,
            Items.f_42516_, Items.f_42413_, Items.f_42414_, Items.f_42461_,
            Items.f_42592_, Items.f_42450_, Items.f_42000_, Items.f_151065_,
            Items.f_41964_, Items.f_42405_, Items.f_42583_, Items.f_42620_,
            Items.f_42732_, Items.f_42576_, Items.f_42025_, Items.f_41952_,
            Items.f_41953_, Items.f_41911_, Items.f_42787_
    };

    /**
     * Used when populateContainer's float draw falls under 0.16; stacks from here are capped at a
     * bound of 3 rather than 5.
     */
    private static final Item[] RARE_JUNK = {
            Items.f_42524_, Items.f_42522_, Items.f_42676_, Items.f_42517_,
            Items.f_42656_, Items.f_42749_, Items.f_42026_, Items.f_42451_,
            Items.f_151056_, Items.f_42737_, Items.f_220211_, Items.f_42584_,
            Items.f_42587_, Items.f_42416_, Items.f_151049_
    };

    private LiminalLoot() {
    }

    public static void populateNearbyContainers(ServerPlayer player) {
        // Does nothing for a player in any level other than LiminalDimensions.LIMINAL_LEVEL.
        if (player.m_9236_().m_46472_() != LiminalDimensions.LIMINAL_LEVEL) {
            return;
        }
        BlockPos center = player.m_20183_();
        // Scans 49 × 11 × 49 = 26,411 positions: ±24 on X and Z, and from 4 below to 6 above the
        // player's block.
        for (int x = -24; x <= 24; x++) {
            for (int y = -4; y <= 6; y++) {
                for (int z = -24; z <= 24; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockEntity blockEntity = player.m_284548_().m_7702_(pos);
                    if (blockEntity instanceof RandomizableContainerBlockEntity container && !container.m_8077_()) {
                        populateContainer(player, pos, container);
                        container.m_6596_();
                    }
                }
            }
        }
    }

    private static void populateContainer(ServerPlayer player, BlockPos pos, RandomizableContainerBlockEntity container) {
        String language = player.getLanguage();
        LiminalProfile profile = LiminalLayout.profileAt(pos.m_123341_());
        RandomSource random = RandomSource.m_216335_(LiminalProfile.mix(profile.levelSeed() ^ pos.m_121878_()));
        // The cache name is chosen by the language of the player whose scan triggered the fill.
        container.m_58638_(Component.m_237113_(LiminalProfile.usesRussianText(language) ? "Сырой тайник" : "Damp Cache"));

        // The item count is 3 plus m_188503_(6), so a draw of 2 gives 5 items. Each item comes
        // from RARE_JUNK when the float draw is under 0.16 and from JUNK otherwise.
        int amount = 3 + random.m_188503_(6);
        for (int i = 0; i < amount; i++) {
            ItemStack stack = random.m_188501_() < 0.16F
                    ? randomRareStack(random)
                    : randomJunkStack(random);
            // An item that placeRandom cannot place is discarded, so the container can end up with
            // fewer items than amount.
            placeRandom(container, stack, random);
        }

        // The two note chances are independent, so a cache can hold zero, one or two notes.
        if (random.m_188501_() < 0.45F) {
            placeRandom(container, noteStack(profile, language, random), random);
        }
        if (random.m_188501_() < 0.22F) {
            placeRandom(container, noteStack(profile, language, random), random);
        }
    }

    private static ItemStack randomJunkStack(RandomSource random) {
        Item item = JUNK[random.m_188503_(JUNK.length)];
        // The bound is min(5, m_41459_()): an item whose m_41459_ is 16 uses bound 5, and one
        // whose value is 1 uses bound 1.
        return new ItemStack(item, 1 + random.m_188503_(Math.min(5, item.m_41459_())));
    }

    private static ItemStack randomRareStack(RandomSource random) {
        Item item = RARE_JUNK[random.m_188503_(RARE_JUNK.length)];
        return new ItemStack(item, 1 + random.m_188503_(Math.min(3, item.m_41459_())));
    }

    private static ItemStack noteStack(LiminalProfile profile, String language, RandomSource random) {
        boolean ru = LiminalProfile.usesRussianText(language);
        // A draw under 0.25 gives Items.f_42517_ and any other draw gives Items.f_42516_.
        ItemStack stack = new ItemStack(random.m_188501_() < 0.25F ? Items.f_42517_ : Items.f_42516_);
        stack.m_41714_(Component.m_237113_(ru ? "Смятая записка" : "Crumpled Note"));
        // The hint text, picked with an index from m_188503_(32), is serialised by
        // Component.Serializer and stored as the single entry of a Lore list inside the display
        // tag.
        CompoundTag display = stack.m_41698_("display");
        ListTag lore = new ListTag();
        lore.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(profile.localizedLoreHint(language, random.m_188503_(32))))));
        display.m_128365_("Lore", lore);
        return stack;
    }

    /**
     * Makes 10 random slot picks (repeats are possible) and stores the stack in the first slot
     * whose current stack passes m_41619_. If none of the 10 picks passes, the stack is dropped.
     */
    private static void placeRandom(RandomizableContainerBlockEntity container, ItemStack stack, RandomSource random) {
        for (int i = 0; i < 10; i++) {
            int slot = random.m_188503_(container.m_6643_());
            if (container.m_8020_(slot).m_41619_()) {
                container.m_6836_(slot, stack);
                return;
            }
        }
    }
}
