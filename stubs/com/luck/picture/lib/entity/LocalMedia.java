/*
 * Stand-in for PictureSelector's LocalMedia (the picker library is not served here): one picked
 * file with its paths, type and size.
 */
package com.luck.picture.lib.entity;

import java.io.File;

public class LocalMedia {
    private final String path;
    private final String mimeType;
    private String compressPath;

    /**
     * Duration and chooseModel are dropped, and width, height, cut and original state always come
     * back empty. The library's LocalMedia keeps all of these as fields it sets.
     */
    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** 分区存储下可读的路径：这里就是文件本身 */
    public String getAndroidQToPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isOriginal() {
        return false;
    }

    public String getOriginalPath() {
        return path;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public long getSize() {
        return new File(path).length();
    }
}
