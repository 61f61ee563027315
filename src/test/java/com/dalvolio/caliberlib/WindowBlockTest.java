/*
 * Checks that a window's TYPE comes from the windows stacked directly with it. A later window
 * placed on top reshapes the ones already standing, a plain block does not count, and a window
 * placed into water is waterlogged. Each placement reads back the state through the per-test
 * World.
 */
package com.dalvolio.caliberlib;

import static com.dalvolio.caliberlib.World.P;
import static com.dalvolio.caliberlib.World.box;
import static com.dalvolio.caliberlib.World.properties;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalvolio.caliberlib.block.custom.WindowBlock;
import com.dalvolio.caliberlib.block.shapes.WindowShape;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class WindowBlockTest {
    private final World world = new World();

    private WindowShape typeAt(BlockPos pos) {
        return world.state(pos).m_61143_(WindowBlock.TYPE);
    }

    @Test
    void windowTypeFollowsTheWindowsDirectlyAboveAndBelow() {
        WindowBlock window = new WindowBlock(properties());
        BlockPos above = P.m_7494_();
        world.place(window, P);
        assertEquals(WindowShape.FULL_BLOCK, typeAt(P));
        // Adding a window at P.m_7494_() turns the lone FULL_BLOCK at P into BOTTOM and makes the
        // new one TOP; a third window turns the one between them into MIDDLE.
        world.place(window, above);
        assertEquals(WindowShape.BOTTOM, typeAt(P));
        assertEquals(WindowShape.TOP, typeAt(above));
        world.place(window, above.m_7494_());
        assertEquals(WindowShape.MIDDLE, typeAt(above));
        // A MIDDLE window's outline is two 4-wide side boxes, x 12 to 16 and x 0 to 4, with the
        // middle left open.
        assertEquals(List.of(box(12, 0, 0, 16, 16, 16), box(0, 0, 0, 4, 16, 16)), world.outline(above));

        BlockPos beside = P.m_121945_(Direction.EAST);
        world.place(window, beside);
        // Only windows count as stacked neighbours, so a plain block above leaves this window
        // FULL_BLOCK.
        world.place(new Block(properties()), beside.m_7494_());
        assertEquals(WindowShape.FULL_BLOCK, typeAt(beside));

        BlockPos wet = P.m_121945_(Direction.WEST);
        // Water is poured into the empty cell first, so the window placed there must come out
        // waterlogged.
        world.level.pourWater(wet);
        assertTrue(world.place(window, wet).m_61143_(WindowBlock.WATERLOGGED));
    }
}
