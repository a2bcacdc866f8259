package com.jetbrains.shared.common.core.impl.checks;

public class ParamChecker {
    /** Whether the named override is switched on; the key parts are not used. */
    public static boolean check(int keyHigh, char keyMid, int keyLow, String name) {
        return Boolean.getBoolean(name);
    }
}
