/*
 * Holds the values of LargeArchBlock's "trim" property. In the tests a lone wall to the east gives
 * LEFT, and walls or arches on both east and west give NONE.
 */
package com.dalvolio.caliberlib.block.shapes.trim;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum LargeArchTrim implements StringRepresentable {
    BOTH("both"),
    LEFT("left"),
    RIGHT("right"),
    NONE("none");

    private final String name;

    LargeArchTrim(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
