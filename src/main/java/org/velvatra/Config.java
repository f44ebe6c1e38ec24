/*
 * Builds the Forge config spec with five probabilities, each bounded to 0.0–1.0 and kept under one
 * velvatra section. LiminalSpaceMod registers SPEC as a common config when it is constructed.
 */
package org.velvatra;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue FALSE_DEATH_CHANCE;
    public static final ForgeConfigSpec.DoubleValue WATCHER_SPAWN_CHANCE;
    public static final ForgeConfigSpec.DoubleValue BLACKOUT_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SUDDEN_SHIFT_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SLEEP_NOCLIP_CHANCE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Every key sits under the velvatra section, so push and pop must stay paired around
        // the definitions.
        builder.push("velvatra");
        // The arguments are key, default, minimum and maximum. The defaults run from 0.03 for
        // blackouts up to 0.35 for false deaths and sleep noclip.
        FALSE_DEATH_CHANCE = builder.defineInRange("falseDeathChance", 0.35D, 0.0D, 1.0D);
        WATCHER_SPAWN_CHANCE = builder.defineInRange("watcherSpawnChance", 0.08D, 0.0D, 1.0D);
        BLACKOUT_CHANCE = builder.defineInRange("blackoutChance", 0.03D, 0.0D, 1.0D);
        SUDDEN_SHIFT_CHANCE = builder.defineInRange("suddenShiftChance", 0.12D, 0.0D, 1.0D);
        SLEEP_NOCLIP_CHANCE = builder.defineInRange("sleepNoclipChance", 0.35D, 0.0D, 1.0D);
        builder.pop();
        SPEC = builder.build();
    }

    private Config() {
    }
}
