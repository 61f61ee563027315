/*
 * Holds the top, middle, bottom and full-block values for the WINDOW_SHAPE "type" property.
 * m_7912_ serialises each one as the same lowercase name that toString prints.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum WindowShape implements StringRepresentable {
    TOP("top"),
    MIDDLE("middle"),
    BOTTOM("bottom"),
    FULL_BLOCK("full_block");

    private final String name;

    WindowShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
