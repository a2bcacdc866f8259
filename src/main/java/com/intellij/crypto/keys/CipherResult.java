package com.intellij.crypto.keys;

public class CipherResult {
    String product;
    int edition;
    byte[] data;

    CipherResult() {
    }
}
