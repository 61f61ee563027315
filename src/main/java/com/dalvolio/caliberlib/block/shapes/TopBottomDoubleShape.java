/*
 * Holds top, bottom or double for the TOP_BOTTOM_DOUBLE_SHAPE "type" property. Each value
 * serialises through m_7912_ as the same lowercase name that toString prints.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum TopBottomDoubleShape implements StringRepresentable {
    TOP("top"),
    BOTTOM("bottom"),
    DOUBLE("double");

    private final String name;

    TopBottomDoubleShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
