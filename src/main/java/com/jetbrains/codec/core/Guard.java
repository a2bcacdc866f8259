package com.jetbrains.codec.core;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Guard implements Resolver {
    /** The identity shortcut in {@link SerialNode#isSameAs} is allowed. */
    static boolean isShortcutEnabled() {
        return true;
    }

    /** Equality is never reduced to a type check. */
    static boolean isBypassed() {
        return false;
    }

    public abstract void writeCompact(OutputStream stream, short keyHigh, short keyMid, int keyLow) throws IOException;

    public abstract void writeFields(OutputStream stream, int keyHigh, String name, short keyMid, char keyLow) throws IOException;
}
