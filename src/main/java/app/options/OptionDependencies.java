package app.options;

import java.util.ArrayList;
import java.util.List;

/**
 * Options that are enabled only while a master option holds a given value. It registers itself
 * with its options, which ask it in isEnabled.
 */
public class OptionDependencies {
    private final LayoutOptions options;
    private final List dependencies = new ArrayList();

    public OptionDependencies(LayoutOptions options) {
        this.options = options;
        options.register(this);
    }

    public void addDependency(String master, Object value, String dependent) {
        dependencies.add(new Object[]{master, value, dependent});
    }

    boolean allows(String name) {
        for (Object item : dependencies) {
            Object[] dependency = (Object[]) item;
            if (dependency[2].equals(name) && !dependency[1].equals(options.get((String) dependency[0]))) {
                return false;
            }
        }
        return true;
    }
}
