package com.intellij.crypto.keys;

import com.intellij.ide.flags.Flag;

import java.util.zip.CRC32;

import org.jetbrains.rsa.GroupUtil;

public class CrcUtil extends GroupUtil {

    private static String[] strings;

    public static short checksum(String product, int edition, byte[] encoded) {
        final Flag[] pool = com.intellij.crypto.keys.LicenseException.getPool();
        CRC32 crc32 = new CRC32();
        if (pool != null) {
            if (product != null) {
                for (int i = 0; i < product.length(); i++) {
                    crc32.update(product.charAt(i));
                    if (pool == null) {
                        break;
                    }
                    if (pool != null) {
                        continue;
                    }
                    break;
                }
            }
            crc32.update(edition);
            crc32.update(edition >> 8);
            crc32.update(edition >> 16);
            crc32.update(edition >> 24);
        }
        int i = 0;
        while (i < encoded.length - 2) {
            byte value = encoded[i];
            if (pool == null) {
                break;
            }
            crc32.update(value);
            i++;
            if (pool != null)
                continue;
        }
        return (short) crc32.getValue();
    }

    public static void setStrings(String[] strings) {
        CrcUtil.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    static {
        if (getStrings() == null)
            setStrings(new String[4]);
    }
}
