// The example. It plays the game's part around the library: Forge constructing the mod, a mod
// creating blocks from the library's classes, the game placing them in a world. It lives beside the
// stand-in in stubs/ and stays out of the mod jar.
package example;

import com.dalvolio.caliberlib.CaliberLib;
import com.dalvolio.caliberlib.block.custom.ArchBlock;
import com.dalvolio.caliberlib.block.custom.BeamPostsBlock;
import com.dalvolio.caliberlib.block.custom.WindowBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.common.Mod;

public class CaliberLibExample {
    private static final Level LEVEL = new Level();
    private static final Block GROUND = new Block(new BlockBehaviour.Properties());

    public static void main(String[] args) throws ReflectiveOperationException {
        // Forge constructs the @Mod class that META-INF/mods.toml names.
        CaliberLib.class.getDeclaredConstructor().newInstance();
        System.out.println("Constructed mod " + CaliberLib.class.getAnnotation(Mod.class).value());

        ArchBlock arch = new ArchBlock(new BlockBehaviour.Properties());
        BeamPostsBlock posts = new BeamPostsBlock(new BlockBehaviour.Properties());
        WindowBlock window = new WindowBlock(new BlockBehaviour.Properties());

        System.out.println("Two arches, the second placed in front of the first:");
        ItemStack arches = new ItemStack(arch.m_5456_(), 2);
        placeOnGround(arches, 0, 0, Direction.NORTH);
        print(new BlockPos(0, 64, 0));
        placeOnGround(arches, 0, -1, Direction.NORTH);
        print(new BlockPos(0, 64, 0));
        print(new BlockPos(0, 64, -1));

        System.out.println("Beam posts, then the same item used on their north face:");
        ItemStack beams = new ItemStack(posts.m_5456_(), 2);
        placeOnGround(beams, 3, 0, Direction.SOUTH);
        print(new BlockPos(3, 64, 0));
        use(beams, new BlockPos(3, 64, 0), Direction.NORTH, new Vec3(3.5, 64.5, 0), Direction.SOUTH);
        print(new BlockPos(3, 64, 0));
        System.out.println("  posts left in hand: " + beams.getCount());

        System.out.println("Two windows, the second placed on top of the first:");
        ItemStack windows = new ItemStack(window.m_5456_(), 2);
        placeOnGround(windows, 6, 0, Direction.SOUTH);
        use(windows, new BlockPos(6, 64, 0), Direction.UP, new Vec3(6.5, 65, 0.5), Direction.SOUTH);
        print(new BlockPos(6, 64, 0));
        print(new BlockPos(6, 65, 0));
    }

    // The game's place step: the held stack used on a face of the clicked block at a hit point.
    private static void use(ItemStack stack, BlockPos clicked, Direction face, Vec3 hit, Direction player) {
        stack.m_41720_().place(new BlockPlaceContext(LEVEL, stack, clicked, face, hit, player));
    }

    private static void placeOnGround(ItemStack stack, int x, int z, Direction player) {
        BlockPos ground = new BlockPos(x, 63, z);
        LEVEL.setBlock(ground, GROUND.m_49966_());
        use(stack, ground, Direction.UP, new Vec3(x + 0.5, 64, z + 0.5), player);
    }

    private static void print(BlockPos pos) {
        BlockState state = LEVEL.m_8055_(pos);
        System.out.println("  at " + pos.x() + " " + pos.y() + " " + pos.z() + ": " + state);
        for (VoxelShape.Box box : state.m_60734_().m_5940_(state, LEVEL, pos, null).boxes()) {
            System.out.println("    outline " + box);
        }
    }
}
