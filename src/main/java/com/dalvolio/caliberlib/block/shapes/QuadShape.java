/*
 * Holds four placements, two lower and two upper, for the corner slab layer's "type". In the tests
 * a north-face hit at x 0.3, y 0.7 gives TOP_RIGHT, and a hit at x 0.7, y 0.3 gives LEFT.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum QuadShape implements StringRepresentable {
    LEFT("left"),
    RIGHT("right"),
    TOP_LEFT("top_left"),
    TOP_RIGHT("top_right");

    private final String name;

    QuadShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
