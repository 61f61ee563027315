/*
 * Places layer blocks in a test world and checks which half or quarter each takes from the hit
 * point, how many layers it grows to, its outline and collision, and its water and m_7923_
 * results. grow places the same block again on P's north face, which adds one layer.
 * assertGrowsToCapInWater runs each block from one layer to its cap in water, then checks that a
 * use at the cap places a new block beside it.
 */
package com.dalvolio.caliberlib;

import static com.dalvolio.caliberlib.World.P;
import static com.dalvolio.caliberlib.World.box;
import static com.dalvolio.caliberlib.World.properties;
import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalvolio.caliberlib.block.custom.CornerLayerBlock;
import com.dalvolio.caliberlib.block.custom.CornerSlabLayerBlock;
import com.dalvolio.caliberlib.block.custom.PillarLayerBlock;
import com.dalvolio.caliberlib.block.custom.VerticalQuarterLayerBlock;
import com.dalvolio.caliberlib.block.custom.VerticalSlabLayerBlock;
import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
import com.dalvolio.caliberlib.block.shapes.QuadShape;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;

import org.junit.jupiter.api.Test;

class LayerBlocksTest {
    private final World world = new World();

    /**
     * Clicks the north face at x 0.7, y 0.5 with the player facing south. On an existing block of
     * the same kind this adds a layer rather than placing a new block, as the counts asserted
     * afterwards show.
     */
    private BlockState grow(Block block) {
        return world.place(block, P, NORTH, 0.7, 0.5, 0, SOUTH);
    }

    @Test
    void cornerLayerTakesTheClickedHalfAndGrowsToFiveLayers() {
        CornerLayerBlock corner = new CornerLayerBlock(properties());
        BlockState fresh = world.place(corner, P, UP, 0.7, 0, 0.5, SOUTH);
        assertEquals(LeftRightShape.LEFT, fresh.m_61143_(CornerLayerBlock.TYPE));
        assertEquals(1, fresh.m_61143_(CornerLayerBlock.LAYERS));
        assertEquals(List.of(box(14, 0, 0, 16, 16, 16), box(0, 0, 14, 14, 16, 16)), world.outline(P));
        assertEquals(LeftRightShape.RIGHT, world.place(corner, P.m_121945_(EAST), UP, 0.3, 0, 0.5, SOUTH).m_61143_(CornerLayerBlock.TYPE));

        grow(corner);
        grow(corner);
        BlockState four = grow(corner);
        assertTrue(corner.m_7923_(four));
        BlockState five = grow(corner);
        assertEquals(5, five.m_61143_(CornerLayerBlock.LAYERS));
        assertFalse(corner.m_7923_(five));
        assertFalse(world.level.pourWater(P));
    }

    @Test
    void cornerSlabLayerTakesTheClickedQuarterAndGrows() {
        CornerSlabLayerBlock corner = new CornerSlabLayerBlock(properties());
        // A north-face hit at x 0.3, y 0.7 gives TOP_RIGHT, outlined as two thin strips along the
        // top. Growing keeps that quarter and raises LAYERS to 2.
        assertEquals(QuadShape.TOP_RIGHT, world.place(corner, P, NORTH, 0.3, 0.7, 0, SOUTH).m_61143_(CornerSlabLayerBlock.TYPE));
        assertEquals(List.of(box(0, 14, 0, 2, 16, 16), box(2, 14, 14, 16, 16, 16)), world.outline(P));
        BlockState two = grow(corner);
        assertEquals(2, two.m_61143_(CornerSlabLayerBlock.LAYERS));
        assertEquals(QuadShape.TOP_RIGHT, two.m_61143_(CornerSlabLayerBlock.TYPE));
        assertEquals(QuadShape.LEFT, world.place(corner, P.m_121945_(EAST), NORTH, 0.7, 0.3, 0, SOUTH).m_61143_(CornerSlabLayerBlock.TYPE));
    }

