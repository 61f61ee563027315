/*
 * Checks that RoofPeakBlock and Roof45Block choose their TYPE from the roof pieces around them,
 * and that a bottom peak half merges into a dry TOP. The placedWith and peakOverHip helpers place
 * neighbours before P, so P's shape is set from them when it is placed. The roof-peak merge test
 * also places a peak beside P afterwards and expects P's shape to change. The block fields only
 * define blocks; each placement's world is either the per-test field or a new World, so worlds
 * never carry over between cases.
 */
package com.dalvolio.caliberlib;

import static com.dalvolio.caliberlib.World.P;
import static com.dalvolio.caliberlib.World.box;
import static com.dalvolio.caliberlib.World.properties;
import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalvolio.caliberlib.block.custom.Roof45Block;
import com.dalvolio.caliberlib.block.custom.RoofPeakBlock;
import com.dalvolio.caliberlib.block.shapes.RoofPeakShape;
import com.dalvolio.caliberlib.block.shapes.RoofShape;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;

import org.junit.jupiter.api.Test;

class RoofBlocksTest {
    private final World world = new World();
    private final RoofPeakBlock peak = new RoofPeakBlock(properties());
    private final Roof45Block roof = new Roof45Block(properties());

    /** Places the block at P facing north (the player looking south), after the given neighbours. */
    private BlockState placedWith(World world, Block block, Direction... sides) {
        for (Direction side : sides) {
            world.place(block, P.m_121945_(side), UP, 0.5, 0, 0.5, SOUTH);
        }
        return world.place(block, P, UP, 0.5, 0, 0.5, SOUTH);
    }

