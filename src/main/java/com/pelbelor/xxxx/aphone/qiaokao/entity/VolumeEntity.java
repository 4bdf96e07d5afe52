/*
 * Volume number and label, matched by volume in VolumeSwitchAdapter.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 册别（上册、下册、全一册）
 */
public class VolumeEntity {
    public int volume;
    public String volumeName;

    public VolumeEntity(int volume, String volumeName) {
        this.volume = volume;
        this.volumeName = volumeName;
    }
}
