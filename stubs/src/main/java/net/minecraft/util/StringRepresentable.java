// Stand-in for Minecraft's StringRepresentable (Minecraft is not served here).
package net.minecraft.util;

public interface StringRepresentable {
    /** The serialized name. */
    String m_7912_();
}