    @Test
    void roofPeakHalvesByFaceAndHeightMergeToTopAndJoinNeighbours() {
        // Placed from above, a peak is a BOTTOM CAP with a half-height outline.
        BlockState cap = world.place(peak, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(Half.BOTTOM, cap.m_61143_(RoofPeakBlock.HALF));
        assertEquals(RoofPeakShape.CAP, cap.m_61143_(RoofPeakBlock.TYPE));
        assertEquals(List.of(box(0, 0, 0, 16, 8, 16)), world.outline(P));
        // A side-face hit at 0.7 gives TOP, checked in a new World so that P in the shared world
        // stays a bottom half.
        assertEquals(Half.TOP, new World().place(peak, P, NORTH, 0.5, 0.7, 0, SOUTH).m_61143_(RoofPeakBlock.HALF));

        // The bottom half is waterlogged first; merging it into TOP is expected to drop the water.
        world.level.pourWater(P);
        BlockState merged = world.place(peak, P, UP, 0.5, 1, 0.5, SOUTH);
        assertEquals(Half.TOP, merged.m_61143_(RoofPeakBlock.HALF));
        assertFalse(merged.m_61143_(RoofPeakBlock.WATERLOGGED));
        // The merged outline starts at y 0.01, not 0.
        assertEquals(List.of(box(0, 0.01, 0, 16, 16, 16)), world.outline(P));
        // Once merged, a further top use must place a new peak at P.m_7494_().
        world.use(peak, P, UP, 0.5, 1, 0.5, SOUTH);
        assertTrue(world.state(P.m_7494_()).m_60713_(peak));

        // A peak added at P's NORTH neighbour after P was placed still turns P from CAP to
        // STRAIGHT.
        world.place(peak, P.m_121945_(NORTH), UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(RoofPeakShape.STRAIGHT, world.state(P).m_61143_(RoofPeakBlock.TYPE));
    }

    private RoofPeakShape peakWith(Direction... sides) {
        return placedWith(new World(), peak, sides).m_61143_(RoofPeakBlock.TYPE);
    }

    @Test
    void roofPeakTypeFollowsWhichSidesHoldPeaks() {
        // Two adjacent sides give a corner; WEST+NORTH and EAST+SOUTH both give CORNER_LEFT, while
        // EAST+NORTH gives CORNER_RIGHT.
        assertEquals(RoofPeakShape.CORNER_LEFT, peakWith(WEST, NORTH));
        assertEquals(RoofPeakShape.CORNER_LEFT, peakWith(EAST, SOUTH));
        assertEquals(RoofPeakShape.CORNER_RIGHT, peakWith(EAST, NORTH));
        // Three sides give a T named by the missing side: without NORTH it is FACING_T, without
        // SOUTH it is OPPOSITE_T, without EAST it is LEFT_T, and without WEST it is RIGHT_T.
        assertEquals(RoofPeakShape.FACING_T, peakWith(SOUTH, WEST, EAST));
        assertEquals(RoofPeakShape.OPPOSITE_T, peakWith(NORTH, WEST, EAST));
        assertEquals(RoofPeakShape.LEFT_T, peakWith(WEST, NORTH, SOUTH));
        assertEquals(RoofPeakShape.RIGHT_T, peakWith(EAST, NORTH, SOUTH));
        // All four sides give CROSS; two opposite sides give STRAIGHT.
        assertEquals(RoofPeakShape.CROSS, peakWith(NORTH, SOUTH, EAST, WEST));
        assertEquals(RoofPeakShape.STRAIGHT, peakWith(NORTH, SOUTH));
    }

    /** A peak at P after the given peak neighbours, over a Roof45Block below its front-left corner with roof pieces at its sides. */
    private RoofPeakShape peakOverHip(List<Direction> hipSides, Direction... sides) {
        World world = new World();
        BlockPos hip = P.m_7495_().m_121945_(NORTH).m_121945_(WEST);
        // The hip's roof neighbours are placed before the hip, so the hip takes its shape from
        // them when it is placed.
        for (Direction side : hipSides) {
            world.place(roof, hip.m_121945_(side), UP, 0.5, 0, 0.5, SOUTH);
        }
        world.place(roof, hip, UP, 0.5, 0, 0.5, SOUTH);
        for (Direction side : sides) {
            world.place(peak, P.m_121945_(side), UP, 0.5, 0, 0.5, SOUTH);
        }
        return world.place(peak, P, UP, 0.5, 0, 0.5, SOUTH).m_61143_(RoofPeakBlock.TYPE);
    }

    @Test
    void roofPeakEndsOverAnOuterCornerHip() {
        // Over a hip with WEST and NORTH roof neighbours and a single NORTH peak, the peak ends as
        // END_FACING. With EAST and NORTH hip neighbours and a SOUTH peak it is END_OPPOSITE.
        assertEquals(RoofPeakShape.END_FACING, peakOverHip(List.of(WEST, NORTH), NORTH));
        assertEquals(RoofPeakShape.END_OPPOSITE, peakOverHip(List.of(EAST, NORTH), SOUTH));
        // Without hip neighbours, or with peaks on both sides, the peak stays STRAIGHT.
        assertEquals(RoofPeakShape.STRAIGHT, peakOverHip(List.of(), NORTH));
        assertEquals(RoofPeakShape.STRAIGHT, peakOverHip(List.of(WEST, NORTH), NORTH, SOUTH));
    }

    @Test
    void roof45TurnsToAnOuterCornerBetweenNeighbouringRoofPieces() {
        // The player looks south, so a lone roof faces NORTH and is STRAIGHT.
        BlockState lone = world.place(roof, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(NORTH, lone.m_61143_(Roof45Block.f_54117_));
        assertEquals(RoofShape.STRAIGHT, lone.m_61143_(Roof45Block.TYPE));
        // Neighbours placed after P still reshape it: WEST plus NORTH makes P OUTER_LEFT.
        world.place(roof, P.m_121945_(WEST), UP, 0.5, 0, 0.5, SOUTH);
        world.place(roof, P.m_121945_(NORTH), UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(RoofShape.OUTER_LEFT, world.state(P).m_61143_(Roof45Block.TYPE));
    }

    @Test
    void roof45CornerRulesMirrorTheArchCorners() {
        // With neighbours placed first, EAST+SOUTH gives OUTER_LEFT, while EAST+NORTH and
        // WEST+SOUTH give OUTER_RIGHT.
        assertEquals(RoofShape.OUTER_LEFT, placedWith(new World(), roof, EAST, SOUTH).m_61143_(Roof45Block.TYPE));
        assertEquals(RoofShape.OUTER_RIGHT, placedWith(new World(), roof, EAST, NORTH).m_61143_(Roof45Block.TYPE));
        assertEquals(RoofShape.OUTER_RIGHT, placedWith(new World(), roof, WEST, SOUTH).m_61143_(Roof45Block.TYPE));
        // Two opposite neighbours, or three neighbours, leave the roof STRAIGHT.
        assertEquals(RoofShape.STRAIGHT, placedWith(new World(), roof, NORTH, SOUTH).m_61143_(Roof45Block.TYPE));
        assertEquals(RoofShape.STRAIGHT, placedWith(new World(), roof, WEST, NORTH, EAST).m_61143_(Roof45Block.TYPE));
    }
}
