/*
 * Names one fixed file in the app's cache directory and overwrites it whole with a string.
 */
package com.draronor.hd.hallhdphotoframes.vq2.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

// The home ads response, kept for when the ads server can't be reached.
public class CacheFiles {

    public static File getCacheFile(Context context) {
        return new File(context.getCacheDir(), "home_ads.json");
    }

    public static void writeCache(File file, String data) throws IOException {
        // Truncates first; the writer closes even when write throws, and the IOException reaches
        // the caller.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(data);
        }
    }
}
