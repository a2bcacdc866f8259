package com.jetbrains.codec.core;

public interface Resolver {
    SerialNode resolve(long key, byte salt);
}
