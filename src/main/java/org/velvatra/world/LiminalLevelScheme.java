/*
 * Turns an integer level depth into a Scheme that bundles styles, layout, archetype, threat,
 * presence, mood, special zone, six template indices, a seed and an English and a Russian display
 * name. Depth 0 returns a fixed Scheme, while every other depth is split by BATCH_SIZE into a
 * batch and a slot. The batch reshuffles which preset each slot gets and salts every hash. The
 * slot drives the modular variance rules that alter the preset's values. forDepth is the only
 * entry point, and the private helpers are pure functions of their arguments and a seeded
 * RandomSource.
 */
package org.velvatra.world;

import net.minecraft.util.RandomSource;

final class LiminalLevelScheme {
    /**
     * Width of one batch of depths. Every modular rule below (slot % 3, % 4, % 6, % 9, % 11, % 17)
     * tests the slot inside a batch, so changing this value moves which depths get each variant
     * and alters the preset order of every batch.
     */
    private static final int BATCH_SIZE = 100;
    /**
     * Read by the same index as VARIANT_PREFIX_RU; the index is drawn against this array's length,
     * so the Russian array must have at least as many entries, kept in matching order.
     */
    private static final String[] VARIANT_PREFIX_EN = {
        "Echo", "Static", "Afterhours", "Hushed", "Sleepwalk", "Rainwashed", "Dustbound", "Cold Neon",
        "No-Clip", "Mirrored", "Split", "Undertone", "Soft Blackout", "Afterglow", "Blue Noise", "Late Return"
    };
    /**
     * Parallel to VARIANT_PREFIX_EN by position; both hold 16 entries, so any index valid for one
     * is valid for the other.
     */
    private static final String[] VARIANT_PREFIX_RU = {
        "\u042d\u0445\u043e", "\u0421\u0442\u0430\u0442\u0438\u043a\u0430", "\u041f\u043e\u0441\u043b\u0435 \u0437\u0430\u043a\u0440\u044b\u0442\u0438\u044f", "\u0422\u0438\u0445\u0430\u044f \u0432\u0435\u0440\u0441\u0438\u044f",
        "\u041b\u0443\u043d\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0430\u044f", "\u041f\u043e\u0434 \u0434\u043e\u0436\u0434\u0435\u043c", "\u041f\u044b\u043b\u044c\u043d\u0430\u044f", "\u0425\u043e\u043b\u043e\u0434\u043d\u044b\u0439 \u043d\u0435\u043e\u043d",
        "\u041d\u043e\u043a\u043b\u0438\u043f-\u0432\u0435\u0440\u0441\u0438\u044f", "\u0417\u0435\u0440\u043a\u0430\u043b\u044c\u043d\u0430\u044f", "\u0421\u043c\u0435\u0449\u0435\u043d\u043d\u0430\u044f", "\u041f\u043e\u0434\u0442\u043e\u043d",
        "\u041c\u044f\u0433\u043a\u043e\u0435 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435", "\u041f\u043e\u0441\u043b\u0435\u0441\u0432\u0435\u0447\u0435\u043d\u0438\u0435", "\u0421\u0438\u043d\u0438\u0439 \u0448\u0443\u043c", "\u041f\u043e\u0437\u0434\u043d\u0435\u0435 \u0432\u043e\u0437\u0432\u0440\u0430\u0449\u0435\u043d\u0438\u0435"
    };
    /**
     * Read by the same index as VARIANT_SUFFIX_RU, with the index sized by this array's length.
     */
    private static final String[] VARIANT_SUFFIX_EN = {
        "Sector", "Wing", "Loop", "Span", "Passage", "Deck", "Annex", "Block",
        "Extension", "Branch", "Version", "Layer", "Quarter", "Concourse", "Grid", "Fork"
    };
    /**
     * Parallel to VARIANT_SUFFIX_EN by position; both hold 16 entries.
     */
    private static final String[] VARIANT_SUFFIX_RU = {
        "\u0441\u0435\u043a\u0442\u043e\u0440", "\u043a\u0440\u044b\u043b\u043e", "\u043f\u0435\u0442\u043b\u044f", "\u043f\u0440\u043e\u043b\u0435\u0442", "\u043f\u0435\u0440\u0435\u0445\u043e\u0434", "\u043f\u043b\u043e\u0449\u0430\u0434\u043a\u0430",
        "\u043f\u0440\u0438\u0441\u0442\u0440\u043e\u0439\u043a\u0430", "\u043a\u0432\u0430\u0440\u0442\u0430\u043b", "\u0440\u0430\u0441\u0448\u0438\u0440\u0435\u043d\u0438\u0435", "\u0432\u0435\u0442\u043a\u0430",
        "\u0432\u0435\u0440\u0441\u0438\u044f", "\u0441\u043b\u043e\u0439", "\u0440\u0430\u0439\u043e\u043d", "\u0432\u0435\u0441\u0442\u0438\u0431\u044e\u043b\u044c",
        "\u0441\u0435\u0442\u043a\u0430", "\u0440\u0430\u0437\u0432\u0438\u043b\u043a\u0430"
    };
    /**
     * 41 base presets, each row giving the names, archetype, primary and secondary style, layout,
     * threat, presence, mood and special zone in the argument order of preset(). Rows are chosen
     * by position through permutedIndex, so inserting, removing or reordering a row changes the
     * preset of nearly every depth, because the array length is also an input to the permutation.
     */
    private static final LevelPreset[] PRESETS = {
        preset("Threshold", "\u041f\u043e\u0440\u043e\u0433", LiminalProfile.WorldArchetype.THRESHOLD_HALLS, LiminalProfile.LiminalStyle.OFFICE, LiminalProfile.LiminalStyle.HOTEL, LiminalProfile.LayoutKind.LINEAR, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.BACKROOMS, LiminalProfile.SpecialZoneKind.NONE),
        preset("Habitable Zone", "\u041e\u0431\u0438\u0442\u0430\u0435\u043c\u0430\u044f \u0437\u043e\u043d\u0430", LiminalProfile.WorldArchetype.HABITABLE_ZONE, LiminalProfile.LiminalStyle.WAREHOUSE, LiminalProfile.LiminalStyle.INDUSTRIAL, LiminalProfile.LayoutKind.GRID, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.NONE),
        preset("Abandoned Utility Halls", "\u0417\u0430\u0431\u0440\u043e\u0448\u0435\u043d\u043d\u044b\u0435 \u0442\u0435\u0445\u043d\u0438\u0447\u0435\u0441\u043a\u0438\u0435 \u0437\u0430\u043b\u044b", LiminalProfile.WorldArchetype.SERVICE_SPINE, LiminalProfile.LiminalStyle.INDUSTRIAL, LiminalProfile.LiminalStyle.TUNNEL, LiminalProfile.LayoutKind.LINEAR, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.BACKROOMS, LiminalProfile.SpecialZoneKind.NONE),
        preset("Abandoned Office", "\u0417\u0430\u0431\u0440\u043e\u0448\u0435\u043d\u043d\u044b\u0439 \u043e\u0444\u0438\u0441", LiminalProfile.WorldArchetype.LOBBY_SPRAWL, LiminalProfile.LiminalStyle.OFFICE, LiminalProfile.LiminalStyle.OFFICE_CUBES, LiminalProfile.LayoutKind.GRID, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.NONE),
        preset("Terror Hotel", "\u041e\u0442\u0435\u043b\u044c \u0443\u0436\u0430\u0441\u0430", LiminalProfile.WorldArchetype.MOTEL_STRIP, LiminalProfile.LiminalStyle.HOTEL, LiminalProfile.LiminalStyle.BALLROOM, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.HIGH, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NIGHTMARE, LiminalProfile.SpecialZoneKind.NONE),
        preset("The Suburbs", "\u041f\u0440\u0438\u0433\u043e\u0440\u043e\u0434", LiminalProfile.WorldArchetype.SUBURBAN_STREETS, LiminalProfile.LiminalStyle.STREET, LiminalProfile.LiminalStyle.APARTMENT, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.FALSE_PLAINS),
        preset("The City That Never Sleeps", "\u0413\u043e\u0440\u043e\u0434, \u043a\u043e\u0442\u043e\u0440\u044b\u0439 \u043d\u0435 \u0441\u043f\u0438\u0442", LiminalProfile.WorldArchetype.CITY_CONCOURSE, LiminalProfile.LiminalStyle.MALL, LiminalProfile.LiminalStyle.STREET, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.ACTIVE, LiminalProfile.MoodAxis.BACKROOMS, LiminalProfile.SpecialZoneKind.NONE),
        preset("Sublimity", "\u0421\u0443\u0431\u043b\u0438\u043c\u043d\u043e\u0441\u0442\u044c", LiminalProfile.WorldArchetype.POOL_COMPLEX, LiminalProfile.LiminalStyle.POOL, LiminalProfile.LiminalStyle.AQUARIUM, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.SUNKEN_COURT),
        preset("Timeless Airport", "\u0410\u044d\u0440\u043e\u043f\u043e\u0440\u0442 \u0432\u043d\u0435 \u0432\u0440\u0435\u043c\u0435\u043d\u0438", LiminalProfile.WorldArchetype.TERMINAL_CONCOURSE, LiminalProfile.LiminalStyle.AIRPORT, LiminalProfile.LiminalStyle.PARKING, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.ACTIVE, LiminalProfile.MoodAxis.BACKROOMS, LiminalProfile.SpecialZoneKind.GATE_ZERO),
        preset("Sunset Beach", "\u041f\u043b\u044f\u0436 \u043d\u0430 \u0437\u0430\u043a\u0430\u0442\u0435", LiminalProfile.WorldArchetype.COURTYARD_MAZE, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LiminalStyle.POOL, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.SUNKEN_COURT),
        preset("Newly Renovated Home", "\u041d\u0435\u0434\u0430\u0432\u043d\u043e \u043e\u0442\u0440\u0435\u043c\u043e\u043d\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0439 \u0434\u043e\u043c", LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD, LiminalProfile.LiminalStyle.BEDROOM, LiminalProfile.LiminalStyle.APARTMENT, LiminalProfile.LayoutKind.GRID, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.NONE),
        preset("The Ductwork", "\u0421\u0438\u0441\u0442\u0435\u043c\u0430 \u0432\u043e\u0437\u0434\u0443\u0445\u043e\u0432\u043e\u0434\u043e\u0432", LiminalProfile.WorldArchetype.DUCTWORK_MAZE, LiminalProfile.LiminalStyle.TUNNEL, LiminalProfile.LiminalStyle.SERVER_ROOM, LiminalProfile.LayoutKind.MAZE, LiminalProfile.ThreatLevel.HIGH, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NIGHTMARE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Downtown Diner", "\u0426\u0435\u043d\u0442\u0440\u0430\u043b\u044c\u043d\u0430\u044f \u0437\u0430\u043a\u0443\u0441\u043e\u0447\u043d\u0430\u044f", LiminalProfile.WorldArchetype.DINER_LOOP, LiminalProfile.LiminalStyle.CAFETERIA, LiminalProfile.LiminalStyle.STREET, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.NONE),
        preset("Lit Up Mall", "\u041f\u043e\u0434\u0441\u0432\u0435\u0447\u0435\u043d\u043d\u044b\u0439 \u0442\u043e\u0440\u0433\u043e\u0432\u044b\u0439 \u0446\u0435\u043d\u0442\u0440", LiminalProfile.WorldArchetype.MARKET_HIVE, LiminalProfile.LiminalStyle.MALL, LiminalProfile.LiminalStyle.ARCADE, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.ACTIVE, LiminalProfile.MoodAxis.BACKROOMS, LiminalProfile.SpecialZoneKind.NONE),
        preset("The Boiler Rooms", "\u041a\u043e\u0442\u0435\u043b\u044c\u043d\u044b\u0435", LiminalProfile.WorldArchetype.BOILER_FURNACE, LiminalProfile.LiminalStyle.INDUSTRIAL, LiminalProfile.LiminalStyle.SERVER_ROOM, LiminalProfile.LayoutKind.LINEAR, LiminalProfile.ThreatLevel.HIGH, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NIGHTMARE, LiminalProfile.SpecialZoneKind.NONE),
        preset("The Backstage", "\u0417\u0430\u043a\u0443\u043b\u0438\u0441\u044c\u0435", LiminalProfile.WorldArchetype.BACKSTAGE_PASSAGES, LiminalProfile.LiminalStyle.THEATER, LiminalProfile.LiminalStyle.CARNIVAL, LiminalProfile.LayoutKind.MAZE, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.NONE),
        preset("Concrete Boxes", "\u0411\u0435\u0442\u043e\u043d\u043d\u044b\u0435 \u043a\u043e\u0440\u043e\u0431\u043a\u0438", LiminalProfile.WorldArchetype.APARTMENT_WARREN, LiminalProfile.LiminalStyle.APARTMENT, LiminalProfile.LiminalStyle.OFFICE_CUBES, LiminalProfile.LayoutKind.MAZE, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.NONE),
        preset("Home", "\u0414\u043e\u043c", LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD, LiminalProfile.LiminalStyle.APARTMENT, LiminalProfile.LiminalStyle.BEDROOM, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.NONE),
        preset("Endless Library", "\u0411\u0435\u0441\u043a\u043e\u043d\u0435\u0447\u043d\u0430\u044f \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0430", LiminalProfile.WorldArchetype.ARCHIVE_STACKS, LiminalProfile.LiminalStyle.LIBRARY, LiminalProfile.LiminalStyle.MUSEUM, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.NONE),
        preset("False Plains", "\u041b\u043e\u0436\u043d\u044b\u0435 \u0440\u0430\u0432\u043d\u0438\u043d\u044b", LiminalProfile.WorldArchetype.COURTYARD_MAZE, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LiminalStyle.PLAYGROUND, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.FALSE_PLAINS),
        preset("Bumper Crop", "\u0411\u0435\u0441\u043a\u043e\u043d\u0435\u0447\u043d\u044b\u0439 \u0443\u0440\u043e\u0436\u0430\u0439", LiminalProfile.WorldArchetype.SKY_MEADOW, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LiminalStyle.COURTYARD, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.FALSE_PLAINS),
        preset("The Great Outdoors", "\u0411\u043e\u043b\u044c\u0448\u0430\u044f \u043d\u0430\u0440\u0443\u0436\u043d\u043e\u0441\u0442\u044c", LiminalProfile.WorldArchetype.SKY_MEADOW, LiminalProfile.LiminalStyle.FOREST, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.FALSE_PLAINS),
        preset("The White Forest", "\u0411\u0435\u043b\u044b\u0439 \u043b\u0435\u0441", LiminalProfile.WorldArchetype.WHITE_FOREST, LiminalProfile.LiminalStyle.FOREST, LiminalProfile.LiminalStyle.GREENHOUSE, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Oneiric Forest", "\u041e\u043d\u0435\u0439\u0440\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u043b\u0435\u0441", LiminalProfile.WorldArchetype.WHITE_FOREST, LiminalProfile.LiminalStyle.FOREST, LiminalProfile.LiminalStyle.PLAYGROUND, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Daisy Fields", "\u041f\u043e\u043b\u044f \u0440\u043e\u043c\u0430\u0448\u0435\u043a", LiminalProfile.WorldArchetype.SKY_MEADOW, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LiminalStyle.GREENHOUSE, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.FALSE_PLAINS),
        preset("Cloudrooms", "\u041e\u0431\u043b\u0430\u0447\u043d\u044b\u0435 \u043a\u043e\u043c\u043d\u0430\u0442\u044b", LiminalProfile.WorldArchetype.COURTYARD_MAZE, LiminalProfile.LiminalStyle.BALLROOM, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.SUNKEN_COURT),
        preset("Soft Playrooms", "\u041c\u044f\u0433\u043a\u0438\u0435 \u0438\u0433\u0440\u043e\u0432\u044b\u0435", LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD, LiminalProfile.LiminalStyle.NURSERY, LiminalProfile.LiminalStyle.PLAYGROUND, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Pastel Atrium", "\u041f\u0430\u0441\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u0430\u0442\u0440\u0438\u0443\u043c", LiminalProfile.WorldArchetype.MARKET_HIVE, LiminalProfile.LiminalStyle.TOY_STORE, LiminalProfile.LiminalStyle.NURSERY, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Porcelain Garden", "\u0424\u0430\u0440\u0444\u043e\u0440\u043e\u0432\u044b\u0439 \u0441\u0430\u0434", LiminalProfile.WorldArchetype.WHITE_FOREST, LiminalProfile.LiminalStyle.COURTYARD, LiminalProfile.LiminalStyle.GREENHOUSE, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Neon Food Court", "\u041d\u0435\u043e\u043d\u043e\u0432\u044b\u0439 \u0444\u0443\u0434\u043a\u043e\u0440\u0442", LiminalProfile.WorldArchetype.MARKET_HIVE, LiminalProfile.LiminalStyle.CAFETERIA, LiminalProfile.LiminalStyle.MALL, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.ACTIVE, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.FLOODED_FORUM),
        preset("Mirror Garden", "\u0417\u0435\u0440\u043a\u0430\u043b\u044c\u043d\u044b\u0439 \u0441\u0430\u0434", LiminalProfile.WorldArchetype.WHITE_FOREST, LiminalProfile.LiminalStyle.GREENHOUSE, LiminalProfile.LiminalStyle.COURTYARD, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.MIRROR_GARDEN),
        preset("Rain Motel", "\u0414\u043e\u0436\u0434\u043b\u0438\u0432\u044b\u0439 \u043c\u043e\u0442\u0435\u043b\u044c", LiminalProfile.WorldArchetype.MOTEL_STRIP, LiminalProfile.LiminalStyle.MOTEL, LiminalProfile.LiminalStyle.PARKING, LiminalProfile.LayoutKind.LINEAR, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.GATE_ZERO),
        preset("Static Clinic", "\u0421\u0442\u0430\u0442\u0438\u0447\u043d\u0430\u044f \u043a\u043b\u0438\u043d\u0438\u043a\u0430", LiminalProfile.WorldArchetype.SCHOOL_WING, LiminalProfile.LiminalStyle.HOSPITAL, LiminalProfile.LiminalStyle.TV_ROOM, LiminalProfile.LayoutKind.GRID, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NIGHTMARE, LiminalProfile.SpecialZoneKind.SANCTUARY),
        preset("Glass Offices", "\u0421\u0442\u0435\u043a\u043b\u044f\u043d\u043d\u044b\u0435 \u043e\u0444\u0438\u0441\u044b", LiminalProfile.WorldArchetype.LOBBY_SPRAWL, LiminalProfile.LiminalStyle.OFFICE_CUBES, LiminalProfile.LiminalStyle.OFFICE, LiminalProfile.LayoutKind.GRID, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.NONE),
        preset("Play Plaza", "\u0418\u0433\u0440\u043e\u0432\u0430\u044f \u043f\u043b\u043e\u0449\u0430\u0434\u044c", LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD, LiminalProfile.LiminalStyle.PLAYGROUND, LiminalProfile.LiminalStyle.TOY_STORE, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.PLAY_PLAZA),
        preset("Sun Rooms", "\u0421\u043e\u043b\u043d\u0435\u0447\u043d\u044b\u0435 \u043a\u043e\u043c\u043d\u0430\u0442\u044b", LiminalProfile.WorldArchetype.COURTYARD_MAZE, LiminalProfile.LiminalStyle.BEDROOM, LiminalProfile.LiminalStyle.PLAINS, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.SAFE, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.FALSE_PLAINS),
        preset("Data Vault", "\u0425\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435 \u0434\u0430\u043d\u043d\u044b\u0445", LiminalProfile.WorldArchetype.ARCHIVE_STACKS, LiminalProfile.LiminalStyle.SERVER_ROOM, LiminalProfile.LiminalStyle.LIBRARY, LiminalProfile.LayoutKind.MAZE, LiminalProfile.ThreatLevel.HIGH, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NIGHTMARE, LiminalProfile.SpecialZoneKind.NONE),
        preset("Rooftop District", "\u0420\u0430\u0439\u043e\u043d \u043a\u0440\u044b\u0448", LiminalProfile.WorldArchetype.CITY_CONCOURSE, LiminalProfile.LiminalStyle.ROOFTOP, LiminalProfile.LiminalStyle.STREET, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.LIMINAL, LiminalProfile.SpecialZoneKind.NONE),
        preset("Night Museum", "\u041d\u043e\u0447\u043d\u043e\u0439 \u043c\u0443\u0437\u0435\u0439", LiminalProfile.WorldArchetype.ARCHIVE_STACKS, LiminalProfile.LiminalStyle.MUSEUM, LiminalProfile.LiminalStyle.OBSERVATORY, LiminalProfile.LayoutKind.ATRIUM, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.SANCTUARY),
        preset("Quiet Gym", "\u0422\u0438\u0445\u0438\u0439 \u0441\u043f\u043e\u0440\u0442\u0437\u0430\u043b", LiminalProfile.WorldArchetype.SCHOOL_WING, LiminalProfile.LiminalStyle.LOCKER_ROOM, LiminalProfile.LiminalStyle.CLASSROOM, LiminalProfile.LayoutKind.OPEN, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.QUIET, LiminalProfile.MoodAxis.NOSTALGIC, LiminalProfile.SpecialZoneKind.NONE),
        preset("Blue Maze", "\u0421\u0438\u043d\u0438\u0439 \u043b\u0430\u0431\u0438\u0440\u0438\u043d\u0442", LiminalProfile.WorldArchetype.POOL_COMPLEX, LiminalProfile.LiminalStyle.AQUARIUM, LiminalProfile.LiminalStyle.TV_ROOM, LiminalProfile.LayoutKind.MAZE, LiminalProfile.ThreatLevel.MEDIUM, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.DREAMCORE, LiminalProfile.SpecialZoneKind.FLOODED_FORUM)
    };

    /**
     * Holds only static members, so no instance is ever made.
     */
    private LiminalLevelScheme() {
    }

    static Scheme forDepth(int depth) {
        // Depth 0 is fixed and bypasses the preset table, the variance rules and the name suffix.
        // Its template numbers lie inside the ranges hashedIndex() gives other depths. Its layout
        // is GRID, not the LINEAR of the Threshold preset.
        if (depth == 0) {
            // Depth 0 takes its seed straight from LiminalProfile.mix(0) instead of the depth and
            // batch hash used for other depths.
            long seed = LiminalProfile.mix(0);
            return new Scheme(LiminalProfile.LiminalStyle.OFFICE, LiminalProfile.LiminalStyle.OFFICE, LiminalProfile.LayoutKind.GRID, LiminalProfile.WorldArchetype.THRESHOLD_HALLS, LiminalProfile.ThreatLevel.LOW, LiminalProfile.PresenceLevel.EMPTY, LiminalProfile.MoodAxis.BACKROOMS, LiminalProfile.SpecialZoneKind.NONE, 2, 4, 6, 1, 8, 3, seed, "Threshold", "\u041f\u043e\u0440\u043e\u0433");
        }

        // floorDiv and floorMod keep slot in 0..99 even for negative depths: depth 250 gives batch
        // 2 and slot 50, and depth -1 gives batch -1 and slot 99.
        int batch = Math.floorDiv(depth, BATCH_SIZE);
        int slot = Math.floorMod(depth, BATCH_SIZE);
        // The multipliers are longs, so the products wrap in 64 bits, not 32. Both depth
        // and batch feed the seed, which leaves the method as levelSeed.
        long seed = LiminalProfile.mix(0x6a09e667f3bcc909L ^ (depth * -7046029254386353131L) ^ (batch * -4417276706812531889L));
        // This one RandomSource is shared by the mood and special-zone steps, which draw from it
        // in that order. The related-style and layout choices get their own sources seeded from
        // seed with different XOR constants, so whether they run does not shift this sequence.
        RandomSource random = RandomSource.m_216335_(seed);
        // Within one batch the slot maps to a preset through a fixed offset and a step coprime
        // with the table size. With 41 presets, each preset is used once in any 41 consecutive
        // slots, and a batch of 100 slots uses every preset at least twice.
        LevelPreset preset = PRESETS[permutedIndex(slot, PRESETS.length, batch, 0x13579BDFL)];
        LiminalProfile.WorldArchetype archetype = preset.archetype();
        LiminalProfile.LiminalStyle primary = preset.primary();
        // On slots 0, 6, 12 … 96 the level has a single style, with secondary equal to primary.
        // Otherwise LiminalProfile.relatedStyle picks a secondary from the primary, the preset's
        // secondary and a separately seeded source.
        LiminalProfile.LiminalStyle secondary = slot % 6 == 0
            ? primary
            : LiminalProfile.relatedStyle(primary, preset.secondary(), RandomSource.m_216335_(seed ^ 0x5555aaaaL));
        // Only slots 0, 11, 22 … 99 replace the preset layout with one chosen from the two final
        // styles. Secondary is settled first because chooseLayout reads it.
        LiminalProfile.LayoutKind layout = slot % 11 == 0
            ? LiminalProfile.chooseLayout(primary, secondary, RandomSource.m_216335_(seed ^ 0xcafebabeL))
            : preset.layout();
        // Threat is worked out before mood because applyMoodVariance reads the adjusted threat,
        // not the preset value.
        LiminalProfile.ThreatLevel threat = applyThreatVariance(preset.threat(), archetype, slot, random);
        LiminalProfile.PresenceLevel presence = applyPresenceVariance(preset.presence(), archetype, slot, random);
        // Mood may draw from random, and that draw comes before any draw in the special-zone step.
        // Swapping these two calls would change the special zone picked for the same depth.
        LiminalProfile.MoodAxis mood = applyMoodVariance(preset.mood(), archetype, threat, slot, random);
        // Gets the final primary and secondary, not the preset's, so a restyled slot can land on a
        // zone that fits its actual styles.
        LiminalProfile.SpecialZoneKind specialZone = applySpecialVariance(preset.specialZone(), archetype, primary, secondary, slot, random);

        // Each template index comes from its own salt, so fields of the same depth vary
        // independently. The modulus sets the range, so templateSet and landmarkTemplate fall in
        // 0..16, areaTemplate in 0..14, featureTemplate in 0..18, lightTemplate in 0..10 and
        // wallTemplate in 0..12.
        int templateSet = hashedIndex(depth, batch, 17, 0x5001);
        int areaTemplate = hashedIndex(depth, batch, 15, 0x5002);
        int featureTemplate = hashedIndex(depth, batch, 19, 0x5003);
        int lightTemplate = hashedIndex(depth, batch, 11, 0x5004);
        int wallTemplate = hashedIndex(depth, batch, 13, 0x5005);
        int landmarkTemplate = hashedIndex(depth, batch, 17, 0x5006);

        // prefix and suffix are sized by the English arrays and reused for the Russian arrays, so
        // the two names always name the same variant.
        int prefix = hashedIndex(depth, batch, VARIANT_PREFIX_EN.length, 0x9901);
        int suffix = hashedIndex(depth, batch, VARIANT_SUFFIX_EN.length, 0x9902);
        // The name is the preset name, a slash and a prefix-suffix pair. For example, prefix 0 and
        // suffix 0 on the Threshold preset give "Threshold / Echo Sector".
        String englishName = preset.nameEn() + " / " + VARIANT_PREFIX_EN[prefix] + " " + VARIANT_SUFFIX_EN[suffix];
        String russianName = preset.nameRu() + " / " + VARIANT_PREFIX_RU[prefix] + " " + VARIANT_SUFFIX_RU[suffix];

        // The argument order must match the Scheme components exactly, since many of them share a
        // type and a swap would compile without error.
        return new Scheme(primary, secondary, layout, archetype, threat, presence, mood, specialZone, templateSet, areaTemplate, featureTemplate, lightTemplate, wallTemplate, landmarkTemplate, seed, englishName, russianName);
    }

    /**
     * Exists so the PRESETS rows stay short positional calls. Argument order matches LevelPreset's
     * components, and that order is what each table row follows.
     */
    private static LevelPreset preset(String nameEn, String nameRu, LiminalProfile.WorldArchetype archetype, LiminalProfile.LiminalStyle primary, LiminalProfile.LiminalStyle secondary, LiminalProfile.LayoutKind layout, LiminalProfile.ThreatLevel threat, LiminalProfile.PresenceLevel presence, LiminalProfile.MoodAxis mood, LiminalProfile.SpecialZoneKind specialZone) {
        return new LevelPreset(nameEn, nameRu, archetype, primary, secondary, layout, threat, presence, mood, specialZone);
    }

    /**
     * Makes up to three one-step moves along ThreatLevel's declaration order. The first raises
     * threat for the duct, boiler and catwalk archetypes, and the second lowers it for five open
     * or homely archetypes except on slots divisible by 4. The last raises threat again on every
     * slot divisible by 17. Each move is capped by raiseThreat and lowerThreat, so values never
     * leave the enum.
     */
    private static LiminalProfile.ThreatLevel applyThreatVariance(LiminalProfile.ThreatLevel base, LiminalProfile.WorldArchetype archetype, int slot, RandomSource random) {
        LiminalProfile.ThreatLevel threat = base;
        if (archetype == LiminalProfile.WorldArchetype.DUCTWORK_MAZE || archetype == LiminalProfile.WorldArchetype.BOILER_FURNACE || archetype == LiminalProfile.WorldArchetype.VOID_CATWALKS) {
            threat = raiseThreat(threat);
        }
        // On slots 0, 4, 8 … this lowering is skipped, so those slots keep the preset threat.
        // Sublimity (POOL_COMPLEX, SAFE) at slot 5 is lowered, but SAFE is already the floor and
        // stays SAFE.
        if ((archetype == LiminalProfile.WorldArchetype.POOL_COMPLEX || archetype == LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD || archetype == LiminalProfile.WorldArchetype.COURTYARD_MAZE || archetype == LiminalProfile.WorldArchetype.SKY_MEADOW || archetype == LiminalProfile.WorldArchetype.WHITE_FOREST) && slot % 4 != 0) {
            threat = lowerThreat(threat);
        }
        // Slot 0 and slot 68 both pass this test and the % 4 test, so for the five open archetypes
        // those slots end one step above the preset. A DUCTWORK_MAZE preset at slot 17 is raised
        // twice, once by archetype and once here.
        if (slot % 17 == 0) {
            threat = raiseThreat(threat);
        }
        return threat;
    }

    /**
     * Raises presence for the three concourse and market archetypes and lowers it for five quiet
     * archetypes. It then lowers it once more on slots 0, 9, 18 … 99. The lists don't overlap, so
     * each archetype moves at most one step in the first two checks.
     */
    private static LiminalProfile.PresenceLevel applyPresenceVariance(LiminalProfile.PresenceLevel base, LiminalProfile.WorldArchetype archetype, int slot, RandomSource random) {
        LiminalProfile.PresenceLevel presence = base;
        if (archetype == LiminalProfile.WorldArchetype.CITY_CONCOURSE || archetype == LiminalProfile.WorldArchetype.MARKET_HIVE || archetype == LiminalProfile.WorldArchetype.TERMINAL_CONCOURSE) {
            presence = raisePresence(presence);
        }
        if (archetype == LiminalProfile.WorldArchetype.THRESHOLD_HALLS || archetype == LiminalProfile.WorldArchetype.COURTYARD_MAZE || archetype == LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD || archetype == LiminalProfile.WorldArchetype.SKY_MEADOW || archetype == LiminalProfile.WorldArchetype.WHITE_FOREST) {
            presence = lowerPresence(presence);
        }
        // A THRESHOLD_HALLS preset at slot 9 is lowered twice, but it starts at EMPTY, and
        // lowerPresence holds at EMPTY, so it stays EMPTY.
        if (slot % 9 == 0) {
            presence = lowerPresence(presence);
        }
        return presence;
    }

    /**
     * The first four checks ignore both the preset mood and the threat, so for those archetypes
     * the mood column in PRESETS has no effect. Only other archetypes can reach the random
     * NIGHTMARE roll, and only they fall back to the preset mood.
     */
    private static LiminalProfile.MoodAxis applyMoodVariance(LiminalProfile.MoodAxis base, LiminalProfile.WorldArchetype archetype, LiminalProfile.ThreatLevel threat, int slot, RandomSource random) {
        if (archetype == LiminalProfile.WorldArchetype.THRESHOLD_HALLS) {
            // The Threshold preset's BACKROOMS mood is kept except on slots divisible by 5. Slot
            // 5, for example, turns it to NIGHTMARE.
            return slot % 5 == 0 ? LiminalProfile.MoodAxis.NIGHTMARE : LiminalProfile.MoodAxis.BACKROOMS;
        }
        if (archetype == LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD || archetype == LiminalProfile.WorldArchetype.SUBURBAN_STREETS) {
            // A HOME_NEIGHBORHOOD preset such as Home gets DREAMCORE at slot 8 and NOSTALGIC at
            // slot 9, whatever its table row says.
            return slot % 4 == 0 ? LiminalProfile.MoodAxis.DREAMCORE : LiminalProfile.MoodAxis.NOSTALGIC;
        }
        if (archetype == LiminalProfile.WorldArchetype.SKY_MEADOW || archetype == LiminalProfile.WorldArchetype.WHITE_FOREST) {
            // Sky meadows and white forests turn LIMINAL on slots 0, 3, 6 … and DREAMCORE on all
            // others.
            return slot % 3 == 0 ? LiminalProfile.MoodAxis.LIMINAL : LiminalProfile.MoodAxis.DREAMCORE;
        }
        if (archetype == LiminalProfile.WorldArchetype.BOILER_FURNACE || archetype == LiminalProfile.WorldArchetype.DUCTWORK_MAZE) {
            return LiminalProfile.MoodAxis.NIGHTMARE;
        }
        // The ordinal test counts HIGH and every constant declared after it as high. Because &&
        // short-circuits, random is drawn only when threat passes, so lower-threat levels leave
        // the sequence untouched for the special-zone step. A draw below 0.45 turns the mood to
        // NIGHTMARE.
        if (threat.ordinal() >= LiminalProfile.ThreatLevel.HIGH.ordinal() && random.m_188501_() < 0.45F) {
            return LiminalProfile.MoodAxis.NIGHTMARE;
        }
        return base;
    }

    /**
     * Picks the special zone in three stages. A preset zone other than NONE survives on slots
     * divisible by 3, or on a random draw below 0.25. Failing that, terminal concourses get
     * GATE_ZERO on slots divisible by 4, and everything else is chosen by
     * LiminalProfile.chooseSpecialZone from the two styles.
     */
    private static LiminalProfile.SpecialZoneKind applySpecialVariance(LiminalProfile.SpecialZoneKind base, LiminalProfile.WorldArchetype archetype, LiminalProfile.LiminalStyle primary, LiminalProfile.LiminalStyle secondary, int slot, RandomSource random) {
        // A NONE preset never takes this branch and never draws here. A non-NONE preset draws only
        // when slot % 3 != 0, because || short-circuits.
        if (base != LiminalProfile.SpecialZoneKind.NONE && (slot % 3 == 0 || random.m_188501_() < 0.25F)) {
            return base;
        }
        // Timeless Airport already carries GATE_ZERO, so at slots like 4 or 8 that fail the first
        // check this branch restores it without a draw. At other slots the zone may change.
        if (archetype == LiminalProfile.WorldArchetype.TERMINAL_CONCOURSE && slot % 4 == 0) {
            return LiminalProfile.SpecialZoneKind.GATE_ZERO;
        }
        // Reached by NONE presets, and by zoned presets that lost their zone, so a preset with no
        // zone can still end up with one.
        return LiminalProfile.chooseSpecialZone(primary, secondary, random);
    }

    /**
     * Steps to the next ThreatLevel by ordinal and holds at PHOBIC. This relies on PHOBIC being
     * the last constant, or the index would run past the array.
     */
    private static LiminalProfile.ThreatLevel raiseThreat(LiminalProfile.ThreatLevel threat) {
        return threat == LiminalProfile.ThreatLevel.PHOBIC ? threat : LiminalProfile.ThreatLevel.values()[threat.ordinal() + 1];
    }

    /**
     * Steps to the previous ThreatLevel by ordinal and holds at SAFE, which must be the first
     * constant for the index to stay in bounds.
     */
    private static LiminalProfile.ThreatLevel lowerThreat(LiminalProfile.ThreatLevel threat) {
        return threat == LiminalProfile.ThreatLevel.SAFE ? threat : LiminalProfile.ThreatLevel.values()[threat.ordinal() - 1];
    }

    /**
     * Next PresenceLevel by ordinal, held at CROWDED as the top.
     */
    private static LiminalProfile.PresenceLevel raisePresence(LiminalProfile.PresenceLevel presence) {
        return presence == LiminalProfile.PresenceLevel.CROWDED ? presence : LiminalProfile.PresenceLevel.values()[presence.ordinal() + 1];
    }

    /**
     * Previous PresenceLevel by ordinal, held at EMPTY as the bottom.
     */
    private static LiminalProfile.PresenceLevel lowerPresence(LiminalProfile.PresenceLevel presence) {
        return presence == LiminalProfile.PresenceLevel.EMPTY ? presence : LiminalProfile.PresenceLevel.values()[presence.ordinal() - 1];
    }

    /**
     * Multiplies in long so depth and batch products wrap in 64 bits. The XOR with salt separates
     * the fields, and floorMod gives a result in 0..size-1 even when mix returns a negative value.
     * size must be positive, or floorMod throws ArithmeticException.
     */
    private static int hashedIndex(int depth, int batch, int size, long salt) {
        return Math.floorMod(LiminalProfile.mix((depth * 65537L) ^ (batch * 104729L) ^ salt), size);
    }

    /**
     * Builds an affine permutation, index = (offset + slot * step) mod size, where offset and step
     * depend only on salt, batch and size. Because step is made coprime with size, any size
     * consecutive slots map to distinct indices and cover the whole table.
     */
    private static int permutedIndex(int slot, int size, int batch, long salt) {
        // offset shifts where slot 0 lands for this batch, in the range 0..size-1.
        int offset = Math.floorMod(LiminalProfile.mix(salt ^ (batch * 8191L)), size);
        // step starts in 1..size-1. Math.max keeps the divisor at least 1, so a size of 1 gives
        // step 1 instead of a division by zero.
        int step = 1 + Math.floorMod(LiminalProfile.mix(salt ^ (batch * 65537L) ^ size), Math.max(1, size - 1));
        // Walks step upward until it shares no factor with size, which makes slot * step mod size
        // a bijection. With 41 presets, every start in 1..40 is already coprime, so the loop does
        // not run. A composite size such as 40 would turn a start of 4 into 7.
        while (gcd(step, size) != 1) {
            step++;
        }
        // Example with size 41, offset 5 and step 3: slot 0 gives 5, slot 1 gives 8, and slot 14
        // gives 47 mod 41 = 6. The slot * step product stays small because slot is at most 99.
        return Math.floorMod(offset + slot * step, size);
    }

    /**
     * Euclid's algorithm on absolute values.
     */
    private static int gcd(int a, int b) {
        int x = Math.abs(a);
        int y = Math.abs(b);
        while (y != 0) {
            int temp = x % y;
            x = y;
            y = temp;
        }
        // gcd(0, 0) would be 0, so the result is floored at 1. Every other input already gives at
        // least 1.
        return Math.max(x, 1);
    }

    /**
     * One row of PRESETS. The archetype drives most variance rules, while threat, presence, mood
     * and specialZone serve only as starting values that those rules may override.
     */
    private record LevelPreset(String nameEn, String nameRu, LiminalProfile.WorldArchetype archetype, LiminalProfile.LiminalStyle primary, LiminalProfile.LiminalStyle secondary, LiminalProfile.LayoutKind layout, LiminalProfile.ThreatLevel threat, LiminalProfile.PresenceLevel presence, LiminalProfile.MoodAxis mood, LiminalProfile.SpecialZoneKind specialZone) {
    }

    /**
     * Result handed out by forDepth. For depth 0 every field is the fixed set of values, and for
     * other depths each field comes from the preset plus the variance rules. levelSeed is the same
     * seed that fed all random choices for the level, so any randomness driven from it repeats
     * them.
     */
    record Scheme(
        LiminalProfile.LiminalStyle primary,
        LiminalProfile.LiminalStyle secondary,
        LiminalProfile.LayoutKind layout,
        LiminalProfile.WorldArchetype worldArchetype,
        LiminalProfile.ThreatLevel threatLevel,
        LiminalProfile.PresenceLevel presenceLevel,
        LiminalProfile.MoodAxis moodAxis,
        LiminalProfile.SpecialZoneKind specialZone,
        int templateSet,
        int areaTemplate,
        int featureTemplate,
        int lightTemplate,
        int wallTemplate,
        int landmarkTemplate,
        long levelSeed,
        String englishName,
        String russianName
    ) {
    }
}
