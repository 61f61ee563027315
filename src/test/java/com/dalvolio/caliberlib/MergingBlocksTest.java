/*
 * Checks that QuarterBlock, VerticalQuarterBlock and VerticalSlabBlock choose a half from the
 * clicked face and hit point, and that a second placement into the same cell merges them into a
 * DOUBLE state. Each test drives the World helper, which runs the item's place step and reads back
 * the resulting state and its outline boxes. The tests expect a merge to drop the waterlogged
 * flag. They also expect a use on a finished DOUBLE, or on a half's closed side, to put a new
 * block in another cell instead of changing this one.
 */
package com.dalvolio.caliberlib;

import static com.dalvolio.caliberlib.World.P;
import static com.dalvolio.caliberlib.World.box;
import static com.dalvolio.caliberlib.World.properties;
import static net.minecraft.core.Direction.DOWN;
import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalvolio.caliberlib.block.custom.QuarterBlock;
import com.dalvolio.caliberlib.block.custom.VerticalQuarterBlock;
import com.dalvolio.caliberlib.block.custom.VerticalSlabBlock;
import com.dalvolio.caliberlib.block.shapes.LeftRightDoubleShape;
import com.dalvolio.caliberlib.block.shapes.SingleDoubleShape;
import com.dalvolio.caliberlib.block.shapes.TopBottomDoubleShape;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class MergingBlocksTest {
    /**
     * JUnit builds a new instance for each test method by default, so every test starts from an
     * empty level.
     */
    private final World world = new World();

    @Test
    void quarterIsBottomOrTopAndMergesIntoADryDouble() {
        QuarterBlock quarter = new QuarterBlock(properties());
        // Water is poured before the first placement, so the half is expected to come out
        // waterlogged; the merge below is then expected to clear the flag.
        world.level.pourWater(P);
        // Hit at dy 0 on the UP face with the player looking south gives BOTTOM, which is a
        // half-height box over z 8 to 16.
        BlockState bottom = world.place(quarter, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(TopBottomDoubleShape.BOTTOM, bottom.m_61143_(QuarterBlock.TYPE));
        assertTrue(bottom.m_61143_(QuarterBlock.WATERLOGGED));
        assertEquals(List.of(box(0, 0, 8, 16, 8, 16)), world.outline(P));
        // On a side face, a hit height above the middle (0.7) picks TOP; compare the 0.3 side hit
        // in the next test.
        assertEquals(TopBottomDoubleShape.TOP, world.place(quarter, P.m_121945_(EAST), NORTH, 0.5, 0.7, 0, SOUTH).m_61143_(QuarterBlock.TYPE));

        // A second hit at dy 1 on UP lands on the bottom half's open top, so the cell merges: the
        // outline grows to full height while z stays 8 to 16.
        BlockState merged = world.place(quarter, P, UP, 0.5, 1, 0.5, SOUTH);
        assertEquals(TopBottomDoubleShape.DOUBLE, merged.m_61143_(QuarterBlock.TYPE));
        assertFalse(merged.m_61143_(QuarterBlock.WATERLOGGED));
        assertEquals(List.of(box(0, 0, 8, 16, 16, 16)), world.outline(P));
    }

    @Test
    void halvesMergeOnlyFromTheirOpenSideAndNeverAfterDouble() {
        QuarterBlock quarter = new QuarterBlock(properties());
        world.place(quarter, P, UP, 0.5, 0, 0.5, SOUTH);
        // At height 0.3 the NORTH-face hit is not on the half's open side, so P must stay BOTTOM
        // and the item goes to P.m_121945_(NORTH) instead.
        world.use(quarter, P, NORTH, 0.5, 0.3, 0, SOUTH);
        assertEquals(TopBottomDoubleShape.BOTTOM, world.state(P).m_61143_(QuarterBlock.TYPE));
        assertTrue(world.state(P.m_121945_(NORTH)).m_60713_(quarter));
        // The same face hit at 0.7 reaches the open upper part, so this time it merges.
        assertEquals(TopBottomDoubleShape.DOUBLE, world.place(quarter, P, NORTH, 0.5, 0.7, 0, SOUTH).m_61143_(QuarterBlock.TYPE));
        // Once P is DOUBLE, a further use at its top is expected to place into P.m_7494_() and
        // leave P unchanged.
        world.use(quarter, P, UP, 0.5, 1, 0.5, SOUTH);
        assertTrue(world.state(P.m_7494_()).m_60713_(quarter));
        assertEquals(TopBottomDoubleShape.DOUBLE, world.state(P).m_61143_(QuarterBlock.TYPE));

        // Placed from the DOWN face at dy 1 gives TOP; the next line's DOWN hit at dy 0 is the TOP
        // half's open side and merges it.
        assertEquals(TopBottomDoubleShape.TOP, world.place(quarter, P.m_121945_(EAST), DOWN, 0.5, 1, 0.5, SOUTH).m_61143_(QuarterBlock.TYPE));
        assertEquals(TopBottomDoubleShape.DOUBLE, world.place(quarter, P.m_121945_(EAST), DOWN, 0.5, 0, 0.5, SOUTH).m_61143_(QuarterBlock.TYPE));

        VerticalSlabBlock slab = new VerticalSlabBlock(properties());
        // Two placements make a double vertical slab, so the third use must land in
        // P.m_121945_(WEST).m_7494_().
        world.place(slab, P.m_121945_(WEST), UP, 0.5, 0, 0.5, SOUTH);
        world.place(slab, P.m_121945_(WEST), UP, 0.5, 1, 0.5, SOUTH);
        world.use(slab, P.m_121945_(WEST), UP, 0.5, 1, 0.5, SOUTH);
        assertTrue(world.state(P.m_121945_(WEST).m_7494_()).m_60713_(slab));
    }

    @Test
    void verticalQuarterMergesWithTheOtherHalfIntoATurnedDouble() {
        VerticalQuarterBlock quarter = new VerticalQuarterBlock(properties());
        // With the player looking south, a hit at x 0.3 gives RIGHT, which is the x 0 to 8 half of
        // the z 8 to 16 strip.
        BlockState right = world.place(quarter, P, UP, 0.3, 0, 0.5, SOUTH);
        assertEquals(LeftRightDoubleShape.RIGHT, right.m_61143_(VerticalQuarterBlock.TYPE));
        assertEquals(List.of(box(0, 0, 8, 8, 16, 16)), world.outline(P));
        // The NORTH-face hit at x 0.3 supplies the other quarter of the same x 0 to 8 column, so
        // the outline becomes x 0 to 8 across full depth and FACING turns to EAST to describe it.
        BlockState merged = world.place(quarter, P, NORTH, 0.3, 0.5, 0.5, SOUTH);
        assertEquals(LeftRightDoubleShape.DOUBLE, merged.m_61143_(VerticalQuarterBlock.TYPE));
        assertEquals(EAST, merged.m_61143_(VerticalQuarterBlock.FACING));
        assertEquals(List.of(box(0, 0, 0, 8, 16, 16)), world.outline(P));

        BlockPos left = P.m_121945_(EAST).m_121945_(EAST);
        // Mirror case: x 0.7 gives LEFT, and its double faces WEST with the x 8 to 16 column.
        assertEquals(LeftRightDoubleShape.LEFT, world.place(quarter, left, UP, 0.7, 0, 0.5, SOUTH).m_61143_(VerticalQuarterBlock.TYPE));
        assertEquals(WEST, world.place(quarter, left, NORTH, 0.7, 0.5, 0.5, SOUTH).m_61143_(VerticalQuarterBlock.FACING));
        assertEquals(List.of(box(8, 0, 0, 16, 16, 16)), world.outline(left));

        // Repeating the merging hit on the double must leave P's state exactly equal to merged.
        world.use(quarter, P, NORTH, 0.3, 0.5, 0.5, SOUTH);
        assertEquals(merged, world.state(P));
    }

    @Test
    void verticalSlabHalfFollowsItsFacingAndItsDoubleRefusesWater() {
        VerticalSlabBlock slab = new VerticalSlabBlock(properties());
        // With the player looking WEST, the single vertical slab is the x 0 to 8 half over full
        // depth.
        world.place(slab, P, UP, 0.5, 0, 0.5, WEST);
        assertEquals(List.of(box(0, 0, 0, 8, 16, 16)), world.outline(P));
        assertTrue(world.level.pourWater(P));

        BlockState merged = world.place(slab, P, UP, 0.5, 1, 0.5, WEST);
        assertEquals(SingleDoubleShape.DOUBLE, merged.m_61143_(VerticalSlabBlock.TYPE));
        assertFalse(merged.m_61143_(VerticalSlabBlock.WATERLOGGED));
        assertEquals(List.of(box(0, 0, 0, 16, 16, 16)), world.outline(P));
        assertFalse(world.level.pourWater(P));

        BlockPos next = P.m_121945_(SOUTH);
        world.place(slab, next, UP, 0.5, 0, 0.5, WEST);
        // The side-face merge is expected here at height 0.3, a height at which the QuarterBlock
        // side hit above did not merge.
        assertEquals(SingleDoubleShape.DOUBLE, world.place(slab, next, EAST, 0.5, 0.3, 0.5, WEST).m_61143_(VerticalSlabBlock.TYPE));
    }
}
