/*
 * Loads a whole file into memory as bytes.
 */
package com.raltavik.hymi.bdface.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the picture files that go Base64-encoded into request bodies.
 */
public class Base64RequestBody {

    public static byte[] readFile(String path) throws IOException {
        // The stream closes even when a read throws, and the IOException goes to the caller.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // A 20000-byte file takes reads of 8192, 8192 and 3616, then -1 ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
