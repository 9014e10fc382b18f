// Stands in for the game's StateDefinition: every combination of the owner's property values, made once.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Builder.add makes no checks here, while the game's rejects a repeated property name. Properties
 * keep the order they were added in, and any() gives the state that has each property's first
 * value, for OAK_LOG axis X.
 */
public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states;

    private StateDefinition(List<Property<?>> properties, Map<Map<Property<?>, Comparable<?>>, S> states) {
        this.properties = properties;
        this.states = states;
    }

    public S any() { return states.values().iterator().next(); }

    public List<S> getPossibleStates() { return List.copyOf(states.values()); }

    public List<Property<?>> getProperties() { return properties; }

    S byValues(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combination : combinations) {
                    for (Comparable<?> value : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> values = new HashMap<>(combination);
                        values.put(property, value);
                        next.add(values);
                    }
                }
                combinations = next;
            }
            Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();
            combinations.forEach(values -> states.put(values, factory.apply(owner, Map.copyOf(values))));
            return new StateDefinition<>(List.copyOf(properties), states);
        }
    }
}
