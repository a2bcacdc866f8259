package b.h;

import b.k.DataMap;
import java.util.HashMap;
import java.util.Map;

public final class DataMaps {
    private DataMaps() {
    }

    /** Returns a new map-backed provider. */
    public static DataMap createDataMap() {
        return new DataMap() {
            private final Map values = new HashMap();

            public Object get(Object key) {
                return values.get(key);
            }

            public boolean getBool(Object key) {
                return Boolean.TRUE.equals(get(key));
            }

            public void setBool(Object key, boolean value) {
                values.put(key, Boolean.valueOf(value));
            }

            public void set(Object key, Object value) {
                values.put(key, value);
            }
        };
    }
}
