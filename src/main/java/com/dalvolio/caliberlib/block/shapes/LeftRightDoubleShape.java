/*
 * Holds left, right or double as values of a "type" property. toString and m_7912_ return the same
 * lowercase name, and LEFT_RIGHT_DOUBLE_SHAPE in ModBlockStateProperties uses that name.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum LeftRightDoubleShape implements StringRepresentable {
    LEFT("left"),
    RIGHT("right"),
    DOUBLE("double");

    private final String name;

    LeftRightDoubleShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
