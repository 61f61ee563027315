/*
 * Checks how single library blocks pick facing and shape from the clicked face, hit point and
 * player direction, and which outline boxes each resulting state reports. It also covers
 * waterlogging when a block is placed into water or has water poured on it, path checks by
 * computation type, and the allowed ranges of the library's state properties. Most tests share the
 * per-test world. quadAt and the waterlogging loop build a new World for each placement so that
 * earlier blocks and scheduled ticks cannot affect the result.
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
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dalvolio.caliberlib.block.custom.ArrowSlitBlock;
import com.dalvolio.caliberlib.block.custom.BalustradeBlock;
import com.dalvolio.caliberlib.block.custom.BeamPostsBlock;
import com.dalvolio.caliberlib.block.custom.CapitalBlock;
import com.dalvolio.caliberlib.block.custom.CornerBlock;
import com.dalvolio.caliberlib.block.custom.CornerLayerBlock;
import com.dalvolio.caliberlib.block.custom.CornerSlabBlock;
import com.dalvolio.caliberlib.block.custom.CornerSlabLayerBlock;
import com.dalvolio.caliberlib.block.custom.DirectionalBlock;
import com.dalvolio.caliberlib.block.custom.DoorFrameBlock;
import com.dalvolio.caliberlib.block.custom.DoorFrameLintelBlock;
import com.dalvolio.caliberlib.block.custom.EighthBlock;
import com.dalvolio.caliberlib.block.custom.HalfArchBlock;
import com.dalvolio.caliberlib.block.custom.PillarLayerBlock;
import com.dalvolio.caliberlib.block.custom.QuarterBlock;
import com.dalvolio.caliberlib.block.custom.VerticalCornerSlabBlock;
import com.dalvolio.caliberlib.block.custom.VerticalQuarterBlock;
import com.dalvolio.caliberlib.block.custom.VerticalQuarterLayerBlock;
import com.dalvolio.caliberlib.block.custom.VerticalSlabBlock;
import com.dalvolio.caliberlib.block.custom.VerticalSlabLayerBlock;
import com.dalvolio.caliberlib.block.shapes.BalustradeShape;
import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
import com.dalvolio.caliberlib.block.shapes.QuadShape;
import com.dalvolio.caliberlib.block.shapes.TopBottomShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.VoxelShape.Box;

import org.junit.jupiter.api.Test;

class PlacementBlocksTest {
    private final World world = new World();

    @Test
    void arrowSlitFacesAwayFromThePlayerWithOneOutlinePerFacing() {
        ArrowSlitBlock slit = new ArrowSlitBlock(properties());
        // The default placement has the player looking north, and the slit is expected to face
        // SOUTH, away from the player.
        assertEquals(SOUTH, world.place(slit, P).m_61143_(ArrowSlitBlock.f_54117_));
        assertEquals(List.of(box(0, 0, 0, 7, 16, 1.5), box(9, 0, 0, 16, 16, 1.5), box(13.5, 0, 1.5, 16, 16, 8), box(0, 0, 1.5, 2.5, 16, 8), box(11.5, 0, 1.5, 13.5, 16, 3.5), box(2.5, 0, 1.5, 4.5, 16, 3.5)), world.outline(P));
        Set<List<Box>> outlines = new HashSet<>();
        // Each player direction gets its own cell, so the four placements cannot interact.
        for (Direction player : List.of(NORTH, SOUTH, EAST, WEST)) {
            world.place(slit, P.m_121945_(player), UP, 0.5, 0, 0.5, player);
            outlines.add(world.outline(P.m_121945_(player)));
        }
        // The HashSet collapses equal outline lists, so a size of 4 means each facing gives a
        // different outline.
        assertEquals(4, outlines.size());
    }

    @Test
    void balustradeIsSingleFromAboveAndConnectedFromASide() {
        BalustradeBlock balustrade = new BalustradeBlock(properties());
        // Placed from above, the balustrade is SINGLE and faces NORTH even though the player looks
        // EAST.
        BlockState single = world.place(balustrade, P, UP, 0.5, 0, 0.5, EAST);
        assertEquals(BalustradeShape.SINGLE, single.m_61143_(BalustradeBlock.TYPE));
        assertEquals(NORTH, single.m_61143_(BalustradeBlock.FACING));
        assertEquals(List.of(box(1.5, 10, 1.5, 14.5, 16, 14.5), box(1.5, 0, 1.5, 14.5, 3, 14.5), box(3, 3, 3, 13, 4, 13), box(4, 4, 4, 12, 10, 12)), world.outline(P));

        // Hit on a WEST face at x 0, the balustrade becomes CONNECTED and faces WEST; only its
        // first outline box is compared.
        BlockState connected = world.place(balustrade, P.m_121945_(EAST), WEST, 0, 0.5, 0.5, EAST);
        assertEquals(BalustradeShape.CONNECTED, connected.m_61143_(BalustradeBlock.TYPE));
        assertEquals(WEST, connected.m_61143_(BalustradeBlock.FACING));
        assertEquals(box(0, 10, 3, 16, 16, 13), world.outline(P.m_121945_(EAST)).get(0));
    }

    @Test
    void capitalIsBottomOrTopByClickedFaceAndHeight() {
        CapitalBlock capital = new CapitalBlock(properties());
        assertEquals(TopBottomShape.BOTTOM, world.place(capital, P).m_61143_(CapitalBlock.TYPE));
        assertEquals(List.of(box(0, 0, 0, 16, 8, 16), box(4, 8, 4, 12, 16, 12)), world.outline(P));
        assertEquals(TopBottomShape.TOP, world.place(capital, P.m_121945_(EAST), DOWN, 0.5, 1, 0.5, NORTH).m_61143_(CapitalBlock.TYPE));
        assertEquals(List.of(box(0, 8, 0, 16, 16, 16), box(4, 0, 4, 12, 8, 12)), world.outline(P.m_121945_(EAST)));
        // On a side face the hit height decides: 0.7 gives TOP and 0.3 gives BOTTOM.
        assertEquals(TopBottomShape.TOP, world.place(capital, P.m_121945_(WEST), NORTH, 0.5, 0.7, 0, NORTH).m_61143_(CapitalBlock.TYPE));
        assertEquals(TopBottomShape.BOTTOM, world.place(capital, P.m_121945_(SOUTH), NORTH, 0.5, 0.3, 0, NORTH).m_61143_(CapitalBlock.TYPE));
    }

    @Test
    void cornerTakesTheClickedHalfForEachFacing() {
        CornerBlock corner = new CornerBlock(properties());
        // Which clicked half counts as RIGHT depends on the player direction. Looking south, x 0.3
        // is RIGHT; looking west, z 0.3 is RIGHT with FACING EAST; looking east, z 0.3 is LEFT;
        // looking north, x 0.7 is RIGHT.
        assertEquals(LeftRightShape.RIGHT, world.place(corner, P, UP, 0.3, 0, 0.5, SOUTH).m_61143_(CornerBlock.TYPE));
        assertEquals(List.of(box(0, 0, 8, 16, 16, 16), box(0, 0, 0, 8, 16, 8)), world.outline(P));
        assertEquals(LeftRightShape.LEFT, world.place(corner, P.m_121945_(EAST), UP, 0.7, 0, 0.5, SOUTH).m_61143_(CornerBlock.TYPE));
        BlockState east = world.place(corner, P.m_121945_(WEST), UP, 0.5, 0, 0.3, WEST);
        assertEquals(EAST, east.m_61143_(CornerBlock.FACING));
        assertEquals(LeftRightShape.RIGHT, east.m_61143_(CornerBlock.TYPE));
        assertEquals(List.of(box(0, 0, 0, 8, 16, 16), box(8, 0, 0, 16, 16, 8)), world.outline(P.m_121945_(WEST)));
        assertEquals(LeftRightShape.LEFT, world.place(corner, P.m_121945_(SOUTH), UP, 0.5, 0, 0.3, EAST).m_61143_(CornerBlock.TYPE));
        assertEquals(LeftRightShape.RIGHT, world.place(corner, P.m_121945_(NORTH), UP, 0.7, 0, 0.5, NORTH).m_61143_(CornerBlock.TYPE));
    }

    /** The TYPE placed at (x, height) offsets in the clicked cell, the player looking south. */
    private QuadShape quadAt(Block block, EnumProperty<QuadShape> type, double x, double height) {
        // A new World each call keeps P empty, so every hit makes a fresh placement rather than a
        // merge or a shift.
        return new World().place(block, P, NORTH, x, height, 0, SOUTH).m_61143_(type);
    }

    private void assertFourQuarters(Block block, EnumProperty<QuadShape> type) {
        // With the player looking south on the NORTH face, x below 0.5 maps to the right side and
        // a height above 0.5 maps to the TOP_ variants, giving four distinct quarters.
        assertEquals(QuadShape.RIGHT, quadAt(block, type, 0.3, 0.3));
        assertEquals(QuadShape.LEFT, quadAt(block, type, 0.7, 0.3));
        assertEquals(QuadShape.TOP_RIGHT, quadAt(block, type, 0.3, 0.7));
        assertEquals(QuadShape.TOP_LEFT, quadAt(block, type, 0.7, 0.7));
    }

    @Test
    void cornerSlabTakesTheClickedQuarter() {
        CornerSlabBlock slab = new CornerSlabBlock(properties());
        assertFourQuarters(slab, CornerSlabBlock.TYPE);
        world.place(slab, P, NORTH, 0.3, 0.3, 0, SOUTH);
        // The RIGHT corner slab at (0.3, 0.3) gives two lower boxes: x 0 to 8 across full depth
        // and x 8 to 16 over z 8 to 16.
        assertEquals(List.of(box(0, 0, 0, 8, 8, 16), box(8, 0, 8, 16, 8, 16)), world.outline(P));
    }

    @Test
    void eighthTakesTheClickedCornerAndLetsLandPathsThrough() {
        EighthBlock eighth = new EighthBlock(properties());
        assertFourQuarters(eighth, EighthBlock.TYPE);
        BlockState topLeft = world.place(eighth, P, NORTH, 0.7, 0.7, 0, SOUTH);
        assertEquals(List.of(box(8, 8, 8, 16, 16, 16)), world.outline(P));
        // The TOP_LEFT eighth, a single x 8 to 16, y 8 to 16, z 8 to 16 box, is expected to pass
        // the LAND path check.
        assertTrue(eighth.m_7357_(topLeft, world.level, P, PathComputationType.LAND));
    }

    @Test
    void verticalCornerSlabTakesTheClickedQuarter() {
        VerticalCornerSlabBlock slab = new VerticalCornerSlabBlock(properties());
        assertFourQuarters(slab, VerticalCornerSlabBlock.TYPE);
        world.place(slab, P, NORTH, 0.3, 0.3, 0, SOUTH);
        assertEquals(List.of(box(0, 0, 8, 8, 16, 16), box(0, 0, 0, 8, 8, 8)), world.outline(P));
    }

    @Test
    void directionalBlockFacesAwayFromThePlayerAndKeepsTheWaterItIsPlacedIn() {
        DirectionalBlock block = new DirectionalBlock(properties());
        world.level.pourWater(P);
        BlockState wet = world.place(block, P, UP, 0.5, 0, 0.5, EAST);
        // The player looks EAST, so the block faces WEST; it also keeps the water poured before
        // placement, and the level reports water at P.
        assertEquals(WEST, wet.m_61143_(DirectionalBlock.f_54117_));
        assertTrue(wet.m_61143_(DirectionalBlock.WATERLOGGED));
        assertEquals(Fluids.f_76193_, world.level.m_6425_(P).m_76152_());
        assertEquals(List.of(box(0, 0, 0, 16, 16, 16)), world.outline(P));
        // The same block placed into a dry cell must not be waterlogged.
        assertFalse(world.place(block, P.m_121945_(EAST)).m_61143_(DirectionalBlock.WATERLOGGED));
    }

    @Test
    void waterPouredIntoADryBlockWaterlogsItAndWaterPathsFollowTheFluid() {
        DirectionalBlock block = new DirectionalBlock(properties());
        BlockState dry = world.place(block, P);
        assertEquals(Fluids.EMPTY, world.level.m_6425_(P).m_76152_());
        // A dry block fails the WATER path check; after pouring it passes WATER and fails LAND and
        // AIR.
        assertFalse(block.m_7357_(dry, world.level, P, PathComputationType.WATER));

        assertTrue(world.level.pourWater(P));
        BlockState wet = world.state(P);
        assertTrue(wet.m_61143_(DirectionalBlock.WATERLOGGED));
        assertEquals(Fluids.f_76193_, world.level.m_6425_(P).m_76152_());
        // Pouring must leave exactly one scheduled tick, for water at P.
        assertEquals(List.of(new Level.ScheduledTick(P, Fluids.f_76193_, 5)), world.level.scheduledTicks());
        assertTrue(block.m_7357_(wet, world.level, P, PathComputationType.WATER));
        assertFalse(block.m_7357_(wet, world.level, P, PathComputationType.LAND));
        assertFalse(block.m_7357_(wet, world.level, P, PathComputationType.AIR));
        // A second pour on an already waterlogged block returns false.
        assertFalse(world.level.pourWater(P));
    }

    @Test
    void waterloggedBlocksScheduleAWaterTickWhenANeighbourChanges() {
        for (Block block : List.of(new ArrowSlitBlock(properties()), new BalustradeBlock(properties()), new BeamPostsBlock(properties()),
                new CapitalBlock(properties()), new CornerBlock(properties()), new CornerLayerBlock(properties()), new CornerSlabBlock(properties()),
                new CornerSlabLayerBlock(properties()), new DirectionalBlock(properties()), new DoorFrameBlock(properties()),
                new DoorFrameLintelBlock(properties()), new EighthBlock(properties()), new HalfArchBlock(properties()),
                new PillarLayerBlock(properties()), new QuarterBlock(properties()), new VerticalCornerSlabBlock(properties()),
                new VerticalQuarterBlock(properties()), new VerticalQuarterLayerBlock(properties()), new VerticalSlabBlock(properties()),
                new VerticalSlabLayerBlock(properties()))) {
            // A new World per block keeps ticks from earlier iterations out of the one-element
            // list compared below.
            World wet = new World();
            wet.level.pourWater(P);
            wet.place(block, P);
            // Placing a plain block into P.m_7494_() is the neighbour change; the expected list
            // still holds exactly one water tick at P.
            wet.place(new Block(properties()), P.m_7494_());
            // The block's simple class name is the failure message, so a failing assertion names
            // the block.
            assertEquals(List.of(new Level.ScheduledTick(P, Fluids.f_76193_, 5)), wet.level.scheduledTicks(), block.getClass().getSimpleName());
        }
    }

    @Test
    void statesRefuseValuesOutsideTheLibrarysRanges() {
        BlockState layers = world.place(new PillarLayerBlock(properties()), P);
        // FIVE_LAYERS is expected to reject both 6 and 0, so its valid values lie strictly between
        // them.
        assertThrows(IllegalArgumentException.class, () -> layers.m_61124_(ModBlockStateProperties.FIVE_LAYERS, 6));
        assertThrows(IllegalArgumentException.class, () -> layers.m_61124_(ModBlockStateProperties.FIVE_LAYERS, 0));
        BlockState frame = world.place(new DoorFrameBlock(properties()), P.m_121945_(EAST));
        // FRAME_SHAPE is expected to reject 4 in the same way.
        assertThrows(IllegalArgumentException.class, () -> frame.m_61124_(ModBlockStateProperties.FRAME_SHAPE, 4));
    }
}
