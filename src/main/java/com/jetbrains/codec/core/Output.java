package com.jetbrains.codec.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The stream a node writes itself to; unbuffered. */
public class Output extends FilterOutputStream {
    private Output(OutputStream stream) {
        super(stream);
    }

    static Output of(OutputStream stream) {
        return new Output(stream);
    }

    static Output of(OutputStream stream, int keyHigh, char keyMid, char keyLow, String name) {
        return of(stream);
    }

    void writeNode(int keyHigh, SerialNode node, int keyMid, char keyLow) throws IOException {
        node.writeTo(keyHigh, this, true, keyLow, keyMid);
    }
}
