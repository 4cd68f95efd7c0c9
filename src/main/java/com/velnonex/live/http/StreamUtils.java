/*
 * Buffers a whole InputStream into a byte array by copying it in 4096-byte chunks until read
 * returns -1. An empty stream gives an empty array, and the input is left open for its caller to
 * close.
 */
package com.velnonex.live.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        copy(input, bo);
        bo.close();
        return bo.toByteArray();
    }

    public static void copy(InputStream input, OutputStream output)
            throws IOException {
        byte[] bs = new byte[4096];
        while (true) {
            int i = input.read(bs);
            if (i == -1) {
                break;
            }
            output.write(bs, 0, i);
        }

    }
}
