/*
 * Places and uses beam blocks in a test world to check the beam index each one stores, the outline
 * that index produces, and how the index cycles. Using a block's own item on a face it cycles from
 * advances BEAM; a different item leaves the index alone, and a top-face use on the frame places a
 * new block instead. assertCyclesAndIsDryAtTop runs each block through its full cycle in water and
 * checks that the top index holds no water.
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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalvolio.caliberlib.block.custom.BeamPostsBlock;
import com.dalvolio.caliberlib.block.custom.DoorFrameBlock;
import com.dalvolio.caliberlib.block.custom.DoorFrameLintelBlock;
import com.dalvolio.caliberlib.block.custom.VerticalBeamBlock;
import com.dalvolio.caliberlib.block.shapes.TopBottomShape;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

class BeamBlocksTest {
    private final World world = new World();

    @Test
    void beamPostsCycleWithTheirOwnItemOnASideFace() {
        BeamPostsBlock posts = new BeamPostsBlock(properties());
        BlockState fresh = world.place(posts, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(NORTH, fresh.m_61143_(BeamPostsBlock.FACING));
        assertEquals(1, fresh.m_61143_(BeamPostsBlock.BEAM));
        assertEquals(List.of(box(16, 0, 14, 20, 16, 16), box(-4, 0, 14, 0, 16, 16)), world.outline(P));

        assertEquals(1, world.use(posts, P, NORTH, 0.5, 0.5, 0, SOUTH).getCount());
        assertEquals(2, world.state(P).m_61143_(BeamPostsBlock.BEAM));
        assertEquals(List.of(box(-4, 0, 14, 0, 16, 16)), world.outline(P));

        // A different block's item leaves the index at 2.
        world.use(new DoorFrameBlock(properties()), P, NORTH, 0.5, 0.5, 0, SOUTH);
        assertEquals(2, world.state(P).m_61143_(BeamPostsBlock.BEAM));
    }

    @Test
    void doorFrameCyclesFromSideFacesOnly() {
        DoorFrameBlock frame = new DoorFrameBlock(properties());
        world.place(frame, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(List.of(box(16, 0, 14, 19, 16, 16), box(-3, 0, 14, 0, 16, 16)), world.outline(P));
        world.use(frame, P, EAST, 1, 0.5, 0.5, SOUTH);
        assertEquals(List.of(box(-3, 0, 14, 0, 16, 16)), world.outline(P));

        world.use(frame, P, UP, 0.5, 1, 0.5, SOUTH);
        assertEquals(2, world.state(P).m_61143_(DoorFrameBlock.BEAM));
        assertTrue(world.state(P.m_7494_()).m_60713_(frame));
    }

    @Test
    void doorFrameLintelSitsByFaceAndHeightAndCyclesFromAnyFace() {
        DoorFrameLintelBlock lintel = new DoorFrameLintelBlock(properties());
        assertEquals(TopBottomShape.TOP, world.place(lintel, P, UP, 0.5, 0, 0.5, SOUTH).m_61143_(DoorFrameLintelBlock.TYPE));
        assertEquals(List.of(box(-3, 0, 14, 19, 3, 16)), world.outline(P));
        assertEquals(TopBottomShape.BOTTOM, world.place(lintel, P.m_121945_(EAST), NORTH, 0.5, 0.7, 0, SOUTH).m_61143_(DoorFrameLintelBlock.TYPE));
        assertEquals(List.of(box(-3, 13, 14, 19, 16, 16)), world.outline(P.m_121945_(EAST)));
        assertEquals(TopBottomShape.BOTTOM, world.place(lintel, P.m_121945_(SOUTH), DOWN, 0.5, 1, 0.5, SOUTH).m_61143_(DoorFrameLintelBlock.TYPE));

        assertEquals(2, world.place(lintel, P, UP, 0.5, 1, 0.5, SOUTH).m_61143_(DoorFrameLintelBlock.BEAM));
    }

    @Test
    void verticalBeamCyclesFromASideFace() {
        VerticalBeamBlock beam = new VerticalBeamBlock(properties());
        world.place(beam, P, UP, 0.5, 0, 0.5, SOUTH);
        assertEquals(List.of(box(5, 0, 12, 11, 16, 16)), world.outline(P));
        world.use(beam, P, NORTH, 0.5, 0.5, 0, SOUTH);
        assertEquals(List.of(box(5, 0, 12, 11, 16, 16), box(5, 12, 0, 11, 16, 12)), world.outline(P));
        world.use(beam, P, UP, 0.5, 1, 0.5, SOUTH);
        assertEquals(2, world.state(P).m_61143_(VerticalBeamBlock.BEAM));
    }

    /**
     * Pours water at P and places the block waterlogged, then places it again on the given face to
     * step BEAM from 2 up to top; every step below the top stays waterlogged. At the top the level
     * refuses water and holds none. One more step wraps BEAM back to 1, after which water can be
     * poured in again.
     */
    private static void assertCyclesAndIsDryAtTop(Block block, IntegerProperty beam, int top, Direction face) {
        World world = new World();
        world.level.pourWater(P);
        assertTrue(world.place(block, P).m_61143_(BlockStateProperties.f_61362_));
        for (int expected = 2; expected <= top; expected++) {
            BlockState cycled = world.place(block, P, face, 0.5, 0.5, 0.5, NORTH);
            assertEquals(expected, cycled.m_61143_(beam));
            assertEquals(expected < top, cycled.m_61143_(BlockStateProperties.f_61362_));
        }
        assertFalse(world.level.pourWater(P));
        assertEquals(Fluids.EMPTY, world.level.m_6425_(P).m_76152_());
        assertEquals(1, world.place(block, P, face, 0.5, 0.5, 0.5, NORTH).m_61143_(beam));
        assertTrue(world.level.pourWater(P));
        assertEquals(Fluids.f_76193_, world.level.m_6425_(P).m_76152_());
    }

    @Test
    void eachBeamBlockWrapsAfterItsTopBeamWhichStaysDry() {
        assertCyclesAndIsDryAtTop(new BeamPostsBlock(properties()), BeamPostsBlock.BEAM, 3, NORTH);
        assertCyclesAndIsDryAtTop(new DoorFrameBlock(properties()), DoorFrameBlock.BEAM, 3, EAST);
        assertCyclesAndIsDryAtTop(new DoorFrameLintelBlock(properties()), DoorFrameLintelBlock.BEAM, 4, UP);
        assertCyclesAndIsDryAtTop(new VerticalBeamBlock(properties()), VerticalBeamBlock.BEAM, 7, SOUTH);
    }
}
