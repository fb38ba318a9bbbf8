package com.gt.electronic_scale.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Text files of the PLU data the scale tool sends.
 */
public class FilesUtils {
    private static final Charset CHARSET = Charset.forName("GB18030");

    /** Empties the file (when it exists). */
    public static void clearInfoForFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            write(file, "", false);
        }
    }

    /** Appends the text to filePath + fileName, making the folder and file when needed. */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        File dir = new File(filePath);
        dir.mkdirs();
        write(new File(filePath + fileName), content, true);
    }

    private static void write(File file, String content, boolean append) {
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(CHARSET));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
