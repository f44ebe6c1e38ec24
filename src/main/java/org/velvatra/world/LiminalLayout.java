/*
 * Decides which block goes at a world position in a dimension split into regions along X, each
 * described by a LiminalProfile. The public queries for blocks, transitions, spawn candidates,
 * safe pockets, watcher spots and arrival points all pass straight to LiminalWorldPattern. The
 * private helpers are a cell-based block vocabulary: cell() derives per-cell values from
 * LiminalProfile.noise, and layout tests, style floors, corridor and garden decor, per-cell
 * furniture, anomaly transition rooms and fixed special zones build on those values. The decorator
 * pickers return null when they place nothing, so a caller can chain them in priority order and
 * fall through to the next; special-zone and transition builders return AIR inside their footprint
 * to clear it. All results are recomputed from profile fields and noise, and the only static state
 * is two final block constants.
 */
package org.velvatra.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class LiminalLayout {
    /**
     * Shared constant that the special-zone and transition builders return to clear positions
     * inside their footprint.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    /**
     * Shared constant used as the flat seat or step surface in benches, pews, gurneys and ramps.
     */
    private static final BlockState SLAB = Blocks.f_50405_.m_49966_();

    /**
     * Kind of passage room built in an anomaly cell; cell() here picks only DOOR, ELEVATOR or
     * VENT, and transitionState builds nothing for any other kind.
     */
    public enum TransitionKind {
        NONE,
        DOOR,
        ELEVATOR,
        VENT
    }

    private LiminalLayout() {
    }

    /**
     * floorDiv rounds toward negative infinity, so blockX = -1 lands in region -1 rather than
     * region 0, matching localBlockX below.
     */
    public static int regionFromBlockX(int blockX) {
        return Math.floorDiv(blockX, LiminalDimensions.REGION_WIDTH);
    }

    /**
     * floorMod keeps the result in 0..REGION_WIDTH-1 for negative input; blockX = -1 gives
     * REGION_WIDTH - 1, so regionFromBlockX * REGION_WIDTH + localBlockX always rebuilds blockX.
     */
    public static int localBlockX(int blockX) {
        return Math.floorMod(blockX, LiminalDimensions.REGION_WIDTH);
    }

    /**
     * Combines the region index with the profile lookup, so every block in the same
     * REGION_WIDTH-wide band shares one profile.
     */
    public static LiminalProfile profileAt(int blockX) {
        return LiminalProfile.forRegion(regionFromBlockX(blockX));
    }

    public static BlockState sampleBlock(LiminalProfile profile, int worldX, int y, int worldZ) {
        return LiminalWorldPattern.sampleBlock(profile, worldX, y, worldZ);
    }

    public static TransitionKind transitionAt(LiminalProfile profile, int worldX, int worldZ) {
        return LiminalWorldPattern.transitionAt(profile, worldX, worldZ);
    }

    public static boolean isSpawnCandidate(LiminalProfile profile, int worldX, int worldZ) {
        return LiminalWorldPattern.isSpawnCandidate(profile, worldX, worldZ);
    }

    public static boolean isSafePocket(LiminalProfile profile, int worldX, int worldZ) {
        return LiminalWorldPattern.isSafePocket(profile, worldX, worldZ);
    }

    public static boolean isWatcherSpot(LiminalProfile profile, int worldX, int worldZ) {
        return LiminalWorldPattern.isWatcherSpot(profile, worldX, worldZ);
    }

    public static BlockPos findArrival(int regionId) {
        return LiminalWorldPattern.findArrival(regionId);
    }

    /**
     * For profiles that repeat, folds a coordinate into 0..repeatSpan()-1 so the pattern tiles;
     * with a span of 10, -3 maps to 7. Non-repeating profiles keep the raw coordinate.
     */
    private static int normalize(LiminalProfile profile, int coordinate) {
        return profile.repeated() ? Math.floorMod(coordinate, profile.repeatSpan()) : coordinate;
    }

    /**
     * Picks the floor surface for one column. The checks run in priority order and the first match
     * wins, so a transition pad overrides the checker, and the style patterns below override decay
     * speckles.
     */
    private static BlockState floorState(LiminalProfile profile, int localX, int localZ) {
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        // Anomaly cells get a 5-by-5 trim pad at their centre, matching the footprint
        // transitionState builds on.
        if (transitionFloor(profile, localX, localZ)) {
            return profile.trimBlock();
        }
        // Integer halves of the coordinates alternate in parity, so for non-negative coordinates x
        // 0..1 and 2..3 fall on different colours, giving 2-by-2 checker tiles.
        if (profile.checkerFloor() && Math.floorMod((localX / 2) + (localZ / 2), 2) == 0) {
            return profile.detailBlock();
        }
        // A 3-wide carpet band through each cell's middle row; with cellSize 12, mid is 6 and rows
        // oz 5..7 match.
        if ((profile.primary() == LiminalProfile.LiminalStyle.OFFICE
            || profile.primary() == LiminalProfile.LiminalStyle.HOTEL
            || profile.primary() == LiminalProfile.LiminalStyle.DORMITORY)
            && Math.abs(oz - mid) <= 1) {
            return profile.accentBlock();
        }
        // Both bands, so these styles get a 3-wide cross through each cell like painted lane
        // lines.
        if ((profile.primary() == LiminalProfile.LiminalStyle.PARKING
            || profile.primary() == LiminalProfile.LiminalStyle.STREET
            || profile.primary() == LiminalProfile.LiminalStyle.SUBWAY)
            && (Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1)) {
            return profile.accentBlock();
        }
        // Diagonal stripes: x + z taken mod 9 below 2 marks 2 of every 9 diagonals.
        if (profile.primary() == LiminalProfile.LiminalStyle.PLAYGROUND
            && Math.floorMod(localX + localZ, 9) < 2) {
            return profile.accentBlock();
        }
        // A 2-block rim on every side of each cell; with cellSize 12, ox 0, 1, 10 and 11 qualify.
        if (profile.primary() == LiminalProfile.LiminalStyle.POOL
            && (ox <= 1 || oz <= 1 || ox >= profile.cellSize() - 2 || oz >= profile.cellSize() - 2)) {
            return profile.detailBlock();
        }
        // Noise is sampled once per 7-by-7 block, so the accent appears as square patches where
        // the value falls below 0.14.
        if (profile.primary() == LiminalProfile.LiminalStyle.PLAINS
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 7), Math.floorDiv(localZ, 7), 83_992_853L) < 0.14D) {
            return profile.accentBlock();
        }
        // Same 3-wide cross as the vehicle styles, applied to hall-like interiors.
        if ((profile.primary() == LiminalProfile.LiminalStyle.AIRPORT || profile.primary() == LiminalProfile.LiminalStyle.CAFETERIA)
            && (Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1)) {
            return profile.accentBlock();
        }
        // Diagonal stripes every 6, two diagonals wide, in trim instead of accent.
        if (profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
            && Math.floorMod(localX + localZ, 6) < 2) {
            return profile.trimBlock();
        }
        // Decay speckles come from 2-by-2 noise blocks below 0.10 and only show where no style
        // pattern matched first.
        if (profile.decayed() && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 2), Math.floorDiv(localZ, 2), 13_878_273L) < 0.10D) {
            return profile.detailBlock();
        }
        return profile.floorBlock();
    }

    /**
     * Returns a ground plant for the outdoor styles, only on the baseY layer and only on open
     * floor: transition pads, walls and pillars return null so nothing grows inside them.
     */
    private static BlockState outdoorState(LiminalProfile profile, int localX, int y, int localZ) {
        if (!supportsOutdoorGrowth(profile)
            || y != profile.baseY()
            || transitionFloor(profile, localX, localZ)
            || isWall(profile, localX, localZ)
            || isPillar(profile, localX, localZ)) {
            return null;
        }

        // One roll per 3-by-3 block, so each plant choice covers a small clump.
        double roll = LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 3), Math.floorDiv(localZ, 3), 168_906_477L);
        // Thresholds are cumulative: a roll below 0.03 picks the first block, 0.03 to 0.045 the
        // second, 0.045 to 0.055 the third, and anything higher falls through.
        if (profile.primary() == LiminalProfile.LiminalStyle.PLAINS) {
            if (roll < 0.03D) {
                return Blocks.f_50034_.m_49966_();
            }
            if (roll < 0.045D) {
                return Blocks.f_50111_.m_49966_();
            }
            if (roll < 0.055D) {
                return Blocks.f_50112_.m_49966_();
            }
        }
        // Two bands: below 0.035 and 0.035 to 0.050.
        if (profile.primary() == LiminalProfile.LiminalStyle.GREENHOUSE
            || profile.primary() == LiminalProfile.LiminalStyle.COURTYARD) {
            if (roll < 0.035D) {
                return Blocks.f_50035_.m_49966_();
            }
            if (roll < 0.050D) {
                return Blocks.f_152541_.m_49966_();
            }
        }
        // Playground clumps are rarer, below 0.025 with a single block kind.
        if (profile.primary() == LiminalProfile.LiminalStyle.PLAYGROUND && roll < 0.025D) {
            return Blocks.f_50036_.m_49966_();
        }
        return null;
    }

    /**
     * Tries the style decorators in a fixed priority and returns the first non-null; inside the
     * special zone it returns null so that area is left to specialZoneState.
     */
    private static BlockState thematicState(LiminalProfile profile, int localX, int y, int localZ) {
        if (insideSpecialZone(profile, localX, localZ)) {
            return null;
        }

        BlockState state = monumentalState(profile, localX, y, localZ);
        if (state != null) {
            return state;
        }

        state = waterFeatureState(profile, localX, y, localZ);
        if (state != null) {
            return state;
        }

        state = corridorState(profile, localX, y, localZ);
        if (state != null) {
            return state;
        }

        state = gardenStructureState(profile, localX, y, localZ);
        if (state != null) {
            return state;
        }

        return sideStructureState(profile, localX, y, localZ);
    }

    /**
     * Centrepieces for the open floor plans only, built within the four layers baseY..baseY+3
     * around each cell's centre column.
     */
    private static BlockState monumentalState(LiminalProfile profile, int localX, int y, int localZ) {
        if (y < profile.baseY() || y > profile.baseY() + 3) {
            return null;
        }
        if (profile.layout() != LiminalProfile.LayoutKind.ATRIUM && profile.layout() != LiminalProfile.LayoutKind.OPEN) {
            return null;
        }

        // Euclidean distance from the cell centre gives round shapes; ox = mid+3, oz = mid gives
        // 3.0, inside the 2.4..4.8 ring, while ox = mid+2, oz = mid+1 gives about 2.24, inside the
        // inner disc.
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        double dx = ox - mid;
        double dz = oz - mid;
        double dist = Math.sqrt(dx * dx + dz * dz);

        if (profile.primary() == LiminalProfile.LiminalStyle.BALLROOM
            || profile.primary() == LiminalProfile.LiminalStyle.MALL
            || profile.primary() == LiminalProfile.LiminalStyle.MUSEUM
            || profile.primary() == LiminalProfile.LiminalStyle.AIRPORT
            || profile.primary() == LiminalProfile.LiminalStyle.CARNIVAL
            || profile.primary() == LiminalProfile.LiminalStyle.OBSERVATORY) {
            if (y == profile.baseY() && dist >= 2.4D && dist <= 4.8D) {
                return profile.trimBlock();
            }
            if (y == profile.baseY() && dist < 2.4D) {
                return profile.primary() == LiminalProfile.LiminalStyle.BALLROOM ? profile.accentBlock() : profile.detailBlock();
            }
            // The nearest off-centre columns are 1.0 away, so a limit of 0.75 lights only the
            // centre column.
            if (y == profile.baseY() + 1 && dist < 0.75D) {
                return profile.lightBlock();
            }
        }

        // A stage against the high-Z edge of the cell: the last 4 rows, 9 columns wide, with a
        // 7-wide second layer and one light above the centre column. It sits after the layout
        // check, so only ATRIUM and OPEN theaters get it.
        if (profile.primary() == LiminalProfile.LiminalStyle.THEATER && oz >= profile.cellSize() - 4 && Math.abs(ox - mid) <= 4) {
            if (y == profile.baseY()) {
                return profile.trimBlock();
            }
            if (y == profile.baseY() + 1 && Math.abs(ox - mid) <= 3) {
                return profile.accentBlock();
            }
            if (y == profile.baseY() + 2 && ox == mid) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * A round basin at each cell's centre for water-themed styles, limited to baseY and the layer
     * above.
     */
    private static BlockState waterFeatureState(LiminalProfile profile, int localX, int y, int localZ) {
        if (y < profile.baseY() || y > profile.baseY() + 1) {
            return null;
        }

        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        double dx = ox - mid;
        double dz = oz - mid;
        double dist = Math.sqrt(dx * dx + dz * dz);

        if (profile.primary() == LiminalProfile.LiminalStyle.POOL
            || profile.primary() == LiminalProfile.LiminalStyle.AQUARIUM
            || profile.primary() == LiminalProfile.LiminalStyle.GREENHOUSE
            || profile.primary() == LiminalProfile.LiminalStyle.COURTYARD) {
            // The rim band is thin: offsets (3,0), (2,2) and (3,1) fall in 2.4..3.2, while (3,2)
            // at about 3.61 is outside and left alone.
            if (y == profile.baseY() && dist >= 2.4D && dist <= 3.2D) {
                return profile.trimBlock();
            }
            if (y == profile.baseY() && dist < 2.4D) {
                return profile.fluidBlock();
            }
            if (y == profile.baseY() + 1 && dist < 0.8D) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * Corridor fittings for indoor and transit styles. Each test names its own layer, so no range
     * check comes first.
     */
    private static BlockState corridorState(LiminalProfile profile, int localX, int y, int localZ) {
        int baseY = profile.baseY();
        int ceilingY = profile.ceilingY();
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;

        if (profile.primary() == LiminalProfile.LiminalStyle.OFFICE
            || profile.primary() == LiminalProfile.LiminalStyle.HOTEL
            || profile.primary() == LiminalProfile.LiminalStyle.DORMITORY
            || profile.primary() == LiminalProfile.LiminalStyle.CLASSROOM
            || profile.primary() == LiminalProfile.LiminalStyle.BEDROOM
            || profile.primary() == LiminalProfile.LiminalStyle.TV_ROOM
            || profile.primary() == LiminalProfile.LiminalStyle.OFFICE_CUBES) {
            // Floor inlays only where the 3-wide cross meets the 2-in-9 diagonal stripes, giving
            // short diagonal dashes along the corridors.
            if (y == baseY && (Math.abs(oz - mid) <= 1 || Math.abs(ox - mid) <= 1) && Math.floorMod(localX + localZ, 9) < 2) {
                return profile.accentBlock();
            }
            // Ceiling beams one layer under ceilingY-1, on the cross bands at offsets divisible by
            // 6; with cellSize 12 that is offsets 0 and 6.
            if (y == ceilingY - 2 && ((Math.abs(oz - mid) <= 1 && Math.floorMod(ox, 6) == 0)
                || (Math.abs(ox - mid) <= 1 && Math.floorMod(oz, 6) == 0))) {
                return profile.trimBlock();
            }
        }

        if (profile.primary() == LiminalProfile.LiminalStyle.TUNNEL
            || profile.primary() == LiminalProfile.LiminalStyle.SUBWAY
            || profile.primary() == LiminalProfile.LiminalStyle.PARKING
            || profile.primary() == LiminalProfile.LiminalStyle.STREET
            || profile.primary() == LiminalProfile.LiminalStyle.INDUSTRIAL
            || profile.primary() == LiminalProfile.LiminalStyle.SERVER_ROOM) {
            // Two floor lines set 2 in from each Z edge; with cellSize 12, oz 2 and 9, symmetric
            // about the cell.
            if (y == baseY && (oz == 2 || oz == profile.cellSize() - 3)) {
                return profile.accentBlock();
            }
            // Rails one row further out at baseY+1, broken by a 3-wide opening at the cell's X
            // centre.
            if (y == baseY + 1 && (oz == 1 || oz == profile.cellSize() - 2) && Math.abs(ox - mid) > 1) {
                return Blocks.f_50183_.m_49966_();
            }
            // Crosswise beams on the middle band every 5 columns of the cell offset.
            if (y == ceilingY - 2 && Math.abs(oz - mid) <= 1 && Math.floorMod(ox, 5) == 0) {
                return profile.trimBlock();
            }
        }
        return null;
    }

    /**
     * Hedge rings for outdoor styles within baseY..baseY+2.
     */
    private static BlockState gardenStructureState(LiminalProfile profile, int localX, int y, int localZ) {
        if (y < profile.baseY() || y > profile.baseY() + 2) {
            return null;
        }

        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        // A square outline 3 away from the centre with its four corners left out: (3,2) is part of
        // it, (3,3) is not.
        boolean hedge = (Math.abs(ox - mid) == 3 && Math.abs(oz - mid) <= 2)
            || (Math.abs(oz - mid) == 3 && Math.abs(ox - mid) <= 2);

        if (profile.primary() == LiminalProfile.LiminalStyle.PLAINS
            || profile.primary() == LiminalProfile.LiminalStyle.COURTYARD
            || profile.primary() == LiminalProfile.LiminalStyle.GREENHOUSE
            || profile.primary() == LiminalProfile.LiminalStyle.PLAYGROUND
            || profile.primary() == LiminalProfile.LiminalStyle.ROOFTOP) {
            if (y == profile.baseY() && hedge) {
                // Overgrown profiles swap the styled blocks for fixed plant blocks at both hedge
                // layers.
                return profile.overgrown() ? Blocks.f_152544_.m_49966_() : profile.detailBlock();
            }
            if (y == profile.baseY() + 1 && hedge) {
                return profile.overgrown() ? Blocks.f_152470_.m_49966_() : profile.accentBlock();
            }
            // Rooftops add one block at the centre above the hedge height.
            if (y == profile.baseY() + 2 && ox == mid && oz == mid && profile.primary() == LiminalProfile.LiminalStyle.ROOFTOP) {
                return Blocks.f_50489_.m_49966_();
            }
        }
        return null;
    }

    /**
     * Shelving walls along the two X sides of each cell for library-like styles.
     */
    private static BlockState sideStructureState(LiminalProfile profile, int localX, int y, int localZ) {
        if (y < profile.baseY() || y > profile.baseY() + 3) {
            return null;
        }

        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        // sideMin 2 and sideMax cellSize-3 are mirror positions; the shelf runs from oz 3 to
        // cellSize-4, leaving 3 rows free at each end.
        int sideMin = 2;
        int sideMax = profile.cellSize() - 3;

        if ((profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
            || profile.primary() == LiminalProfile.LiminalStyle.SCHOOL
            || profile.primary() == LiminalProfile.LiminalStyle.MUSEUM
            || profile.primary() == LiminalProfile.LiminalStyle.OFFICE_CUBES)
            && (ox == sideMin || ox == sideMax)
            && oz >= 3
            && oz <= profile.cellSize() - 4) {
            if (y == profile.baseY()) {
                return profile.trimBlock();
            }
            if (y == profile.baseY() + 1 || y == profile.baseY() + 2) {
                // Libraries use a fixed block for the two middle layers; the other styles use
                // their detail block.
                return profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
                    ? Blocks.f_50078_.m_49966_()
                    : profile.detailBlock();
            }
            // Top lights every third row along the shelf.
            if (y == profile.baseY() + 3 && Math.floorMod(oz, 3) == 0) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * Dispatches to the builder for the profile's special zone, only for positions inside the
     * zone's rectangle; outside it returns null so other pickers apply.
     */
    private static BlockState specialZoneState(LiminalProfile profile, int localX, int y, int localZ) {
        if (profile.specialZone() == LiminalProfile.SpecialZoneKind.NONE
            || !insideSpecialZone(profile, localX, localZ)) {
            return null;
        }

        return switch (profile.specialZone()) {
            case FALSE_PLAINS -> falsePlainsState(profile, localX, y, localZ);
            case SANCTUARY -> sanctuaryState(profile, localX, y, localZ);
            case SUNKEN_COURT -> sunkenCourtState(profile, localX, y, localZ);
            case GATE_ZERO -> gateZeroState(profile, localX, y, localZ);
            case MIRROR_GARDEN -> mirrorGardenState(profile, localX, y, localZ);
            case FLOODED_FORUM -> floodedForumState(profile, localX, y, localZ);
            case PLAY_PLAZA -> playPlazaState(profile, localX, y, localZ);
            // Never reached because of the check above, but a switch expression must cover every
            // constant.
            case NONE -> null;
        };
    }

    /**
     * A small outdoor scene in a special zone: pond, scattered plants and two trees, with AIR
     * everywhere else so the volume is cleared. Earlier checks win where shapes overlap.
     */
    private static BlockState falsePlainsState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int dist = Math.abs(dx) + Math.abs(dz);
        int baseY = profile.baseY();
        // Ellipse measure: dx squared over 36 plus dz squared over 20, so the pond reaches 6
        // blocks along X and about 4.47 along Z.
        double pond = (dx * dx) / 36.0D + (dz * dz) / 20.0D;

        // Ground layer under baseY. dx = 5, dz = 2 gives 0.694 + 0.2 = 0.894, inside the pond bed;
        // outside the pond a 5-wide cross through the centre gets the third block.
        if (y == baseY - 1) {
            if (pond < 1.0D) {
                return Blocks.f_50470_.m_49966_();
            }
            if (Math.abs(dx) > 2 && Math.abs(dz) > 2) {
                return Blocks.f_50440_.m_49966_();
            }
            return Blocks.f_152481_.m_49966_();
        }
        // The surface uses the tighter 0.85 cut, so the bed shows as a rim; dx = 5, dz = 2 at
        // 0.894 gets bed but no surface.
        if (y == baseY && pond < 0.85D) {
            return Blocks.f_49990_.m_49966_();
        }
        // Scattered ground plants from 2-by-2 noise, only more than 6 steps (Manhattan) from the
        // centre; below 0.09 picks the first block, 0.09 to 0.12 the second.
        if (y == baseY) {
            double roll = LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 2), Math.floorDiv(localZ, 2), 4_195_442_205L);
            if (roll < 0.09D && dist > 6) {
                return Blocks.f_50034_.m_49966_();
            }
            if (roll < 0.12D && dist > 6) {
                return Blocks.f_50111_.m_49966_();
            }
        }
        // Two trees at fixed offsets: the first has a 3-by-3 trunk up to baseY+4 and a 5-by-5
        // canopy from baseY+3 to baseY+5; the second is one layer taller. The trunk test runs
        // first, so it wins where the canopy overlaps it.
        if (isSpecialTree(localX, localZ, profile.specialCenterX() - 6, profile.specialCenterZ() + 5) && y >= baseY && y <= baseY + 4) {
            return Blocks.f_50001_.m_49966_();
        }
        if (isSpecialLeaves(localX, y, localZ, profile.specialCenterX() - 6, profile.specialCenterZ() + 5, baseY + 4)) {
            return Blocks.f_50052_.m_49966_();
        }
        if (isSpecialTree(localX, localZ, profile.specialCenterX() + 8, profile.specialCenterZ() - 4) && y >= baseY && y <= baseY + 5) {
            return Blocks.f_49999_.m_49966_();
        }
        if (isSpecialLeaves(localX, y, localZ, profile.specialCenterX() + 8, profile.specialCenterZ() - 4, baseY + 5)) {
            return Blocks.f_50050_.m_49966_();
        }
        return AIR;
    }

    /**
     * A hall inside the special zone: wall shell, floor, altar, pews and corner columns, with AIR
     * elsewhere.
     */
    private static BlockState sanctuaryState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int baseY = profile.baseY();
        // The zone rectangle is inclusive of its radius, so this selects its outermost ring of
        // columns.
        boolean ring = Math.abs(dx) == profile.specialRadiusX() || Math.abs(dz) == profile.specialRadiusZ();
        boolean altar = Math.abs(dx) <= 1 && Math.abs(dz) <= 2;
        boolean aisle = Math.abs(dx) <= 1;

        // The floor layer has a 3-wide aisle along Z through the centre.
        if (y == baseY - 1) {
            return aisle ? Blocks.f_50281_.m_49966_() : Blocks.f_152497_.m_49966_();
        }
        // Walls rise four layers and get a different cap at baseY+4.
        if (ring && y >= baseY && y <= baseY + 4) {
            return y == baseY + 4 ? Blocks.f_50714_.m_49966_() : Blocks.f_152497_.m_49966_();
        }
        // A 3-by-5 altar base with one block on top at the exact centre.
        if (altar && y == baseY) {
            return Blocks.f_50333_.m_49966_();
        }
        if (altar && y == baseY + 1 && dx == 0 && dz == 0) {
            return Blocks.f_152483_.m_49966_();
        }
        // Pew rows at 4..6 from the centre in Z, 11 wide: slabs everywhere except the centre
        // column, and end posts at dx = ±5.
        if (Math.abs(dz) >= 4 && Math.abs(dz) <= 6 && Math.abs(dx) <= 5) {
            if (y == baseY && Math.abs(dx) != 0) {
                return SLAB;
            }
            if (y == baseY + 1 && Math.abs(dx) == 5) {
                return Blocks.f_50043_.m_49966_();
            }
        }
        // Corner columns at (±4,±4). These overlap the pew rows, which are tested first, so their
        // baseY block is SLAB and the column shows from baseY+1.
        if (Math.abs(dx) == 4 && Math.abs(dz) == 4 && y >= baseY && y <= baseY + 3) {
            return y == baseY + 3 ? Blocks.f_50701_.m_49966_() : Blocks.f_50387_.m_49966_();
        }
        return AIR;
    }

    /**
     * A walled court with a sunken pool in the middle.
     */
    private static BlockState sunkenCourtState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int baseY = profile.baseY();
        boolean outer = Math.abs(dx) == profile.specialRadiusX() || Math.abs(dz) == profile.specialRadiusZ();
        boolean basin = Math.abs(dx) <= 3 && Math.abs(dz) <= 3;

        // Floor for everything outside the 7-by-7 basin; the outermost ring gets its own block.
        if (y == baseY - 1 && !basin) {
            return outer ? Blocks.f_50387_.m_49966_() : Blocks.f_50470_.m_49966_();
        }
        // Outer walls are four layers tall.
        if (outer && y >= baseY && y <= baseY + 3) {
            return Blocks.f_50222_.m_49966_();
        }
        // The basin has its surface at baseY and a different bed below it, since the floor test
        // above skips the basin.
        if (basin && y == baseY) {
            return Blocks.f_49990_.m_49966_();
        }
        if (basin && y == baseY - 1) {
            return Blocks.f_50378_.m_49966_();
        }
        // A 3-by-3 block sits one layer above the middle of the pool.
        if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1 && y == baseY + 1) {
            return Blocks.f_50386_.m_49966_();
        }
        if ((Math.abs(dx) == 6 || Math.abs(dz) == 6) && y == baseY) {
            return Blocks.f_152544_.m_49966_();
        }
        return AIR;
    }

    /**
     * A waiting-hall zone: walls, a board near the low-Z wall, seat rows and corner posts.
     */
    private static BlockState gateZeroState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int baseY = profile.baseY();
        boolean border = Math.abs(dx) == profile.specialRadiusX() || Math.abs(dz) == profile.specialRadiusZ();
        // The board is 5 wide and two rows inside the low-Z wall, since the wall itself sits at dz
        // = -specialRadiusZ.
        boolean gateBoard = Math.abs(dx) <= 2 && dz == -profile.specialRadiusZ() + 2;
        // Seats fall on dx = …, -4, 0, 4, …. They are kept at least 4 columns inside the side
        // border.
        boolean seatLane = Math.abs(dz) >= 3 && Math.abs(dz) <= 5 && Math.floorMod(dx, 4) == 0;

        // The floor has a 3-wide strip along Z through the centre.
        if (y == baseY - 1) {
            return Math.abs(dx) <= 1 ? Blocks.f_50545_.m_49966_() : Blocks.f_50470_.m_49966_();
        }
        if (border && y >= baseY && y <= baseY + 4) {
            return y == baseY + 4 ? Blocks.f_50542_.m_49966_() : Blocks.f_50714_.m_49966_();
        }
        // Board blocks fill two layers with a cap at baseY+3.
        if (gateBoard && (y == baseY + 1 || y == baseY + 2)) {
            return Blocks.f_152498_.m_49966_();
        }
        if (gateBoard && y == baseY + 3) {
            return Blocks.f_50386_.m_49966_();
        }
        if (seatLane && Math.abs(dx) < profile.specialRadiusX() - 3) {
            if (y == baseY) {
                return Blocks.f_50499_.m_49966_();
            }
            // Seat backs only on even dz, which within |dz| 3..5 means rows dz = ±4.
            if (y == baseY + 1 && Math.floorMod(dz, 2) == 0) {
                return Blocks.f_50183_.m_49966_();
            }
        }
        // Posts at (±7,±7) three layers high with a cap at baseY+3.
        if (Math.abs(dx) == 7 && Math.abs(dz) == 7 && y >= baseY && y <= baseY + 3) {
            return y == baseY + 3 ? Blocks.f_50489_.m_49966_() : Blocks.f_50075_.m_49966_();
        }
        return AIR;
    }

    /**
     * A walled garden with a mirror slab in the middle and diagonal markers.
     */
    private static BlockState mirrorGardenState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int baseY = profile.baseY();
        boolean frame = Math.abs(dx) == profile.specialRadiusX() || Math.abs(dz) == profile.specialRadiusZ();
        boolean mirror = Math.abs(dx) <= 1 && Math.abs(dz) <= 4;

        // The floor uses one block outside a 5-wide central cross and another on the cross.
        if (y == baseY - 1) {
            return (Math.abs(dx) > 2 && Math.abs(dz) > 2) ? Blocks.f_152497_.m_49966_() : Blocks.f_152544_.m_49966_();
        }
        if (frame && y >= baseY && y <= baseY + 4) {
            return y == baseY + 4 ? Blocks.f_152470_.m_49966_() : Blocks.f_50058_.m_49966_();
        }
        // The mirror is 3 wide and 9 long along Z, four layers tall, with a different bottom
        // layer.
        if (mirror && y >= baseY && y <= baseY + 3) {
            return y == baseY ? Blocks.f_50472_.m_49966_() : Blocks.f_50185_.m_49966_();
        }
        // Markers on both diagonals, 3 to 6 from the centre, one layer above the floor.
        if (Math.abs(dx) == Math.abs(dz) && Math.abs(dx) >= 3 && Math.abs(dx) <= 6 && y == baseY + 1) {
            return Blocks.f_50386_.m_49966_();
        }
        return AIR;
    }

    /**
     * A walled hall with a central 7-by-7 pool and a colonnade ring.
     */
    private static BlockState floodedForumState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int baseY = profile.baseY();
        boolean rim = Math.abs(dx) == profile.specialRadiusX() || Math.abs(dz) == profile.specialRadiusZ();
        boolean pool = Math.abs(dx) <= 3 && Math.abs(dz) <= 3;

        if (y == baseY - 1) {
            return pool ? Blocks.f_50378_.m_49966_() : Blocks.f_50470_.m_49966_();
        }
        // Rim walls are three layers with a cap at baseY+3.
        if (rim && y >= baseY && y <= baseY + 3) {
            return y == baseY + 3 ? Blocks.f_50386_.m_49966_() : Blocks.f_50714_.m_49966_();
        }
        if (pool && y == baseY) {
            return Blocks.f_49990_.m_49966_();
        }
        // Full lines at 5 from the centre on either axis, crossing the zone, get two-layer posts
        // with a top at baseY+2 wherever the rim and pool tests did not match.
        if ((Math.abs(dx) == 5 || Math.abs(dz) == 5) && y >= baseY && y <= baseY + 2) {
            return y == baseY + 2 ? Blocks.f_50489_.m_49966_() : Blocks.f_50283_.m_49966_();
        }
        return AIR;
    }

    /**
     * A walled play area with a checker floor, central 5-by-5 block and rim markers.
     */
    private static BlockState playPlazaState(LiminalProfile profile, int localX, int y, int localZ) {
        int dx = localX - profile.specialCenterX();
        int dz = localZ - profile.specialCenterZ();
        int baseY = profile.baseY();
        boolean rim = Math.abs(dx) == profile.specialRadiusX() || Math.abs(dz) == profile.specialRadiusZ();
        boolean center = Math.abs(dx) <= 2 && Math.abs(dz) <= 2;

        if (y == baseY - 1) {
            // Parity of dx + dz alternates the two floor blocks one column at a time.
            return Math.floorMod(dx + dz, 2) == 0 ? Blocks.f_50542_.m_49966_() : Blocks.f_50494_.m_49966_();
        }
        if (rim && y >= baseY && y <= baseY + 3) {
            return y == baseY + 3 ? Blocks.f_50504_.m_49966_() : Blocks.f_50132_.m_49966_();
        }
        if (center && y >= baseY && y <= baseY + 2) {
            return y == baseY + 2 ? Blocks.f_50141_.m_49966_() : Blocks.f_50545_.m_49966_();
        }
        if ((Math.abs(dx) == 5 || Math.abs(dz) == 5) && y == baseY + 1 && Math.floorMod(dx + dz, 3) == 0) {
            return Blocks.f_50496_.m_49966_();
        }
        return AIR;
    }

    /**
     * Chebyshev test against the zone rectangle, inclusive at the radius, so radius R covers 2R+1
     * columns on that axis.
     */
    private static boolean insideSpecialZone(LiminalProfile profile, int localX, int localZ) {
        if (profile.specialZone() == LiminalProfile.SpecialZoneKind.NONE) {
            return false;
        }
        return Math.abs(localX - profile.specialCenterX()) <= profile.specialRadiusX()
            && Math.abs(localZ - profile.specialCenterZ()) <= profile.specialRadiusZ();
    }

    /**
     * A 3-by-3 column footprint around the given centre.
     */
    private static boolean isSpecialTree(int localX, int localZ, int centerX, int centerZ) {
        return Math.abs(localX - centerX) <= 1 && Math.abs(localZ - centerZ) <= 1;
    }

    /**
     * A 5-by-5 footprint on the three layers centred on topY.
     */
    private static boolean isSpecialLeaves(int localX, int y, int localZ, int centerX, int centerZ, int topY) {
        return y >= topY - 1
            && y <= topY + 1
            && Math.abs(localX - centerX) <= 2
            && Math.abs(localZ - centerZ) <= 2;
    }

    /**
     * Styles for which outdoorState places ground plants.
     */
    private static boolean supportsOutdoorGrowth(LiminalProfile profile) {
        return profile.primary() == LiminalProfile.LiminalStyle.PLAINS
            || profile.primary() == LiminalProfile.LiminalStyle.GREENHOUSE
            || profile.primary() == LiminalProfile.LiminalStyle.COURTYARD
            || profile.primary() == LiminalProfile.LiminalStyle.PLAYGROUND;
    }

    /**
     * Interior furniture for one position: only between baseY and ceilingY-1 in columns that are
     * not wall, pillar or anomaly cell. Dividers, then arches, then puddle edges take priority
     * over the cell's feature.
     */
    private static BlockState decorativeState(LiminalProfile profile, int localX, int y, int localZ) {
        int baseY = profile.baseY();
        int ceilingY = profile.ceilingY();
        if (y < baseY || y >= ceilingY || !isInterior(profile, localX, localZ)) {
            return null;
        }

        Cell cell = cell(profile, localX, localZ);
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        FeatureKind feature = feature(profile, cell);

        if (isDivider(profile, localX, localZ, y)) {
            return profile.trimBlock();
        }
        if (isArch(profile, localX, localZ, y)) {
            return profile.trimBlock();
        }
        if (isPuddleEdge(profile, localX, localZ, y)) {
            return profile.detailBlock();
        }

        // Each feature builder gets cell offsets and mid, and shapes its object around the cell
        // centre.
        return switch (feature) {
            case CRATES -> crateState(profile, ox, oz, y, baseY, mid);
            case SHELVES -> shelfState(profile, ox, oz, y, baseY, mid);
            case BENCHES -> benchState(profile, ox, oz, y, baseY, mid);
            case PLANTERS -> planterState(profile, ox, oz, y, baseY, mid);
            case KIOSK -> kioskState(profile, ox, oz, y, baseY, mid);
            case SERVER_RACKS -> serverRackState(profile, ox, oz, y, baseY, mid);
            case LOCKERS -> lockerState(profile, ox, oz, y, baseY, mid);
            case SEATS -> seatState(profile, ox, oz, y, baseY, mid);
            case DISPLAY -> displayState(profile, ox, oz, y, baseY, mid);
            case RAMP -> rampState(profile, ox, oz, y, baseY, mid);
            case VENDING -> vendingState(profile, ox, oz, y, baseY, mid);
            case CUBICLES -> cubicleState(profile, ox, oz, y, baseY, mid);
            case GURNEYS -> gurneyState(profile, ox, oz, y, baseY, mid);
            case FOUNTAIN -> fountainState(profile, ox, oz, y, baseY, mid);
            case NONE -> null;
        };
    }

    /**
     * A 3-by-3 block base with a 5-block plus shape on top.
     */
    private static BlockState crateState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
            if (y == baseY) {
                return profile.detailBlock();
            }
            if (y == baseY + 1 && (ox == mid || oz == mid)) {
                return profile.accentBlock();
            }
        }
        return null;
    }

    /**
     * A shelf 5 long along X on the centre row, three layers: trim, detail, trim.
     */
    private static BlockState shelfState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 2 && oz == mid) {
            if (y == baseY || y == baseY + 2) {
                return profile.trimBlock();
            }
            if (y == baseY + 1) {
                return profile.detailBlock();
            }
        }
        return null;
    }

    /**
     * A 5-long slab seat on the centre row and 3-deep ends at ±2 on the next layer as armrests.
     */
    private static BlockState benchState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 1) {
            if (y == baseY && oz == mid) {
                return SLAB;
            }
            if (y == baseY + 1 && Math.abs(ox - mid) == 2) {
                return profile.trimBlock();
            }
        }
        return null;
    }

    /**
     * A 3-by-3 two-layer box; overgrown profiles swap in fixed plant blocks.
     */
    private static BlockState planterState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
            if (y == baseY) {
                return profile.overgrown() ? Blocks.f_152544_.m_49966_() : profile.detailBlock();
            }
            if (y == baseY + 1) {
                return profile.overgrown() ? Blocks.f_152470_.m_49966_() : profile.accentBlock();
            }
        }
        return null;
    }

    /**
     * A 5-by-5 booth: the outline rises two layers with a different upper block, and one light
     * sits at the centre two layers up.
     */
    private static BlockState kioskState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2) {
            boolean frame = Math.abs(ox - mid) == 2 || Math.abs(oz - mid) == 2;
            if (y == baseY && frame) {
                return profile.trimBlock();
            }
            if (y == baseY + 1 && frame) {
                return Blocks.f_50058_.m_49966_();
            }
            if (y == baseY + 2 && ox == mid && oz == mid) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * A 3-wide, 5-deep rack: base, two filled layers, then a 3-block light row along the centre
     * row on top.
     */
    private static BlockState serverRackState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 2) {
            if (y == baseY) {
                return Blocks.f_50505_.m_49966_();
            }
            if (y == baseY + 1 || y == baseY + 2) {
                return Blocks.f_50183_.m_49966_();
            }
            if (y == baseY + 3 && oz == mid) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * Two locker rows at oz = mid±1, 5 long and two layers tall, topped only over the middle three
     * columns.
     */
    private static BlockState lockerState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) == 1) {
            if (y == baseY || y == baseY + 1) {
                return Blocks.f_50075_.m_49966_();
            }
            if (y == baseY + 2 && Math.abs(ox - mid) < 2) {
                return profile.trimBlock();
            }
        }
        return null;
    }

    /**
     * Seat columns are even ox within 2 of mid, so cellSize 12 (mid 6) gives ox 4, 6, 8 while
     * cellSize 10 (mid 5) gives only 4 and 6; backs stand on the centre row.
     */
    private static BlockState seatState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(oz - mid) <= 2 && Math.floorMod(ox, 2) == 0 && Math.abs(ox - mid) <= 2) {
            if (y == baseY) {
                return profile.accentBlock();
            }
            if (y == baseY + 1 && oz == mid) {
                return profile.detailBlock();
            }
        }
        return null;
    }

    /**
     * A 3-by-3 plinth, two layers of case, and a light over the centre; reflective profiles use a
     * fixed block for the case.
     */
    private static BlockState displayState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
            if (y == baseY) {
                return profile.trimBlock();
            }
            if (y == baseY + 1 || y == baseY + 2) {
                return profile.reflective() ? Blocks.f_152498_.m_49966_() : profile.accentBlock();
            }
            if (y == baseY + 3 && ox == mid && oz == mid) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * A 7-long, 3-wide ramp along X; the offset ox - (mid - 3) runs from 0 to 6 across it and is
     * passed to Mth.m_14045_ with 0 and 3 to get the slab height above baseY.
     */
    private static BlockState rampState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(oz - mid) <= 1 && ox >= mid - 3 && ox <= mid + 3) {
            int targetY = baseY + Mth.m_14045_(ox - (mid - 3), 0, 3);
            if (y == targetY) {
                return SLAB;
            }
        }
        return null;
    }

    /**
     * Only the centre and high-Z rows are used: base on both, a front block on the centre row, a
     * back block on mid+1 and lights on top of both; the mid-1 row stays open.
     */
    private static BlockState vendingState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
            if (y == baseY && oz >= mid) {
                return Blocks.f_50505_.m_49966_();
            }
            if (y == baseY + 1 && oz == mid) {
                return profile.reflective() ? Blocks.f_152498_.m_49966_() : Blocks.f_50058_.m_49966_();
            }
            if (y == baseY + 1 && oz == mid + 1) {
                return profile.accentBlock();
            }
            if (y == baseY + 2 && oz >= mid) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * A 5-by-5 partition outline two layers tall, trim below and wall above, around a 3-by-3 desk
     * with one block on its centre.
     */
    private static BlockState cubicleState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        boolean ring = (Math.abs(ox - mid) == 2 && Math.abs(oz - mid) <= 2)
            || (Math.abs(oz - mid) == 2 && Math.abs(ox - mid) <= 2);
        if (ring && y <= baseY + 1) {
            return y == baseY ? profile.trimBlock() : profile.wallBlock();
        }
        if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
            if (y == baseY) {
                return profile.detailBlock();
            }
            if (y == baseY + 1 && ox == mid && oz == mid) {
                return profile.accentBlock();
            }
        }
        return null;
    }

    /**
     * A 5-long slab on the centre row; on the next layer the middle three get one block and the
     * two ends another.
     */
    private static BlockState gurneyState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 1) {
            if (y == baseY && oz == mid) {
                return SLAB;
            }
            if (y == baseY + 1 && Math.abs(ox - mid) <= 1 && oz == mid) {
                return Blocks.f_50041_.m_49966_();
            }
            if (y == baseY + 1 && Math.abs(ox - mid) == 2 && oz == mid) {
                return Blocks.f_50183_.m_49966_();
            }
        }
        return null;
    }

    /**
     * A 5-by-5 basin: trim edge, fluid in the inner 3-by-3 and a light above the centre.
     */
    private static BlockState fountainState(LiminalProfile profile, int ox, int oz, int y, int baseY, int mid) {
        if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2) {
            boolean edge = Math.abs(ox - mid) == 2 || Math.abs(oz - mid) == 2;
            if (y == baseY && edge) {
                return profile.trimBlock();
            }
            if (y == baseY && !edge) {
                return profile.fluidBlock();
            }
            if (ox == mid && oz == mid && y == baseY + 1) {
                return profile.lightBlock();
            }
        }
        return null;
    }

    /**
     * Columns open for furniture; anomaly cells are left to transitionState.
     */
    private static boolean isInterior(LiminalProfile profile, int localX, int localZ) {
        return !isWall(profile, localX, localZ) && !isPillar(profile, localX, localZ) && !cell(profile, localX, localZ).anomaly();
    }

    /**
     * Noise per 5-by-5 block; the chance is 0.015 + distortion * 0.1, so distortion 0.5 gives
     * 0.065, cut to 0.0195 in safe zones.
     */
    private static boolean isVoidColumn(LiminalProfile profile, int localX, int localZ) {
        double chance = 0.015D + profile.distortion() * 0.100D;
        if (profile.safeZone()) {
            chance *= 0.30D;
        }
        return LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 5), Math.floorDiv(localZ, 5), 21_945_646_817L) < chance;
    }

    /**
     * True on the 5-by-5 pad at the centre of an anomaly cell.
     */
    private static boolean transitionFloor(LiminalProfile profile, int localX, int localZ) {
        Cell cell = cell(profile, localX, localZ);
        int mid = profile.cellSize() / 2;
        int relX = Math.floorMod(localX, profile.cellSize()) - mid;
        int relZ = Math.floorMod(localZ, profile.cellSize()) - mid;
        return cell.anomaly() && Math.abs(relX) <= 2 && Math.abs(relZ) <= 2;
    }

    /**
     * Puddles cover whole 6-by-6 blocks, more of them in flooded profiles.
     */
    private static boolean isPuddle(LiminalProfile profile, int localX, int localZ) {
        return LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 6), Math.floorDiv(localZ, 6), 7_841_762L)
            < (profile.flooded() ? 0.30D : 0.12D);
    }

    /**
     * A dry baseY column next to a puddle along X or Z, giving a one-block border around each
     * puddle patch.
     */
    private static boolean isPuddleEdge(LiminalProfile profile, int localX, int localZ, int y) {
        return y == profile.baseY()
            && !isPuddle(profile, localX, localZ)
            && (isPuddle(profile, localX + 1, localZ)
            || isPuddle(profile, localX - 1, localZ)
            || isPuddle(profile, localX, localZ + 1)
            || isPuddle(profile, localX, localZ - 1));
    }

    /**
     * A 3-by-3 trunk at the centre of a normal cell, decided once per cell by noise below 0.12.
     */
    private static boolean isTreeTrunk(LiminalProfile profile, int localX, int localZ) {
        Cell cell = cell(profile, localX, localZ);
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        return !cell.anomaly()
            && Math.abs(ox - mid) <= 1
            && Math.abs(oz - mid) <= 1
            && LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 251_735_639L) < 0.12D;
    }

    /**
     * Canopy occupies the layers from ceilingY-2 up in 4-by-4 patches, more of them when
     * overgrown.
     */
    private static boolean isLeafCanopy(LiminalProfile profile, int localX, int localZ, int y, int ceilingY) {
        return y >= ceilingY - 2
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 4), Math.floorDiv(localZ, 4), 2_011_121L)
            < (profile.overgrown() ? 0.24D : 0.16D);
    }

    /**
     * Decides wall columns from the layout; anomaly cells have no walls so their transition room
     * stays open.
     */
    private static boolean isWall(LiminalProfile profile, int localX, int localZ) {
        Cell cell = cell(profile, localX, localZ);
        if (cell.anomaly()) {
            return false;
        }

        int cellSize = profile.cellSize();
        int ox = Math.floorMod(localX, cellSize);
        int oz = Math.floorMod(localZ, cellSize);
        int mid = cellSize / 2;
        // Interior ring radius, at least 3: cellSize 12 gives 4, cellSize 8 gives 3.
        int radius = Math.max(3, cellSize / 3);

        return switch (profile.layout()) {
            // Each cell draws only its low X and low Z edge, so one wall line separates
            // neighbours, and each cell keeps those edges only when its noise is below 0.18 +
            // distortion * 0.16.
            case OPEN -> {
                boolean border = ox == 0 || oz == 0;
                boolean fractured = LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 72_071_697L)
                    < 0.18D + profile.distortion() * 0.16D;
                yield border && fractured;
            }
            // Same single-line edges, each opened by a doorway 2*corridorWidth+1 wide at its
            // middle when that edge's own noise exceeds 0.22.
            case GRID -> {
                boolean xWall = ox == 0;
                boolean zWall = oz == 0;
                boolean xDoor = Math.abs(oz - mid) <= profile.corridorWidth()
                    && LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 218_111_233L) > 0.22D;
                boolean zDoor = Math.abs(ox - mid) <= profile.corridorWidth()
                    && LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 218_115_330L) > 0.22D;
                // Merged cells drop all their walls, joining neighbours into larger rooms.
                boolean merged = LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 3_232_370_896L)
                    < 0.16D + profile.distortion() * 0.08D;
                yield !merged && ((xWall && !xDoor) || (zWall && !zDoor));
            }
            // Both Z edges are walls, so neighbouring cells along Z are split by two layers. Cross
            // walls at ox 0 leave a central gap, and lines at mid±2 enclose a 3-wide corridor
            // except near the cell's X centre.
            case LINEAR -> {
                boolean outer = oz == 0 || oz == cellSize - 1;
                boolean periodic = ox == 0 && Math.abs(oz - mid) > profile.corridorWidth();
                boolean sideCuts = (oz == mid - 2 || oz == mid + 2) && Math.abs(ox - mid) > profile.corridorWidth();
                yield outer || periodic || sideCuts;
            }
            // All four edges plus an inner square at the radius, cut by a central cross
            // 2*corridorWidth+1 wide so the atrium can be entered from four sides.
            case ATRIUM -> {
                boolean outer = ox == 0 || oz == 0 || ox == cellSize - 1 || oz == cellSize - 1;
                boolean inner = (Math.abs(ox - mid) == radius || Math.abs(oz - mid) == radius)
                    && Math.abs(ox - mid) <= radius
                    && Math.abs(oz - mid) <= radius;
                boolean gap = Math.abs(ox - mid) <= profile.corridorWidth() || Math.abs(oz - mid) <= profile.corridorWidth();
                yield outer || (inner && !gap);
            }
            // A round wall about one block thick; with radius 4 it takes distances 3.4 to 4.8, so
            // (4,2) at about 4.47 is wall and (4,3) at 5.0 is not, with axis gaps near the ring.
            case RING -> {
                double dx = ox - mid;
                double dz = oz - mid;
                double dist = Math.sqrt(dx * dx + dz * dz);
                boolean ring = dist >= radius - 0.6D && dist <= radius + 0.8D;
                boolean gap = (Math.abs(ox - mid) <= profile.corridorWidth() && Math.abs(dz) >= radius - 1)
                    || (Math.abs(oz - mid) <= profile.corridorWidth() && Math.abs(dx) >= radius - 1);
                yield ring && !gap;
            }
            // Edges always stand; the middle column and middle row each become a wall when its
            // noise exceeds 0.30, with an opening where they cross the centre.
            case MAZE -> {
                boolean border = ox == 0 || oz == 0;
                boolean mazeX = ox == mid
                    && LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 178_745_761L) > 0.30D;
                boolean mazeZ = oz == mid
                    && LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 178_745_777L) > 0.30D;
                boolean cutX = Math.abs(oz - mid) <= profile.corridorWidth();
                boolean cutZ = Math.abs(ox - mid) <= profile.corridorWidth();
                yield border || (mazeX && !cutX) || (mazeZ && !cutZ);
            }
        };
    }

    /**
     * Centre pillars for the open layouts, 3 by 3, chosen per cell; the floorDiv values equal the
     * cell indices used by cell().
     */
    private static boolean isPillar(LiminalProfile profile, int localX, int localZ) {
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        if (profile.layout() != LiminalProfile.LayoutKind.OPEN
            && profile.layout() != LiminalProfile.LayoutKind.ATRIUM
            && profile.layout() != LiminalProfile.LayoutKind.RING) {
            return false;
        }
        return Math.abs(ox - mid) <= 1
            && Math.abs(oz - mid) <= 1
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, profile.cellSize()), Math.floorDiv(localZ, profile.cellSize()), 252_791_313L)
            < 0.22D + profile.density() * 0.15D;
    }

    /**
     * The pillar ends use trim and the shaft uses the accent block.
     */
    private static BlockState pillarState(LiminalProfile profile, int y, int baseY, int ceilingY) {
        if (y == baseY || y == ceilingY) {
            return profile.trimBlock();
        }
        return profile.accentBlock();
    }

    /**
     * Ceiling lamps on the layer just under ceilingY, on a square grid whose spacing depends on
     * layout and density.
     */
    private static boolean isLight(LiminalProfile profile, int localX, int localZ, int y, int ceilingY) {
        if (y != ceilingY - 1) {
            return false;
        }
        // Sparser profiles space lamps wider; GRID with density 0.5 gives 6 + (int)(0.5 * 4) = 8.
        int spacing = switch (profile.layout()) {
            case OPEN -> 10 + (int) ((1.0F - profile.density()) * 5.0F);
            case GRID -> 6 + (int) ((1.0F - profile.density()) * 4.0F);
            case LINEAR -> 7 + (int) ((1.0F - profile.density()) * 4.0F);
            case ATRIUM, RING -> 8 + (int) ((1.0F - profile.density()) * 4.0F);
            case MAZE -> 5 + (int) ((1.0F - profile.density()) * 3.0F);
        };
        // Lamps sit at spacing/2 in each grid square, so with spacing 8 at x and z congruent to 4
        // mod 8.
        boolean grid = Math.floorMod(localX, spacing) == spacing / 2 && Math.floorMod(localZ, spacing) == spacing / 2;
        if (!grid) {
            return false;
        }
        // Some lamps fail: with distortion 0.5 the failure threshold is 0.19, cut to 0.0152 in
        // safe pockets.
        double failure = profile.distortion() * 0.38D;
        if (isSafePocketLocal(profile, localX, localZ)) {
            failure *= 0.08D;
        }
        // Noise per grid square, so each lamp position gets one roll.
        return LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, spacing), Math.floorDiv(localZ, spacing), 71_077L) > failure;
    }

    /**
     * Hanging cables only from baseY+3 up to below the lamp layer, on lines spaced max(5,
     * cellSize/2) apart.
     */
    private static boolean isCable(LiminalProfile profile, int localX, int localZ, int y, int ceilingY) {
        if (!profile.hangingCables() || y < profile.baseY() + 3 || y >= ceilingY - 1) {
            return false;
        }
        boolean line = Math.floorMod(localX, Math.max(5, profile.cellSize() / 2)) == 0
            || Math.floorMod(localZ, Math.max(5, profile.cellSize() / 2)) == 0;
        // Noise here is per column, so most line columns stay empty and each chosen column hangs
        // through its whole height range.
        return line && LiminalProfile.noise(profile.regionId(), localX, localZ, 830_227L) > 0.82D;
    }

    /**
     * Windows fill layers baseY+2..baseY+4 in 3-by-3 patches; the test is on position only, so a
     * caller decides whether the column is a wall.
     */
    private static boolean isWindow(LiminalProfile profile, int localX, int localZ, int y) {
        return y >= profile.baseY() + 2
            && y <= profile.baseY() + 4
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 3), Math.floorDiv(localZ, 3), 7_458_817L)
            < 0.10D + profile.distortion() * 0.08D;
    }

    private static BlockState windowState(LiminalProfile profile) {
        return profile.reflective()
            ? Blocks.f_152498_.m_49966_()
            : Blocks.f_50058_.m_49966_();
    }

    /**
     * Noise ignores y, so a decayed column switches to the detail block for every layer above
     * baseY, not as single bricks.
     */
    private static BlockState wallState(LiminalProfile profile, int localX, int localZ, int y) {
        if (profile.decayed()
            && y >= profile.baseY() + 1
            && LiminalProfile.noise(profile.regionId(), localX, localZ, 3_552_840_209L) < 0.08D) {
            return profile.detailBlock();
        }
        return profile.wallBlock();
    }

    /**
     * Decayed ceilings get trim patches per 3-by-3 block.
     */
    private static BlockState ceilingState(LiminalProfile profile, int localX, int localZ) {
        if (profile.decayed()
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 3), Math.floorDiv(localZ, 3), 216_076_755L) < 0.08D) {
            return profile.trimBlock();
        }
        return profile.ceilingBlock();
    }

    /**
     * Ceiling islands cover 5-by-5 patches where noise is below 0.28.
     */
    private static boolean isCeilingIsland(LiminalProfile profile, int localX, int localZ) {
        return LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, 5), Math.floorDiv(localZ, 5), 13_504_784L) < 0.28D;
    }

    /**
     * cell() already checks safeZone for its flag; this gives the same answer without a Cell for
     * non-safe profiles.
     */
    private static boolean isSafePocketLocal(LiminalProfile profile, int localX, int localZ) {
        if (!profile.safeZone()) {
            return false;
        }
        return cell(profile, localX, localZ).safePocket();
    }

    /**
     * Partition rows on LINEAR and GRID layouts in cluttered profiles: 5 long at oz = mid±3, three
     * layers tall, chosen per cell.
     */
    private static boolean isDivider(LiminalProfile profile, int localX, int localZ, int y) {
        if (!profile.cluttered() || y < profile.baseY() || y > profile.baseY() + 2) {
            return false;
        }
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        return (profile.layout() == LiminalProfile.LayoutKind.LINEAR || profile.layout() == LiminalProfile.LayoutKind.GRID)
            && (oz == mid - 3 || oz == mid + 3)
            && Math.abs(ox - mid) <= 2
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, profile.cellSize()), Math.floorDiv(localZ, profile.cellSize()), 13_738_451L)
            < dividerChance(profile);
    }

    /**
     * Arches on ATRIUM and RING layouts: four 3-wide lintels 3 from the centre at
     * baseY+2..baseY+4, leaving two open layers underneath, chosen per cell.
     */
    private static boolean isArch(LiminalProfile profile, int localX, int localZ, int y) {
        if ((profile.layout() != LiminalProfile.LayoutKind.ATRIUM && profile.layout() != LiminalProfile.LayoutKind.RING)
            || y < profile.baseY() + 2
            || y > profile.baseY() + 4) {
            return false;
        }
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int mid = profile.cellSize() / 2;
        return ((Math.abs(ox - mid) == 3 && Math.abs(oz - mid) <= 1)
            || (Math.abs(oz - mid) == 3 && Math.abs(ox - mid) <= 1))
            && LiminalProfile.noise(profile.regionId(), Math.floorDiv(localX, profile.cellSize()), Math.floorDiv(localZ, profile.cellSize()), 2_730_560_017L)
            < archChance(profile);
    }

    /**
     * Builds the passage room in an anomaly cell; returns null outside anomaly cells and outside
     * the room's 5-by-5 footprint and height range, and AIR for unused positions inside it.
     */
    private static BlockState transitionState(LiminalProfile profile, int localX, int y, int localZ) {
        Cell cell = cell(profile, localX, localZ);
        if (!cell.anomaly()) {
            return null;
        }
        int mid = profile.cellSize() / 2;
        int ox = Math.floorMod(localX, profile.cellSize());
        int oz = Math.floorMod(localZ, profile.cellSize());
        int relX = ox - mid;
        int relZ = oz - mid;
        int baseY = profile.baseY();

        // Door room: posts at relX ±1 four layers tall, a 3-wide lintel above, and the door
        // between them; the two layers above the door stay AIR.
        if (cell.transitionKind() == TransitionKind.DOOR && Math.abs(relX) <= 2 && Math.abs(relZ) <= 2 && y >= baseY && y <= baseY + 5) {
            if (Math.abs(relX) == 1 && relZ == 0 && y >= baseY && y <= baseY + 3) {
                return Blocks.f_50734_.m_49966_();
            }
            if (Math.abs(relX) <= 1 && relZ == 0 && y == baseY + 4) {
                return Blocks.f_50734_.m_49966_();
            }
            // Both halves share facing NORTH and hinge LEFT and differ only in their
            // DoubleBlockHalf, so they form one door.
            if (relX == 0 && relZ == 0 && y == baseY) {
                return Blocks.f_50485_.m_49966_()
                    .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                    .m_61124_(DoorBlock.f_52727_, false)
                    .m_61124_(DoorBlock.f_52728_, DoorHingeSide.LEFT)
                    .m_61124_(DoorBlock.f_52729_, false)
                    .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
            }
            if (relX == 0 && relZ == 0 && y == baseY + 1) {
                return Blocks.f_50485_.m_49966_()
                    .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                    .m_61124_(DoorBlock.f_52727_, false)
                    .m_61124_(DoorBlock.f_52728_, DoorHingeSide.LEFT)
                    .m_61124_(DoorBlock.f_52729_, false)
                    .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
            }
            // Clears the rest of the door room's 5-by-5, six-layer volume.
            return AIR;
        }

        // Elevator room: reaches one layer below baseY, so it replaces the floor under its
        // footprint.
        if (cell.transitionKind() == TransitionKind.ELEVATOR && Math.abs(relX) <= 2 && Math.abs(relZ) <= 2 && y >= baseY - 1 && y <= baseY + 5) {
            if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY - 1) {
                return Blocks.f_50387_.m_49966_();
            }
            if (relX == 0 && relZ == 0 && y == baseY) {
                return Blocks.f_50327_.m_49966_();
            }
            // Corner posts at (±2,±2) rise five layers, and a 3-by-3 light ceiling sits at
            // baseY+4.
            if (Math.abs(relX) == 2 && Math.abs(relZ) == 2 && y >= baseY && y <= baseY + 4) {
                return Blocks.f_50183_.m_49966_();
            }
            if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY + 4) {
                return profile.lightBlock();
            }
            return AIR;
        }

        // Vent room: trim floor below baseY, a 5-by-5 outline three layers tall, and a trapdoor in
        // the middle of a 3-by-3 trim platform.
        if (cell.transitionKind() == TransitionKind.VENT && Math.abs(relX) <= 2 && Math.abs(relZ) <= 2 && y >= baseY - 1 && y <= baseY + 4) {
            if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY - 1) {
                return profile.trimBlock();
            }
            if ((Math.abs(relX) == 2 || Math.abs(relZ) == 2) && y >= baseY && y <= baseY + 2) {
                return profile.wallBlock();
            }
            if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY) {
                if (relX == 0 && relZ == 0) {
                    // The trapdoor faces NORTH on the TOP half with its boolean properties false.
                    return Blocks.f_50217_.m_49966_()
                        .m_61124_(TrapDoorBlock.f_54117_, Direction.NORTH)
                        .m_61124_(TrapDoorBlock.f_57514_, false)
                        .m_61124_(TrapDoorBlock.f_57515_, Half.TOP)
                        .m_61124_(TrapDoorBlock.f_57516_, false)
                        .m_61124_(TrapDoorBlock.f_57517_, false);
                }
                return profile.trimBlock();
            }
            // Above the platform the four blocks touching the centre get posts and the centre and
            // diagonals stay open.
            if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y >= baseY + 1 && y <= baseY + 2) {
                return Math.abs(relX) + Math.abs(relZ) == 1 ? Blocks.f_50183_.m_49966_() : AIR;
            }
            if (relX == 0 && relZ == 0 && y == baseY + 3) {
                return profile.lightBlock();
            }
            return AIR;
        }

        // Anomaly cell positions outside every room footprint are left to other pickers.
        return null;
    }

    /**
     * Chooses the furniture for a cell: none in anomaly or safe-pocket cells, none when
     * shouldPlaceFeature fails, otherwise by style with a per-cell roll.
     */
    private static FeatureKind feature(LiminalProfile profile, Cell cell) {
        if (cell.anomaly() || cell.safePocket()) {
            return FeatureKind.NONE;
        }
        // The kind roll and the placement test in shouldPlaceFeature use different noise salts, so
        // which object and whether to place it are drawn separately.
        double roll = LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 4_081_742_081L);
        if (!shouldPlaceFeature(profile, cell)) {
            return FeatureKind.NONE;
        }
        return switch (profile.primary()) {
            case WAREHOUSE, SUPERMARKET -> roll < 0.55D ? FeatureKind.SHELVES : FeatureKind.CRATES;
            case SERVER_ROOM, INDUSTRIAL, SUBWAY -> roll < 0.65D ? FeatureKind.SERVER_RACKS : FeatureKind.RAMP;
            case HOSPITAL -> roll < 0.58D ? FeatureKind.GURNEYS : FeatureKind.LOCKERS;
            case OFFICE, APARTMENT -> roll < 0.58D ? FeatureKind.CUBICLES : FeatureKind.BENCHES;
            case SCHOOL, HOTEL, DORMITORY -> roll < 0.40D ? FeatureKind.VENDING : FeatureKind.LOCKERS;
            case PLAYGROUND, FOREST -> roll < 0.65D ? FeatureKind.PLANTERS : FeatureKind.KIOSK;
            case COURTYARD, POOL -> roll < 0.45D ? FeatureKind.FOUNTAIN : FeatureKind.PLANTERS;
            case THEATER, CHAPEL -> roll < 0.65D ? FeatureKind.SEATS : FeatureKind.DISPLAY;
            case MUSEUM -> roll < 0.45D ? FeatureKind.FOUNTAIN : FeatureKind.DISPLAY;
            case ARCADE -> roll < 0.45D ? FeatureKind.VENDING : FeatureKind.KIOSK;
            case LOCKER_ROOM -> FeatureKind.LOCKERS;
            case MALL -> roll < 0.25D ? FeatureKind.FOUNTAIN : roll < 0.55D ? FeatureKind.KIOSK : FeatureKind.BENCHES;
            case PLAINS -> roll < 0.60D ? FeatureKind.PLANTERS : FeatureKind.BENCHES;
            case AIRPORT -> roll < 0.34D ? FeatureKind.SEATS : roll < 0.68D ? FeatureKind.DISPLAY : FeatureKind.KIOSK;
            case MOTEL -> roll < 0.45D ? FeatureKind.BENCHES : FeatureKind.VENDING;
            case CAFETERIA -> roll < 0.50D ? FeatureKind.BENCHES : FeatureKind.DISPLAY;
            case GREENHOUSE -> roll < 0.55D ? FeatureKind.PLANTERS : FeatureKind.FOUNTAIN;
            case LIBRARY -> roll < 0.55D ? FeatureKind.SHELVES : FeatureKind.CUBICLES;
            case NURSERY -> roll < 0.45D ? FeatureKind.SEATS : FeatureKind.KIOSK;
            case BALLROOM -> roll < 0.55D ? FeatureKind.SEATS : FeatureKind.DISPLAY;
            case AQUARIUM -> roll < 0.40D ? FeatureKind.FOUNTAIN : FeatureKind.DISPLAY;
            case TV_ROOM -> roll < 0.55D ? FeatureKind.DISPLAY : FeatureKind.BENCHES;
            case TOY_STORE -> roll < 0.40D ? FeatureKind.KIOSK : FeatureKind.SHELVES;
            case OFFICE_CUBES -> FeatureKind.CUBICLES;
            case ROOFTOP -> roll < 0.50D ? FeatureKind.PLANTERS : FeatureKind.BENCHES;
            case BEDROOM -> roll < 0.50D ? FeatureKind.BENCHES : FeatureKind.DISPLAY;
            case CLASSROOM -> roll < 0.50D ? FeatureKind.BENCHES : FeatureKind.CUBICLES;
            case CARNIVAL -> roll < 0.34D ? FeatureKind.KIOSK : roll < 0.67D ? FeatureKind.SEATS : FeatureKind.DISPLAY;
            case OBSERVATORY -> roll < 0.55D ? FeatureKind.DISPLAY : FeatureKind.SEATS;
            case FUNERAL_HOME -> roll < 0.55D ? FeatureKind.SEATS : FeatureKind.DISPLAY;
            case TUNNEL -> roll < 0.50D ? FeatureKind.RAMP : FeatureKind.SERVER_RACKS;
            // Styles not listed pick from ten buckets of the roll; uncluttered ones also drop
            // rolls below 0.40, leaving only the buckets from 4 upward.
            default -> {
                if (!profile.cluttered() && roll < 0.40D) {
                    yield FeatureKind.NONE;
                }
                // roll 0.53 gives bucket 5, DISPLAY; roll 0.95 gives 9 and falls to NONE.
                yield switch ((int) (roll * 10.0D)) {
                    case 0 -> FeatureKind.CRATES;
                    case 1 -> FeatureKind.BENCHES;
                    case 2 -> FeatureKind.PLANTERS;
                    case 3 -> FeatureKind.KIOSK;
                    case 4 -> FeatureKind.SHELVES;
                    case 5 -> FeatureKind.DISPLAY;
                    case 6 -> FeatureKind.VENDING;
                    case 7 -> FeatureKind.CUBICLES;
                    case 8 -> FeatureKind.FOUNTAIN;
                    default -> FeatureKind.NONE;
                };
            }
        };
    }

    /**
     * Derives a cell's values from noise at its indices on every call; nothing is cached, so
     * repeated calls for positions in one cell rebuild the same inputs.
     */
    private static Cell cell(LiminalProfile profile, int localX, int localZ) {
        int cellX = Math.floorDiv(localX, profile.cellSize());
        int cellZ = Math.floorDiv(localZ, profile.cellSize());
        double anomalyRoll = LiminalProfile.noise(profile.regionId(), cellX, cellZ, 168_888_993L);
        double kindRoll = LiminalProfile.noise(profile.regionId(), cellX, cellZ, 168_889_266L);
        boolean anomaly = anomalyRoll < anomalyChance(profile);
        // Transition kind thresholds: below 0.34 DOOR, 0.34 to 0.74 ELEVATOR, otherwise VENT; it
        // is drawn for every cell, but only anomaly cells use it.
        TransitionKind kind = kindRoll < 0.34D
            ? TransitionKind.DOOR
            : kindRoll < 0.74D ? TransitionKind.ELEVATOR : TransitionKind.VENT;
        // Safe pockets need a safe-zone profile and a separate roll below 0.06.
        boolean safePocket = profile.safeZone()
            && LiminalProfile.noise(profile.regionId(), cellX, cellZ, 95_412_769L) < 0.06D;
        return new Cell(cellX, cellZ, anomaly, kind, safePocket);
    }

    /**
     * Builds a placement chance from presence, density, mood, clutter, layout and style, then
     * tests one noise roll per cell against it.
     */
    private static boolean shouldPlaceFeature(LiminalProfile profile, Cell cell) {
        double chance = switch (profile.presenceLevel()) {
            case EMPTY -> 0.08D;
            case QUIET -> 0.16D;
            case ACTIVE -> 0.28D;
            case CROWDED -> 0.42D;
        };
        // ACTIVE (0.28) with density 0.5 gives 0.28 * 0.80 = 0.224; BACKROOMS then makes 0.2128,
        // and an uncluttered profile would drop that to about 0.117.
        chance *= 0.35D + profile.density() * 0.90D;
        chance *= switch (profile.moodAxis()) {
            case LIMINAL -> 0.70D;
            case DREAMCORE -> 0.55D;
            case BACKROOMS -> 0.95D;
            case NOSTALGIC -> 0.72D;
            case NIGHTMARE -> 0.82D;
        };
        if (!profile.cluttered()) {
            chance *= 0.55D;
        }
        if (profile.layout() == LiminalProfile.LayoutKind.LINEAR || profile.layout() == LiminalProfile.LayoutKind.MAZE) {
            chance *= 0.82D;
        }
        if (profile.primary() == LiminalProfile.LiminalStyle.PLAINS
            || profile.primary() == LiminalProfile.LiminalStyle.POOL
            || profile.primary() == LiminalProfile.LiminalStyle.ROOFTOP
            || profile.primary() == LiminalProfile.LiminalStyle.BEDROOM
            || profile.primary() == LiminalProfile.LiminalStyle.NURSERY) {
            // Open or sparse styles halve the chance again.
            chance *= 0.50D;
        }

        return LiminalProfile.noise(profile.regionId(), cell.cellX(), cell.cellZ(), 4_081_742_082L) < chance;
    }

    /**
     * Anomaly chance from distortion, threat and mood: distortion 0.5 gives 0.021, HIGH makes it
     * 0.029, NIGHTMARE 0.035, and EMPTY presence 0.02625.
     */
    private static double anomalyChance(LiminalProfile profile) {
        double chance = 0.010D + profile.distortion() * 0.022D;
        chance += switch (profile.threatLevel()) {
            case SAFE -> -0.002D;
            case LOW -> 0.0D;
            case MEDIUM -> 0.003D;
            case HIGH -> 0.008D;
            case PHOBIC -> 0.012D;
        };
        chance += switch (profile.moodAxis()) {
            case LIMINAL -> -0.003D;
            case DREAMCORE -> -0.005D;
            case BACKROOMS -> 0.004D;
            case NOSTALGIC -> -0.002D;
            case NIGHTMARE -> 0.006D;
        };
        if (profile.presenceLevel() == LiminalProfile.PresenceLevel.EMPTY) {
            chance *= 0.75D;
        }
        // Clamped to 0.006..0.045, so every profile has some anomaly cells and none is dominated
        // by them.
        return Math.max(0.006D, Math.min(0.045D, chance));
    }

    /**
     * Density 0.5 gives 0.45; QUIET presence makes 0.2925 and a LIMINAL mood 0.219375. There is no
     * upper clamp; the maximum is 0.60 at density 1.
     */
    private static double dividerChance(LiminalProfile profile) {
        double chance = 0.30D + profile.density() * 0.30D;
        if (profile.presenceLevel() == LiminalProfile.PresenceLevel.EMPTY
            || profile.presenceLevel() == LiminalProfile.PresenceLevel.QUIET) {
            chance *= 0.65D;
        }
        if (profile.moodAxis() == LiminalProfile.MoodAxis.DREAMCORE
            || profile.moodAxis() == LiminalProfile.MoodAxis.LIMINAL) {
            chance *= 0.75D;
        }
        return chance;
    }

    /**
     * Density 1 with a LIMINAL mood and EMPTY presence reaches 0.86 and is capped at 0.82.
     */
    private static double archChance(LiminalProfile profile) {
        double chance = 0.42D + profile.density() * 0.24D;
        if (profile.moodAxis() == LiminalProfile.MoodAxis.LIMINAL
            || profile.moodAxis() == LiminalProfile.MoodAxis.DREAMCORE) {
            chance += 0.12D;
        }
        if (profile.presenceLevel() == LiminalProfile.PresenceLevel.EMPTY) {
            chance += 0.08D;
        }
        return Math.min(0.82D, chance);
    }

    /**
     * Furniture kinds that decorativeState dispatches on; NONE places nothing.
     */
    private enum FeatureKind {
        NONE,
        CRATES,
        SHELVES,
        BENCHES,
        PLANTERS,
        KIOSK,
        SERVER_RACKS,
        LOCKERS,
        SEATS,
        DISPLAY,
        RAMP,
        VENDING,
        CUBICLES,
        GURNEYS,
        FOUNTAIN
    }

    /**
     * Per-cell values from cell(): indices, anomaly flag, the transition kind used when anomalous,
     * and the safe-pocket flag.
     */
    private record Cell(int cellX, int cellZ, boolean anomaly, TransitionKind transitionKind, boolean safePocket) {
    }
}
