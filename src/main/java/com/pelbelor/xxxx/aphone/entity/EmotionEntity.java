/*
 * Parcelable wrapper for a single emoticon name, so emoticon lists can travel in Intents and
 * Bundles; only the name string is written and read back.
 */
package com.pelbelor.xxxx.aphone.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表情：name 为插入文字中的表情文字
 */
public class EmotionEntity implements Parcelable {
    public String name;

    public EmotionEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so adding a field means changing
     * both methods together.
     */
    protected EmotionEntity(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmotionEntity> CREATOR = new Creator<EmotionEntity>() {
        @Override
        public EmotionEntity createFromParcel(Parcel in) {
            return new EmotionEntity(in);
        }

        @Override
        public EmotionEntity[] newArray(int size) {
            return new EmotionEntity[size];
        }
    };
}
