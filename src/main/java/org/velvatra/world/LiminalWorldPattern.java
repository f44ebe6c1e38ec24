/*
 * Computes the block at any position of a procedurally laid out liminal world, deriving everything
 * from the LiminalProfile and the coordinates, with no stored state between calls. Coordinates are
 * folded to local values and, when the profile repeats, wrapped. Local space is then cut into
 * square macro cells whose kind, axis, anomaly flag and safe flag come from seeded noise in
 * cell(). sampleBlock resolves a position through a fixed priority chain: landmark zone, anomaly
 * transition, floor layers, features, walls, pillars, lights, ceiling, then air. The spawn,
 * arrival, watcher and transition queries call the same cell and sampling logic, so their answers
 * match the generated terrain.
 */
package org.velvatra.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;

/**
 * Static-only helper: the private constructor blocks instantiation, and every entry point takes
 * the profile explicitly.
 */
final class LiminalWorldPattern {

	/**
	 * Cached default state returned for empty space, for carved arch and transition volumes, and
	 * for threshold holes.
	 */
	private static final BlockState AIR = Blocks.f_50016_.m_49966_();

	/**
	 * Default state of Blocks.f_50405_, reused as the bench top and as the lobby and terminal
	 * counter rows.
	 */
	private static final BlockState SLAB = Blocks.f_50405_.m_49966_();

	private LiminalWorldPattern() {
	}

	/**
	 * The first non-null answer in the chain wins, so earlier steps override later ones. A
	 * transition volume carves through walls because it is checked before isWall, and a feature
	 * replaces a wall block because featureState runs before the wall test.
	 */
	static BlockState sampleBlock(LiminalProfile profile, int worldX, int y, int worldZ) {
		// The bottom layer is filled the same way for every profile, even under void cells and
		// holes.
		if (y == 0) {
			return Blocks.f_50752_.m_49966_();
		}

		// X goes through LiminalLayout.localBlockX before wrapping while Z is used as given, so
		// only the X axis is offset per region.
		int localX = normalize(profile, LiminalLayout.localBlockX(worldX));
		int localZ = normalize(profile, worldZ);
		int baseY = profile.baseY();
		int ceilingY = profile.ceilingY();
		Cell cell = cell(profile, localX, localZ);
		BlockState landmark = landmarkState(profile, localX, y, localZ);
		if (landmark != null) {
			return landmark;
		}

		BlockState transition = transitionState(profile, cell, localX, y, localZ);
		if (transition != null) {
			return transition;
		}
		// Holes open everything from the floor layer up. The trim layer at baseY - 2 is handled
		// further down and stays under the hole.
		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS
				&& thresholdSection(profile, localX, localZ) == ThresholdSection.HOLES
				&& thresholdHole(profile, localX, localZ)
				&& y >= baseY - 1) {
			return AIR;
		}

		// A void cell keeps only its three-wide cross path. Everywhere else in it, the floor and
		// all layers above are open.
		if (cell.kind() == AreaKind.VOID && !isCrossPath(profile, localX, localZ) && y >= baseY - 1) {
			return AIR;
		}

		// The sub-floor layer is trim everywhere except the open part of void cells, which also
		// stays open here.
		if (y == baseY - 2) {
			return cell.kind() == AreaKind.VOID && !isCrossPath(profile, localX, localZ)
					? AIR
					: profile.trimBlock();
		}
		// The floor layer always returns here, so featureState never sees y = baseY - 1.
		if (y == baseY - 1) {
			return floorState(profile, cell, localX, localZ);
		}

		// Features only ever see y >= baseY at this point, so their own y tests start at baseY.
		BlockState feature = featureState(profile, cell, localX, y, localZ);
		if (feature != null) {
			return feature;
		}

		// Walls span baseY through ceilingY inclusive. Within the window band, noise swaps some
		// wall blocks for window blocks.
		if (isWall(profile, cell, localX, localZ) && y >= baseY && y <= ceilingY) {
			return isWindow(profile, cell, localX, localZ, y)
					? windowState(profile)
					: profile.wallBlock();
		}

		// A pillar gets trim at its foot and at the ceiling row, and accent in between.
		if (isPillar(profile, cell, localX, localZ) && y >= baseY && y <= ceilingY) {
			return y == baseY || y == ceilingY ? profile.trimBlock() : profile.accentBlock();
		}

		// Lights are tested before the ceiling. isLight only accepts ceilingY - 1, so a light
		// hangs one block under the ceiling.
		if (isLight(profile, cell, localX, localZ, y, ceilingY)) {
			return profile.lightBlock();
		}

		if (hasCeiling(profile, cell, localX, localZ) && y == ceilingY) {
			return profile.ceilingBlock();
		}

