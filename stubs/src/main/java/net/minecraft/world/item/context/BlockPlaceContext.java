// Stand-in for Minecraft's BlockPlaceContext (Minecraft is not served here).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A held stack used on a face of a clicked block at a hit point, by a player facing a horizontal
 * direction.
 */
public class BlockPlaceContext {
    private final Level level;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    private final Direction face;
    private final Vec3 hit;
    private final Direction playerDirection;
    private boolean replaceClicked;

    public BlockPlaceContext(Level level, ItemStack stack, BlockPos clickedPos, Direction face, Vec3 hit, Direction playerDirection) {
        this.level = level;
        this.stack = stack;
        this.clickedPos = clickedPos;
        this.face = face;
        this.hit = hit;
        this.playerDirection = playerDirection;
        // Reads true while the clicked block decides, as in the game.
        this.replaceClicked = true;
        BlockState clicked = level.m_8055_(clickedPos);
        this.replaceClicked = clicked.m_60734_().m_6864_(clicked, this);
    }

    /** Whether the clicked block itself is replaced. */
    public boolean m_7058_() {
        return replaceClicked;
    }

    /** Where the block goes: the clicked position when it is replaced, else the one across the face. */
    public BlockPos m_8083_() {
        return replaceClicked ? clickedPos : clickedPos.m_121945_(face);
    }

    public Level m_43725_() {
        return level;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    /** The clicked face. */
    public Direction m_43719_() {
        return face;
    }

    /** The click location in world coordinates. */
    public Vec3 m_43720_() {
        return hit;
    }

    /** The player's horizontal direction. */
    public Direction m_8125_() {
        return playerDirection;
    }

    /** The directions the player looks in, nearest first; this player looks level. */
    public Direction[] m_6232_() {
        return new Direction[]{playerDirection, Direction.DOWN, Direction.UP, playerDirection.m_122427_(), playerDirection.m_122428_(), playerDirection.m_122424_()};
    }
}
