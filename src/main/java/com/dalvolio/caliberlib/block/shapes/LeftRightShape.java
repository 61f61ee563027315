/*
 * Left or right values for a block state property; each constant keeps one lowercase name, used
 * for both toString and serialization.
 */
package com.dalvolio.caliberlib.block.shapes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum LeftRightShape implements StringRepresentable {
    LEFT("left"),
    RIGHT("right");

    private final String name;

    LeftRightShape(String pName) {
        this.name = pName;
    }

    public String toString() {
        return this.name;
    }

    public @NotNull String m_7912_() {
        return this.name;
    }
}
