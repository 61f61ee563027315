/*
 * Holds single or double for the SINGLE_DOUBLE_SHAPE "type" property. toString and m_7912_ return
 * the same lowercase name, so the printed value matches the state's.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum SingleDoubleShape implements StringRepresentable {
    SINGLE("single"),
    DOUBLE("double");

    private final String name;

    SingleDoubleShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
