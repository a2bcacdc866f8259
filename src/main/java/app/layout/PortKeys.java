package app.layout;

/**
 * Provider keys that mark which edge ends keep their ports.
 */
public final class PortKeys {
    public static final Object SOURCE_KEY = new Object();
    public static final Object TARGET_KEY = new Object();

    private PortKeys() {
    }
}
