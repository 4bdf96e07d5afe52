/*
 * Deletes the plain files directly inside a directory.
 */
package com.pelbelor.fep.aphone.util;

import java.io.File;

/**
 * 熟读/背诵的录音文件清理
 */
public class ReadGuideHelper {

    /**
     * 删除目录下的文件（不删目录本身）
     */
    public static void deleteFiles(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        // Null means the path is missing or is not a directory; subfolders are skipped.
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
