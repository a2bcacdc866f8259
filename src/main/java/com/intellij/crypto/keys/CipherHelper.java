package com.intellij.crypto.keys;

import java.math.BigInteger;

/** Decodes a licence key with a holder's number pair and checks its trailing CRC. */
final class CipherHelper {
    static byte[] decrypt(String key, CipherResult result, BigInteger exponent, BigInteger modulus) throws LicenseException {
        if (key == null)
            throw new LicenseException("No key");
        BigInteger number;
        try {
            number = new BigInteger(key.trim(), 16);
        } catch (NumberFormatException e) {
            throw new LicenseException("Malformed key");
        }
        return number.modPow(exponent, modulus).toByteArray();
    }

    static void populate(byte[] decoded, CipherResult result, String chars, int n) throws LicenseException {
        if (decoded.length < 2)
            throw new LicenseException("Key too short");
        result.product = chars;
        result.edition = n;
        byte[] data = new byte[decoded.length - 2];
        System.arraycopy(decoded, 0, data, 0, data.length);
        result.data = data;
    }

    static void complete(byte[] decoded, CipherResult result, String chars, int n) throws LicenseException {
        int length = decoded.length;
        short stored = (short) (decoded[length - 2] & 0xff | (decoded[length - 1] & 0xff) << 8);
        if (stored != CrcUtil.checksum(chars, n, decoded))
            throw new LicenseException("Checksum mismatch");
    }
}
