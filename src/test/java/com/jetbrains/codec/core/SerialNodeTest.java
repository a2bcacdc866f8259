package com.jetbrains.codec.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class SerialNodeTest {
    @Test
    public void nodesCompareAndWriteThemselves() throws Exception {
        TaggedNode a = new TaggedNode(4, new byte[] {1, 2});
        TaggedNode b = new TaggedNode(4, new byte[] {1, 2});
        assertEquals(a, b);
        assertTrue(a.isSameAs(1, 'k', 2, b));
        assertEquals(a.hashCode(), b.hashCode());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        a.writeCompact(out, (short) 1, (short) 2, 3);
        a.writeFields(out, 1, "node", (short) 2, 'c');
        byte[] once = {0, 0, 0, 4, 0, 0, 0, 2, 1, 2};
        byte[] twice = new byte[20];
        System.arraycopy(once, 0, twice, 0, 10);
        System.arraycopy(once, 0, twice, 10, 10);
        assertArrayEquals(twice, out.toByteArray());
    }

    @Test
    public void nodesWithOtherTagOrContentDiffer() {
        TaggedNode a = new TaggedNode(4, new byte[] {1, 2});
        TaggedNode otherTag = new TaggedNode(5, new byte[] {1, 2});
        TaggedNode otherContent = new TaggedNode(4, new byte[] {1, 3});
        assertNotEquals(a, otherTag);
        assertFalse(a.isSameAs(1, 'k', 2, otherContent));
        assertNotEquals(a.hashCode(), otherTag.hashCode());
        assertNotEquals(a.hashCode(), otherContent.hashCode());
        assertFalse(a.equals(null));
        assertFalse(a.equals("x"));
    }
}
