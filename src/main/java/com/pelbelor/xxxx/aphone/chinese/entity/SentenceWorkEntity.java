/*
 * Carries one sentence work, its text and the author's real_name, and passes it between Android
 * components as a Parcelable. CREATOR rebuilds it through the Parcel constructor.
 */
package com.pelbelor.xxxx.aphone.chinese.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条句子作品（弹幕显示）
 */
public class SentenceWorkEntity implements Parcelable {
    public String content;
    public String real_name;

    public SentenceWorkEntity() {
    }

    protected SentenceWorkEntity(Parcel in) {
        content = in.readString();
        real_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; changing one
        // order without the other swaps content and real_name on the receiving side.
        dest.writeString(content);
        dest.writeString(real_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SentenceWorkEntity> CREATOR = new Creator<SentenceWorkEntity>() {
        @Override
        public SentenceWorkEntity createFromParcel(Parcel in) {
            return new SentenceWorkEntity(in);
        }

        @Override
        public SentenceWorkEntity[] newArray(int size) {
            return new SentenceWorkEntity[size];
        }
    };
}
