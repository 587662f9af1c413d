/*
 * Reads an asset file fully into memory through a 4 KB buffer and decodes it as UTF-8.
 * try-with-resources closes the stream even when reading fails, and a missing file reaches the
 * caller as an IOException.
 */
package com.dorvalia.decision.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    // Reads a file of assets/ as UTF-8 text
    public static String getAssetsJson(String fileName, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are gathered keeps multi-byte characters that span
            // buffer boundaries intact.
            return out.toString("UTF-8");
        }
    }
}
