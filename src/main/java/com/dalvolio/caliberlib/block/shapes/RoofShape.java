/*
 * Holds the values of Roof45Block's TYPE. STRAIGHT is the default; OUTER_LEFT or OUTER_RIGHT
 * applies when roof neighbours meet at an outer corner. Each is named in lowercase.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum RoofShape implements StringRepresentable {
    STRAIGHT("straight"),
    OUTER_LEFT("outer_left"),
    OUTER_RIGHT("outer_right");

    private final String name;

    RoofShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
