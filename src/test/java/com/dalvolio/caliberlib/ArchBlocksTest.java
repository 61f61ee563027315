/*
 * Places arch blocks in a test world and checks the state each one settles into: facing from the
 * player, TYPE from which sides hold arches, TRIM from what closes the sides, and the outline
 * boxes. Tests mostly use the shared world field, while archWith and the walled and open cases
 * build fresh worlds so that earlier placements don't leak into later assertions. Placing a block
 * beside an existing arch makes it re-evaluate, and world.state reads the updated result back.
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
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalvolio.caliberlib.block.custom.ArchBlock;
import com.dalvolio.caliberlib.block.custom.HalfArchBlock;
import com.dalvolio.caliberlib.block.custom.LargeArchBlock;
import com.dalvolio.caliberlib.block.custom.LargeHalfArchBlock;
import com.dalvolio.caliberlib.block.shapes.ArchShape;
import com.dalvolio.caliberlib.block.shapes.LargeArchShape;
import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
import com.dalvolio.caliberlib.block.shapes.trim.ArchTrim;
import com.dalvolio.caliberlib.block.shapes.trim.LargeArchTrim;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

class ArchBlocksTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty world.
     */
    private final World world = new World();
    /**
     * A plain block with no arch behaviour, used as a neighbour that counts as closed but never as
     * an arch.
     */
    private final Block wall = new Block(properties());

    @Test
    void archFacesThePlayerAndJoinsNeighbouringArches() {
        ArchBlock arch = new ArchBlock(properties());
        // The arguments after the position are the clicked face UP, a hit at the block centre and
        // a player facing EAST. The arch takes the player's facing, whereas HalfArchBlock takes
        // the opposite one.
        BlockState lone = world.place(arch, P, UP, 0.5, 0, 0.5, EAST);
        assertEquals(EAST, lone.m_61143_(ArchBlock.f_54117_));
        assertEquals(ArchShape.STRAIGHT, lone.m_61143_(ArchBlock.TYPE));
        assertEquals(ArchTrim.BOTH, lone.m_61143_(ArchBlock.TRIM));

        // Adding arches to the north and east turns the east-facing arch into a left corner, and
        // its trim drops to FRONT. The corner's outline becomes the upper half of the block, y 8
        // to 16.
        world.place(arch, P.m_121945_(NORTH));
        world.place(arch, P.m_121945_(EAST));
        BlockState corner = world.state(P);
        assertEquals(ArchShape.CORNER_LEFT, corner.m_61143_(ArchBlock.TYPE));
        assertEquals(ArchTrim.FRONT, corner.m_61143_(ArchBlock.TRIM));
        assertEquals(List.of(box(0, 8, 0, 16, 16, 16)), world.outline(P));
    }

    /**
     * Places the given neighbour on each listed side in a new world, then places an arch at P with
     * default arguments and returns its state; with no sides it returns a lone arch.
     */
    private BlockState archWith(Block around, Direction... sides) {
        World fresh = new World();
        for (Direction side : sides) {
            fresh.place(around, P.m_121945_(side));
        }
        return fresh.place(new ArchBlock(properties()), P);
    }

    @Test
    void archTypeFollowsWhichSidesHoldArches() {
        ArchBlock arch = new ArchBlock(properties());
        assertEquals(ArchShape.STRAIGHT, archWith(arch).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.CORNER_LEFT, archWith(arch, EAST, SOUTH).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.CORNER_RIGHT, archWith(arch, EAST, NORTH).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.CORNER_RIGHT, archWith(arch, WEST, SOUTH).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.T, archWith(arch, SOUTH, WEST, EAST).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.LEFT_T, archWith(arch, WEST, NORTH, SOUTH).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.RIGHT_T, archWith(arch, EAST, NORTH, SOUTH).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.CROSS, archWith(arch, NORTH, SOUTH, EAST, WEST).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.STRAIGHT, archWith(arch, NORTH, SOUTH).m_61143_(ArchBlock.TYPE));
        assertEquals(ArchShape.STRAIGHT, archWith(wall, WEST, NORTH).m_61143_(ArchBlock.TYPE));
    }

    @Test
    void archTrimFollowsAirInFrontAndBehind() {
        assertEquals(ArchTrim.NONE, archWith(wall, NORTH, SOUTH).m_61143_(ArchBlock.TRIM));
        assertEquals(ArchTrim.FRONT, archWith(wall, NORTH).m_61143_(ArchBlock.TRIM));
        assertEquals(ArchTrim.BOTH, archWith(wall, SOUTH).m_61143_(ArchBlock.TRIM));
    }

    @Test
    void halfArchFacesAwayFromThePlayerWithAnUpperHalfOutline() {
        HalfArchBlock arch = new HalfArchBlock(properties());
        assertEquals(WEST, world.place(arch, P, UP, 0.5, 0, 0.5, EAST).m_61143_(HalfArchBlock.FACING));
        assertEquals(List.of(box(8, 8, 0, 16, 16, 16)), world.outline(P));
    }

    @Test
    void largeArchTurnsCornersBetweenWallsAndTrimsItsOpenSides() {
        LargeArchBlock arch = new LargeArchBlock(properties());
        BlockState lone = world.place(arch, P);
        assertEquals(NORTH, lone.m_61143_(LargeArchBlock.FACING));
        assertEquals(LargeArchShape.STRAIGHT, lone.m_61143_(LargeArchBlock.TYPE));

        world.place(wall, P.m_121945_(EAST));
        assertEquals(LargeArchTrim.LEFT, world.state(P).m_61143_(LargeArchBlock.TRIM));
        world.place(arch, P.m_121945_(WEST));
        assertEquals(LargeArchTrim.NONE, world.state(P).m_61143_(LargeArchBlock.TRIM));
        assertEquals(LargeArchShape.STRAIGHT, world.state(P).m_61143_(LargeArchBlock.TYPE));
        world.place(arch, P.m_121945_(SOUTH));
        assertEquals(LargeArchShape.CORNER_RIGHT, world.state(P).m_61143_(LargeArchBlock.TYPE));
        assertEquals(List.of(box(0, 13.00001, 0, 16, 16, 16), box(0, 4.98438, 0, 16, 13.00001, 2), box(14, 4.98438, 0, 16, 13.00001, 16)), world.outline(P));

        // The walls are in place before the arch is placed, which checks that placement alone, not
        // a later neighbour update, already yields NONE.
        World walled = new World();
        walled.place(wall, P.m_121945_(EAST));
        walled.place(wall, P.m_121945_(WEST));
        assertEquals(LargeArchTrim.NONE, walled.place(arch, P).m_61143_(LargeArchBlock.TRIM));
    }

    @Test
    void largeArchCornersNeedClosedSidesAndOuterCornersAreKept() {
        LargeArchBlock arch = new LargeArchBlock(properties());
        world.place(wall, P.m_121945_(WEST));
        world.place(arch, P.m_121945_(EAST));
        world.place(arch, P.m_121945_(SOUTH));
        assertEquals(LargeArchShape.CORNER_LEFT, world.place(arch, P).m_61143_(LargeArchBlock.TYPE));

        World open = new World();
        open.place(arch, P.m_121945_(EAST));
        open.place(arch, P.m_121945_(SOUTH));
        assertEquals(LargeArchShape.STRAIGHT, open.place(arch, P).m_61143_(LargeArchBlock.TYPE));

        // Writes an outer corner straight into the level, bypassing placement, then adds a wall.
        // The neighbour update keeps CORNER_OUTER_LEFT rather than recomputing it, and the outline
        // is only the top slab, y 13 to 16.
        open.level.setBlock(P, open.state(P).m_61124_(LargeArchBlock.TYPE, LargeArchShape.CORNER_OUTER_LEFT));
        open.place(wall, P.m_121945_(WEST));
        assertEquals(LargeArchShape.CORNER_OUTER_LEFT, open.state(P).m_61143_(LargeArchBlock.TYPE));
        assertEquals(List.of(box(0, 13, 0, 16, 16, 16)), open.outline(P));
    }

    @Test
    void largeHalfArchTakesTheClickedHalfAndKeepsItsWaterTicking() {
        LargeHalfArchBlock arch = new LargeHalfArchBlock(properties());
        BlockState right = world.place(arch, P, UP, 0.7, 0, 0.5, NORTH);
        assertEquals(SOUTH, right.m_61143_(LargeHalfArchBlock.FACING));
        assertEquals(LeftRightShape.RIGHT, right.m_61143_(LargeHalfArchBlock.TYPE));
        assertEquals(List.of(box(0, 13, 0, 16, 16, 8)), world.outline(P));
        assertEquals(LeftRightShape.LEFT, world.place(arch, P.m_121945_(EAST), UP, 0.2, 0, 0.5, NORTH).m_61143_(LargeHalfArchBlock.TYPE));

        // Placing a waterlogged arch schedules nothing. The wall placed above it causes a
        // neighbour update that schedules a water tick at the arch, 5 ticks out.
        BlockPos wet = new BlockPos(5, 64, 0);
        world.level.pourWater(wet);
        assertTrue(world.place(arch, wet).m_61143_(LargeHalfArchBlock.WATERLOGGED));
        assertEquals(List.of(), world.level.scheduledTicks());
        world.place(wall, wet.m_7494_());
        assertEquals(List.of(new Level.ScheduledTick(wet, Fluids.f_76193_, 5)), world.level.scheduledTicks());
    }
}
