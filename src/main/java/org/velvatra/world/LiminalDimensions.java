/*
 * Holds shared constants for the liminal dimension. Both keys use LiminalSpaceMod.id("liminal"),
 * one typed for Level and one for DimensionType. MIN_Y and WORLD_HEIGHT define the Y span of 0 to
 * 95 that LiminalChunkGenerator fills and scans.
 */
package org.velvatra.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

import org.velvatra.LiminalSpaceMod;

public final class LiminalDimensions {
    public static final int REGION_WIDTH = 2048;
    public static final int MIN_Y = 0;
    public static final int WORLD_HEIGHT = 96;

    public static final ResourceKey<Level> LIMINAL_LEVEL =
            ResourceKey.m_135785_(Registries.f_256858_, LiminalSpaceMod.id("liminal"));

    public static final ResourceKey<DimensionType> LIMINAL_TYPE =
            ResourceKey.m_135785_(Registries.f_256787_, LiminalSpaceMod.id("liminal"));

    private LiminalDimensions() {
    }
}
