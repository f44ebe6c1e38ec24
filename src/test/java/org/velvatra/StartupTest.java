/*
 * Checks what the mod loader sets up with no config lines: each of the five entity types is the
 * registered object under its velvatra name, with attributes matching its createAttributes
 * builder; the chunk generator codec is registered as velvatra:liminal; and a common config file
 * with all five chance keys is written, with the false death chance at 0.35.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.entity.DrifterEntity;
import org.velvatra.entity.HoundEntity;
import org.velvatra.entity.ShadeEntity;
import org.velvatra.entity.SmilerEntity;
import org.velvatra.entity.WatcherEntity;
import org.velvatra.init.LiminalEntityTypes;
import org.velvatra.world.LiminalChunkGenerator;

class StartupTest {
    @TempDir
    Path gameDir;

    @Test
    void loaderRegistersTypesCodecAndConfig() throws Exception {
        TestHost.start(this.gameDir);

        // Each row holds the registry path, the type from LiminalEntityTypes and the attribute
        // builder, cast back in the loop.
        List<Object[]> types = List.of(
                new Object[] {"watcher", LiminalEntityTypes.WATCHER.get(), WatcherEntity.createAttributes()},
                new Object[] {"drifter", LiminalEntityTypes.DRIFTER.get(), DrifterEntity.createAttributes()},
                new Object[] {"shade", LiminalEntityTypes.SHADE.get(), ShadeEntity.createAttributes()},
                new Object[] {"hound", LiminalEntityTypes.HOUND.get(), HoundEntity.createAttributes()},
                new Object[] {"smiler", LiminalEntityTypes.SMILER.get(), SmilerEntity.createAttributes()});
        for (Object[] row : types) {
            EntityType<?> type = (EntityType<?>) row[1];
            assertSame(type, ForgeRegistries.ENTITY_TYPES.get(new ResourceLocation("velvatra", (String) row[0])));
            AttributeSupplier expected = ((AttributeSupplier.Builder) row[2]).m_22265_();
            // Only these three attributes are compared; a difference in any other attribute would
            // pass.
            for (Attribute attribute : List.of(Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22281_)) {
                assertEquals(expected.getValue(attribute), type.attributes().getValue(attribute), row[0] + " " + attribute);
            }
        }
        assertSame(LiminalChunkGenerator.CODEC, Registry.of(Registries.f_256783_).get(new ResourceLocation("velvatra", "liminal")));

        // TestHost writes this file only when config lines are passed, so here it must come from
        // ModLoader.load itself.
        String config = Files.readString(this.gameDir.resolve("config/velvatra-common.toml"));
        for (String key : List.of("falseDeathChance", "watcherSpawnChance", "blackoutChance", "suddenShiftChance", "sleepNoclipChance")) {
            assertTrue(config.contains(key), key);
        }
        // 0.35 is the value with no config line setting it.
        assertEquals(0.35D, Config.FALSE_DEATH_CHANCE.get());
    }
}
