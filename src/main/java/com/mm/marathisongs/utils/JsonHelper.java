/*
 * Reads and writes named text files under a "data" folder in the app's internal files directory,
 * through one lazily created instance. The actual file I/O is delegated to IOHelper. exist reports
 * true only when both the categories file and the videos file are present.
 */
package com.mm.marathisongs.utils;

import com.mm.marathisongs.App;

import java.io.File;
import java.io.IOException;

public class JsonHelper {

    public static final String CATEGORIES_PATH = "categories.json";
    public static final String VIDEOS_PATH = "videos.json";
    private static final String TAG = "JsonHelper";
    private File rootPath;
    private static volatile JsonHelper instance;

    public static JsonHelper getInstance() {
        if (instance == null) {
            instance = new JsonHelper();
        }
        return instance;
    }

    private JsonHelper() {
        rootPath = new File(App.getContext().getFilesDir(), "data");
        // The folder is created once, on first use, and later reads and writes rely on it.
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }
    }

    public void write(String filePath, String text) throws IOException {
        File staticFile = new File(rootPath, filePath);
        IOHelper.writeToFile(staticFile, text);
    }

    public String readFromFile(String filePath) throws IOException {
        return IOHelper.stringFromFile(new File(rootPath, filePath));
    }

    public boolean exist() {
        File categoryFile = new File(rootPath, CATEGORIES_PATH);
        File videosFile = new File(rootPath, VIDEOS_PATH);
        return categoryFile.exists() && videosFile.exists();
    }
}