    @Test
    void pillarLayerCollidesOneLayerThinnerAndIsWalkableBelowFive() {
        PillarLayerBlock pillar = new PillarLayerBlock(properties());
        BlockState one = world.place(pillar, P);
        assertEquals(List.of(box(7, 0, 7, 9, 16, 9)), world.outline(P));
        assertEquals(List.of(), pillar.m_5939_(one, world.level, P, null).boxes());
        assertTrue(pillar.m_7357_(one, world.level, P, PathComputationType.LAND));

        grow(pillar);
        grow(pillar);
        grow(pillar);
        BlockState five = grow(pillar);
        assertEquals(5, five.m_61143_(PillarLayerBlock.LAYERS));
        assertEquals(List.of(box(2, 0, 2, 14, 16, 14)), pillar.m_5939_(five, world.level, P, null).boxes());
        assertFalse(pillar.m_7357_(five, world.level, P, PathComputationType.LAND));
    }

    @Test
    void verticalQuarterLayerTakesTheClickedHalfAndGrows() {
        VerticalQuarterLayerBlock quarter = new VerticalQuarterLayerBlock(properties());
        assertEquals(LeftRightShape.RIGHT, world.place(quarter, P, UP, 0.3, 0, 0.5, SOUTH).m_61143_(VerticalQuarterLayerBlock.TYPE));
        assertEquals(List.of(box(0, 0, 14, 2, 16, 16)), world.outline(P));
        grow(quarter);
        assertEquals(List.of(box(0, 0, 12, 4, 16, 16)), world.outline(P));
        assertEquals(LeftRightShape.LEFT, world.place(quarter, P.m_121945_(EAST), UP, 0.7, 0, 0.5, SOUTH).m_61143_(VerticalQuarterLayerBlock.TYPE));
    }

    @Test
    void verticalSlabLayerGrowsToEightThenRefusesWaterAndStopsSkylight() {
        VerticalSlabLayerBlock slab = new VerticalSlabLayerBlock(properties());
        world.place(slab, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(List.of(box(0, 0, 14, 16, 16, 16)), world.outline(P));
        for (int layer = 2; layer < 8; layer++) {
            assertTrue(slab.m_7923_(grow(slab)));
        }
        BlockState eight = grow(slab);
        assertEquals(8, eight.m_61143_(VerticalSlabLayerBlock.LAYERS));
        assertFalse(slab.m_7923_(eight));
        assertFalse(world.level.pourWater(P));
    }

    /**
     * Starts in water with a placement on an up face at hit 0.3, 0, 0.3, then grows the block by
     * placing on the east face at x 1; each step stays waterlogged until the cap. At the cap the
     * block no longer takes water, and a use on the east face leaves P unchanged and puts a new
     * block to the east instead.
     */
    private static void assertGrowsToCapInWater(Block block, IntegerProperty layers, int cap) {
        World world = new World();
        world.level.pourWater(P);
        assertEquals(1, world.place(block, P, UP, 0.3, 0, 0.3, NORTH).m_61143_(layers));
        for (int expected = 2; expected <= cap; expected++) {
            BlockState grown = world.place(block, P, EAST, 1, 0.5, 0.5, NORTH);
            assertEquals(expected, grown.m_61143_(layers));
            assertEquals(expected < cap, grown.m_61143_(BlockStateProperties.f_61362_));
        }
        BlockState full = world.state(P);
        assertFalse(world.level.pourWater(P));
        world.use(block, P, EAST, 1, 0.5, 0.5, NORTH);
        assertEquals(full, world.state(P));
        assertTrue(world.state(P.m_121945_(EAST)).m_60713_(block));
    }

    @Test
    void eachLayerBlockStopsAtItsCapWhichHoldsNoWater() {
        assertGrowsToCapInWater(new CornerLayerBlock(properties()), CornerLayerBlock.LAYERS, 5);
        assertGrowsToCapInWater(new CornerSlabLayerBlock(properties()), CornerSlabLayerBlock.LAYERS, 5);
        assertGrowsToCapInWater(new PillarLayerBlock(properties()), PillarLayerBlock.LAYERS, 5);
        assertGrowsToCapInWater(new VerticalQuarterLayerBlock(properties()), VerticalQuarterLayerBlock.LAYERS, 5);
        assertGrowsToCapInWater(new VerticalSlabLayerBlock(properties()), VerticalSlabLayerBlock.LAYERS, 8);
    }
}
