// Stand-in for Minecraft's block item (Minecraft is not served here): it holds its block and plays the game's place step.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    private final Block block;

    public Item(Block block) {
        this.block = block;
    }

    /**
     * The game's place step: when the clicked block or the block at the target position can be
     * replaced, the block's placement state is set into the level and the held stack shrinks by one.
     * A placement state equal to the one already there changes nothing: the step fails and the stack stays.
     */
    public boolean place(BlockPlaceContext context) {
        BlockState target = context.m_43725_().m_8055_(context.m_8083_());
        if (!context.m_7058_() && !target.m_60734_().m_6864_(target, context)) {
            return false;
        }
        BlockState state = block.m_5573_(context);
        if (state == null || !context.m_43725_().setBlock(context.m_8083_(), state)) {
            return false;
        }
        context.m_43722_().shrink(1);
        return true;
    }
}
