/*
 * Provides the base node of a serialized tree: subclasses supply the tag reader, field writer,
 * keyed equality and hash, and this class routes equality checks and stream output through those
 * hooks. Key parts passed in are packed into one 64-bit value, mixed with constants and a
 * class-wide base, then split back into the parts the hooks take. The base and a default decode
 * key are set once at class load.
 */
package com.jetbrains.codec.core;

import com.jetbrains.cidr.lang.types.KeyEntry;

import java.io.IOException;
import java.io.OutputStream;

public abstract class SerialNode extends Guard {
    /**
     * Package-private, so only classes in this package can extend it.
     */
    SerialNode() {}

    public static void setDecodeKey(String value) {
        decodeKey = value;
    }

    public static String getDecodeKey() {
        return decodeKey;
    }

    public final boolean isSameAs(final int keyHigh, final char keyMid, final int keyLow, final SerialNode other) {
        // Packs 32, 16 and 16 bits: shifting left by 48 and back keeps only the low 16 bits of the
        // char and of keyLow, dropping higher bits of keyLow.
        final long key = ((long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48) ^ SerialNode.keyBase ^ 0x3C36A5D48C6CL;
        final int high = (int)(key >>> 32);
        final int mid = (int)(key << 32 >>> 48);
        final int low = (int)(key << 48 >>> 48);
        // The identity shortcut is only taken while the guard allows it.
        if (Guard.isShortcutEnabled() && this == other) {
            return true;
        }
        // Without the shortcut, even a node compared with itself goes through the subclass's
        // equalsAt.
        return this.equalsAt(other, high, (char)mid, low);
    }

    @Override
    public final boolean equals(final Object o) {
        final long key = SerialNode.keyBase ^ 0x47B2CAA854E1L;
        final long equalsKey = key ^ 0x270F21666AD5L;
        final long resolveKey = key ^ 0x2D60F3648DF6L;
        // When bypassed, only the type of this node is checked.
        if (Guard.isBypassed()) {
            return this instanceof Resolver;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof Resolver)) {
            return false;
        }
        // Any Resolver is first turned into a node; for a SerialNode that is itself, since its
        // resolve ignores key and salt.
        return this.equalsAt(((Resolver)o).resolve(resolveKey >>> 8, (byte)(int)(resolveKey << 56 >>> 56)), (int)(equalsKey >>> 32), (char)(int)(equalsKey << 32 >>> 48), (int)(equalsKey << 48 >>> 48));
    }

    @Override
    public final SerialNode resolve(final long key, final byte salt) {
        return this;
    }

    abstract int readTag() throws IOException;

    abstract void writeTo(final int key, final Output output, final boolean flag, final char tag, final int extra) throws IOException;

    abstract boolean equalsAt(final SerialNode other, final int keyHigh, final char keyMid, final int keyLow);

    @Override
    public abstract int hashCode();

    @Override
    public void writeCompact(final OutputStream stream, final short keyHigh, final short keyMid, final int keyLow) throws IOException {
        // Packs differently from isSameAs: two shorts fill the top 32 bits and the int the low 32,
        // yet the mixed value is split as 32, 16 and 16 bits.
        final long key = ((long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32) ^ 0x6BE39FD47CDFL;
        Output.of(stream).writeNode((int)(key >>> 32), this, (int)(key << 32 >>> 48), (char)(int)(key << 48 >>> 48));
    }

    @Override
    public void writeFields(final OutputStream stream, final int keyHigh, final String name, final short keyMid, final char keyLow) throws IOException {
        final long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        final long nodeKey = key ^ 0x5ED719F82B53L;
        final int high = (int)(nodeKey >>> 32);
        final int mid = (int)(nodeKey << 32 >>> 48);
        final int low = (int)(nodeKey << 48 >>> 48);
        final long outputKey = key ^ 0x6D09AB082235L;
        // The output is built from a second mixed key and the name, while the node is written with
        // the first.
        Output.of(stream, (int)(outputKey >>> 32), (char)(int)(outputKey << 32 >>> 48), (char)(int)(outputKey << 48 >>> 48), name)
                .writeNode(high, this, mid, (char)low);
    }

    /**
     * Returns the node itself unless a subclass overrides it.
     */
    SerialNode unwrapNode() {
        return this;
    }

    SerialNode unwrapSelf() {
        return this;
    }

    private static String decodeKey;

    private static final long keyBase;

    static {
        // Computed once at class load and shared by every node's equality checks.
        keyBase = KeyEntry.create(7758758896952707974L, 4205110592944331388L, null).advance(172936575711576L);
        // Applies the default decode key only if none has been set yet.
        if(getDecodeKey() == null) {
            setDecodeKey("EAp0Ab");
        }
    }
}
