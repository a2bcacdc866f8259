package app.options;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The named options of a layout module in insertion order: choices, booleans and bounded ints.
 */
public class LayoutOptions {
    private final Map options = new LinkedHashMap();
    private final List dependencies = new ArrayList();

    public LayoutOptions(String name) {
    }

    public void addChoice(String name, String[] choices, int index) {
        options.put(name, new Option(choices[index], 0, 0));
    }

    public void addBoolean(String name, boolean value) {
        options.put(name, new Option(Boolean.valueOf(value), 0, 0));
    }

    public void addInt(String name, int value, int min, int max) {
        options.put(name, new Option(Integer.valueOf(value), min, max));
        set(name, Integer.valueOf(value));
    }

    /** Stores the value: an int is clamped into its range. */
    public void set(String name, Object value) {
        Option option = (Option) options.get(name);
        if (option.value instanceof Integer) {
            value = Integer.valueOf(Math.max(option.min, Math.min(option.max, ((Number) value).intValue())));
        }
        option.value = value;
    }

    Object get(String name) {
        return ((Option) options.get(name)).value;
    }

    public String getString(String name) {
        return String.valueOf(get(name));
    }

    public boolean getBoolean(String name) {
        return ((Boolean) get(name)).booleanValue();
    }

    public int getInt(String name) {
        return ((Integer) get(name)).intValue();
    }

    void register(OptionDependencies dependency) {
        dependencies.add(dependency);
    }

    /** False while a registered dependency's master does not hold the value it asks for. */
    public boolean isEnabled(String name) {
        for (Object dependency : dependencies) {
            if (!((OptionDependencies) dependency).allows(name)) {
                return false;
            }
        }
        return true;
    }

    private static final class Option {
        private final int min;
        private final int max;
        private Object value;

        Option(Object value, int min, int max) {
            this.value = value;
            this.min = min;
            this.max = max;
        }
    }
}
