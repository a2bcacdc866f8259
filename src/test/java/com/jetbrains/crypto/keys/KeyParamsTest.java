package com.jetbrains.crypto.keys;

import static com.intellij.crypto.keys.KeyHoldersTest.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;

import org.junit.Test;

public class KeyParamsTest {
    private static KeyTriple triple(int a, int b, int p, GroupParams group) {
        return new KeyTriple(BigInteger.valueOf(a), BigInteger.valueOf(b), BigInteger.valueOf(p), group);
    }

    @Test
    public void keyParamsRefuse() {
        assertRefused(() -> new KeyExchangeParams((short) 1, false, BigInteger.valueOf(15), (short) 1, BigInteger.valueOf(3), 1));
        assertRefused(ExtendedKeyParams::getSharedStrings);
    }

    @Test
    public void triplesCompareByValue() {
        KeyTriple a = triple(1, 2, 10, null);
        KeyTriple b = triple(1, 2, 10, new GroupParams());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void triplesDiffer() {
        KeyTriple a = triple(1, 2, 10, null);
        assertNotEquals(a, triple(1, 2, 1, null));
        assertNotEquals(a, triple(1, 3, 10, null));
        assertNotEquals(a, "x");
        assertNotEquals(a, null);
    }
}
