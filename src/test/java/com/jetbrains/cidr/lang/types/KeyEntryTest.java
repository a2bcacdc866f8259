package com.jetbrains.cidr.lang.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class KeyEntryTest {
    @Test
    public void allNamesDeriveTheSameKey() {
        long key = KeyEntry.create(1, 2, null).derive(3);
        assertEquals(key, KeyEntry.create(1, 2, null).derive(3));
        assertEquals(key, KeyEntry.internPair(1, 2, null).advance(3));
        assertEquals(key, KeyEntry.of(1, 2, null).resolve(3));
        assertEquals(key, d.a(1, 2, null).a(3));
        assertNotEquals(key, KeyEntry.create(1, 2, null).derive(4));
    }
}
