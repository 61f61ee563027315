/*
 * Holds the straight, inner-corner and outer-corner forms for the large arch "type" property. The
 * tests show that placement picks CORNER_LEFT or CORNER_RIGHT itself, while an outer corner that
 * is set directly is kept when a wall later appears beside it.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum LargeArchShape implements StringRepresentable {
    STRAIGHT("straight"),
    CORNER_LEFT("corner_left"),
    CORNER_RIGHT("corner_right"),
    CORNER_OUTER_LEFT("corner_outer_left"),
    CORNER_OUTER_RIGHT("corner_outer_right");

    private final String name;

    LargeArchShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
