/*
 * Holds the two values, single or connected, for the balustrade "type" property. toString and
 * m_7912_ return the same lowercase name, so printed values and state strings agree.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum BalustradeShape implements StringRepresentable {
    SINGLE("single"),
    CONNECTED("connected");

    private final String name;

    BalustradeShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
