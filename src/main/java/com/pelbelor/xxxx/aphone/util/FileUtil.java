/*
 * Static file helpers. delete removes a file or a whole directory tree, copy wraps java.nio
 * Files.copy, getFileSize sums bytes recursively, and isFileExist checks for a regular file. None
 * of the delete calls report whether anything was removed.
 */
package com.pelbelor.xxxx.aphone.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件工具：删除文件或整个目录，统计大小
 */
public class FileUtil {

    public static void deleteFile(String path) {
        delete(new File(path));
    }

    public static void delete(String... paths) {
        for (String path : paths) {
            // Null entries in the varargs are skipped, not treated as paths.
            if (path != null) {
                deleteFile(path);
            }
        }
    }

    public static void copy(String from, String to, boolean overwrite) throws IOException {
        if (overwrite) {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            // Without REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when the
            // target exists.
            Files.copy(new File(from).toPath(), new File(to).toPath());
        }
    }

    private static void delete(File file) {
        // listFiles returns null for a regular file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first, because File.delete fails on a non-empty directory. Its
        // boolean result is ignored.
        file.delete();
    }

    /**
     * 文件或目录（含子目录）的字节数，不存在为0
     */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A missing path is neither a directory nor a file, so it counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    public static boolean isFileExist(String path) {
        // Directories give false, since only isFile is checked.
        return path != null && new File(path).isFile();
    }
}
