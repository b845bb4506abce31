package com.mm.marathisongs.utils;

import com.mm.marathisongs.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IOHelper {

    /**
     * Replaces the file's content with the text, in UTF-8.
     */
    public static void writeToFile(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A missing file throws, so readers report an error rather than wait for content.
     */
    public static String stringFromFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The cached JSON lives in the app's files directory.
     */
    public static boolean isWriteAble() {
        return App.getContext().getFilesDir().canWrite();
    }
}
