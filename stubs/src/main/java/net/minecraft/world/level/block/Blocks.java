// Stand-in for Minecraft's air and water blocks (Minecraft is not served here).
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = new Block(new BlockBehaviour.Properties()) {
        public boolean m_6864_(BlockState state, BlockPlaceContext context) {
            return true;
        }

        public String toString() {
            return "Air";
        }
    };

    public static final Block WATER = new Block(new BlockBehaviour.Properties()) {
        public boolean m_6864_(BlockState state, BlockPlaceContext context) {
            return true;
        }

        // Always a water source here; the game reads the block's level property.
        public FluidState m_5888_(BlockState state) {
            return Fluids.f_76193_.m_76068_(false);
        }

        public String toString() {
            return "Water";
        }
    };
}
