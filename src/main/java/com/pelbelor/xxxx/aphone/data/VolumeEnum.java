/*
 * Maps volume ids to display text. findVolumeById returns DOWN only for 2 and falls back to UP for
 * every other id, including 0 or unknown values.
 */
package com.pelbelor.xxxx.aphone.data;

/**
 * 册别：1 上册，2 下册
 */
public enum VolumeEnum {
    UP(1, "上册"), DOWN(2, "下册");

    private final int id;
    private final String text;

    VolumeEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static VolumeEnum findVolumeById(int id) {
        return id == 2 ? DOWN : UP;
    }
}
