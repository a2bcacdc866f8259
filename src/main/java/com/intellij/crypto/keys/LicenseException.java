package com.intellij.crypto.keys;

import com.intellij.ide.flags.Flag;

public class LicenseException extends Exception {
    private static final Flag[] POOL = new Flag[0];

    LicenseException(String message) {
        super(message);
    }

    public static Flag[] getPool() {
        return POOL;
    }
}
