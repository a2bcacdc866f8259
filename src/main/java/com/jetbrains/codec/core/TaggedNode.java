package com.jetbrains.codec.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** A node of a tag and its content bytes, written as tag, length and content. */
public final class TaggedNode extends SerialNode {
    private final int tag;
    private final byte[] content;

    public TaggedNode(int tag, byte[] content) {
        this.tag = tag;
        this.content = content;
    }

    @Override
    int readTag() {
        return tag;
    }

    @Override
    void writeTo(int key, Output output, boolean flag, char tag, int extra) throws IOException {
        DataOutputStream out = new DataOutputStream(output);
        out.writeInt(this.tag);
        out.writeInt(content.length);
        out.write(content);
    }

    @Override
    boolean equalsAt(SerialNode other, int keyHigh, char keyMid, int keyLow) {
        return other instanceof TaggedNode && ((TaggedNode) other).tag == tag
                && Arrays.equals(((TaggedNode) other).content, content);
    }

    @Override
    public int hashCode() {
        return 31 * tag + Arrays.hashCode(content);
    }
}
