package com.intellij.crypto.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

import org.junit.Test;

public class KeyHoldersTest {

    /** Fails unless the call is refused at class initialisation. */
    public static void assertRefused(Callable<?> call) {
        try {
            call.call();
            fail("refusal expected");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof StringIndexOutOfBoundsException);
        } catch (NoClassDefFoundError e) {
            // initialisation failed on an earlier touch
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static short crc(byte[]... parts) {
        CRC32 crc = new CRC32();
        for (byte[] part : parts)
            crc.update(part);
        return (short) crc.getValue();
    }

    @Test
    public void holdersRefuseEveryKey() {
        assertRefused(() -> KeyHolder.encrypt("1234", "PRODUCT"));
        assertRefused(() -> AltKeyHolder.encrypt("1234", "PRODUCT"));
        assertRefused(() -> IntKeyHolder.encrypt("1234", "PRODUCT"));
    }

    @Test(expected = NumberFormatException.class)
    public void dateCodeRefuses() {
        DateCodeUtil.parseDateCode((byte) 1, 2, 3, new Date());
    }

    @Test
    public void checksumCoversProductEditionAndPayload() {
        short sum = CrcUtil.checksum("PRODUCT", 7, new byte[] {1, 2, 3, 4, 5, 0, 0});
        assertEquals(crc("PRODUCT".getBytes(), new byte[] {7, 0, 0, 0}, new byte[] {1, 2, 3, 4, 5}), sum);
        assertEquals((short) 6472, sum);
    }

    @Test
    public void checksumLeavesOutStoredCrcAndNullProduct() {
        assertEquals(CrcUtil.checksum("P", 7, new byte[] {1, 2, 0, 0}), CrcUtil.checksum("P", 7, new byte[] {1, 2, 9, 9}));
        assertEquals(crc(new byte[] {7, 0, 0, 0, 1}), CrcUtil.checksum(null, 7, new byte[] {1, 0, 0}));
    }
}
