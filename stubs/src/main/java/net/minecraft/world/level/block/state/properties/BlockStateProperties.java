// Stand-in for Minecraft's BlockStateProperties (Minecraft is not served here).
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    /** waterlogged */
    public static final BooleanProperty f_61362_ = new BooleanProperty("waterlogged");
    /** half */
    public static final EnumProperty<Half> f_61402_ = EnumProperty.m_61587_("half", Half.class);
    /** layers, 1..8 */
    public static final IntegerProperty f_61417_ = IntegerProperty.m_61631_("layers", 1, 8);
}
