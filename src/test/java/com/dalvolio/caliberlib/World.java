package com.dalvolio.caliberlib;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape.Box;

/** The tests' level, and the game's place step as they use it. */
public class World {
    public static final BlockPos P = new BlockPos(0, 64, 0);
    public final Level level = new Level();

    public static BlockBehaviour.Properties properties() {
        return new BlockBehaviour.Properties();
    }

    public static Box box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new Box(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Uses one of the block's items on a face of the block at clicked, hit at (dx, dy, dz) from its
     * corner, by a player looking in the player direction; returns the stack left in hand.
     */
    public ItemStack use(Block block, BlockPos clicked, Direction face, double dx, double dy, double dz, Direction player) {
        ItemStack stack = new ItemStack(block.m_5456_(), 1);
        Vec3 hit = new Vec3(clicked.x() + dx, clicked.y() + dy, clicked.z() + dz);
        block.m_5456_().place(new BlockPlaceContext(level, stack, clicked, face, hit, player));
        return stack;
    }

    /** The same step, on the air or block at pos; returns what then stands at pos. */
    public BlockState place(Block block, BlockPos pos, Direction face, double dx, double dy, double dz, Direction player) {
        use(block, pos, face, dx, dy, dz, player);
        return state(pos);
    }

    /** Placed from above, the player looking north. */
    public BlockState place(Block block, BlockPos pos) {
        return place(block, pos, Direction.UP, 0.5, 0, 0.5, Direction.NORTH);
    }

    public BlockState state(BlockPos pos) {
        return level.m_8055_(pos);
    }

    public List<Box> outline(BlockPos pos) {
        BlockState state = state(pos);
        return state.m_60734_().m_5940_(state, level, pos, null).boxes();
    }
}
