/*
 * Holds eleven forms of a roof peak: a straight run, corners, three-way joins, a cross, and cap
 * and end pieces. ROOF_PEAK_SHAPE stores them under the name "type". Each value's toString and
 * m_7912_ give the same lowercase name.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum RoofPeakShape implements StringRepresentable {
    STRAIGHT("straight"),
    CAP("cap"),
    CORNER_LEFT("corner_left"),
    CORNER_RIGHT("corner_right"),
    FACING_T("facing_t"),
    OPPOSITE_T("opposite_t"),
    LEFT_T("left_t"),
    RIGHT_T("right_t"),
    CROSS("cross"),
    END_FACING("end_facing"),
    END_OPPOSITE("end_opposite");

    private final String name;

    RoofPeakShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
