package b.h;

import b.k.H;
import java.util.HashMap;
import java.util.Map;

public final class ae {
    private ae() {
    }

    /** Returns a new map-backed provider. */
    public static H b() {
        return new H() {
            private final Map values = new HashMap();

            public Object get(Object key) {
                return values.get(key);
            }

            public boolean getBool(Object key) {
                return Boolean.TRUE.equals(get(key));
            }

            public void a(Object key, boolean value) {
                values.put(key, Boolean.valueOf(value));
            }

            public void a(Object key, Object value) {
                values.put(key, value);
            }
        };
    }
}
