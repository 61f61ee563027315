// Stand-in for Minecraft's Block (Minecraft is not served here).
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.build();
        this.m_49959_(this.f_49792_.m_61090_());
    }

    /** One box, in sixteenths of a block. */
    public static VoxelShape m_49796_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Keeps the sixteenths, while the game's box divides each bound by 16.
        return new VoxelShape(List.of(new VoxelShape.Box(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** The block's own item, the same one each call. */
    public Item m_5456_() {
        // Made lazily here; the game's item lookup gives air's item for a block without one.
        if (item == null) {
            item = new Item(this);
        }
        return item;
    }

    public String toString() {
        return getClass().getSimpleName();
    }
}
