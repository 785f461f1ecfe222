// Stand-in for Minecraft's Registry (class_2378): values by identifier; an unknown id is not found.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public T register(class_2960 id, T value) {
        entries.put(id, value);
        return value;
    }

    /**
     * Unknown ids give null here, while Minecraft's item registry is defaulted and gives air.
     */
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public class_2960 method_10221(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
