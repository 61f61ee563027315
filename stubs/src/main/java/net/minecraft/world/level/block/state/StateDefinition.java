// Stand-in for Minecraft's StateDefinition (Minecraft is not served here).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;

    private StateDefinition(O owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /** A state holding each property's first value. */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        // A fresh state each call; the game returns a prebuilt one.
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().get(0));
        }
        return (S) new BlockState((Block) owner, values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Adds without checks, where the game rejects a repeated property name.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> build() {
            return new StateDefinition<>(owner, List.copyOf(properties));
        }
    }
}
