/*
 * Writes a string to a file in the app's private storage, replacing what was there, and reports
 * write failures to FirebaseController instead of throwing them to the caller.
 */
package com.syterel.com.android.migym.util.file;

import android.content.Context;

import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text files in the app's private files directory.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Replaces the content of the private file fileName with value, written as UTF-8. A failed
     * write is recorded and leaves the caller running.
     */
    public static void saveStringsToFile(String value, String fileName, Context context) {
        // MODE_PRIVATE truncates any existing content, and try-with-resources closes the stream
        // even when the write throws.
        try (FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            outputStream.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            FirebaseController.recordException(e);
        }
    }
}
