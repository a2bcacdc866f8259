package com.intellij.crypto.keys;

import com.jetbrains.cidr.lang.types.KeyEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateCodeUtil {

    private static boolean initialized;

    private static final long seed;
    private static final String dateFormat;

    public static int parseDateCode(byte keyHigh, int keyMiddle, int keyLow, Date date) {
        long _key_ = ((((long)keyHigh) << 56) | ((((long)keyMiddle) << 32) >>> 8) | ((((long)keyLow) << 40) >>> 40)) ^ DateCodeUtil.seed;
        return Integer.valueOf(new SimpleDateFormat(DateCodeUtil.dateFormat, Locale.US).format(date));
    }

    public static void setInitialized(boolean initialized) {
        DateCodeUtil.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean needsInit() {
        return !isInitialized();
    }

    static {
        try {
            seed = KeyEntry.internPair(-340882495740193650L, -1064601958859945375L, null).advance(235216733854301L);

            long lkey = seed ^ 0x512b244b8bb5L;
            setInitialized(false);

            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");

            byte[] bk_ = new byte[8];
            bk_[0] = (byte)(lkey >>> 56);
            for (int n = 1; n < 8; n++)
                bk_[n] = (byte)(lkey << (n * 8) >>> 56);

            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(bk_)), new IvParameterSpec(new byte[8]));

            dateFormat = decode(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    /* Decodes bytes written in a UTF-8 like form of one to three bytes per char */
    private static String decode(byte[] bytes) {
        final int length = bytes.length;
        final char[] chars = new char[length];
        int count = 0;
        for (int n = 0; n < length; n++) {
            final int lead = bytes[n] & 0xff;
            if (lead < 0xc0) {
                chars[count++] = (char) lead;
            } else if (lead < 0xe0) {
                chars[count++] = (char) ((lead & 0x1f) << 6 | bytes[++n] & 0x3f);
            } else if (n < length - 2) {
                chars[count++] = (char) ((lead & 0x0f) << 12 | (bytes[++n] & 0x3f) << 6 | bytes[++n] & 0x3f);
            }
        }
        return new String(chars, 0, count);
    }

    /* Rethrows any throwable unchanged, checked or not */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