		// All the layered rules above start at baseY - 2 or higher, and landmarks and transitions
		// start at baseY - 1. So, given a ceiling above baseY, the levels from y = 1 to baseY - 3
		// end up as air.
		return AIR;
	}

	/**
	 * Every cell rolls a transition kind, but only anomaly cells report it. All other cells answer
	 * NONE.
	 */
	static LiminalLayout.TransitionKind transitionAt(LiminalProfile profile, int worldX, int worldZ) {
		int localX = normalize(profile, LiminalLayout.localBlockX(worldX));
		int localZ = normalize(profile, worldZ);
		Cell cell = cell(profile, localX, localZ);
		return cell.anomaly() ? cell.transitionKind() : LiminalLayout.TransitionKind.NONE;
	}

	/**
	 * Samples the floor, feet and head blocks through sampleBlock so the answer agrees with
	 * generated terrain. The floor state must fail the m_60795_ test, and the two blocks above
	 * must pass it.
	 */
	static boolean isSpawnCandidate(LiminalProfile profile, int worldX, int worldZ) {
		BlockState floor = sampleBlock(profile, worldX, profile.baseY() - 1, worldZ);
		BlockState feet = sampleBlock(profile, worldX, profile.baseY(), worldZ);
		BlockState head = sampleBlock(profile, worldX, profile.baseY() + 1, worldZ);
		return !floor.m_60795_() && feet.m_60795_() && head.m_60795_();
	}

	static boolean isSafePocket(LiminalProfile profile, int worldX, int worldZ) {
		int localX = normalize(profile, LiminalLayout.localBlockX(worldX));
		int localZ = normalize(profile, worldZ);
		return cell(profile, localX, localZ).safePocket();
	}

	/**
	 * Needs a standable spot in a cell that is neither flagged safe nor an anomaly. Noise is read
	 * per 5x5 block tile: floorDiv sends local 0..4 to tile 0 and -5..-1 to tile -1, so whole
	 * tiles pass or fail together.
	 */
	static boolean isWatcherSpot(LiminalProfile profile, int worldX, int worldZ) {
		if (!isSpawnCandidate(profile, worldX, worldZ)) {
			return false;
		}

		int localX = normalize(profile, LiminalLayout.localBlockX(worldX));
		int localZ = normalize(profile, worldZ);
		Cell cell = cell(profile, localX, localZ);
		return !cell.safePocket()
				&& !cell.anomaly()
				&& LiminalProfile.noise(profile.levelSeed(), Math.floorDiv(localX, 5), Math.floorDiv(localZ, 5), 2709278225L) > 0.44D;
	}

	/**
	 * Searches squares centred on (regionId * REGION_WIDTH + 96, 96) on a 4-block lattice, with
	 * radii 0, 4, ..., 160 (41 passes). Within one pass, dz runs from north to south and dx from
	 * west to east, so at radius 4 the nine points (-4,-4), (0,-4), (4,-4), ... are tried in that
	 * order.
	 */
	static BlockPos findArrival(int regionId) {
		LiminalProfile profile = LiminalProfile.forRegion(regionId);
		int baseX = regionId * LiminalDimensions.REGION_WIDTH + 96;
		// Each pass walks the full square, not just its rim. Lattice points from smaller radii are
		// revisited but have already failed.
		for (int radius = 0; radius <= 160; radius += 4) {
			for (int dz = -radius; dz <= radius; dz += 4) {
				for (int dx = -radius; dx <= radius; dx += 4) {
					int worldX = baseX + dx;
					int worldZ = 96 + dz;
					if (isSpawnCandidate(profile, worldX, worldZ)) {
						return new BlockPos(worldX, profile.baseY(), worldZ);
					}
				}
			}
		}

		// If no candidate is found, the region's centre point is returned without checking whether
		// it can be stood on.
		return new BlockPos(baseX, profile.baseY(), 96);
	}

	/**
	 * Resolves the floor layer. Anomaly cells get a central 5x5 trim pad, threshold halls use
	 * their own section floors, and every other archetype tries the template pattern first and
	 * then falls back to a pattern per cell kind.
	 */
	private static BlockState floorState(LiminalProfile profile, Cell cell, int localX, int localZ) {
		int ox = Math.floorMod(localX, cell.size());
		int oz = Math.floorMod(localZ, cell.size());
		int mid = cell.size() / 2;
		ThresholdSection thresholdSection = thresholdSection(profile, localX, localZ);
		// Worked example: size 24 gives mid 12, so offsets 10..14 on both axes form the pad.
		if (cell.anomaly() && Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2) {
			return profile.trimBlock();
		}
		// Threshold halls return inside this block on every path, so patternedFloor and the kind
		// switch never apply to them.
		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS) {
			// Red sections place a diagonal stripe wherever (localX + localZ) is a multiple of 5.
			// With X = 3 and Z = 7, the sum is 10, so that block takes the first state.
			if (thresholdSection == ThresholdSection.RED) {
				return Math.floorMod(localX + localZ, 5) == 0
						? Blocks.f_50108_.m_49966_()
						: Blocks.f_50301_.m_49966_();
			}
			// Blackout sections use a denser diagonal, every fourth sum, with a different pair of
			// blocks.
			if (thresholdSection == ThresholdSection.BLACKOUT) {
				return Math.floorMod(localX + localZ, 4) == 0
						? Blocks.f_50106_.m_49966_()
						: Blocks.f_50098_.m_49966_();
			}
			if (thresholdSection == ThresholdSection.HOLES && thresholdHole(profile, localX, localZ)) {
				return AIR;
			}
			// Passing y = baseY - 1 means only the HOLES ring in thresholdSectionState can match,
			// since the archway and red branches need y >= baseY.
			BlockState rim = thresholdSectionState(profile, cell, localX, profile.baseY() - 1, localZ, ox, oz, profile.baseY(), mid);
			if (rim != null) {
				return rim;
			}
			// Plain threshold floor, with every seventh diagonal picked out in the alternate
			// block.
			if (Math.floorMod(localX + localZ, 7) == 0) {
				return Blocks.f_50106_.m_49966_();
			}
			return Blocks.f_50098_.m_49966_();
		}

		// A non-null template pattern replaces the per-kind floor for every kind except basin,
		// void and shrine, which patternedFloor skips.
		BlockState patterned = patternedFloor(profile, cell, ox, oz, mid);
		if (patterned != null) {
			return patterned;
		}

		// The switch expression covers every AreaKind without a default, so adding a kind will not
		// compile until it gets a floor rule here.
		return switch (cell.kind()) {
			case HALL -> Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1 ? profile.accentBlock() : profile.floorBlock();
			case COURT -> distance(ox, oz, mid) < 4.5D ? profile.detailBlock() : profile.floorBlock();
			case BASIN -> distance(ox, oz, mid) < 3.5D ? profile.trimBlock() : profile.floorBlock();
			case GARDEN -> Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1
					? profile.accentBlock()
					: profile.overgrown() ? Blocks.f_152544_.m_49966_() : profile.floorBlock();
			case STACKS -> stackLane(profile, cell, ox, oz) ? profile.trimBlock() : profile.floorBlock();
			case PLATFORM -> distance(ox, oz, mid) < 4.5D ? profile.accentBlock() : profile.floorBlock();
			case SERVICE, TUNNEL -> serviceLane(cell, ox, oz, mid) ? profile.accentBlock() : profile.floorBlock();
			case SHRINE -> Math.abs(ox - mid) <= 3 || Math.abs(oz - mid) <= 3 ? profile.trimBlock() : profile.floorBlock();
			// Void blocks off the cross path have already returned earlier in sampleBlock, so this
			// branch yields trim in practice.
			case VOID -> isCrossPath(profile, localX, localZ) ? profile.trimBlock() : AIR;
		};
	}

	/**
	 * ox and oz are offsets inside the cell, from 0 to size - 1; floorMod keeps them non-negative,
	 * so localX -3 with size 24 gives ox 21. Generic per-kind shapes come after the archetype and
	 * furniture layers, so those layers take priority.
	 */
	private static BlockState featureState(LiminalProfile profile, Cell cell, int localX, int y, int localZ) {
		int ox = Math.floorMod(localX, cell.size());
		int oz = Math.floorMod(localZ, cell.size());
		int baseY = profile.baseY();
		int mid = cell.size() / 2;

		// The threshold section shapes run before archetypeFeatureState, which then calls
		// thresholdFeatureState, so a threshold world gets both sets of features, with the section
		// shapes taking priority.
		BlockState sectionFeature = thresholdSectionState(profile, cell, localX, y, localZ, ox, oz, baseY, mid);
		if (sectionFeature != null) {
			return sectionFeature;
		}

		BlockState archetypeFeature = archetypeFeatureState(profile, cell, ox, y, oz, baseY, mid);
		if (archetypeFeature != null) {
			return archetypeFeature;
		}

		BlockState furniture = furnitureState(profile, cell, ox, y, oz, baseY, mid);
		if (furniture != null) {
			return furniture;
		}

		// Basin: fluid fills the disc within 3.2 of the centre at baseY, with one light above the
		// exact centre.
		if (cell.kind() == AreaKind.BASIN) {
			if (y == baseY && distance(ox, oz, mid) < 3.2D) {
				return profile.fluidBlock();
			}
			if (y == baseY + 1 && ox == mid && oz == mid) {
				return profile.lightBlock();
			}
		}

		// Garden hedge segments sit on the four sides at distance 4 from the centre lines, each
		// five blocks long (|offset| <= 2), and two blocks tall.
		if (cell.kind() == AreaKind.GARDEN) {
			if ((Math.abs(ox - mid) == 4 && Math.abs(oz - mid) <= 2) || (Math.abs(oz - mid) == 4 && Math.abs(ox - mid) <= 2)) {
				if (y == baseY) {
					return profile.overgrown() ? Blocks.f_152544_.m_49966_() : profile.detailBlock();
				}

				if (y == baseY + 1) {
					return profile.overgrown() ? Blocks.f_152470_.m_49966_() : profile.accentBlock();
				}
			}

			// Garden centre: a 3x3 column four blocks high, topped by two layers whose block
			// depends on the overgrown flag.
			if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
				if (y >= baseY && y <= baseY + 3) {
					return Blocks.f_50004_.m_49966_();
				}
				if (y >= baseY + 4 && y <= baseY + 5) {
					return profile.overgrown() ? Blocks.f_152471_.m_49966_() : Blocks.f_50055_.m_49966_();
				}
			}
		}

		// Stack lanes get a trim base, two shelf layers chosen by the LIBRARY style, and a light
		// on top at baseY + 3.
		if (cell.kind() == AreaKind.STACKS && stackLane(profile, cell, ox, oz)) {
			if (y == baseY) {
				return profile.trimBlock();
			}
			if (y == baseY + 1 || y == baseY + 2) {
				return profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
						? Blocks.f_50078_.m_49966_()
						: profile.detailBlock();
			}
			if (y == baseY + 3) {
				return profile.lightBlock();
			}
		}

		// Platform dais: a disc of radius 3.2 two blocks high, with a light on the centre block
		// only.
		if (cell.kind() == AreaKind.PLATFORM && distance(ox, oz, mid) < 3.2D) {
			if (y == baseY) {
				return profile.detailBlock();
			}
			if (y == baseY + 1) {
				return profile.accentBlock();
			}
			if (y == baseY + 2 && ox == mid && oz == mid) {
				return profile.lightBlock();
			}
		}

		// Shrine: a 3x3 altar with lights above it, and four corner blocks at offset (±3, ±3) one
		// block up.
		if (cell.kind() == AreaKind.SHRINE) {
			if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
				if (y == baseY) {
					return profile.detailBlock();
				}
				if (y == baseY + 1) {
					return profile.lightBlock();
				}
			}
			if (Math.abs(ox - mid) == 3 && Math.abs(oz - mid) == 3 && y == baseY + 1) {
				return Blocks.f_152483_.m_49966_();
			}
		}

		// Rails run two blocks off the service lane's centre line. Lights sit on the rail every
		// fifth diagonal step.
		if ((cell.kind() == AreaKind.SERVICE || cell.kind() == AreaKind.TUNNEL) && serviceRail(cell, ox, oz, mid)) {
			if (y == baseY + 1) {
				return Blocks.f_50183_.m_49966_();
			}
			if (y == baseY + 2 && Math.floorMod(ox + oz, 5) == 0) {
				return profile.lightBlock();
			}
		}

		// The void cross path gets a second trim layer at baseY. Rails appear only at the
		// plus-shaped ring isCatwalkEdge marks around the centre crossing, not along the whole
		// path.
		if (cell.kind() == AreaKind.VOID && isCrossPath(profile, localX, localZ)) {
			if (y == baseY) {
				return profile.trimBlock();
			}
			if (y == baseY + 1 && isCatwalkEdge(ox, oz, mid)) {
				return Blocks.f_50183_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * The template set chooses one of six floor patterns. Set 0 returns null, so the per-kind
	 * floor in floorState is used unchanged.
	 */
	private static BlockState patternedFloor(LiminalProfile profile, Cell cell, int ox, int oz, int mid) {
		if (cell.kind() == AreaKind.BASIN || cell.kind() == AreaKind.VOID || cell.kind() == AreaKind.SHRINE) {
			return null;
		}

		// Pattern 1 marks both diagonal families every six blocks, e.g. ox 2, oz 4 (sum 6) or ox
		// 7, oz 1 (difference 6).
		return switch (Math.floorMod(profile.templateSet(), 6)) {
			case 1 -> Math.floorMod(ox + oz, 6) == 0 || Math.floorMod(ox - oz, 6) == 0
					? profile.trimBlock()
					: null;
			// Pattern 2 is the only one that never returns null: a 2x2 checkerboard shifted by
			// areaTemplate. With ox 3, oz 5 and areaTemplate 1, the sum is 1 + 2 + 1 = 4, which is
			// even, so the block is floor.
			case 2 -> Math.floorMod((ox / 2) + (oz / 2) + profile.areaTemplate(), 2) == 0
					? profile.floorBlock()
					: profile.accentBlock();
			// Pattern 3 draws a ring. For size 24, the bounds are 24 / 3.1 ≈ 7.74 and 24 / 2.4 =
			// 10, so blocks between those distances from the centre are detail.
			case 3 -> distance(ox, oz, mid) > cell.size() / 3.1D && distance(ox, oz, mid) < cell.size() / 2.4D
					? profile.detailBlock()
					: null;
			case 4 -> Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1 || Math.floorMod(ox + profile.featureTemplate(), 7) == 0
					? profile.accentBlock()
					: null;
			case 5 -> Math.floorMod(ox, 4) == 0 && Math.floorMod(oz, 4) == 0 ? profile.trimBlock() : null;
			default -> null;
		};
	}

	/**
	 * The switch has no default and covers every WorldArchetype, so a new archetype fails to
	 * compile until it is given a feature method here.
	 */
	private static BlockState archetypeFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {

		return switch (profile.worldArchetype()) {
			case THRESHOLD_HALLS -> thresholdFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case HABITABLE_ZONE -> habitableFeatureState(profile, cell, ox, y, oz, baseY, mid);

			case LOBBY_SPRAWL -> lobbyFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case SCHOOL_WING -> schoolFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case MOTEL_STRIP -> motelFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case POOL_COMPLEX -> poolFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case COURTYARD_MAZE -> courtyardFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case ARCHIVE_STACKS -> archiveFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case SERVICE_SPINE -> serviceFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case BOILER_FURNACE -> boilerFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case SANCTUARY_LOOP -> sanctuaryFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case VOID_CATWALKS -> voidFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case SUBURBAN_STREETS -> suburbanFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case CITY_CONCOURSE -> cityFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case MARKET_HIVE -> marketFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case APARTMENT_WARREN -> apartmentFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case TERMINAL_CONCOURSE -> terminalFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case DUCTWORK_MAZE -> ductFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case BACKSTAGE_PASSAGES -> backstageFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case DINER_LOOP -> dinerFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case HOME_NEIGHBORHOOD -> homeFeatureState(profile, cell, ox, y, oz, baseY, mid);

			case SKY_MEADOW -> skyMeadowFeatureState(profile, cell, ox, y, oz, baseY, mid);
			case WHITE_FOREST -> whiteForestFeatureState(profile, cell, ox, y, oz, baseY, mid);
		};
	}

	/**
	 * Halls and courts in threshold worlds get lines two blocks off each centre line, plus sparse
	 * raised blocks wherever (ox + oz + featureTemplate) is a multiple of 8.
	 */
	private static BlockState thresholdFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.COURT)
				&& (Math.abs(oz - mid) == 2 || Math.abs(ox - mid) == 2)) {
			if (y == baseY) {
				return Blocks.f_50340_.m_49966_();
			}
			if (y == baseY + 1 && Math.floorMod(ox + oz + profile.featureTemplate(), 8) == 0) {
				return Blocks.f_50106_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Shared by floorState (with y = baseY - 1) and featureState. It returns null outside
	 * threshold worlds, so other archetypes pay only the first check.
	 */
	private static BlockState thresholdSectionState(LiminalProfile profile, Cell cell, int localX, int y, int localZ, int ox, int oz, int baseY, int mid) {
		if (profile.worldArchetype() != LiminalProfile.WorldArchetype.THRESHOLD_HALLS) {
			return null;
		}

		ThresholdSection section = thresholdSection(profile, localX, localZ);
		// Archway cuts sit at ox or oz = 5 and size - 6, the same lines where isWall builds inner
		// hall walls. Because features are checked before walls, the AIR returned here opens
		// doorways through them. baseY stays solid as a sill, rows +1..+3 open five blocks wide,
		// and row +4 opens only the middle three, giving an arched top.
		if (section == ThresholdSection.ARCHWAYS) {
			boolean archCut = ((ox == 5 || ox == cell.size() - 6) && Math.abs(oz - mid) <= 2)
					|| ((oz == 5 || oz == cell.size() - 6) && Math.abs(ox - mid) <= 2);
			if (archCut && y >= baseY + 1 && y <= baseY + 3) {
				return AIR;
			}
			if (archCut && y == baseY + 4 && (Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1)) {
				return AIR;
			}
		}

		// Red sections paint a band one block inside the cell edge, from baseY to baseY + 4. The
		// top two rows use a different block than the lower three.
		if (section == ThresholdSection.RED && y >= baseY && y <= baseY + 4) {
			boolean stripe = ox == 1 || oz == 1 || ox == cell.size() - 2 || oz == cell.size() - 2;
			if (stripe) {
				return y >= baseY + 3 ? Blocks.f_50261_.m_49966_() : Blocks.f_50452_.m_49966_();
			}
		}

		// The hole rim is a dotted ring between radius 3.2 and 5.1 on the floor layer; (ox + oz)
		// must be a multiple of 3.
		if (section == ThresholdSection.HOLES && y == baseY - 1) {
			double dx = ox - mid;
			double dz = oz - mid;
			double dist = Math.sqrt(dx * dx + dz * dz);
			if (dist > 3.2D && dist < 5.1D && Math.floorMod(ox + oz, 3) == 0) {
				return Blocks.f_50471_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Counter rows two blocks tall run at |oz - mid| = 3 from ox 4 to size - 5. For size 24 that
	 * is oz 9 and 15, ox 4..19.
	 */
	private static BlockState habitableFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.PLATFORM || cell.kind() == AreaKind.HALL)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50618_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_50399_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Lobby counters: a slab row on the same lines as other archetypes, with a light on every
	 * fifth block, shifted by featureTemplate.
	 */
	private static BlockState lobbyFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.COURT || cell.kind() == AreaKind.HALL)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return SLAB;
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 5) == 0) {
				return profile.lightBlock();
			}
		}

		// Platform desk: a 5x3 base with a rim only on its outer ring one level up.
		if (cell.kind() == AreaKind.PLATFORM && Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 1) {
			if (y == baseY) {
				return Blocks.f_50387_.m_49966_();
			}
			if (y == baseY + 1 && (Math.abs(ox - mid) == 2 || Math.abs(oz - mid) == 1)) {
				return Blocks.f_50183_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Rows every fifth ox within the bands 2..4 off the centre line in halls and stacks, each two
	 * blocks tall.
	 */
	private static BlockState schoolFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.STACKS)
				&& Math.abs(oz - mid) >= 2 && Math.abs(oz - mid) <= 4
				&& Math.floorMod(ox + profile.featureTemplate(), 5) == 0) {
			if (y == baseY) {
				return Blocks.f_50705_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_50398_.m_49966_();
			}
		}

		// A seven-block wide, two-high strip along oz = 3 in courts, centred on mid.
		if (cell.kind() == AreaKind.COURT && oz == 3 && ox >= mid - 3 && ox <= mid + 3
				&& y >= baseY + 1 && y <= baseY + 2) {
			return Blocks.f_50503_.m_49966_();
		}

		return null;
	}

	/**
	 * Motel rows: the upper block appears on two of every six columns, where (ox +
	 * featureTemplate) mod 6 is 0 or 1.
	 */
	private static BlockState motelFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.PLATFORM || cell.kind() == AreaKind.HALL)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50336_.m_49966_();
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 6) <= 1) {
				return Blocks.f_50399_.m_49966_();
			}
		}

		// Four posts at the (±4, ±4) corners of courts, from baseY + 1 to baseY + 2.
		if (cell.kind() == AreaKind.COURT && Math.abs(ox - mid) == 4 && Math.abs(oz - mid) == 4
				&& y >= baseY + 1 && y <= baseY + 2) {
			return Blocks.f_50261_.m_49966_();
		}

		return null;
	}

	/**
	 * In basins, a floor-level line every fourth ox, limited to within two blocks of the centre
	 * line.
	 */
	private static BlockState poolFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if (cell.kind() == AreaKind.BASIN && y == baseY
				&& (Math.floorMod(ox + profile.featureTemplate(), 4) == 0) && Math.abs(oz - mid) <= 2) {
			return Blocks.f_50333_.m_49966_();
		}

		// Court ring between radius 5.2 and 6.4 at floor level.
		if (cell.kind() == AreaKind.COURT && distance(ox, oz, mid) > 5.2D && distance(ox, oz, mid) < 6.4D && y == baseY) {
			return Blocks.f_50378_.m_49966_();
		}

		return null;
	}

	/**
	 * Hedge stubs three blocks long at |ox - mid| = 4 in gardens and courts, with a base block and
	 * a top block.
	 */
	private static BlockState courtyardFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.GARDEN || cell.kind() == AreaKind.COURT)
				&& (Math.abs(ox - mid) == 4 && Math.abs(oz - mid) <= 1)) {
			if (y == baseY) {
				return Blocks.f_152544_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_152470_.m_49966_();
			}
		}

		// A single column four tall at the platform centre, capped with the profile light.
		if (cell.kind() == AreaKind.PLATFORM && ox == mid && oz == mid && y >= baseY && y <= baseY + 3) {
			return y == baseY + 3 ? profile.lightBlock() : Blocks.f_50004_.m_49966_();
		}

		return null;
	}

	/**
	 * Stacks shelving every fifth ox, three blocks tall on a trim base, inset four blocks from
	 * both z edges.
	 */
	private static BlockState archiveFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if (cell.kind() == AreaKind.STACKS && Math.floorMod(ox + profile.featureTemplate(), 5) == 0
				&& oz >= 4 && oz <= cell.size() - 5) {
			if (y == baseY) {
				return profile.trimBlock();
			}

			if (y >= baseY + 1 && y <= baseY + 3) {
				return Blocks.f_244299_.m_49966_();
			}
		}

		if (cell.kind() == AreaKind.PLATFORM && Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2 && y == baseY + 1) {
			return Blocks.f_50399_.m_49966_();
		}

		return null;
	}

	/**
	 * Overhead blocks at baseY + 3 in service and tunnel cells, on every fourth diagonal.
	 */
	private static BlockState serviceFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.SERVICE || cell.kind() == AreaKind.TUNNEL)
				&& y == baseY + 3 && Math.floorMod(ox + oz + profile.featureTemplate(), 4) == 0) {
			return Blocks.f_50184_.m_49966_();
		}

		if (cell.kind() == AreaKind.PLATFORM && Math.abs(oz - mid) == 2
				&& ox >= 3 && ox <= cell.size() - 4 && y == baseY + 1) {
			return Blocks.f_50183_.m_49966_();
		}

		return null;
	}

	/**
	 * A three-wide floor strip along ox = mid, with an upper block every fifth oz.
	 */
	private static BlockState boilerFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.SERVICE || cell.kind() == AreaKind.TUNNEL) && Math.abs(ox - mid) <= 1) {
			if (y == baseY) {
				return Blocks.f_152510_.m_49966_();
			}
			if (y == baseY + 2 && Math.floorMod(oz + profile.featureTemplate(), 5) == 0) {
				return Blocks.f_50261_.m_49966_();
			}
		}

		if (cell.kind() == AreaKind.PLATFORM && Math.abs(oz - mid) == 3
				&& ox >= 3 && ox <= cell.size() - 4 && y == baseY + 1) {
			return Blocks.f_152570_.m_49966_();
		}

		return null;
	}

	/**
	 * A 5x5 shrine base, with a diamond of blocks one level up where |dx| + |dz| <= 2.
	 */
	private static BlockState sanctuaryFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if (cell.kind() == AreaKind.SHRINE && Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2) {
			if (y == baseY) {
				return Blocks.f_50333_.m_49966_();
			}
			if (y == baseY + 1 && Math.abs(ox - mid) + Math.abs(oz - mid) <= 2) {
				return Blocks.f_152483_.m_49966_();
			}
		}

		// Single blocks at the (±5, ±5) court corners, which match the pillar corners in isPillar;
		// since features run first, these override the pillar base row at baseY + 1.
		if (cell.kind() == AreaKind.COURT && Math.abs(ox - mid) == 5 && Math.abs(oz - mid) == 5 && y == baseY + 1) {
			return Blocks.f_50682_.m_49966_();
		}

		return null;
	}

	/**
	 * Void catwalk rails at baseY + 2, on every third diagonal of the edge ring around the
	 * crossing.
	 */
	private static BlockState voidFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if (cell.kind() == AreaKind.VOID && isCatwalkEdge(ox, oz, mid) && y == baseY + 2
				&& Math.floorMod(ox + oz + profile.featureTemplate(), 3) == 0) {
			return Blocks.f_50184_.m_49966_();
		}

		if (cell.kind() == AreaKind.PLATFORM && Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1 && y == baseY + 3) {
			return Blocks.f_50489_.m_49966_();
		}

		return null;
	}

	/**
	 * Fence rows at |oz - mid| = 4 in courts and gardens, with a block at floor level and another
	 * above.
	 */
	private static BlockState suburbanFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.COURT || cell.kind() == AreaKind.GARDEN)
				&& Math.abs(oz - mid) == 4 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50705_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_50132_.m_49966_();
			}
		}

		// A central column at the platform centre, with a different block on its top at baseY + 3.
		if (cell.kind() == AreaKind.PLATFORM && ox == mid && oz == mid && y >= baseY && y <= baseY + 3) {
			return y == baseY + 3 ? Blocks.f_50681_.m_49966_() : Blocks.f_49999_.m_49966_();
		}

		return null;
	}

	/**
	 * City rows at |oz - mid| = 4, topped every fourth ox by featureTemplate.
	 */
	private static BlockState cityFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.PLATFORM)
				&& Math.abs(oz - mid) == 4 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50497_.m_49966_();
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 4) == 0) {
				return Blocks.f_50542_.m_49966_();
			}
		}

		// Corner columns five tall at (±5, ±5) in courts, capped at baseY + 4.
		if (cell.kind() == AreaKind.COURT && Math.abs(ox - mid) == 5 && Math.abs(oz - mid) == 5
				&& y >= baseY && y <= baseY + 4) {
			return y == baseY + 4 ? Blocks.f_50386_.m_49966_() : Blocks.f_50075_.m_49966_();
		}

		return null;
	}

	/**
	 * Market stalls at |oz - mid| = 3 in halls and stacks, two blocks tall.
	 */
	private static BlockState marketFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.STACKS)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50618_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_50398_.m_49966_();
			}
		}

		// A floating 5x5 layer at baseY + 2 over the court centre; nothing fills the level beneath
		// it.
		if (cell.kind() == AreaKind.COURT && Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2 && y == baseY + 2) {
			return Blocks.f_50141_.m_49966_();
		}

		return null;
	}

	/**
	 * Apartment rows: the upper block appears on two of every five columns.
	 */
	private static BlockState apartmentFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.PLATFORM)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50336_.m_49966_();
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 5) <= 1) {
				return Blocks.f_50400_.m_49966_();
			}
		}

		// Shelf walls two high at |ox - mid| = 4 in stacks, inset four blocks from both z edges.
		if (cell.kind() == AreaKind.STACKS && Math.abs(ox - mid) == 4
				&& oz >= 4 && oz <= cell.size() - 5 && y >= baseY + 1 && y <= baseY + 2) {
			return Blocks.f_50078_.m_49966_();
		}

		return null;
	}

	/**
	 * Terminal rows: slabs, with an upper block every fifth ox.
	 */
	private static BlockState terminalFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.PLATFORM)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return SLAB;
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 5) == 0) {
				return Blocks.f_50203_.m_49966_();
			}
		}

		// A five-wide, two-high panel along oz = 3 in courts.
		if (cell.kind() == AreaKind.COURT && Math.abs(ox - mid) <= 2 && oz == 3 && y >= baseY + 1 && y <= baseY + 2) {
			return Blocks.f_152498_.m_49966_();
		}

		return null;
	}

	/**
	 * The two duct rules are exclusive by y: baseY + 2 uses a diagonal every third block, and
	 * baseY + 3 uses every fifth ox.
	 */
	private static BlockState ductFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.TUNNEL || cell.kind() == AreaKind.SERVICE)
				&& y == baseY + 2 && Math.floorMod(ox + oz + profile.featureTemplate(), 3) == 0) {
			return Blocks.f_50183_.m_49966_();
		}
		if ((cell.kind() == AreaKind.TUNNEL || cell.kind() == AreaKind.SERVICE)
				&& y == baseY + 3 && Math.floorMod(ox + profile.featureTemplate(), 5) == 0) {
			return Blocks.f_50184_.m_49966_();
		}

		return null;
	}

	/**
	 * Backstage rows: rows baseY + 1 and baseY + 2 are filled on two of every six columns.
	 */
	private static BlockState backstageFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.PLATFORM)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50350_.m_49966_();
			}
			if (y >= baseY + 1 && y <= baseY + 2 && Math.floorMod(ox + profile.featureTemplate(), 6) <= 1) {
				return Blocks.f_50108_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Diner rows: the upper block appears on two of every five columns.
	 */
	private static BlockState dinerFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.COURT)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50733_.m_49966_();
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 5) <= 1) {
				return Blocks.f_50217_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Home rows match the apartment rows but use a six-column cycle for the upper block.
	 */
	private static BlockState homeFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.HALL || cell.kind() == AreaKind.PLATFORM)
				&& Math.abs(oz - mid) == 3 && ox >= 4 && ox <= cell.size() - 5) {
			if (y == baseY) {
				return Blocks.f_50336_.m_49966_();
			}
			if (y == baseY + 1 && Math.floorMod(ox + profile.featureTemplate(), 6) <= 1) {
				return Blocks.f_50400_.m_49966_();
			}
		}

		// A 3x3 court column three tall with a different top layer at baseY + 3.
		if (cell.kind() == AreaKind.COURT && Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1 && y >= baseY && y <= baseY + 3) {
			return y == baseY + 3 ? Blocks.f_50141_.m_49966_() : Blocks.f_49999_.m_49966_();
		}

		return null;
	}

	/**
	 * Sky meadow: a 3x3 central trunk four tall in gardens and courts, with two top layers, plus
	 * scattered floor-level blocks on every fifth diagonal in gardens.
	 */
	private static BlockState skyMeadowFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.GARDEN || cell.kind() == AreaKind.COURT)
				&& Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
			if (y >= baseY && y <= baseY + 3) {
				return Blocks.f_50001_.m_49966_();
			}
			if (y >= baseY + 4 && y <= baseY + 5) {
				return Blocks.f_50052_.m_49966_();
			}
		}

		if (cell.kind() == AreaKind.GARDEN && y == baseY && Math.floorMod(ox + oz + profile.featureTemplate(), 5) == 0) {
			return Blocks.f_50440_.m_49966_();
		}

		return null;
	}

	/**
	 * White forest: a taller version of the meadow trunk (five blocks, then two top layers), with
	 * scattered blocks where (2·ox + oz + featureTemplate) is a multiple of 7.
	 */
	private static BlockState whiteForestFeatureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if ((cell.kind() == AreaKind.GARDEN || cell.kind() == AreaKind.COURT)
				&& Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
			if (y >= baseY && y <= baseY + 4) {
				return Blocks.f_50001_.m_49966_();
			}
			if (y >= baseY + 5 && y <= baseY + 6) {
				return Blocks.f_152470_.m_49966_();
			}
		}

		if (cell.kind() == AreaKind.GARDEN && y == baseY
				&& Math.floorMod(ox * 2 + oz + profile.featureTemplate(), 7) == 0) {
			return Blocks.f_152544_.m_49966_();
		}

		return null;
	}

	/**
	 * Chooses a furniture piece per block offset, not per cell. A 0..96 signature is hashed from
	 * the offsets and templates, and only 12 residues select a piece. Each piece then applies its
	 * own footprint test around mid, so a piece shows up only at offsets where both the hash and
	 * the footprint agree.
	 */
	private static BlockState furnitureState(LiminalProfile profile, Cell cell, int ox, int y, int oz, int baseY, int mid) {
		if (cell.kind() == AreaKind.VOID || cell.kind() == AreaKind.BASIN) {
			return null;
		}

		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS) {
			return null;
		}

		// Example: ox 0, oz 0, featureTemplate 1, wallTemplate 0 gives signature 7, which selects
		// shelfState. Shelves need |oz - mid| <= 1, and mid is at least 8 because macroSize never
		// goes below 16, so that position stays null.
		int signature = Math.floorMod(ox * 31 + oz * 17 + profile.featureTemplate() * 7 + profile.wallTemplate() * 13, 97);
		if (signature == 0) {
			return cabinetState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 7) {
			return shelfState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 13) {
			return benchState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 21) {
			return tableState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 29) {
			return planterState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 37) {
			return dividerState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 45) {
			return lampState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 53) {
			return couchState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 61) {
			return vendingState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 69) {
			return cratePileState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 77) {
			return lockerState(profile, ox, y, oz, baseY, mid);
		}
		if (signature == 85) {
			return rareContainerState(profile, ox, y, oz, baseY, mid);
		}

		return null;
	}

	/**
	 * Cabinet: within 4 of the centre on both axes, a base block with a TrapDoorBlock state above,
	 * facing north on the TOP half, with the three boolean properties false.
	 */
	private static BlockState cabinetState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) > 4 || Math.abs(oz - mid) > 4) {
			return null;
		}
		if (y == baseY) {
			return Blocks.f_50045_.m_49966_();
		}
		if (y == baseY + 1) {
			return Blocks.f_50217_.m_49966_()
					.m_61124_(TrapDoorBlock.f_54117_, Direction.NORTH)
					.m_61124_(TrapDoorBlock.f_57514_, false)
					.m_61124_(TrapDoorBlock.f_57515_, Half.TOP)
					.m_61124_(TrapDoorBlock.f_57516_, false)
					.m_61124_(TrapDoorBlock.f_57517_, false);
		}

		return null;
	}

	/**
	 * Shelf: a band three wide along oz = mid with no ox limit, so it can reach any ox where the
	 * hash hits. Two shelf layers sit on trim; their block depends on the LIBRARY style.
	 */
	private static BlockState shelfState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(oz - mid) > 1) {
			return null;
		}
		if (y == baseY) {
			return profile.trimBlock();
		}
		if (y == baseY + 1 || y == baseY + 2) {
			return profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
					? Blocks.f_244299_.m_49966_()
					: Blocks.f_50078_.m_49966_();
		}

		return null;
	}

	/**
	 * Bench: a slab at floor level only, in a 5x3 footprint.
	 */
	private static BlockState benchState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(oz - mid) <= 1 && Math.abs(ox - mid) <= 2) {
			return y == baseY ? SLAB : null;
		}

		return null;
	}

	/**
	 * Table: the centre block sits at baseY, and a 3x3 top at baseY + 1 sits over open corners.
	 */
	private static BlockState tableState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
			if (ox == mid && oz == mid && y == baseY) {
				return Blocks.f_50483_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_50399_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Planter: a 3x3 base with plants above, chosen by the overgrown flag.
	 */
	private static BlockState planterState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
			if (y == baseY) {
				return Blocks.f_152544_.m_49966_();
			}
			if (y == baseY + 1) {
				return profile.overgrown() ? Blocks.f_152471_.m_49966_() : Blocks.f_50050_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Divider: a 5x5 footprint three blocks tall.
	 */
	private static BlockState dividerState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 2) {
			if (y >= baseY && y <= baseY + 2) {
				return Blocks.f_50183_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Lamp: a two-block post at the exact centre with the profile light on top.
	 */
	private static BlockState lampState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (y >= baseY && y <= baseY + 2 && ox == mid && oz == mid) {
			return y == baseY + 2 ? profile.lightBlock() : Blocks.f_50489_.m_49966_();
		}

		return null;
	}

	/**
	 * Couch: a 5x3 row of StairBlock states facing north at floor level.
	 */
	private static BlockState couchState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) <= 2 && Math.abs(oz - mid) <= 1) {
			if (y == baseY) {
				return Blocks.f_50373_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH);
			}
		}

		return null;
	}

	/**
	 * Vending: three stacked layers in a 3x3 footprint, with the profile light on top.
	 */
	private static BlockState vendingState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
			if (y == baseY) {
				return Blocks.f_50497_.m_49966_();
			}
			if (y == baseY + 1) {
				return Blocks.f_152498_.m_49966_();
			}
			if (y == baseY + 2) {
				return profile.lightBlock();
			}
		}

		return null;
	}

	/**
	 * Crates: a full 3x3 layer, with a second layer on the cells where ox + oz is even.
	 */
	private static BlockState cratePileState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) <= 1 && Math.abs(oz - mid) <= 1) {
			if (y == baseY || (y == baseY + 1 && Math.floorMod(ox + oz, 2) == 0)) {
				return Blocks.f_50705_.m_49966_();
			}
		}

		return null;
	}

	/**
	 * Lockers: a base row and two layers of TrapDoorBlock states on the BOTTOM half, facing north
	 * with the boolean properties false.
	 */
	private static BlockState lockerState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(oz - mid) <= 1 && Math.abs(ox - mid) <= 2) {
			if (y == baseY) {
				return Blocks.f_50075_.m_49966_();
			}
			if (y == baseY + 1 || y == baseY + 2) {
				return Blocks.f_50376_.m_49966_()
						.m_61124_(TrapDoorBlock.f_54117_, Direction.NORTH)
						.m_61124_(TrapDoorBlock.f_57514_, false)
						.m_61124_(TrapDoorBlock.f_57515_, Half.BOTTOM)
						.m_61124_(TrapDoorBlock.f_57516_, false)
						.m_61124_(TrapDoorBlock.f_57517_, false);
			}
		}

		return null;
	}

	/**
	 * Only at floor level within the central 3x3. Two further tests gate a container, so most hash
	 * hits return null.
	 */
	private static BlockState rareContainerState(LiminalProfile profile, int ox, int y, int oz, int baseY, int mid) {
		if (Math.abs(ox - mid) > 1 || Math.abs(oz - mid) > 1 || y != baseY) {
			return null;
		}
		// Arithmetic is done in long because levelSeed is mixed in. Example: seed 9, ox 12, oz 11
		// gives 9 + 132 + 55 = 196, and 196 mod 4 = 0, so the roll passes.
		int roll = Math.floorMod(profile.levelSeed() + ox * 11L + oz * 5L, 4);
		if (roll != 0) {
			return null;
		}
		// Continuing that example with landmarkTemplate 1: 1 + 12 + 11 = 24, and 24 mod 3 = 0, so
		// a ChestBlock facing north is placed. Otherwise the other block is placed.
		if (Math.floorMod(profile.landmarkTemplate() + ox + oz, 3) == 0) {
			return Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH);
		}

		return Blocks.f_50618_.m_49966_();
	}

	/**
	 * Per-archetype partition walls, built in addition to the cell border. Each rule leaves
	 * periodic gaps so rooms stay connected.
	 */
	private static boolean interiorWall(LiminalProfile profile, Cell cell, int ox, int oz, int mid) {
		return switch (profile.worldArchetype()) {
			case HABITABLE_ZONE -> (oz == 4 || oz == cell.size() - 5)
					&& Math.abs(ox - mid) > 1
					&& Math.floorMod(ox + profile.wallTemplate(), 7) != 0;

			// Concourse walls sit six off each centre line. floorMod(... , 9) > 1 keeps 7 of every
			// 9 blocks and leaves a two-block opening.
			case LOBBY_SPRAWL, CITY_CONCOURSE, TERMINAL_CONCOURSE -> (Math.abs(ox - mid) == 6
					&& Math.floorMod(oz + profile.wallTemplate(), 9) > 1)
					|| (Math.abs(oz - mid) == 6
							&& Math.floorMod(ox + profile.wallTemplate(), 9) > 1);
			case SCHOOL_WING, APARTMENT_WARREN -> (oz == 4 || oz == cell.size() - 5)
					&& Math.abs(ox - mid) > 1
					&& Math.floorMod(ox + profile.wallTemplate(), 8) != 0;
			case MOTEL_STRIP -> (ox == 4 || ox == cell.size() - 5)
					&& Math.abs(oz - mid) > 1
					&& Math.floorMod(oz + profile.wallTemplate(), 7) > 1;
			case ARCHIVE_STACKS, MARKET_HIVE, DINER_LOOP -> (Math.floorMod(ox + profile.wallTemplate(), 6) == 0
					&& oz >= 4 && oz <= cell.size() - 5)
					|| (Math.floorMod(oz + profile.wallTemplate(), 6) == 0
							&& ox >= 4 && ox <= cell.size() - 5);
			case SERVICE_SPINE, BOILER_FURNACE, DUCTWORK_MAZE, BACKSTAGE_PASSAGES -> (Math.abs(ox - mid) == 4
					&& Math.abs(oz - mid) > 1)
					|| (Math.abs(oz - mid) == 4
							&& Math.abs(ox - mid) > 1);
			case SUBURBAN_STREETS, HOME_NEIGHBORHOOD -> (Math.abs(ox - mid) == 5
					&& Math.abs(oz - mid) > 1)
					|| (Math.abs(oz - mid) == 5
							&& Math.abs(ox - mid) > 1);
			case SKY_MEADOW, WHITE_FOREST -> false;
			// The default covers THRESHOLD_HALLS, POOL_COMPLEX, COURTYARD_MAZE, SANCTUARY_LOOP and
			// VOID_CATWALKS, none of which get partitions.
			default -> false;
		};
	}

	/**
	 * Landmark helpers get dist = (dx² + dz²) / 28, a squared measure, not a radius. dist < 0.55
	 * means dx² + dz² < 15.4, so dx 3, dz 2 (13 / 28 ≈ 0.46) is inside.
	 */
	private static BlockState falsePlainsState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		// These tests use Java %, which keeps the sign of landmarkTemplate, unlike the floorMod
		// used in the cell helpers.
		if (y == baseY - 1) {
			if (profile.landmarkTemplate() % 3 == 0 && dist < 0.55D) {
				return Blocks.f_152544_.m_49966_();
			}
			return dist < 0.8D
					? Blocks.f_50440_.m_49966_()
					: Blocks.f_152481_.m_49966_();
		}

		if (y == baseY && dist < 0.35D) {
			return profile.landmarkTemplate() % 2 == 0
					? Blocks.f_49990_.m_49966_()
					: Blocks.f_50034_.m_49966_();
		}

		if (y >= baseY
				&& y <= baseY + 3
				&& Math.abs(dx) <= 1
				&& Math.abs(dz) <= 1
				&& profile.landmarkTemplate() % 3 == 1) {

			return y == baseY + 3
					? Blocks.f_50050_.m_49966_()
					: Blocks.f_49999_.m_49966_();
		}

		return null;
	}

	/**
	 * Sanctuary: the whole zone floor is one of two blocks by template parity, with a 3x3 altar at
	 * the centre.
	 */
	private static BlockState sanctuaryState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		if (y == baseY - 1) {
			return profile.landmarkTemplate() % 2 == 0
					? Blocks.f_50333_.m_49966_()
					: Blocks.f_152497_.m_49966_();
		}

		if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1) {

			if (y == baseY) return Blocks.f_50472_.m_49966_();

			if (y == baseY + 1) {
				return profile.landmarkTemplate() % 2 == 0
						? Blocks.f_50386_.m_49966_()
						: Blocks.f_152483_.m_49966_();
			}
		}

		// The post ring needs 39.2 < dx² + dz² < 61.6 and dx + dz even; dx 6, dz 2 (40) qualifies.
		if (dist > 1.4D && dist < 2.2D
				&& y == baseY + 1
				&& Math.floorMod(dx + dz, 2) == 0) {

			return Blocks.f_50682_.m_49966_();
		}

		return null;
	}

	/**
	 * Sunken court: the floor block is chosen by template parity. A fluid disc sits where dx² +
	 * dz² < 25.2, and an even-parity ring is placed between 33.6 and 50.4.
	 */
	private static BlockState sunkenCourtState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		if (y == baseY - 1) {
			return profile.landmarkTemplate() % 2 == 0
					? Blocks.f_50378_.m_49966_()
					: Blocks.f_50379_.m_49966_();
		}

		if (y == baseY && dist < 0.9D) {
			return Blocks.f_49990_.m_49966_();
		}

		if (y == baseY + 1
				&& dist > 1.2D
				&& dist < 1.8D
				&& Math.floorMod(dx + dz, 2) == 0) {

			return Blocks.f_50386_.m_49966_();
		}

		return null;
	}

	/**
	 * Gate zero builds a panel two rows in from the zone's negative-z edge, with posts behind its
	 * ends.
	 */
	private static BlockState gateZeroState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		if (y == baseY - 1) {
			return profile.landmarkTemplate() % 2 == 0
					? Blocks.f_50470_.m_49966_()
					: Blocks.f_50714_.m_49966_();
		}

		// The panel is seven wide (|dx| <= 3) and three tall. The top row is lit only over the
		// middle five, so the two outer top blocks stay panel.
		if (Math.abs(dx) <= 3
				&& dz == -profile.specialRadiusZ() + 2
				&& y >= baseY + 1
				&& y <= baseY + 3) {

			return y == baseY + 3 && Math.abs(dx) <= 2
					? profile.lightBlock()
					: Blocks.f_152498_.m_49966_();
		}

		// side posts
		if (Math.abs(dx) == 4
				&& dz >= -profile.specialRadiusZ() + 2
				&& dz <= -profile.specialRadiusZ() + 5
				&& y >= baseY
				&& y <= baseY + 3) {

			return Blocks.f_50075_.m_49966_();

		}

		return null;
	}

	/**
	 * Mirror garden rules are ordered: pillar, then ring, then diagonal posts. At dx = dz = 4 and
	 * y = baseY + 1, dist = 32 / 28 ≈ 1.14 lies inside the ring and 4 + 4 is even, so the ring
	 * block wins over the post there.
	 */
	private static BlockState mirrorGardenState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		// floor
		if (y == baseY - 1) {
			return dist < 0.75D
					? Blocks.f_152497_.m_49966_()
					: Blocks.f_152544_.m_49966_();
		}

		// central pillar
		if (Math.abs(dx) <= 1
				&& Math.abs(dz) <= 1
				&& y >= baseY
				&& y <= baseY + 4) {

			return y == baseY + 4
					? Blocks.f_152470_.m_49966_()
					: Blocks.f_50058_.m_49966_();
		}

		// ring around the pillar
		if (dist > 0.8D && dist < 1.7D
				&& y == baseY + 1
				&& Math.floorMod(dx + dz, 2) == 0) {

			return Blocks.f_50386_.m_49966_();
		}

		// posts along the diagonals
		if (Math.abs(dx) == Math.abs(dz)
				&& Math.abs(dx) >= 3
				&& Math.abs(dx) <= 5
				&& y >= baseY
				&& y <= baseY + 3) {

			return y == baseY
					? Blocks.f_50223_.m_49966_()
					: Blocks.f_50185_.m_49966_();
		}

		return null;
	}

	/**
	 * Flooded forum: a centre pool where dx² + dz² < 19.6, and four wall segments five long at
	 * distance 4, each capped with the profile light at baseY + 2.
	 */
	private static BlockState floodedForumState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		if (y == baseY - 1) {
			return dist < 0.9D
					? Blocks.f_50378_.m_49966_()
					: Blocks.f_50470_.m_49966_();
		}

		if (y == baseY && dist < 0.7D) {
			return Blocks.f_49990_.m_49966_();
		}

		if (Math.abs(dx) <= 2
				&& Math.abs(dz) == 4
				&& y >= baseY
				&& y <= baseY + 2) {

			return y == baseY + 2
					? profile.lightBlock()
					: Blocks.f_50283_.m_49966_();
		}

		if (Math.abs(dz) <= 2
				&& Math.abs(dx) == 4
				&& y >= baseY
				&& y <= baseY + 2) {

			return y == baseY + 2
					? profile.lightBlock()
					: Blocks.f_50283_.m_49966_();
		}

		return null;
	}

	/**
	 * Play plaza: a checkerboard floor by dx + dz parity, a central column, and fence sides at
	 * distance 4. The x sides and z sides get different top blocks, and the x test comes first, so
	 * corners (|dx| = |dz| = 4) are not covered.
	 */
	private static BlockState playPlazaState(
			LiminalProfile profile,
			int y,
			int baseY,
			int dx,
			int dz,
			double dist) {

		if (y == baseY - 1) {
			return Math.floorMod(dx + dz, 2) == 0
					? Blocks.f_50542_.m_49966_()
					: Blocks.f_50494_.m_49966_();
		}

		if (Math.abs(dx) <= 1
				&& Math.abs(dz) <= 1
				&& y >= baseY
				&& y <= baseY + 2) {

			return y == baseY + 2
					? Blocks.f_50141_.m_49966_()
					: Blocks.f_50545_.m_49966_();
		}

		if (Math.abs(dx) == 4
				&& Math.abs(dz) <= 3
				&& y >= baseY
				&& y <= baseY + 3) {

			return y == baseY + 3
					? Blocks.f_50504_.m_49966_()
					: Blocks.f_50132_.m_49966_();
		}

		if (Math.abs(dz) == 4
				&& Math.abs(dx) <= 3
				&& y >= baseY
				&& y <= baseY + 3) {

			return y == baseY + 3
					? Blocks.f_50501_.m_49966_()
					: Blocks.f_50132_.m_49966_();
		}

		if (dist > 1.4D && dist < 2.2D
				&& y == baseY + 1
				&& Math.floorMod(dx + dz, 3) == 0) {

			return Blocks.f_50496_.m_49966_();
		}

		return null;
	}

	/**
	 * Border walls cover the cell's outer ring except where edgeOpen leaves a gate. Every cell has
	 * the same size, so two neighbours' borders sit side by side, two blocks thick, and their
	 * gates line up whenever both cells open the same offsets.
	 */
	private static boolean isWall(LiminalProfile profile, Cell cell, int localX, int localZ) {
		int ox = Math.floorMod(localX, cell.size());
		int oz = Math.floorMod(localZ, cell.size());
		int mid = cell.size() / 2;
		// Gates are at least two blocks off centre, giving a 5-block opening. For mid 12 and gate
		// 2, ox 10..14 are left open.
		int gate = Math.max(2, profile.corridorWidth());
		boolean north = oz == 0 && !edgeOpen(cell, ox, oz, mid, gate, Direction.NORTH);
		boolean south = oz == cell.size() - 1 && !edgeOpen(cell, ox, oz, mid, gate, Direction.SOUTH);
		boolean west = ox == 0 && !edgeOpen(cell, ox, oz, mid, gate, Direction.WEST);
		boolean east = ox == cell.size() - 1 && !edgeOpen(cell, ox, oz, mid, gate, Direction.EAST);
		if (north || south || east || west) {
			return true;
		}

		if (interiorWall(profile, cell, ox, oz, mid)) {
			return true;
		}

		// Halls get an inner ring at offset 5 from each edge, with gate-width gaps through its
		// middle.
		if (cell.kind() == AreaKind.HALL) {
			return ((ox == 5 || ox == cell.size() - 6) && Math.abs(oz - mid) > gate)
					|| ((oz == 5 || oz == cell.size() - 6) && Math.abs(ox - mid) > gate);
		}

		if (cell.kind() == AreaKind.SHRINE) {
			return (Math.abs(ox - mid) == 4 && Math.abs(oz - mid) <= 2)
					|| (Math.abs(oz - mid) == 4 && Math.abs(ox - mid) <= 2);
		}

		return false;
	}

	/**
	 * Windows sit only in rows baseY + 2..+4 of wall blocks. They are chosen per 3x3 tile by noise
	 * under 0.08, so they come in tile-aligned clusters.
	 */
	private static boolean isWindow(LiminalProfile profile, Cell cell, int localX, int localZ, int y) {
		return y >= profile.baseY() + 2
				&& y <= profile.baseY() + 4
				&& cell.kind() != AreaKind.TUNNEL
				&& cell.kind() != AreaKind.SERVICE
				&& cell.kind() != AreaKind.VOID
				&& LiminalProfile.noise(profile.levelSeed(), Math.floorDiv(localX, 3), Math.floorDiv(localZ, 3), 7458817L)
				< 0.08D;
	}

	/**
	 * The reflective flag switches between two window blocks.
	 */
	private static BlockState windowState(LiminalProfile profile) {
		return profile.reflective() ? Blocks.f_152498_.m_49966_() : Blocks.f_50058_.m_49966_();
	}

	/**
	 * Threshold pillar sections add a 6-block grid, shifted per axis by wallTemplate and
	 * featureTemplate. Every other case uses the four (±5, ±5) corners of courts, platforms and
	 * shrines.
	 */
	private static boolean isPillar(LiminalProfile profile, Cell cell, int localX, int localZ) {
		int ox = Math.floorMod(localX, cell.size());
		int oz = Math.floorMod(localZ, cell.size());
		int mid = cell.size() / 2;
		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS
				&& thresholdSection(profile, localX, localZ) == ThresholdSection.PILLARS
				&& Math.floorMod(ox + profile.wallTemplate(), 6) == 0
				&& Math.floorMod(oz + profile.featureTemplate(), 6) == 0) {
			return true;
		}
		return (cell.kind() == AreaKind.COURT || cell.kind() == AreaKind.PLATFORM || cell.kind() == AreaKind.SHRINE)
				&& Math.abs(ox - mid) == 5
				&& Math.abs(oz - mid) == 5;
	}

	/**
	 * Lights sit only one block below the ceiling, and never in threshold blackout sections.
	 * Otherwise the light template (mod 5) picks a pattern, and 0 falls back to a pattern per
	 * kind.
	 */
	private static boolean isLight(LiminalProfile profile, Cell cell, int localX, int localZ, int y, int ceilingY) {
		if (y != ceilingY - 1) {
			return false;
		}
		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS
				&& thresholdSection(profile, localX, localZ) == ThresholdSection.BLACKOUT) {
			return false;
		}

		int ox = Math.floorMod(localX, cell.size());
		int oz = Math.floorMod(localZ, cell.size());
		int mid = cell.size() / 2;
		// Case 3 matches the ring of floor pattern 3 (size / 3.2 to size / 2.4), thinned to every
		// third diagonal.
		return switch (Math.floorMod(profile.lightTemplate(), 5)) {
			case 1 -> Math.floorMod(ox + oz + profile.featureTemplate(), 7) == 0
					|| (Math.abs(ox - mid) == Math.abs(oz - mid) && Math.floorMod(ox, 4) == 0);
			case 2 -> (Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1) && Math.floorMod(ox + oz, 4) == 0;
			case 3 -> distance(ox, oz, mid) > cell.size() / 3.2D && distance(ox, oz, mid) < cell.size() / 2.4D
					&& Math.floorMod(ox + oz, 3) == 0;
			case 4 -> Math.floorMod(ox, 5) == 0 && Math.floorMod(oz, 5) == 0
					|| (cell.kind() == AreaKind.SHRINE && ox == mid && oz == mid);
			// This inner switch lists all ten kinds without a default, so a new AreaKind also
			// needs a light rule here.
			default -> switch (cell.kind()) {
				case HALL -> (Math.abs(ox - mid) <= 1 && Math.floorMod(oz, 6) == 0)
						|| (Math.abs(oz - mid) <= 1 && Math.floorMod(ox, 6) == 0);
				case COURT, BASIN, PLATFORM -> Math.abs(ox - mid) == 5 && Math.abs(oz - mid) == 5;
				case GARDEN -> (ox == 3 || oz == 3 || ox == cell.size() - 4 || oz == cell.size() - 4)
						&& Math.floorMod(ox + oz, 5) == 0;
				case STACKS -> Math.floorMod(ox + oz, 6) == 0;
				case SERVICE, TUNNEL -> serviceLane(cell, ox, oz, mid) && Math.floorMod(ox + oz, 5) == 0;
				case SHRINE, VOID -> ox == mid && oz == mid;
			};
		};
	}

	/**
	 * Open void keeps no ceiling. With missingCeiling set, only gardens, courts and basins lose
	 * parts of it.
	 */
	private static boolean hasCeiling(LiminalProfile profile, Cell cell, int localX, int localZ) {
		if (cell.kind() == AreaKind.VOID && !isCrossPath(profile, localX, localZ)) {
			return false;
		}
		if (!profile.missingCeiling()) {
			return true;
		}

		// Ceiling gaps follow 5x5 block tiles: a tile keeps its ceiling only when its noise
		// exceeds 0.45.
		if (cell.kind() == AreaKind.GARDEN || cell.kind() == AreaKind.COURT || cell.kind() == AreaKind.BASIN) {
			return LiminalProfile.noise(profile.levelSeed(), Math.floorDiv(localX, 5), Math.floorDiv(localZ, 5), 13504784L) > 0.45D;
		}

		return true;
	}

	/**
	 * Builds the 5x5 structure at the centre of an anomaly cell. It runs before floors, features
	 * and walls, so its AIR results clear anything else in the volume. Returning null lets the
	 * normal chain continue.
	 */
	private static BlockState transitionState(LiminalProfile profile, Cell cell, int localX, int y, int localZ) {
		if (!cell.anomaly()) {
			return null;
		}

		int ox = Math.floorMod(localX, cell.size());
		int oz = Math.floorMod(localZ, cell.size());
		int mid = cell.size() / 2;
		int relX = ox - mid;
		int relZ = oz - mid;
		int baseY = profile.baseY();

		// Door: a 5x5x5 cleared box from baseY up, with jambs at relX ±1, a three-wide lintel at
		// baseY + 4, and the lower and upper halves of a north-facing DoorBlock at the centre.
		if (cell.transitionKind() == LiminalLayout.TransitionKind.DOOR
				&& Math.abs(relX) <= 2
				&& Math.abs(relZ) <= 2
				&& y >= baseY
				&& y <= baseY + 4) {
			if (Math.abs(relX) == 1 && relZ == 0 && y <= baseY + 3) {
				return profile.trimBlock();
			}
			if (Math.abs(relX) <= 1 && relZ == 0 && y == baseY + 4) {
				return profile.trimBlock();
			}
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
			return AIR;
		}

		// Elevator: the volume starts at the floor layer. Only the 3x3 pad is solid there, so the
		// outer ring of the 5x5 at baseY - 1 comes back AIR. Corner posts stand at (±2, ±2), with
		// a lit 3x3 lid at baseY + 4.
		if (cell.transitionKind() == LiminalLayout.TransitionKind.ELEVATOR
				&& Math.abs(relX) <= 2
				&& Math.abs(relZ) <= 2
				&& y >= baseY - 1
				&& y <= baseY + 4) {
			if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY - 1) {
				return profile.trimBlock();
			}
			if (relX == 0 && relZ == 0 && y == baseY) {
				return Blocks.f_50327_.m_49966_();
			}
			if (Math.abs(relX) == 2 && Math.abs(relZ) == 2 && y >= baseY && y <= baseY + 3) {
				return Blocks.f_50183_.m_49966_();
			}
			if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY + 4) {
				return profile.lightBlock();
			}
			return AIR;
		}

		// Any other transition kind, which cell() only sets to VENT. Unlike the elevator,
		// unmatched positions return null, so the outer floor ring stays as floorState draws it
		// (the anomaly trim pad).
		if (Math.abs(relX) <= 2 && Math.abs(relZ) <= 2 && y >= baseY - 1 && y <= baseY + 3) {
			if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY - 1) {
				return profile.trimBlock();
			}
			if ((Math.abs(relX) == 2 || Math.abs(relZ) == 2) && y >= baseY && y <= baseY + 2) {
				return profile.wallBlock();
			}
			if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y == baseY) {
				if (relX == 0 && relZ == 0) {
					return Blocks.f_50217_.m_49966_()
							.m_61124_(TrapDoorBlock.f_54117_, Direction.NORTH)
							.m_61124_(TrapDoorBlock.f_57514_, false)
							.m_61124_(TrapDoorBlock.f_57515_, Half.TOP)
							.m_61124_(TrapDoorBlock.f_57516_, false)
							.m_61124_(TrapDoorBlock.f_57517_, false);
				}
				return profile.trimBlock();
			}
			if (Math.abs(relX) <= 1 && Math.abs(relZ) <= 1 && y >= baseY + 1 && y <= baseY + 2) {
				return Math.abs(relX) + Math.abs(relZ) == 1 ? Blocks.f_50183_.m_49966_() : AIR;
			}
			if (relX == 0 && relZ == 0 && y == baseY + 3) {
				return profile.lightBlock();
			}
		}

		return null;
	}

	/**
	 * Landmarks are placed in local, wrapped coordinates, so in a repeated profile the zone recurs
	 * once per repeat span. The rectangular radius test runs before dist is used.
	 */
	private static BlockState landmarkState(LiminalProfile profile, int localX, int y, int localZ) {
		if (profile.specialZone() == LiminalProfile.SpecialZoneKind.NONE) {
			return null;
		}

		int dx = localX - profile.specialCenterX();
		int dz = localZ - profile.specialCenterZ();
		if (Math.abs(dx) > profile.specialRadiusX() || Math.abs(dz) > profile.specialRadiusZ()) {
			return null;
		}

		int baseY = profile.baseY();
		// Example: dx 4, dz 3 gives (16 + 9) / 28 ≈ 0.89.
		double dist = (dx * dx) / 28.0D
				+ (dz * dz) / 28.0D;

		return switch (profile.specialZone()) {
			case FALSE_PLAINS ->
					falsePlainsState(profile, y, baseY, dx, dz, dist);

			case SANCTUARY ->
					sanctuaryState(profile, y, baseY, dx, dz, dist);

			case SUNKEN_COURT ->
					sunkenCourtState(profile, y, baseY, dx, dz, dist);

			case GATE_ZERO ->
					gateZeroState(profile, y, baseY, dx, dz, dist);

			case MIRROR_GARDEN ->
					mirrorGardenState(profile, y, baseY, dx, dz, dist);

			case FLOODED_FORUM ->
					floodedForumState(profile, y, baseY, dx, dz, dist);

			case PLAY_PLAZA ->
					playPlazaState(profile, y, baseY, dx, dz, dist);

			case NONE -> null;
		};
	}

	/**
	 * Four independent noise rolls per cell, each with its own salt, decide its properties. The
	 * rolls depend only on the seed and the cell index, so every block of a cell agrees.
	 */
	private static Cell cell(LiminalProfile profile, int localX, int localZ) {
		int size = macroSize(profile);
		int cellX = Math.floorDiv(localX, size);
		int cellZ = Math.floorDiv(localZ, size);
		double kindRoll = LiminalProfile.noise(profile.levelSeed(), cellX, cellZ, 168888993L);
		double axisRoll = LiminalProfile.noise(profile.levelSeed(), cellX, cellZ, 168889266L);
		double anomalyRoll = LiminalProfile.noise(profile.levelSeed(), cellX, cellZ, 168889539L);
		double safeRoll = LiminalProfile.noise(profile.levelSeed(), cellX, cellZ, 95412769L);
		AreaKind kind = mutateArea(profile, pickArea(profile, kindRoll, safeRoll), cellX, cellZ);
		// axisRoll also decides the transition kind, so the two are linked. Below 0.30: X and
		// DOOR. 0.30–0.34: X and ELEVATOR. 0.34–0.65: Z and ELEVATOR. 0.65–0.68: Z and VENT. 0.68
		// and above: CROSS and VENT.
		Axis axis = axisRoll < 0.34D ? Axis.X : axisRoll < 0.68D ? Axis.Z : Axis.CROSS;
		// With safeZone, safeRoll below 0.03 already made the cell a shrine in pickArea, and
		// 0.03–0.04 flags a non-void cell. Flagged cells are never anomalies.
		boolean safe = kind == AreaKind.SHRINE
				|| (profile.safeZone() && safeRoll < 0.04D && kind != AreaKind.VOID);
		boolean anomaly = !safe && anomalyRoll < anomalyChance(profile, kind);
		LiminalLayout.TransitionKind transition = axisRoll < 0.30D
				? LiminalLayout.TransitionKind.DOOR
				: axisRoll < 0.65D
						? LiminalLayout.TransitionKind.ELEVATOR
						: LiminalLayout.TransitionKind.VENT;
		return new Cell(kind, axis, anomaly, transition, safe, size);
	}

	/**
	 * Threshold sections are rolled per cell with their own salt, in bands of width 0.06, 0.12,
	 * 0.16, 0.18 and 0.14, with NORMAL taking 0.66 and above. Other archetypes always get NORMAL.
	 */
	private static ThresholdSection thresholdSection(LiminalProfile profile, int localX, int localZ) {
		if (profile.worldArchetype() != LiminalProfile.WorldArchetype.THRESHOLD_HALLS) {
			return ThresholdSection.NORMAL;
		}

		int size = macroSize(profile);
		int cellX = Math.floorDiv(localX, size);
		int cellZ = Math.floorDiv(localZ, size);
		double roll = LiminalProfile.noise(profile.levelSeed(), cellX, cellZ, 117443089L);
		if (roll < 0.06D) {
			return ThresholdSection.RED;
		}
		if (roll < 0.18D) {
			return ThresholdSection.BLACKOUT;
		}
		if (roll < 0.34D) {
			return ThresholdSection.PILLARS;
		}
		if (roll < 0.52D) {
			return ThresholdSection.ARCHWAYS;
		}
		if (roll < 0.66D) {
			return ThresholdSection.HOLES;
		}

		return ThresholdSection.NORMAL;
	}

	/**
	 * Holes form a dotted ring between radius 2.5 and 5.8. Example: ox = mid + 3, oz = mid gives
	 * dist 3, so the block is a hole when (ox + oz + areaTemplate) is a multiple of 3.
	 */
	private static boolean thresholdHole(LiminalProfile profile, int localX, int localZ) {
		int size = macroSize(profile);
		int ox = Math.floorMod(localX, size);
		int oz = Math.floorMod(localZ, size);
		int mid = size / 2;
		double dx = ox - mid;
		double dz = oz - mid;
		double dist = Math.sqrt(dx * dx + dz * dz);
		return dist > 2.5D && dist < 5.8D && Math.floorMod(ox + oz + profile.areaTemplate(), 3) == 0;
	}

	/**
	 * With safeZone, the shrine shortcut comes first. Otherwise the roll is mapped through bands
	 * per archetype; the switch has no default, so every archetype needs a band list.
	 */
	private static AreaKind pickArea(LiminalProfile profile, double kindRoll, double safeRoll) {
		if (profile.safeZone() && safeRoll < 0.03D) {
			return AreaKind.SHRINE;
		}

		// areaTemplate shifts the roll by 0.015 per step from 4: template 8 adds 0.06 and template
		// 0 subtracts 0.06. Only the top is clamped, at 0.999; negative rolls land in the first
		// band.
		double roll = Math.min(0.999D, kindRoll + (profile.areaTemplate() - 4) * 0.015D);
		return switch (profile.worldArchetype()) {
			case THRESHOLD_HALLS -> roll < 0.42D
					? AreaKind.HALL
					: roll < 0.68D
							? AreaKind.COURT
							: roll < 0.86D
									? AreaKind.PLATFORM
									: AreaKind.VOID;
			case HABITABLE_ZONE -> roll < 0.32D
					? AreaKind.HALL
					: roll < 0.56D
							? AreaKind.PLATFORM
							: roll < 0.78D
									? AreaKind.STACKS
									: roll < 0.92D ? AreaKind.SERVICE : AreaKind.COURT;

			case LOBBY_SPRAWL -> roll < 0.25D
					? AreaKind.HALL
					: roll < 0.50D
							? AreaKind.COURT
							: roll < 0.72D
									? AreaKind.PLATFORM
									: roll < 0.88D ? AreaKind.BASIN : AreaKind.VOID;
			case SCHOOL_WING -> roll < 0.28D
					? AreaKind.HALL
					: roll < 0.50D
							? AreaKind.STACKS
							: roll < 0.70D
									? AreaKind.SERVICE
									: roll < 0.88D ? AreaKind.PLATFORM : AreaKind.COURT;
			case MOTEL_STRIP -> roll < 0.34D
					? AreaKind.HALL
					: roll < 0.60D
							? AreaKind.PLATFORM
							: roll < 0.78D
									? AreaKind.COURT
									: roll < 0.92D ? AreaKind.SERVICE : AreaKind.VOID;
			case POOL_COMPLEX -> roll < 0.30D
					? AreaKind.BASIN
					: roll < 0.52D
							? AreaKind.COURT
							: roll < 0.76D
									? AreaKind.HALL
									: roll < 0.90D ? AreaKind.GARDEN : AreaKind.PLATFORM;

			case COURTYARD_MAZE -> roll < 0.26D
					? AreaKind.GARDEN
					: roll < 0.48D
							? AreaKind.COURT
							: roll < 0.68D
									? AreaKind.HALL
									: roll < 0.86D ? AreaKind.PLATFORM : AreaKind.VOID;
			case ARCHIVE_STACKS -> roll < 0.42D
					? AreaKind.STACKS
					: roll < 0.62D
							? AreaKind.HALL
							: roll < 0.82D
									? AreaKind.PLATFORM
									: roll < 0.92D ? AreaKind.COURT : AreaKind.VOID;
			case SERVICE_SPINE -> roll < 0.34D
					? AreaKind.TUNNEL
					: roll < 0.62D
							? AreaKind.SERVICE
							: roll < 0.80D
									? AreaKind.PLATFORM
									: roll < 0.92D ? AreaKind.HALL : AreaKind.VOID;
			case BOILER_FURNACE -> roll < 0.40D
					? AreaKind.SERVICE
					: roll < 0.68D
							? AreaKind.TUNNEL
							: roll < 0.84D
									? AreaKind.PLATFORM
									: roll < 0.94D ? AreaKind.HALL : AreaKind.VOID;
			case SANCTUARY_LOOP -> roll < 0.20D
					? AreaKind.SHRINE
					: roll < 0.44D
							? AreaKind.COURT
							: roll < 0.70D
									? AreaKind.HALL
									: roll < 0.88D ? AreaKind.PLATFORM : AreaKind.VOID;
			case VOID_CATWALKS -> roll < 0.34D
					? AreaKind.VOID
					: roll < 0.58D
							? AreaKind.TUNNEL
							: roll < 0.78D
									? AreaKind.PLATFORM
									: roll < 0.92D ? AreaKind.HALL : AreaKind.SERVICE;
			case SUBURBAN_STREETS -> roll < 0.28D
					? AreaKind.COURT
					: roll < 0.50D
							? AreaKind.GARDEN
							: roll < 0.72D
									? AreaKind.HALL
									: roll < 0.90D ? AreaKind.PLATFORM : AreaKind.VOID;

			case CITY_CONCOURSE -> roll < 0.24D
					? AreaKind.HALL
					: roll < 0.48D
							? AreaKind.PLATFORM
							: roll < 0.70D
									? AreaKind.COURT
									: roll < 0.88D ? AreaKind.STACKS : AreaKind.VOID;
			case MARKET_HIVE -> roll < 0.28D
					? AreaKind.STACKS
					: roll < 0.52D
							? AreaKind.HALL
							: roll < 0.74D
									? AreaKind.COURT
									: roll < 0.90D ? AreaKind.PLATFORM : AreaKind.VOID;
			case APARTMENT_WARREN -> roll < 0.30D
					? AreaKind.HALL
					: roll < 0.52D
							? AreaKind.PLATFORM
							: roll < 0.72D
									? AreaKind.SERVICE
									: roll < 0.88D ? AreaKind.COURT : AreaKind.STACKS;
			case TERMINAL_CONCOURSE -> roll < 0.28D
					? AreaKind.HALL
					: roll < 0.48D
							? AreaKind.PLATFORM
							: roll < 0.70D
									? AreaKind.COURT
									: roll < 0.88D ? AreaKind.BASIN : AreaKind.VOID;
			case DUCTWORK_MAZE -> roll < 0.45D
					? AreaKind.TUNNEL
					: roll < 0.78D
							? AreaKind.SERVICE
							: roll < 0.92D ? AreaKind.VOID : AreaKind.PLATFORM;
			case BACKSTAGE_PASSAGES -> roll < 0.28D
					? AreaKind.SERVICE
					: roll < 0.54D
							? AreaKind.HALL
							: roll < 0.74D
									? AreaKind.PLATFORM
									: roll < 0.90D ? AreaKind.VOID : AreaKind.COURT;
			case DINER_LOOP -> roll < 0.34D
					? AreaKind.HALL
					: roll < 0.58D
							? AreaKind.COURT
							: roll < 0.82D
									? AreaKind.PLATFORM
									: roll < 0.92D ? AreaKind.STACKS : AreaKind.VOID;
			case HOME_NEIGHBORHOOD -> roll < 0.30D
					? AreaKind.COURT
					: roll < 0.52D
							? AreaKind.HALL
							: roll < 0.74D
									? AreaKind.PLATFORM
									: roll < 0.88D ? AreaKind.GARDEN : AreaKind.SERVICE;

			case SKY_MEADOW -> roll < 0.44D
					? AreaKind.GARDEN
					: roll < 0.70D
							? AreaKind.COURT
							: roll < 0.88D
									? AreaKind.HALL
									: AreaKind.VOID;
			case WHITE_FOREST -> roll < 0.48D
					? AreaKind.GARDEN
					: roll < 0.74D
							? AreaKind.COURT
							: roll < 0.92D
									? AreaKind.HALL
									: AreaKind.VOID;
		};
	}

	/**
	 * Shrine and void pass through unchanged, and no branch here produces either. Threshold worlds
	 * only swap into platforms or courts. Elsewhere, a mode from 0 to 5 picks a single conversion
	 * rule, and archetype-specific fallbacks are tried after it.
	 */
	private static AreaKind mutateArea(LiminalProfile profile, AreaKind baseKind, int cellX, int cellZ) {
		if (baseKind == AreaKind.SHRINE || baseKind == AreaKind.VOID) {
			return baseKind;
		}

		double roll = LiminalProfile.noise(profile.levelSeed(), cellX, cellZ, 1297422974L);
		// Example: areaTemplate 5 and templateSet 4 give mode 3, so a roll under 0.14 turns a
		// court into a platform and any other kind into a court.
		int mode = Math.floorMod(profile.areaTemplate() + profile.templateSet(), 6);
		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS) {
			if (roll < 0.10D) {
				return AreaKind.PLATFORM;
			}
			if (roll > 0.86D) {
				return AreaKind.COURT;
			}
			return baseKind;
		}
		if (mode == 0 && roll < 0.12D && isOpen(profile)) {
			return AreaKind.GARDEN;
		}
		if (mode == 1 && roll < 0.16D && isStacks(profile)) {
			return AreaKind.STACKS;
		}
		if (mode == 2 && roll < 0.18D && isService(profile)) {
			return baseKind == AreaKind.TUNNEL ? AreaKind.SERVICE : AreaKind.TUNNEL;
		}
		if (mode == 3 && roll < 0.14D) {
			return baseKind == AreaKind.COURT ? AreaKind.PLATFORM : AreaKind.COURT;
		}
		if (mode == 4 && roll > 0.82D) {
			return baseKind == AreaKind.HALL ? AreaKind.PLATFORM : AreaKind.HALL;
		}
		if (mode == 5 && roll < 0.10D && profile.worldArchetype() != LiminalProfile.WorldArchetype.SKY_MEADOW
				&& profile.worldArchetype() != LiminalProfile.WorldArchetype.WHITE_FOREST) {
			return AreaKind.BASIN;
		}
		// These archetype rules are reached only when the mode branch above did not return. For
		// instance, with mode 3 any roll under 0.14 already returned, so the market rule never
		// fires.
		if (roll < 0.06D && profile.worldArchetype() == LiminalProfile.WorldArchetype.MARKET_HIVE) {
			return AreaKind.STACKS;
		}
		if (roll < 0.08D && profile.worldArchetype() == LiminalProfile.WorldArchetype.CITY_CONCOURSE) {
			return AreaKind.PLATFORM;
		}
		if (roll < 0.08D && profile.worldArchetype() == LiminalProfile.WorldArchetype.HOME_NEIGHBORHOOD) {
			return AreaKind.GARDEN;
		}
		return baseKind;
	}

	/**
	 * Styles treated as open, used by mode 0 to allow garden conversion.
	 */
	private static boolean isOpen(LiminalProfile profile) {
		return profile.primary() == LiminalProfile.LiminalStyle.PLAINS
				|| profile.primary() == LiminalProfile.LiminalStyle.COURTYARD
				|| profile.primary() == LiminalProfile.LiminalStyle.GREENHOUSE
				|| profile.primary() == LiminalProfile.LiminalStyle.POOL
				|| profile.primary() == LiminalProfile.LiminalStyle.AQUARIUM
				|| profile.primary() == LiminalProfile.LiminalStyle.ROOFTOP
				|| profile.primary() == LiminalProfile.LiminalStyle.PLAYGROUND;
	}

	/**
	 * Styles treated as service, used by mode 2 to swap tunnels and service cells.
	 */
	private static boolean isService(LiminalProfile profile) {
		return profile.primary() == LiminalProfile.LiminalStyle.TUNNEL
				|| profile.primary() == LiminalProfile.LiminalStyle.SUBWAY
				|| profile.primary() == LiminalProfile.LiminalStyle.PARKING
				|| profile.primary() == LiminalProfile.LiminalStyle.STREET
				|| profile.primary() == LiminalProfile.LiminalStyle.INDUSTRIAL
				|| profile.primary() == LiminalProfile.LiminalStyle.SERVER_ROOM;
	}

	/**
	 * Styles treated as storage, used by mode 1 to allow stacks conversion.
	 */
	private static boolean isStacks(LiminalProfile profile) {
		return profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
				|| profile.primary() == LiminalProfile.LiminalStyle.WAREHOUSE
				|| profile.primary() == LiminalProfile.LiminalStyle.SUPERMARKET
				|| profile.primary() == LiminalProfile.LiminalStyle.OFFICE_CUBES
				|| profile.primary() == LiminalProfile.LiminalStyle.SCHOOL
				|| profile.primary() == LiminalProfile.LiminalStyle.CLASSROOM;
	}

	/**
	 * Cell size is the archetype base plus a layout offset, plus templateSet mod 5 minus 2
	 * (between -2 and +2), plus a noise term, with a floor of 16. The noise is read at (0, 0), so
	 * every cell in a level has the same size, and edges line up.
	 */
	private static int macroSize(LiminalProfile profile) {
		int base = switch (profile.worldArchetype()) {
			case HABITABLE_ZONE ->
				24;
			case THRESHOLD_HALLS ->
				24;

			case LOBBY_SPRAWL, TERMINAL_CONCOURSE ->
				30;
			case SCHOOL_WING, APARTMENT_WARREN ->
				22;
			case MOTEL_STRIP ->
				24;
			case POOL_COMPLEX, COURTYARD_MAZE ->
				28;
			case ARCHIVE_STACKS, MARKET_HIVE ->
				24;
			case SERVICE_SPINE, BOILER_FURNACE, DUCTWORK_MAZE, BACKSTAGE_PASSAGES ->
				18;
			case SANCTUARY_LOOP ->
				26;
			case VOID_CATWALKS ->
				32;
			case SUBURBAN_STREETS, HOME_NEIGHBORHOOD ->
				30;
			case CITY_CONCOURSE ->
				34;
			case DINER_LOOP ->
				20;
			case SKY_MEADOW, WHITE_FOREST ->
				34;
		};

		int layoutOffset = switch (profile.layout()) {
			case ATRIUM ->
				1;
			case RING ->
				0;
			case LINEAR ->
				-2;
			case GRID ->
				-1;
			case OPEN ->
				2;
			case MAZE ->
				-4;
		};

		base += layoutOffset;
		base += Math.floorMod(profile.templateSet(), 5) - 2;
		// Example: CITY_CONCOURSE 34, MAZE -4, templateSet 7 (7 mod 5 = 2, adds 0), and noise 0.6
		// giving (int) 2.4 = 2, for a size of 32.
		return Math.max(16, base + (int) (LiminalProfile.noise(profile.levelSeed(), 0L, 0L, 1515524386L) * 4.0D));
	}

	/**
	 * The wrap period is at least four cells, so a small repeatSpan cannot cut a cell short.
	 * Example: repeatSpan 100 and size 28 give 112, so coordinate -5 maps to 107.
	 */
	private static int normalize(LiminalProfile profile, int coordinate) {
		return profile.repeated()
				? Math.floorMod(coordinate, Math.max(profile.repeatSpan(), macroSize(profile) * 4))
				: coordinate;
	}

	/**
	 * Example: distortion 0.5 gives 0.022. A service cell adds 0.008 for 0.030, and VOID_CATWALKS
	 * adds 0.004 for 0.034. The result is clamped to 0.006..0.050.
	 */
	private static double anomalyChance(LiminalProfile profile, AreaKind kind) {
		double chance = 0.012D + profile.distortion() * 0.020D;
		if (kind == AreaKind.SERVICE || kind == AreaKind.TUNNEL || kind == AreaKind.VOID) {
			chance += 0.008D;
		}
		if (profile.worldArchetype() == LiminalProfile.WorldArchetype.VOID_CATWALKS
				|| profile.worldArchetype() == LiminalProfile.WorldArchetype.SERVICE_SPINE) {
			chance += 0.004D;
		}
		if (kind == AreaKind.SHRINE || kind == AreaKind.GARDEN) {
			chance -= 0.005D;
		}
		return Math.max(0.006D, Math.min(0.050D, chance));
	}

	/**
	 * Void cells open a 3-wide gap centred on every edge. Tunnel and service cells open only the
	 * edges along their axis: X opens west and east, Z opens north and south, and CROSS opens all
	 * four. Every other kind opens all four edges by gate width.
	 */
	private static boolean edgeOpen(Cell cell, int ox, int oz, int mid, int gate, Direction edge) {
		if (cell.kind() == AreaKind.VOID) {
			return edge == Direction.NORTH || edge == Direction.SOUTH
					? Math.abs(ox - mid) <= 1
					: Math.abs(oz - mid) <= 1;
		}
		if (cell.kind() == AreaKind.TUNNEL || cell.kind() == AreaKind.SERVICE) {
			if (cell.axis() == Axis.CROSS) {
				return edge == Direction.NORTH || edge == Direction.SOUTH
						? Math.abs(ox - mid) <= gate
						: Math.abs(oz - mid) <= gate;
			}
			if (cell.axis() == Axis.X) {
				return (edge == Direction.WEST || edge == Direction.EAST) && Math.abs(oz - mid) <= gate;
			}
			return (edge == Direction.NORTH || edge == Direction.SOUTH) && Math.abs(ox - mid) <= gate;
		}

		return edge == Direction.NORTH || edge == Direction.SOUTH
				? Math.abs(ox - mid) <= gate
				: Math.abs(oz - mid) <= gate;
	}

	/**
	 * A 3-wide plus through the cell centre, computed from macroSize alone, so it does not depend
	 * on the cell's kind.
	 */
	private static boolean isCrossPath(LiminalProfile profile, int localX, int localZ) {
		int size = macroSize(profile);
		int ox = Math.floorMod(localX, size);
		int oz = Math.floorMod(localZ, size);
		int mid = size / 2;
		return Math.abs(ox - mid) <= 1 || Math.abs(oz - mid) <= 1;
	}

	/**
	 * Lanes sit on every fourth row (oz or ox = 3, 7, 11, ...) and are inset four blocks from the
	 * cell ends. An X axis runs them along x, Z along z, and CROSS does both.
	 */
	private static boolean stackLane(LiminalProfile profile, Cell cell, int ox, int oz) {
		return ((cell.axis() == Axis.X || cell.axis() == Axis.CROSS)
				&& Math.floorMod(oz + 1, 4) == 0
				&& ox >= 4
				&& ox <= cell.size() - 5)
				|| ((cell.axis() == Axis.Z || cell.axis() == Axis.CROSS)
						&& Math.floorMod(ox + 1, 4) == 0
						&& oz >= 4
						&& oz <= cell.size() - 5);
	}

	/**
	 * A 3-wide lane through the centre along the cell's axis, or both axes for CROSS.
	 */
	private static boolean serviceLane(Cell cell, int ox, int oz, int mid) {
		return ((cell.axis() == Axis.X || cell.axis() == Axis.CROSS) && Math.abs(oz - mid) <= 1)
				|| ((cell.axis() == Axis.Z || cell.axis() == Axis.CROSS) && Math.abs(ox - mid) <= 1);
	}

	/**
	 * The two lines just outside serviceLane, at offset 2, used for rails.
	 */
	private static boolean serviceRail(Cell cell, int ox, int oz, int mid) {
		return ((cell.axis() == Axis.X || cell.axis() == Axis.CROSS) && Math.abs(oz - mid) == 2)
				|| ((cell.axis() == Axis.Z || cell.axis() == Axis.CROSS) && Math.abs(ox - mid) == 2);
	}

	/**
	 * The ring one block beyond the 3x3 centre crossing, where the cross path arms meet.
	 */
	private static boolean isCatwalkEdge(int ox, int oz, int mid) {
		return (Math.abs(ox - mid) == 2 && Math.abs(oz - mid) <= 1)
				|| (Math.abs(oz - mid) == 2 && Math.abs(ox - mid) <= 1);
	}

	/**
	 * Euclidean distance from (mid, mid).
	 */
	private static double distance(int x, int z, int mid) {
		double dx = x - mid;
		double dz = z - mid;
		return Math.sqrt(dx * dx + dz * dz);
	}

	/**
	 * Holds a cell's rolled properties. size is carried along so helpers avoid calling macroSize
	 * again.
	 */
	private record Cell(
			AreaKind kind,
			Axis axis,
			boolean anomaly,
			LiminalLayout.TransitionKind transitionKind,
			boolean safePocket,
			int size) {
	}

	/**
	 * Cell kinds. floorState, isLight and the pickArea results depend on this exact set.
	 */
	private enum AreaKind {
		HALL,
		COURT,
		BASIN,
		GARDEN,
		STACKS,
		PLATFORM,
		SERVICE,
		TUNNEL,
		SHRINE,
		VOID
	}

	private enum Axis {
		X,
		Z,
		CROSS
	}

	/**
	 * Threshold-only section variants. Every non-threshold archetype resolves to NORMAL.
	 */
	private enum ThresholdSection {
		NORMAL,
		ARCHWAYS,
		PILLARS,
		HOLES,
		BLACKOUT,
		RED
	}
}
