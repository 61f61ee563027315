// Stand-in for Minecraft's TagKey: here a tag simply holds its members (Minecraft is not served here).
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(Set<T> members) {
}
