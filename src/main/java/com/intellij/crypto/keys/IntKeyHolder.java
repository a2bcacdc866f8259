package com.intellij.crypto.keys;

import com.jetbrains.cidr.lang.types.KeyEntry;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class IntKeyHolder {

    private static BigInteger modulus = null;
    private static BigInteger exponent = null;

    public static CipherResult encrypt(String key, String chars) throws LicenseException {
        CipherResult result = new CipherResult();
        byte[] decoded = CipherHelper.decrypt(key, result, exponent, modulus);
        CipherHelper.populate(decoded, result, chars, 14);
        CipherHelper.complete(decoded, result, chars, -1);
        return result;
    }

    public static void setCodes(int[] codes) {
        IntKeyHolder.codes = codes;
    }

    public static int[] getCodes() {
        return codes;
    }

    private static int[] codes;

    static {
        try {
            /* Decrypt the number pair */

            long _key_ = KeyEntry.internPair(7394286646883973744L, 8931626276414752332L, null).advance(164156864308835L) ^ 0x239daefd6225L;
            if (getCodes() != null)
                setCodes(new int[3]);

            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");

            String dPair = "";
            String[] pair = null;

            byte[] key = new byte[8];

            key[0] = (byte)(_key_ >>> 56);
            for (int i = 1; i < key.length; i++)
                key[i] = (byte)(_key_ << (i * 8) >>> 56);

            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(key)), new IvParameterSpec(new byte[8]));

            final int length = dPair.length();
            final String[] strings = new String[2];

            // each chunk after the first is prefixed with its length
            int i = 0;
            int iter = -1;
            int size = 8;
            while (true) {
                iter++;
                strings[i++] = decode(cipher.doFinal(dPair.substring(iter, iter + size).getBytes("ISO-8859-1"))).intern();
                if ((iter += size) >= length)
                    break;
                size = dPair.charAt(iter);
            }

            pair = strings;

            IntKeyHolder.modulus = new BigInteger(pair[1], 16);
            IntKeyHolder.exponent = new BigInteger(pair[0], 16);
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
