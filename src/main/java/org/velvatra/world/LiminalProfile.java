/*
 * Builds and caches a per-region description of a generated level: styles, layout, room sizes,
 * threat, presence and mood grades, special-zone placement, boolean feature flags, names and an
 * eight-slot block palette. forRegion is the entry point. On a cache miss, createRegionProfile
 * seeds one random sequence from the region id, reads a scheme for the region's depth band, and
 * derives every value through the chooser, chance and palette helpers in a fixed draw order. The
 * record also serves localized names, descriptions and lore lines chosen by archetype and language
 * code. It exposes mix and noise for seeded hashing.
 */
package org.velvatra.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Immutable snapshot of one region's generation settings, filled only by createRegionProfile.
 * Archetype, templates, names and the starting grades come from the depth scheme. Sizes, flags,
 * zone placement, distortion and density are drawn or derived from the region's own sequence. The
 * block states come from the palette picked by primary and secondary style, and baseY plus
 * roomHeight gives ceilingY.
 */
public record LiminalProfile(
    int regionId,
    LiminalStyle primary,
    LiminalStyle secondary,
    LayoutKind layout,
    WorldArchetype worldArchetype,
    int templateSet,
    int areaTemplate,
    int featureTemplate,
    int lightTemplate,
    int wallTemplate,
    int landmarkTemplate,
    long levelSeed,
    int baseY,
    int roomHeight,
    int cellSize,
    int corridorWidth,
    int repeatSpan,
    boolean flooded,
    boolean forested,
    boolean missingCeiling,
    boolean repeated,
    boolean safeZone,
    boolean cluttered,
    boolean decayed,
    boolean reflective,
    boolean hangingCables,
    boolean overgrown,
    boolean checkerFloor,
    boolean narrowRooms,
    ThreatLevel threatLevel,
    PresenceLevel presenceLevel,
    MoodAxis moodAxis,
    SpecialZoneKind specialZone,
    int specialCenterX,
    int specialCenterZ,
    int specialRadiusX,
    int specialRadiusZ,
    float distortion,
    float density,
    String englishName,
    String russianName,
    BlockState floorBlock,
    BlockState wallBlock,
    BlockState ceilingBlock,
    BlockState accentBlock,
    BlockState detailBlock,
    BlockState trimBlock,
    BlockState lightBlock,
    BlockState fluidBlock
) {
    /**
     * Upper bound on cached profiles: once a put makes the map hold 513 entries, removeEldestEntry
     * drops one, so the size returns to 512.
     */
    private static final int PROFILE_CACHE_LIMIT = 512;
    /**
     * Access order is set to true, so every get moves its entry to the tail and the head is the
     * entry least recently read or written, which makes the map an LRU cache. Because a get in
     * access order relinks entries, reads change the map too and need the lock as much as puts do.
     */
    private static final Map<Integer, LiminalProfile> PROFILE_CACHE = new LinkedHashMap<>(128, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, LiminalProfile> eldest) {
            // LinkedHashMap calls this after each insertion; returning true removes the head
            // entry, which under access order is the one unused for longest.
            return size() > PROFILE_CACHE_LIMIT;
        }
    };

    /**
     * Returns the profile for a region id, building it on a miss. The lock is held only around the
     * lookup and around the insert, not around createRegionProfile. Several threads missing the
     * same id at once can therefore each build a profile; the last put stays in the map, while
     * each caller still gets the instance it built itself.
     */
    public static LiminalProfile forRegion(int regionId) {
        synchronized (PROFILE_CACHE) {
            LiminalProfile cached = PROFILE_CACHE.get(regionId);
            if (cached != null) {
                return cached;
            }
        }

        // Building outside the lock lets other threads read and fill the cache while this build
        // runs.
        LiminalProfile created = createRegionProfile(regionId);
        synchronized (PROFILE_CACHE) {
            // May evict the least recently used entry when this insert pushes the size past 512.
            PROFILE_CACHE.put(regionId, created);
        }
        return created;
    }

    /**
     * Derives the whole profile from regionId. The scheme gives the base styles, layout, grades,
     * archetype, templates and names, and the region's position inside its band of 64 ids (echo)
     * decides which of these are varied. Several helpers and flag tests draw only on some
     * branches, so changing any condition here can shift every later value.
     */
    private static LiminalProfile createRegionProfile(int regionId) {
        // The multiplier is a long, so regionId * 7919L cannot wrap in int arithmetic. The
        // generator's seed depends only on regionId. Every later draw in this
        // method and its helpers comes from this one sequence, so adding, removing or reordering a
        // draw shifts every value drawn after it, for every region.
        RandomSource random = RandomSource.m_216335_(mix(0x9E3779B97F4A7C15L ^ (regionId * 7919L)));
        // Groups ids into bands of 64: ids 0 to 63 give depth 0 and id 130 gives 2. floorDiv
        // rounds toward negative infinity, so negative ids give negative depths, which max clamps
        // to 0; id -1 therefore reads the depth-0 scheme.
        int depth = Math.max(0, Math.floorDiv(regionId, 64));
        // Position inside the band, always 0 to 63 because floorMod takes the sign of the divisor;
        // id 130 gives echo 2 and id -1 gives 63. The modulus tests on echo below choose which
        // regions of a band deviate from the scheme.
        int echo = Math.floorMod(regionId, 64);
        // The scheme is looked up by depth alone, so all 64 regions of a band share its styles,
        // grades, archetype and names unless an echo rule overrides them.
        LiminalLevelScheme.Scheme scheme = LiminalLevelScheme.forDepth(depth);

        // No echo rule touches the primary, so every region in a depth band has the scheme's
        // primary style.
        LiminalStyle primary = scheme.primary();
        // Echoes divisible by 9 (0, 9, 18, ..., 63) reuse the primary as secondary. Echoes
        // divisible by 7 but not by 9 (7, 14, ..., 56) call relatedStyle, which draws a boolean
        // only for primaries it pairs and otherwise returns the scheme secondary without drawing.
        // Every other echo takes the scheme secondary with no draw.
        LiminalStyle secondary = (echo % 9 == 0)
            ? scheme.primary()
            : (echo % 7 == 0 ? relatedStyle(scheme.primary(), scheme.secondary(), random) : scheme.secondary());
        // Echoes 0, 11, 22, 33, 44 and 55 replace the scheme layout with chooseLayout, which draws
        // one float unless the primary is STAIRWELL.
        LayoutKind layout = echo % 11 == 0
            ? chooseLayout(primary, secondary, random)
            : scheme.layout();
        // The palette depends only on the two styles and draws nothing, so computing it here
        // leaves the random sequence untouched.
        MaterialPalette palette = paletteFor(primary, secondary);
        // Exhaustive switch over LayoutKind with no default, so a new layout needs a case here to
        // compile. Each case adds one bounded draw to a base: a draw of 4 gives 17 under OPEN and
        // 10 under MAZE.
        int cellSize = switch (layout) {
            case OPEN -> 13 + random.m_188503_(10);
            case ATRIUM -> 16 + random.m_188503_(9);
            case RING -> 12 + random.m_188503_(8);
            case LINEAR -> 8 + random.m_188503_(6);
            case MAZE -> 6 + random.m_188503_(5);
            case GRID -> 9 + random.m_188503_(7);
        };
        // MAZE uses base 1 with bound 2, every other layout base 2 with bound 3; a draw of 1 gives
        // width 2 for a maze and 3 otherwise. Both branches draw exactly once.
        int corridorWidth = layout == LayoutKind.MAZE ? 1 + random.m_188503_(2) : 2 + random.m_188503_(3);
        // Unlike the cellSize switch this one has a default, so GRID, LINEAR and MAZE share the
        // 5-plus branch; a draw of 3 gives height 11 for OPEN and 8 for GRID.
        int roomHeight = switch (layout) {
            case OPEN, ATRIUM -> 8 + random.m_188503_(10);
            case RING -> 7 + random.m_188503_(8);
            default -> 5 + random.m_188503_(7);
        };
        // Always a whole multiple of cellSize: a draw of 2 with cellSize 10 gives (4 + 2) * 10 =
        // 60.
        int repeatSpan = (4 + random.m_188503_(7)) * cellSize;
        // The scheme grades are the starting point; the echo tests below can raise threat and
        // presence one step and force the mood, but never lower a grade.
        ThreatLevel threatLevel = scheme.threatLevel();
        PresenceLevel presenceLevel = scheme.presenceLevel();
        MoodAxis moodAxis = scheme.moodAxis();
        // Echoes 0, 13, 26, 39 and 52 raise threat one grade. The PHOBIC guard is needed because
        // PHOBIC is the last constant, so ordinal() + 1 would index past the end of values();
        // ThreatLevel must therefore stay in ascending order.
        if (echo % 13 == 0 && threatLevel != ThreatLevel.PHOBIC) {
            threatLevel = ThreatLevel.values()[threatLevel.ordinal() + 1];
        }
        // Echoes 0, 10, 20, ..., 60 raise presence one grade; CROWDED is excluded for the same
        // index reason, being the last constant.
        if (echo % 10 == 0 && presenceLevel != PresenceLevel.CROWDED) {
            presenceLevel = PresenceLevel.values()[presenceLevel.ordinal() + 1];
        }
        // Reads threat after the echo-13 bump, so at echo 0 a MEDIUM scheme threat becomes HIGH
        // and then turns the mood to NIGHTMARE. Only echoes 0, 15, 30, 45 and 60 can qualify.
        if (echo % 15 == 0 && threatLevel.ordinal() >= ThreatLevel.HIGH.ordinal()) {
            moodAxis = MoodAxis.NIGHTMARE;
        }
        // Because || short-circuits, the float is drawn only when every style test fails. A POOL,
        // SUBWAY or PLAINS primary, or a POOL secondary, skips the draw, so all later values come
        // from different positions in the sequence. The same holds for each flag below that ends
        // in a chance test.
        boolean flooded = secondary == LiminalStyle.POOL
            || primary == LiminalStyle.POOL
            || primary == LiminalStyle.SUBWAY
            || primary == LiminalStyle.PLAINS
            || random.m_188501_() < 0.14F;
        // A PLAINS primary sets flooded, forested and missingCeiling together, and each of the
        // three then skips its own draw.
        boolean forested = primary == LiminalStyle.FOREST
            || secondary == LiminalStyle.FOREST
            || primary == LiminalStyle.COURTYARD
            || primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.GREENHOUSE
            || random.m_188501_() < 0.12F;
        boolean missingCeiling = primary == LiminalStyle.STREET
            || secondary == LiminalStyle.STREET
            || primary == LiminalStyle.COURTYARD
            || primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.MOTEL
            || random.m_188501_() < 0.20F;
        // Applied after the flag expression, so the chance draw above has already happened or been
        // skipped on style alone; the archetype override changes only the value, never the draw
        // count.
        if (scheme.worldArchetype() == WorldArchetype.SKY_MEADOW
            || scheme.worldArchetype() == WorldArchetype.WHITE_FOREST
            || scheme.worldArchetype() == WorldArchetype.SUBURBAN_STREETS) {
            missingCeiling = true;
        }
        // repeated and safeZone each draw unconditionally, in this order.
        boolean repeated = random.m_188501_() < 0.22F;
        boolean safeZone = random.m_188501_() < 0.10F;
        // clutterChance and its draw are reached only when neither style is in the cluttered set.
        // It uses presence and mood after their echo bumps.
        boolean cluttered = isCluttered(primary)
            || isCluttered(secondary)
            || random.m_188501_() < clutterChance(primary, secondary, presenceLevel, moodAxis);
        // Each of these three flags is true outright when either style is in its set and otherwise
        // consumes one float draw.
        boolean decayed = isDecayed(primary) || isDecayed(secondary) || random.m_188501_() < 0.28F;
        boolean reflective = isReflective(primary) || isReflective(secondary) || random.m_188501_() < 0.18F;
        boolean hangingCables = isIndustrial(primary) || isIndustrial(secondary) || random.m_188501_() < 0.22F;
        // Reads forested, so every forested region is also overgrown and skips the PLAYGROUND and
        // HOTEL tests and the draw.
        boolean overgrown = forested
            || primary == LiminalStyle.PLAYGROUND
            || primary == LiminalStyle.HOTEL
            || random.m_188501_() < 0.18F;
        // Only the primary style can force a checker floor; the secondary plays no part except
        // through the draw.
        boolean checkerFloor = primary == LiminalStyle.HOSPITAL
            || primary == LiminalStyle.MUSEUM
            || primary == LiminalStyle.ARCADE
            || primary == LiminalStyle.CAFETERIA
            || random.m_188501_() < 0.20F;
        // LINEAR and MAZE layouts always count as narrow, including a layout picked by
        // chooseLayout at an echo divisible by 11.
        boolean narrowRooms = layout == LayoutKind.LINEAR
            || layout == LayoutKind.MAZE
            || primary == LiminalStyle.HOTEL
            || primary == LiminalStyle.DORMITORY
            || primary == LiminalStyle.MOTEL
            || random.m_188501_() < 0.18F;
        SpecialZoneKind specialZone = scheme.specialZone();
        // A scheme zone other than NONE is kept as is. For NONE, echoes 0, 6, 12, ..., 60 call
        // chooseSpecialZone, which always draws at least one float and can still return NONE;
        // other echoes keep NONE without drawing.
        if (specialZone == SpecialZoneKind.NONE && echo % 6 == 0) {
            specialZone = chooseSpecialZone(primary, secondary, random);
        }
        // The centre and radii are drawn for every region, including those with no zone, so the
        // draw count at this point does not depend on the zone kind.
        int specialCenterX = 96 + random.m_188503_(1856);
        // The Z bound of 176 is under a tenth of the X bound of 1856; a Z draw of 100 gives a
        // centre Z of 140.
        int specialCenterZ = 40 + random.m_188503_(176);
        // Both radii use base 18 and bound 18, drawn X then Z; a draw of 5 gives 23.
        int specialRadiusX = 18 + random.m_188503_(18);
        int specialRadiusZ = 18 + random.m_188503_(18);

        // The floor of 12 keeps maxBaseY - 9 at least 3, so the bound passed to the baseY draw
        // stays positive even for a small WORLD_HEIGHT or a tall room, and the max(1, ...) there
        // never changes it. With maxBaseY 100 the bound is 91, added to a base of 10.
        int maxBaseY = Math.max(12, LiminalDimensions.WORLD_HEIGHT - roomHeight - 10);
        // Java evaluates arguments left to right. The baseY draw therefore happens before the
        // distortionFor draw, which happens before the densityFor draw. Reordering the record
        // components reorders these draws and changes both values. levelSeed mixes regionId and
        // echo into the scheme seed with long multipliers, so the products never wrap as int.
        return new LiminalProfile(
            regionId,
            primary,
            secondary,
            layout,
            scheme.worldArchetype(),
            scheme.templateSet(),
            scheme.areaTemplate(),
            scheme.featureTemplate(),
            scheme.lightTemplate(),
            scheme.wallTemplate(),
            scheme.landmarkTemplate(),
            mix(scheme.levelSeed() ^ (regionId * 104729L) ^ (echo * 13007L)),
            10 + random.m_188503_(Math.max(1, maxBaseY - 9)),
            roomHeight,
            cellSize,
            corridorWidth,
            repeatSpan,
            flooded,
            forested,
            missingCeiling,
            repeated,
            safeZone,
            cluttered,
            decayed,
            reflective,
            hangingCables,
            overgrown,
            checkerFloor,
            narrowRooms,
            threatLevel,
            presenceLevel,
            moodAxis,
            specialZone,
            specialCenterX,
            specialCenterZ,
            specialRadiusX,
            specialRadiusZ,
            distortionFor(threatLevel, moodAxis, random),
            densityFor(primary, secondary, presenceLevel, moodAxis, cluttered, random),
            scheme.englishName(),
            scheme.russianName(),
            palette.floor,
            palette.wall,
            palette.ceiling,
            palette.accent,
            palette.detail,
            palette.trim,
            palette.light,
            palette.fluid
        );
    }

    /**
     * Layout families with display titles. The cellSize switch in createRegionProfile has no
     * default, so a new constant needs a case there, and chooseLayout only returns the six listed
     * here.
     */
    public enum LayoutKind {
        GRID("Grid Maze"),
        OPEN("Open Hall"),
        ATRIUM("Atrium Nest"),
        RING("Ring Loop"),
        LINEAR("Linear Corridor"),
        MAZE("Broken Maze");

        private final String title;

        LayoutKind(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * Room styles with display titles. pick indexes values() directly, so reordering or inserting
     * constants changes which style a given draw selects. paletteFor has no default, so every new
     * style needs a palette; the other style switches fall back to a default.
     */
    public enum LiminalStyle {
        OFFICE("Yellow Office"),
        APARTMENT("Empty Apartment"),
        SCHOOL("School Hall"),
        HOSPITAL("Hospital Wing"),
        PARKING("Parking Deck"),
        WAREHOUSE("Storage Maze"),
        STAIRWELL("Impossible Stair"),
        STREET("Street Without Sky"),
        FOREST("Looping Forest"),
        POOL("Clouded Pool"),
        PLAYGROUND("Silent Playground"),
        MALL("Vacant Mall"),
        HOTEL("Deserted Hotel"),
        SUBWAY("Subway Platform"),
        ARCADE("Dead Arcade"),
        THEATER("Abandoned Theater"),
        SUPERMARKET("Closed Supermarket"),
        SERVER_ROOM("Server Basement"),
        LOCKER_ROOM("Locker Room"),
        MUSEUM("Still Museum"),
        CHAPEL("Concrete Chapel"),
        DORMITORY("Dormitory Wing"),
        COURTYARD("Indoor Courtyard"),
        INDUSTRIAL("Industrial Floor"),
        PLAINS("False Plains"),
        AIRPORT("Gate Lounge"),
        MOTEL("Roadside Motel"),
        CAFETERIA("Empty Cafeteria"),
        GREENHOUSE("Night Greenhouse"),
        LIBRARY("Endless Library"),
        NURSERY("Dream Nursery"),
        BALLROOM("Dust Ballroom"),
        AQUARIUM("Blue Aquarium"),
        TV_ROOM("Static TV Room"),
        TOY_STORE("Closed Toy Store"),
        OFFICE_CUBES("Cube Farm"),
        ROOFTOP("Roof Without City"),
        BEDROOM("Childhood Bedroom"),
        CLASSROOM("Static Classroom"),
        CARNIVAL("Indoor Carnival"),
        OBSERVATORY("Dark Observatory"),
        FUNERAL_HOME("Still Funeral Home"),
        TUNNEL("Service Tunnel");

        private final String title;

        LiminalStyle(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * Declared from least to most dangerous. createRegionProfile bumps a grade with ordinal() + 1
     * and compares ordinals with HIGH, and PHOBIC must stay last for its guard to block an
     * out-of-range index. distortionFor switches over every constant without a default.
     */
    public enum ThreatLevel {
        SAFE("Safe"),
        LOW("Low Risk"),
        MEDIUM("Unstable"),
        HIGH("Dangerous"),
        PHOBIC("Phobic");

        private final String title;

        ThreatLevel(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * Ascending order is required by the ordinal() + 1 bump in createRegionProfile, with CROWDED
     * last. clutterChance and densityFor switch over every constant without a default.
     */
    public enum PresenceLevel {
        EMPTY("Empty"),
        QUIET("Quiet"),
        ACTIVE("Active"),
        CROWDED("Crowded");

        private final String title;

        PresenceLevel(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * clutterChance, distortionFor and densityFor switch over every mood with no default, so a new
     * constant needs a factor or shift in each.
     */
    public enum MoodAxis {
        LIMINAL("Liminal"),
        DREAMCORE("Dreamcore"),
        BACKROOMS("Backrooms"),
        NOSTALGIC("Nostalgic"),
        NIGHTMARE("Nightmare");

        private final String title;

        MoodAxis(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * NONE must stay first. The fallback in chooseSpecialZone picks index 1 plus a draw bounded by
     * values().length - 1, which skips NONE only while NONE is at index 0.
     */
    public enum SpecialZoneKind {
        NONE("None"),
        FALSE_PLAINS("False Plains"),
        SANCTUARY("Silent Sanctuary"),
        SUNKEN_COURT("Sunken Court"),
        GATE_ZERO("Gate Zero"),
        MIRROR_GARDEN("Mirror Garden"),
        FLOODED_FORUM("Flooded Forum"),
        PLAY_PLAZA("Play Plaza");

        private final String title;

        SpecialZoneKind(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * localizedDescription switches over every archetype without a default, so a new constant
     * needs both texts there. localizedLoreHint gives three groups their own lines and sends the
     * rest to its default.
     */
    public enum WorldArchetype {
        THRESHOLD_HALLS("Threshold Halls"),
        HABITABLE_ZONE("Habitable Zone"),
        LOBBY_SPRAWL("Lobby Sprawl"),
        SCHOOL_WING("School Wing"),
        MOTEL_STRIP("Motel Strip"),
        POOL_COMPLEX("Pool Complex"),
        COURTYARD_MAZE("Courtyard Maze"),
        ARCHIVE_STACKS("Archive Stacks"),
        SERVICE_SPINE("Service Spine"),
        BOILER_FURNACE("Boiler Furnace"),
        SANCTUARY_LOOP("Sanctuary Loop"),
        VOID_CATWALKS("Void Catwalks"),
        SUBURBAN_STREETS("Suburban Streets"),
        CITY_CONCOURSE("City Concourse"),
        MARKET_HIVE("Market Hive"),
        APARTMENT_WARREN("Apartment Warren"),
        TERMINAL_CONCOURSE("Terminal Concourse"),
        DUCTWORK_MAZE("Ductwork Maze"),
        BACKSTAGE_PASSAGES("Backstage Passages"),
        DINER_LOOP("Diner Loop"),
        HOME_NEIGHBORHOOD("Home Neighborhood"),
        SKY_MEADOW("Sky Meadow"),
        WHITE_FOREST("White Forest");

        private final String title;

        WorldArchetype(String title) {
            this.title = title;
        }

        public String title() {
            return this.title;
        }
    }

    /**
     * Y of the ceiling level, one room height above baseY; baseY 40 with roomHeight 9 gives 49.
     */
    public int ceilingY() {
        return this.baseY + this.roomHeight;
    }

    /**
     * Always the English scheme name, whatever the language; localizedName is the language-aware
     * variant.
     */
    public String displayName() {
        return this.englishName;
    }

    /**
     * Returns the Russian name for any code usesRussianText accepts; a null code gives the English
     * name.
     */
    public String localizedName(String languageCode) {
        return usesRussianText(languageCode) ? this.russianName : this.englishName;
    }

    /**
     * The text depends only on archetype and language, not on styles or flags, so every region
     * with one archetype gets the same description.
     */
    public String localizedDescription(String languageCode) {
        boolean ru = usesRussianText(languageCode);
        // No default: the switch must name every WorldArchetype, and the compiler rejects it if
        // one is missing.
        return switch (this.worldArchetype()) {
            case THRESHOLD_HALLS -> ru
                ? "Тёплые ковры, жужжащий свет и петляющие офисные залы."
                : "Warm carpet, buzzing light, and looping office halls.";
            case HABITABLE_ZONE -> ru
                ? "Складские проходы с редкими следами старого выживания."
                : "Warehouse corridors with traces of old survival.";
            case LOBBY_SPRAWL -> ru
                ? "Большие пустые вестибюли, стойки и неправильные проходы."
                : "Large vacant lobbies, counters, and wrong turns.";
            case SCHOOL_WING -> ru
                ? "Классы и коридоры, которые помнят кого-то вместо тебя."
                : "Classrooms and corridors remembering someone else.";
            case MOTEL_STRIP -> ru
                ? "Ночные комнаты мотеля, длинные галереи и мёртвый неон."
                : "Night motel rooms, long galleries, and dead neon.";
            case POOL_COMPLEX -> ru
                ? "Тёплая вода, плитка и тихая глубина за стеклом."
                : "Warm water, tile, and quiet depth behind glass.";
            case COURTYARD_MAZE -> ru
                ? "Открытые дворы и ложные равнины под чистым небом."
                : "Open courts and false plains under a clear sky.";
            case ARCHIVE_STACKS -> ru
                ? "Стеллажи, архивы и повторяющиеся залы хранения."
                : "Shelves, archives, and repeating storage halls.";
            case SERVICE_SPINE -> ru
                ? "Технические магистрали, шум труб и служебные дверцы."
                : "Utility spines, pipe noise, and service doors.";
            case BOILER_FURNACE -> ru
                ? "Котлы, решётки и воздух, пахнущий ржавым жаром."
                : "Boilers, grates, and air smelling of rusted heat.";
            case SANCTUARY_LOOP -> ru
                ? "Тихие святилища и пустые молитвенные пространства."
                : "Quiet sanctuaries and empty devotional spaces.";
            case VOID_CATWALKS -> ru
                ? "Подвесные проходы над пустотой и редкий белый свет."
                : "Suspended walkways over emptiness and sparse white light.";
            case SUBURBAN_STREETS -> ru
                ? "Плоские улицы пригорода, дворы и неподвижные дома."
                : "Flat suburb roads, yards, and motionless homes.";
            case CITY_CONCOURSE -> ru
                ? "Городские блоки, витрины и широкие пустые улицы."
                : "City blocks, shopfronts, and broad empty streets.";
            case MARKET_HIVE -> ru
                ? "Секции торгового центра, аркады и застывшие лавки."
                : "Mall sections, arcades, and frozen shops.";
            case APARTMENT_WARREN -> ru
                ? "Квартиры и бетонные коробки, сшитые в один лабиринт."
                : "Apartments and concrete boxes stitched into one maze.";
            case TERMINAL_CONCOURSE -> ru
                ? "Залы вылета, пустые ворота и полосы света."
                : "Departure halls, empty gates, and stripes of light.";
            case DUCTWORK_MAZE -> ru
                ? "Узкие воздуховоды, сервисные карманы и чёрные зазоры."
                : "Narrow ductwork, service pockets, and black gaps.";
            case BACKSTAGE_PASSAGES -> ru
                ? "Закулисье, красные ткани и комнаты за сценой."
                : "Backstage halls, red fabric, and rooms behind the stage.";
            case DINER_LOOP -> ru
                ? "Повторяющаяся улица, одинокая закусочная и жёлтая вывеска."
                : "A repeating street, lone diner, and yellow sign.";
            case HOME_NEIGHBORHOOD -> ru
                ? "Домашние кварталы, знакомые окна и тихая гниль."
                : "Domestic blocks, familiar windows, and quiet rot.";
            case SKY_MEADOW -> ru
                ? "Плоская трава, редкие деревья и слишком чистое небо."
                : "Flat grass, sparse trees, and a sky too clear.";
            case WHITE_FOREST -> ru
                ? "Светлый лес, белая кора и холодная тишина."
                : "A pale forest, white bark, and cold silence.";
        };
    }

    /**
     * Picks one of four lore lines by archetype group and variant. THRESHOLD_HALLS, the suburban
     * pair and DINER_LOOP have their own sets; all other archetypes share the default set.
     */
    public String localizedLoreHint(String languageCode, int variant) {
        boolean ru = usesRussianText(languageCode);
        // floorMod keeps pick in 0 to 3 for any variant, negative ones included: variant 5 gives 1
        // and variant -1 gives 3, which lands on each inner default branch.
        int pick = Math.floorMod(variant, 4);
        return switch (this.worldArchetype()) {
            case THRESHOLD_HALLS -> switch (pick) {
                case 0 -> ru
                    ? "Старые записи говорят, что первые комнаты появились раньше самих снов."
                    : "Old notes claim the first halls existed before the dreams.";
                case 1 -> ru
                    ? "Жужжание ламп здесь иногда совпадает с сердцебиением игрока."
                    : "The fluorescent hum sometimes matches the wanderer's heartbeat.";
                case 2 -> ru
                    ? "Иногда коридор помнит тебя лучше, чем ты помнишь себя."
                    : "Sometimes the corridor remembers you better than you do.";
                default -> ru
                    ? "Чем ровнее ковёр, тем ближе очередной сдвиг."
                    : "The smoother the carpet, the nearer the next shift.";
            };
            // SUBURBAN_STREETS and HOME_NEIGHBORHOOD share one set of lines.
            case SUBURBAN_STREETS, HOME_NEIGHBORHOOD -> switch (pick) {
                case 0 -> ru
                    ? "Здесь у каждого дома есть память, но не у каждого есть хозяин."
                    : "Every house here keeps a memory, but not every house keeps an owner.";
                case 1 -> ru
                    ? "Чем уютнее комната, тем легче в ней потеряться."
                    : "The cozier the room, the easier it is to get lost in it.";
                case 2 -> ru
                    ? "Некоторые записки говорят, что этот район строится из чужой ностальгии."
                    : "Some notes say the neighborhood is built from borrowed nostalgia.";
                default -> ru
                    ? "Если дом кажется знакомым, не заходи в подвал."
                    : "If the house feels familiar, do not go into the basement.";
            };
            case DINER_LOOP -> switch (pick) {
                case 0 -> ru
                    ? "Считается, что в пустой закусочной слышно тех, кто так и не встал из-за стола."
                    : "Some say the empty diner keeps the voices of those who never stood up.";
                case 1 -> ru
                    ? "Жёлтая вывеска всегда видна раньше самой дороги."
                    : "The yellow sign is always visible before the road itself.";
                case 2 -> ru
                    ? "На повторяющейся улице можно увидеть собственное опоздание."
                    : "On the looping street, you can see your own delay.";
                default -> ru
                    ? "Кухня шумит только тогда, когда никто не смотрит."
                    : "The kitchen only makes noise when nobody is watching.";
            };
            // Archetypes without their own set, such as SKY_MEADOW and WHITE_FOREST, use these
            // four generic lines.
            default -> switch (pick) {
                case 0 -> ru
                    ? "Чем глубже уровень, тем меньше он пытается выглядеть случайным."
                    : "The deeper the level, the less random it tries to look.";
                case 1 -> ru
                    ? "Некоторые считают, что уровни растут из забытых маршрутов."
                    : "Some believe levels grow out of forgotten routes.";
                case 2 -> ru
                    ? "Пыль здесь ведёт себя так, будто знает, куда ты пойдёшь."
                    : "The dust behaves as if it already knows your path.";
                default -> ru
                    ? "Плохой лут почти всегда лежит там, где кто-то надеялся найти выход."
                    : "Bad loot is usually found where someone expected an exit.";
            };
        };
    }

    /**
     * Matches by prefix on the lowercased code, so region suffixes pass: "ru_ru" and "uk_ua" give
     * true and "en_us" gives false. Any code starting with one of the seven two-letter prefixes
     * matches. A null code returns false, so callers fall back to English text.
     */
    public static boolean usesRussianText(String languageCode) {
        if (languageCode == null) {
            return false;
        }
        String normalized = languageCode.toLowerCase();
        return normalized.startsWith("ru")
            || normalized.startsWith("uk")
            || normalized.startsWith("be")
            || normalized.startsWith("kk")
            || normalized.startsWith("ky")
            || normalized.startsWith("uz")
            || normalized.startsWith("tg");
    }

    /**
     * Selects a style by index, with the draw bounded by the number of constants, so the
     * declaration order of LiminalStyle decides which style each draw value maps to.
     */
    private static LiminalStyle pick(RandomSource random) {
        return LiminalStyle.values()[random.m_188503_(LiminalStyle.values().length)];
    }

    /**
     * Maps the primary style to a layout, then falls back to the secondary and finally to a
     * general roll; groups are tested in order and the first match returns. Only STAIRWELL returns
     * without drawing. Every other path draws exactly one float, which shifts all later draws in
     * createRegionProfile.
     */
    static LayoutKind chooseLayout(LiminalStyle primary, LiminalStyle secondary, RandomSource random) {
        if (primary == LiminalStyle.STAIRWELL) {
            return LayoutKind.RING;
        }
        if (primary == LiminalStyle.SUBWAY
            || primary == LiminalStyle.SCHOOL
            || primary == LiminalStyle.HOTEL
            || primary == LiminalStyle.DORMITORY
            || primary == LiminalStyle.MOTEL
            || primary == LiminalStyle.CLASSROOM
            || primary == LiminalStyle.TUNNEL) {
            // A roll below 0.55 gives LINEAR and anything else GRID; a roll of 0.30 gives LINEAR.
            return random.m_188501_() < 0.55F ? LayoutKind.LINEAR : LayoutKind.GRID;
        }
        if (primary == LiminalStyle.MALL
            || primary == LiminalStyle.MUSEUM
            || primary == LiminalStyle.THEATER
            || primary == LiminalStyle.AIRPORT
            || primary == LiminalStyle.LIBRARY
            || primary == LiminalStyle.BALLROOM
            || primary == LiminalStyle.OBSERVATORY
            || primary == LiminalStyle.CARNIVAL) {
            return random.m_188501_() < 0.60F ? LayoutKind.ATRIUM : LayoutKind.OPEN;
        }
        if (primary == LiminalStyle.FOREST
            || primary == LiminalStyle.COURTYARD
            || primary == LiminalStyle.POOL
            || primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.GREENHOUSE
            || primary == LiminalStyle.AQUARIUM
            || primary == LiminalStyle.ROOFTOP) {
            return random.m_188501_() < 0.50F ? LayoutKind.OPEN : LayoutKind.RING;
        }
        if (primary == LiminalStyle.CAFETERIA
            || primary == LiminalStyle.NURSERY
            || primary == LiminalStyle.TOY_STORE
            || primary == LiminalStyle.TV_ROOM
            || primary == LiminalStyle.BEDROOM) {
            return random.m_188501_() < 0.50F ? LayoutKind.OPEN : LayoutKind.GRID;
        }
        if (primary == LiminalStyle.OFFICE_CUBES || primary == LiminalStyle.FUNERAL_HOME) {
            return random.m_188501_() < 0.50F ? LayoutKind.GRID : LayoutKind.MAZE;
        }
        // Reached only when no primary group matched: a SERVER_ROOM secondary under an OFFICE
        // primary gives MAZE or LINEAR, while under a HOTEL primary the HOTEL group decides first.
        if (secondary == LiminalStyle.SERVER_ROOM || secondary == LiminalStyle.INDUSTRIAL) {
            return random.m_188501_() < 0.5F ? LayoutKind.MAZE : LayoutKind.LINEAR;
        }
        // Cumulative bands: below 0.28 OPEN, then LINEAR up to 0.50, ATRIUM to 0.70, GRID to 0.86,
        // RING to 0.95, and MAZE above. A roll of 0.60 fails the first two tests and returns
        // ATRIUM.
        float roll = random.m_188501_();
        if (roll < 0.28F) {
            return LayoutKind.OPEN;
        }
        if (roll < 0.50F) {
            return LayoutKind.LINEAR;
        }
        if (roll < 0.70F) {
            return LayoutKind.ATRIUM;
        }
        if (roll < 0.86F) {
            return LayoutKind.GRID;
        }
        if (roll < 0.95F) {
            return LayoutKind.RING;
        }
        return LayoutKind.MAZE;
    }

    /**
     * Chance that a region whose styles are not in the cluttered set still becomes cluttered. It
     * takes a presence base, scales it by a mood factor, then by 0.55 for the listed styles.
     * CROWDED with BACKROOMS gives 0.32. EMPTY with DREAMCORE and a PLAINS primary gives 0.04 *
     * 0.55 * 0.55 = 0.0121.
     */
    private static float clutterChance(LiminalStyle primary, LiminalStyle secondary, PresenceLevel presenceLevel, MoodAxis moodAxis) {
        float chance = switch (presenceLevel) {
            case EMPTY -> 0.04F;
            case QUIET -> 0.10F;
            case ACTIVE -> 0.20F;
            case CROWDED -> 0.32F;
        };
        chance *= switch (moodAxis) {
            case LIMINAL -> 0.70F;
            case DREAMCORE -> 0.55F;
            case BACKROOMS -> 1.0F;
            case NOSTALGIC -> 0.82F;
            case NIGHTMARE -> 0.92F;
        };
        // POOL, NURSERY and BEDROOM count only as primary, while PLAINS counts in either slot; the
        // 0.55 factor applies once even when both slots match.
        if (primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.POOL
            || primary == LiminalStyle.NURSERY
            || primary == LiminalStyle.BEDROOM
            || secondary == LiminalStyle.PLAINS) {
            chance *= 0.55F;
        }
        return chance;
    }

    /**
     * Sums a threat base and a mood shift, adds jitter of (draw - 0.5) * 0.16 and clamps to [0.10,
     * 0.95], drawing exactly once. HIGH with NIGHTMARE and a draw of 0.9 gives 0.66 + 0.12 + 0.064
     * = 0.844. SAFE with DREAMCORE starts at 0.04, so a draw of 0.5 leaves 0.04 and the clamp
     * raises it to 0.10.
     */
    private static float distortionFor(ThreatLevel threatLevel, MoodAxis moodAxis, RandomSource random) {
        float base = switch (threatLevel) {
            case SAFE -> 0.18F;
            case LOW -> 0.30F;
            case MEDIUM -> 0.48F;
            case HIGH -> 0.66F;
            case PHOBIC -> 0.82F;
        };
        float moodShift = switch (moodAxis) {
            case LIMINAL -> -0.10F;
            case DREAMCORE -> -0.14F;
            case BACKROOMS -> 0.05F;
            case NOSTALGIC -> -0.05F;
            case NIGHTMARE -> 0.12F;
        };
        return clamp(base + moodShift + ((random.m_188501_() - 0.5F) * 0.16F), 0.10F, 0.95F);
    }

    /**
     * Same shape as distortionFor with its own tables: a presence base, plus 0.12 when cluttered,
     * minus 0.08 for the listed styles, plus a mood shift and jitter of (draw - 0.5) * 0.12,
     * clamped to [0.06, 0.72]. CROWDED, cluttered, BACKROOMS and a draw of 0.5 give 0.48 + 0.12 +
     * 0.08 = 0.68. EMPTY, DREAMCORE, a PLAINS secondary and a draw of 0.5 give -0.08, raised to
     * 0.06.
     */
    private static float densityFor(
        LiminalStyle primary,
        LiminalStyle secondary,
        PresenceLevel presenceLevel,
        MoodAxis moodAxis,
        boolean cluttered,
        RandomSource random
    ) {
        float base = switch (presenceLevel) {
            case EMPTY -> 0.10F;
            case QUIET -> 0.20F;
            case ACTIVE -> 0.34F;
            case CROWDED -> 0.48F;
        };
        float moodShift = switch (moodAxis) {
            case LIMINAL -> -0.06F;
            case DREAMCORE -> -0.10F;
            case BACKROOMS -> 0.08F;
            case NOSTALGIC -> -0.03F;
            case NIGHTMARE -> 0.04F;
        };
        // Takes the flag as decided in createRegionProfile, so a region cluttered by style or by
        // the clutterChance roll also gets this density boost.
        if (cluttered) {
            base += 0.12F;
        }
        if (primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.POOL
            || primary == LiminalStyle.ROOFTOP
            || primary == LiminalStyle.BEDROOM
            || secondary == LiminalStyle.PLAINS) {
            base -= 0.08F;
        }
        return clamp(base + moodShift + ((random.m_188501_() - 0.5F) * 0.12F), 0.06F, 0.72F);
    }

    /**
     * Caps at max first, then floors at min; while min is not above max the result lies in [min,
     * max].
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Grades threat from the primary style, then the secondary, then a general roll; the first
     * matching test returns. HOSPITAL, CHAPEL, FUNERAL_HOME and TUNNEL primaries give PHOBIC, and
     * a HOSPITAL or FUNERAL_HOME secondary gives HIGH, both without drawing; every other path
     * draws one float. PHOBIC never comes from the roll.
     */
    static ThreatLevel chooseThreat(LiminalStyle primary, LiminalStyle secondary, RandomSource random) {
        if (primary == LiminalStyle.HOSPITAL
            || primary == LiminalStyle.CHAPEL
            || primary == LiminalStyle.FUNERAL_HOME
            || primary == LiminalStyle.TUNNEL) {
            return ThreatLevel.PHOBIC;
        }
        if (primary == LiminalStyle.INDUSTRIAL
            || primary == LiminalStyle.SUBWAY
            || primary == LiminalStyle.STAIRWELL
            || primary == LiminalStyle.SERVER_ROOM) {
            return random.m_188501_() < 0.60F ? ThreatLevel.HIGH : ThreatLevel.MEDIUM;
        }
        if (primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.COURTYARD
            || primary == LiminalStyle.GREENHOUSE
            || primary == LiminalStyle.BALLROOM) {
            return random.m_188501_() < 0.55F ? ThreatLevel.SAFE : ThreatLevel.LOW;
        }
        if (secondary == LiminalStyle.HOSPITAL || secondary == LiminalStyle.FUNERAL_HOME) {
            return ThreatLevel.HIGH;
        }
        // Cumulative bands: below 0.18 SAFE, below 0.46 LOW, below 0.78 MEDIUM, otherwise HIGH; a
        // roll of 0.50 gives MEDIUM.
        float roll = random.m_188501_();
        if (roll < 0.18F) {
            return ThreatLevel.SAFE;
        }
        if (roll < 0.46F) {
            return ThreatLevel.LOW;
        }
        if (roll < 0.78F) {
            return ThreatLevel.MEDIUM;
        }
        return ThreatLevel.HIGH;
    }

    /**
     * Same pattern for presence: primary groups first, then a MALL or AIRPORT secondary fixes
     * ACTIVE without drawing, then a four-band roll. A MALL primary can only give ACTIVE or
     * CROWDED.
     */
    static PresenceLevel choosePresence(LiminalStyle primary, LiminalStyle secondary, RandomSource random) {
        if (primary == LiminalStyle.PLAINS || primary == LiminalStyle.ROOFTOP || primary == LiminalStyle.BALLROOM || primary == LiminalStyle.CHAPEL) {
            return random.m_188501_() < 0.70F ? PresenceLevel.EMPTY : PresenceLevel.QUIET;
        }
        if (primary == LiminalStyle.MALL
            || primary == LiminalStyle.AIRPORT
            || primary == LiminalStyle.CAFETERIA
            || primary == LiminalStyle.CARNIVAL) {
            return random.m_188501_() < 0.50F ? PresenceLevel.ACTIVE : PresenceLevel.CROWDED;
        }
        if (secondary == LiminalStyle.MALL || secondary == LiminalStyle.AIRPORT) {
            return PresenceLevel.ACTIVE;
        }
        // Bands: below 0.25 EMPTY, below 0.58 QUIET, below 0.88 ACTIVE, otherwise CROWDED; a roll
        // of 0.60 gives ACTIVE.
        float roll = random.m_188501_();
        if (roll < 0.25F) {
            return PresenceLevel.EMPTY;
        }
        if (roll < 0.58F) {
            return PresenceLevel.QUIET;
        }
        if (roll < 0.88F) {
            return PresenceLevel.ACTIVE;
        }
        return PresenceLevel.CROWDED;
    }

    /**
     * Style tests run before the threat test, so a PLAYGROUND primary stays DREAMCORE even at
     * PHOBIC threat, while HIGH or PHOBIC threat outranks a PLAYGROUND or NURSERY secondary. Only
     * the final fallback draws, choosing LIMINAL or BACKROOMS, and here NIGHTMARE comes only from
     * threat.
     */
    static MoodAxis chooseMood(LiminalStyle primary, LiminalStyle secondary, ThreatLevel threatLevel, RandomSource random) {
        if (primary == LiminalStyle.PLAYGROUND
            || primary == LiminalStyle.NURSERY
            || primary == LiminalStyle.TOY_STORE
            || primary == LiminalStyle.BEDROOM) {
            return MoodAxis.DREAMCORE;
        }
        if (primary == LiminalStyle.POOL
            || primary == LiminalStyle.PLAINS
            || primary == LiminalStyle.MOTEL
            || primary == LiminalStyle.AIRPORT
            || primary == LiminalStyle.BALLROOM) {
            return MoodAxis.BACKROOMS;
        }
        if (primary == LiminalStyle.APARTMENT || primary == LiminalStyle.DORMITORY || primary == LiminalStyle.CLASSROOM || primary == LiminalStyle.TV_ROOM) {
            return MoodAxis.NOSTALGIC;
        }
        if (threatLevel == ThreatLevel.HIGH || threatLevel == ThreatLevel.PHOBIC) {
            return MoodAxis.NIGHTMARE;
        }
        if (secondary == LiminalStyle.PLAYGROUND || secondary == LiminalStyle.NURSERY) {
            return MoodAxis.DREAMCORE;
        }
        return random.m_188501_() < 0.5F ? MoodAxis.LIMINAL : MoodAxis.BACKROOMS;
    }

    /**
     * The roll is drawn before any test, so every call consumes at least one float whatever the
     * styles. Each style group allows a single zone kind at its own chance and otherwise NONE, and
     * the first matching group decides. A POOL primary with a FOREST secondary can therefore get
     * SUNKEN_COURT but never MIRROR_GARDEN.
     */
    static SpecialZoneKind chooseSpecialZone(LiminalStyle primary, LiminalStyle secondary, RandomSource random) {
        float roll = random.m_188501_();
        if (primary == LiminalStyle.PLAINS || secondary == LiminalStyle.PLAINS) {
            return roll < 0.28F ? SpecialZoneKind.FALSE_PLAINS : SpecialZoneKind.NONE;
        }
        if (primary == LiminalStyle.CHAPEL || secondary == LiminalStyle.CHAPEL || primary == LiminalStyle.HOSPITAL) {
            return roll < 0.18F ? SpecialZoneKind.SANCTUARY : SpecialZoneKind.NONE;
        }
        if (primary == LiminalStyle.POOL || primary == LiminalStyle.MALL || primary == LiminalStyle.COURTYARD) {
            return roll < 0.18F ? SpecialZoneKind.SUNKEN_COURT : SpecialZoneKind.NONE;
        }
        if (primary == LiminalStyle.AIRPORT || secondary == LiminalStyle.AIRPORT || primary == LiminalStyle.MOTEL) {
            return roll < 0.18F ? SpecialZoneKind.GATE_ZERO : SpecialZoneKind.NONE;
        }
        if (primary == LiminalStyle.GREENHOUSE || secondary == LiminalStyle.GREENHOUSE || primary == LiminalStyle.FOREST || secondary == LiminalStyle.FOREST) {
            return roll < 0.16F ? SpecialZoneKind.MIRROR_GARDEN : SpecialZoneKind.NONE;
        }
        if (primary == LiminalStyle.AQUARIUM || secondary == LiminalStyle.AQUARIUM || primary == LiminalStyle.BALLROOM || primary == LiminalStyle.CAFETERIA) {
            return roll < 0.16F ? SpecialZoneKind.FLOODED_FORUM : SpecialZoneKind.NONE;
        }
        if (primary == LiminalStyle.NURSERY || secondary == LiminalStyle.NURSERY || primary == LiminalStyle.TOY_STORE || primary == LiminalStyle.PLAYGROUND) {
            return roll < 0.16F ? SpecialZoneKind.PLAY_PLAZA : SpecialZoneKind.NONE;
        }
        // Only styles outside every group reach this fallback. Below 0.08 it draws a second value
        // to pick any kind except NONE: with eight kinds the bound is 7, and a draw of 0 gives
        // FALSE_PLAINS.
        if (roll < 0.08F) {
            return SpecialZoneKind.values()[1 + random.m_188503_(SpecialZoneKind.values().length - 1)];
        }
        return SpecialZoneKind.NONE;
    }

    /**
     * Pairs each listed primary with one of two fixed styles chosen by a boolean draw; any other
     * primary returns fallback without drawing. The result can differ from both primary and
     * fallback, and it replaces the scheme secondary in createRegionProfile.
     */
    static LiminalStyle relatedStyle(LiminalStyle primary, LiminalStyle fallback, RandomSource random) {
        return switch (primary) {
            case OFFICE -> random.m_188499_() ? LiminalStyle.OFFICE_CUBES : LiminalStyle.HOTEL;
            case PLAINS -> random.m_188499_() ? LiminalStyle.COURTYARD : LiminalStyle.PLAYGROUND;
            case POOL -> random.m_188499_() ? LiminalStyle.AQUARIUM : LiminalStyle.MALL;
            case SCHOOL, CLASSROOM -> random.m_188499_() ? LiminalStyle.DORMITORY : LiminalStyle.TV_ROOM;
            case MOTEL, STREET -> random.m_188499_() ? LiminalStyle.PARKING : LiminalStyle.AIRPORT;
            case NURSERY, TOY_STORE -> random.m_188499_() ? LiminalStyle.PLAYGROUND : LiminalStyle.BEDROOM;
            case SUPERMARKET, CAFETERIA -> random.m_188499_() ? LiminalStyle.MALL : LiminalStyle.LOCKER_ROOM;
            case GREENHOUSE, COURTYARD -> random.m_188499_() ? LiminalStyle.FOREST : LiminalStyle.PLAINS;
            case AIRPORT -> random.m_188499_() ? LiminalStyle.MOTEL : LiminalStyle.PARKING;
            case CHAPEL, FUNERAL_HOME -> random.m_188499_() ? LiminalStyle.HOSPITAL : LiminalStyle.MUSEUM;
            case TUNNEL, SUBWAY -> random.m_188499_() ? LiminalStyle.INDUSTRIAL : LiminalStyle.SERVER_ROOM;
            case LIBRARY, MUSEUM -> random.m_188499_() ? LiminalStyle.OBSERVATORY : LiminalStyle.BALLROOM;
            case ARCADE, CARNIVAL -> random.m_188499_() ? LiminalStyle.THEATER : LiminalStyle.TOY_STORE;
            case SERVER_ROOM, INDUSTRIAL -> random.m_188499_() ? LiminalStyle.WAREHOUSE : LiminalStyle.SUBWAY;
            default -> fallback;
        };
    }

    /**
     * Styles that make a region cluttered outright, skipping the clutterChance roll, when they
     * appear as primary or secondary.
     */
    private static boolean isCluttered(LiminalStyle style) {
        return switch (style) {
            case WAREHOUSE, SUPERMARKET, CAFETERIA, TOY_STORE, ARCADE, MALL, LOCKER_ROOM, OFFICE_CUBES,
                AIRPORT, LIBRARY, MUSEUM, SERVER_ROOM, CARNIVAL -> true;
            default -> false;
        };
    }

    /**
     * Styles that force the decayed flag from either slot; other styles leave it to a 0.28 roll.
     */
    private static boolean isDecayed(LiminalStyle style) {
        return switch (style) {
            case APARTMENT, HOTEL, STREET, MOTEL, INDUSTRIAL, STAIRWELL, FUNERAL_HOME, PLAYGROUND, TV_ROOM -> true;
            default -> false;
        };
    }

    /**
     * Styles that force the reflective flag from either slot; AIRPORT also appears in the
     * cluttered and industrial sets, so it sets all three flags.
     */
    private static boolean isReflective(LiminalStyle style) {
        return switch (style) {
            case SUPERMARKET, GREENHOUSE, POOL, MUSEUM, HOSPITAL, AIRPORT, SERVER_ROOM, OBSERVATORY, AQUARIUM -> true;
            default -> false;
        };
    }

    /**
     * Styles that force the hangingCables flag from either slot; the set is not used for layout.
     */
    private static boolean isIndustrial(LiminalStyle style) {
        return switch (style) {
            case SUBWAY, INDUSTRIAL, SERVER_ROOM, PARKING, WAREHOUSE, AIRPORT -> true;
            default -> false;
        };
    }

    /**
     * Chooses eight block states: a full set per primary style, then at most one secondary
     * override that replaces some slots. Floor and light always come from the primary, and every
     * palette here, overrides included, uses the same fluid block. Nothing is drawn, so the result
     * depends only on the two styles.
     */
    private static MaterialPalette paletteFor(LiminalStyle primary, LiminalStyle secondary) {
        // Switch expression over LiminalStyle without a default; it compiles only while every
        // style has a case, so a new style needs a palette here.
        MaterialPalette base = switch (primary) {
            case OFFICE -> new MaterialPalette(
                Blocks.f_50098_.m_49966_(),
                Blocks.f_50471_.m_49966_(),
                Blocks.f_50471_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50106_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case APARTMENT -> new MaterialPalette(
                Blocks.f_50742_.m_49966_(),
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50046_.m_49966_(),
                Blocks.f_50078_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case SCHOOL -> new MaterialPalette(
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50301_.m_49966_(),
                Blocks.f_50298_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case CLASSROOM -> new MaterialPalette(
                Blocks.f_50742_.m_49966_(),
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50300_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case HOSPITAL -> new MaterialPalette(
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50290_.m_49966_(),
                Blocks.f_50296_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case PARKING -> new MaterialPalette(
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50069_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50494_.m_49966_(),
                Blocks.f_50497_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50489_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case WAREHOUSE -> new MaterialPalette(
                Blocks.f_152496_.m_49966_(),
                Blocks.f_152555_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_50618_.m_49966_(),
                Blocks.f_152559_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case STAIRWELL -> new MaterialPalette(
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50224_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50334_.m_49966_(),
                Blocks.f_50652_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50681_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case STREET -> new MaterialPalette(
                Blocks.f_50497_.m_49966_(),
                Blocks.f_50294_.m_49966_(),
                Blocks.f_50505_.m_49966_(),
                Blocks.f_50730_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50734_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case FOREST -> new MaterialPalette(
                Blocks.f_152544_.m_49966_(),
                Blocks.f_50004_.m_49966_(),
                Blocks.f_50055_.m_49966_(),
                Blocks.f_152549_.m_49966_(),
                Blocks.f_220864_.m_49966_(),
                Blocks.f_50079_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case POOL -> new MaterialPalette(
                Blocks.f_50378_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_50379_.m_49966_(),
                Blocks.f_50545_.m_49966_(),
                Blocks.f_50377_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case SUBWAY -> new MaterialPalette(
                Blocks.f_152559_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50494_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_152555_.m_49966_(),
                Blocks.f_50489_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case MALL -> new MaterialPalette(
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_152498_.m_49966_(),
                Blocks.f_50295_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case HOTEL -> new MaterialPalette(
                Blocks.f_50745_.m_49966_(),
                Blocks.f_50352_.m_49966_(),
                Blocks.f_50471_.m_49966_(),
                Blocks.f_50452_.m_49966_(),
                Blocks.f_50106_.m_49966_(),
                Blocks.f_50049_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case MOTEL -> new MaterialPalette(
                Blocks.f_50301_.m_49966_(),
                Blocks.f_50299_.m_49966_(),
                Blocks.f_50471_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50745_.m_49966_(),
                Blocks.f_50049_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case SUPERMARKET -> new MaterialPalette(
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50498_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50292_.m_49966_(),
                Blocks.f_50618_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case SERVER_ROOM -> new MaterialPalette(
                Blocks.f_50497_.m_49966_(),
                Blocks.f_50505_.m_49966_(),
                Blocks.f_152559_.m_49966_(),
                Blocks.f_50499_.m_49966_(),
                Blocks.f_50183_.m_49966_(),
                Blocks.f_152555_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case INDUSTRIAL -> new MaterialPalette(
                Blocks.f_152589_.m_49966_(),
                Blocks.f_152555_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50543_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_50730_.m_49966_(),
                Blocks.f_50261_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case AIRPORT -> new MaterialPalette(
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50545_.m_49966_(),
                Blocks.f_152498_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case ARCADE -> new MaterialPalette(
                Blocks.f_50505_.m_49966_(),
                Blocks.f_50500_.m_49966_(),
                Blocks.f_50730_.m_49966_(),
                Blocks.f_50495_.m_49966_(),
                Blocks.f_50499_.m_49966_(),
                Blocks.f_50497_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case THEATER -> new MaterialPalette(
                Blocks.f_50452_.m_49966_(),
                Blocks.f_50745_.m_49966_(),
                Blocks.f_50505_.m_49966_(),
                Blocks.f_50074_.m_49966_(),
                Blocks.f_50108_.m_49966_(),
                Blocks.f_50734_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case LIBRARY -> new MaterialPalette(
                Blocks.f_50741_.m_49966_(),
                Blocks.f_50078_.m_49966_(),
                Blocks.f_50745_.m_49966_(),
                Blocks.f_50045_.m_49966_(),
                Blocks.f_244299_.m_49966_(),
                Blocks.f_50043_.m_49966_(),
                Blocks.f_50681_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case MUSEUM -> new MaterialPalette(
                Blocks.f_50734_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_152501_.m_49966_(),
                Blocks.f_152498_.m_49966_(),
                Blocks.f_152559_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case GREENHOUSE -> new MaterialPalette(
                Blocks.f_152544_.m_49966_(),
                Blocks.f_50058_.m_49966_(),
                Blocks.f_50058_.m_49966_(),
                Blocks.f_152471_.m_49966_(),
                Blocks.f_152549_.m_49966_(),
                Blocks.f_50223_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case COURTYARD -> new MaterialPalette(
                Blocks.f_152544_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50050_.m_49966_(),
                Blocks.f_152471_.m_49966_(),
                Blocks.f_152549_.m_49966_(),
                Blocks.f_50223_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case CAFETERIA -> new MaterialPalette(
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50288_.m_49966_(),
                Blocks.f_50741_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case NURSERY -> new MaterialPalette(
                Blocks.f_50100_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50545_.m_49966_(),
                Blocks.f_50494_.m_49966_(),
                Blocks.f_50102_.m_49966_(),
                Blocks.f_50742_.m_49966_(),
                Blocks.f_50141_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case TOY_STORE -> new MaterialPalette(
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50545_.m_49966_(),
                Blocks.f_50496_.m_49966_(),
                Blocks.f_50494_.m_49966_(),
                Blocks.f_50495_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case TV_ROOM -> new MaterialPalette(
                Blocks.f_50101_.m_49966_(),
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50498_.m_49966_(),
                Blocks.f_50505_.m_49966_(),
                Blocks.f_50343_.m_49966_(),
                Blocks.f_50741_.m_49966_(),
                Blocks.f_50261_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case AQUARIUM -> new MaterialPalette(
                Blocks.f_50379_.m_49966_(),
                Blocks.f_50499_.m_49966_(),
                Blocks.f_50203_.m_49966_(),
                Blocks.f_50378_.m_49966_(),
                Blocks.f_152498_.m_49966_(),
                Blocks.f_50377_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case ROOFTOP -> new MaterialPalette(
                Blocks.f_50497_.m_49966_(),
                Blocks.f_50294_.m_49966_(),
                Blocks.f_50498_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_152544_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50489_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case BALLROOM -> new MaterialPalette(
                Blocks.f_50734_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50074_.m_49966_(),
                Blocks.f_50350_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case OBSERVATORY -> new MaterialPalette(
                Blocks.f_50730_.m_49966_(),
                Blocks.f_152559_.m_49966_(),
                Blocks.f_152498_.m_49966_(),
                Blocks.f_152501_.m_49966_(),
                Blocks.f_152497_.m_49966_(),
                Blocks.f_152555_.m_49966_(),
                Blocks.f_50489_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case OFFICE_CUBES -> new MaterialPalette(
                Blocks.f_50344_.m_49966_(),
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50497_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50386_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case DORMITORY -> new MaterialPalette(
                Blocks.f_50741_.m_49966_(),
                Blocks.f_50287_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50105_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50045_.m_49966_(),
                Blocks.f_50489_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case BEDROOM -> new MaterialPalette(
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50293_.m_49966_(),
                Blocks.f_50472_.m_49966_(),
                Blocks.f_50105_.m_49966_(),
                Blocks.f_50041_.m_49966_(),
                Blocks.f_50044_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case CARNIVAL -> new MaterialPalette(
                Blocks.f_50504_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50494_.m_49966_(),
                Blocks.f_50501_.m_49966_(),
                Blocks.f_50496_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50141_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case CHAPEL -> new MaterialPalette(
                Blocks.f_50470_.m_49966_(),
                Blocks.f_152497_.m_49966_(),
                Blocks.f_50714_.m_49966_(),
                Blocks.f_50043_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50701_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case FUNERAL_HOME -> new MaterialPalette(
                Blocks.f_50745_.m_49966_(),
                Blocks.f_50294_.m_49966_(),
                Blocks.f_50505_.m_49966_(),
                Blocks.f_50336_.m_49966_(),
                Blocks.f_50730_.m_49966_(),
                Blocks.f_50734_.m_49966_(),
                Blocks.f_50682_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case PLAINS -> new MaterialPalette(
                Blocks.f_50440_.m_49966_(),
                Blocks.f_220844_.m_49966_(),
                Blocks.f_50050_.m_49966_(),
                Blocks.f_152481_.m_49966_(),
                Blocks.f_152549_.m_49966_(),
                Blocks.f_50079_.m_49966_(),
                Blocks.f_220859_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case PLAYGROUND -> new MaterialPalette(
                Blocks.f_49992_.m_49966_(),
                Blocks.f_50542_.m_49966_(),
                Blocks.f_50498_.m_49966_(),
                Blocks.f_50504_.m_49966_(),
                Blocks.f_50501_.m_49966_(),
                Blocks.f_50705_.m_49966_(),
                Blocks.f_50141_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case TUNNEL -> new MaterialPalette(
                Blocks.f_152559_.m_49966_(),
                Blocks.f_50222_.m_49966_(),
                Blocks.f_50730_.m_49966_(),
                Blocks.f_50494_.m_49966_(),
                Blocks.f_50183_.m_49966_(),
                Blocks.f_152555_.m_49966_(),
                Blocks.f_50261_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
            case LOCKER_ROOM -> new MaterialPalette(
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50295_.m_49966_(),
                Blocks.f_50470_.m_49966_(),
                Blocks.f_50501_.m_49966_(),
                Blocks.f_50075_.m_49966_(),
                Blocks.f_50387_.m_49966_(),
                Blocks.f_50489_.m_49966_(),
                Blocks.f_49990_.m_49966_()
            );
        };

        // Overrides are tested in order and the first match returns, so at most one secondary rule
        // applies. A forest or courtyard secondary replaces accent, detail and trim, even when the
        // secondary equals the primary, as at echoes divisible by 9.
        if (secondary == LiminalStyle.FOREST || secondary == LiminalStyle.COURTYARD) {
            return new MaterialPalette(base.floor, base.wall, base.ceiling, Blocks.f_152544_.m_49966_(), Blocks.f_152549_.m_49966_(), Blocks.f_50223_.m_49966_(), base.light, Blocks.f_49990_.m_49966_());
        }
        // A POOL or SUBWAY secondary replaces only the detail slot.
        if (secondary == LiminalStyle.POOL || secondary == LiminalStyle.SUBWAY) {
            return new MaterialPalette(base.floor, base.wall, base.ceiling, base.accent, Blocks.f_50377_.m_49966_(), base.trim, base.light, Blocks.f_49990_.m_49966_());
        }
        // Replaces wall, detail and trim, keeping floor, ceiling, accent, light and fluid from the
        // primary.
        if (secondary == LiminalStyle.SERVER_ROOM || secondary == LiminalStyle.INDUSTRIAL) {
            return new MaterialPalette(base.floor, Blocks.f_50505_.m_49966_(), base.ceiling, base.accent, Blocks.f_50183_.m_49966_(), Blocks.f_152555_.m_49966_(), base.light, base.fluid);
        }
        // A STREET secondary replaces ceiling, accent and trim.
        if (secondary == LiminalStyle.STREET) {
            return new MaterialPalette(base.floor, base.wall, Blocks.f_50505_.m_49966_(), Blocks.f_50542_.m_49966_(), base.detail, Blocks.f_50734_.m_49966_(), base.light, base.fluid);
        }
        // Any other secondary leaves the primary palette unchanged.
        return base;
    }

    /**
     * Scrambles a long with two rounds of xor with a right shift followed by a multiply by an odd
     * constant, then a final xor-shift. Each step is invertible on 64-bit values, so distinct
     * inputs give distinct outputs. The products wrap modulo 2^64 as Java long arithmetic defines,
     * and mix(0) returns 0.
     */
    public static long mix(long value) {
        value = (value ^ (value >>> 30)) * -4658895280553007687L;
        value = (value ^ (value >>> 27)) * -7723592293110705685L;
        return value ^ (value >>> 31);
    }

    /**
     * Hashes a seed, two coordinates and a salt into a double. Multiplication binds tighter than
     * xor, so each input is multiplied by its own constant before the products and the salt are
     * xored and mixed. The same four arguments always give the same value.
     */
    public static double noise(long seed, long x, long y, long salt) {
        long mixed = mix(seed * 341873128712L ^ x * 132897987541L ^ y * 42317861L ^ salt);
        // The unsigned shift keeps the top 53 bits and the factor equals 2^-53, so the result lies
        // in [0, 1) and never reaches 1.
        return (mixed >>> 11) * 1.1102230246251565E-16D;
    }

    /**
     * Holds the eight block slots that paletteFor fills and createRegionProfile copies into the
     * profile's block components.
     */
    private record MaterialPalette(
        BlockState floor,
        BlockState wall,
        BlockState ceiling,
        BlockState accent,
        BlockState detail,
        BlockState trim,
        BlockState light,
        BlockState fluid
    ) {
    }
}
