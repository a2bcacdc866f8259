package com.jetbrains.shared.common.core.impl.crypto;

public interface KeyMaterial {
}
