/*
 * Builds each shared block state property once, as a static constant, so every block class that
 * uses one refers to the same instance. Enum properties take their allowed values from the
 * lowercase names of the shape and trim enums; integer properties hold a bounded index or count.
 * Most share the name "type" or "beam" but remain separate objects with separate value sets, so a
 * block must pick the constant whose enum or range it reads. isSide gives blocks one axis check
 * for deciding which faces a use acts on.
 */
package com.dalvolio.caliberlib.util;

import com.dalvolio.caliberlib.block.shapes.ArchShape;
import com.dalvolio.caliberlib.block.shapes.BalustradeShape;
import com.dalvolio.caliberlib.block.shapes.LargeArchShape;
import com.dalvolio.caliberlib.block.shapes.LeftRightDoubleShape;
import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
import com.dalvolio.caliberlib.block.shapes.QuadShape;
import com.dalvolio.caliberlib.block.shapes.RoofPeakShape;
import com.dalvolio.caliberlib.block.shapes.RoofShape;
import com.dalvolio.caliberlib.block.shapes.SingleDoubleShape;
import com.dalvolio.caliberlib.block.shapes.TopBottomDoubleShape;
import com.dalvolio.caliberlib.block.shapes.TopBottomShape;
import com.dalvolio.caliberlib.block.shapes.WindowShape;
import com.dalvolio.caliberlib.block.shapes.trim.ArchTrim;
import com.dalvolio.caliberlib.block.shapes.trim.LargeArchTrim;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * The block state properties shared by the library's block classes.
 */
public class ModBlockStateProperties {
    /**
     * ARCH_SHAPE and ARCH_TRIM have different names, type and trim, so ArchBlock can carry both;
     * its tests read TYPE and TRIM from the same state.
     */
    public static final EnumProperty<ArchShape> ARCH_SHAPE = EnumProperty.m_61587_("type", ArchShape.class);
    public static final EnumProperty<ArchTrim> ARCH_TRIM = EnumProperty.m_61587_("trim", ArchTrim.class);
    /**
     * The properties from here down reuse the name "type" while allowing different values. A state
     * string such as type=single is therefore read against whichever of these the block declared.
     */
    public static final EnumProperty<BalustradeShape> BALUSTRADE_SHAPE = EnumProperty.m_61587_("type", BalustradeShape.class);
    public static final EnumProperty<TopBottomShape> TOP_BOTTOM_SHAPE = EnumProperty.m_61587_("type", TopBottomShape.class);
    public static final EnumProperty<LeftRightShape> LEFT_RIGHT_SHAPE = EnumProperty.m_61587_("type", LeftRightShape.class);
    public static final EnumProperty<QuadShape> QUAD_SHAPE = EnumProperty.m_61587_("type", QuadShape.class);
    public static final EnumProperty<LargeArchShape> LARGE_ARCH_SHAPE = EnumProperty.m_61587_("type", LargeArchShape.class);
    /**
     * Named "trim" like ARCH_TRIM, but limited to LargeArchTrim's four values.
     */
    public static final EnumProperty<LargeArchTrim> LARGE_ARCH_TRIM = EnumProperty.m_61587_("trim", LargeArchTrim.class);
    public static final EnumProperty<RoofPeakShape> ROOF_PEAK_SHAPE = EnumProperty.m_61587_("type", RoofPeakShape.class);
    /**
     * Roof45Block takes this constant as its TYPE, so the roof piece's corner values are exactly
     * RoofShape's three.
     */
    public static final EnumProperty<RoofShape> ROOF_SHAPE = EnumProperty.m_61587_("type", RoofShape.class);
    public static final EnumProperty<TopBottomDoubleShape> TOP_BOTTOM_DOUBLE_SHAPE = EnumProperty.m_61587_("type", TopBottomDoubleShape.class);
    public static final EnumProperty<LeftRightDoubleShape> LEFT_RIGHT_DOUBLE_SHAPE = EnumProperty.m_61587_("type", LeftRightDoubleShape.class);
    public static final EnumProperty<SingleDoubleShape> SINGLE_DOUBLE_SHAPE = EnumProperty.m_61587_("type", SingleDoubleShape.class);
    public static final EnumProperty<WindowShape> WINDOW_SHAPE = EnumProperty.m_61587_("type", WindowShape.class);

    // Placement starts these at 1; index 0 of the shape tables is padding that is never reached.
    public static final IntegerProperty FRAME_SHAPE = IntegerProperty.m_61631_("beam", 1, 3);
    /**
     * The upper bounds match the tops that the beam tests cycle through: 3 for posts and door
     * frames, 4 for the lintel and 7 for the vertical beam. One step past the top returns the
     * value to 1.
     */
    public static final IntegerProperty LINTEL_SHAPE = IntegerProperty.m_61631_("beam", 1, 4);
    public static final IntegerProperty VERTICAL_BEAM_SHAPE = IntegerProperty.m_61631_("beam", 1, 7);
    /**
     * Layer counts run from 1 to 5, the cap that the corner, corner slab, pillar and vertical
     * quarter layer tests grow to. The vertical slab layer reaches 8, outside this range, so it
     * cannot hold its count here.
     */
    public static final IntegerProperty FIVE_LAYERS = IntegerProperty.m_61631_("layers", 1, 5);

    /**
     * True for the four horizontal faces, the ones a layer or beam block grows or cycles from.
     */
    public static boolean isSide(Direction direction) {
        // Checks the axis instead of listing four directions: UP and DOWN lie on the vertical axis
        // and give false, while for example EAST lies on X and gives true.
        return direction.m_122434_().m_122479_();
    }
}
