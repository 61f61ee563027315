/*
 * Lists the seven ways an arch joins its neighbours, from a straight run through corners and
 * three-way joins to a cross. toString and m_7912_ both return the same lowercase name, which
 * becomes the value of the arch's "type" property.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum ArchShape implements StringRepresentable {
    STRAIGHT("straight"),
    CORNER_LEFT("corner_left"),
    CORNER_RIGHT("corner_right"),
    T("t"),
    LEFT_T("left_t"),
    RIGHT_T("right_t"),
    CROSS("cross");

    private final String name;

    ArchShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
