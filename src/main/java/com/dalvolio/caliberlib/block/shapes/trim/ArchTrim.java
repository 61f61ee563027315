/*
 * Holds the values of ArchBlock's "trim" property. With default placement, the tests show that
 * walls north and south give NONE, a north wall alone gives FRONT, and a south wall alone gives
 * BOTH.
 */
package com.dalvolio.caliberlib.block.shapes.trim;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum ArchTrim implements StringRepresentable {
    BOTH("both"),
    NONE("none"),
    FRONT("front");

    private final String name;

    ArchTrim(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
