/*
 * Arguments for the word selection screen, passed as a Parcelable. The ints and the title are
 * written in a fixed order and read back in that same order by the Parcel constructor.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开单词选择页的参数：type 1 闯关、2 听写，题目来源为6时没有"重点词"
 */
public class SkipWordSelectEntity implements Parcelable {
    public int type;
    public int questionSource;
    public int subjectId;
    public int bookId;
    public int modelId;
    public int catalog_id;
    public String title;
    public List<WebWordInfo> words;

    public SkipWordSelectEntity() {
    }

    /**
     * Reads must match writeToParcel field for field; adding or reordering a field on only one
     * side shifts every later value.
     */
    protected SkipWordSelectEntity(Parcel in) {
        type = in.readInt();
        questionSource = in.readInt();
        subjectId = in.readInt();
        bookId = in.readInt();
        modelId = in.readInt();
        catalog_id = in.readInt();
        title = in.readString();
        // The word list comes back as a Serializable, which works because WebWordInfo and its
        // meaning bean are Serializable; a null list stays null.
        words = (List<WebWordInfo>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(questionSource);
        dest.writeInt(subjectId);
        dest.writeInt(bookId);
        dest.writeInt(modelId);
        dest.writeInt(catalog_id);
        dest.writeString(title);
        // Copying into an ArrayList means the value written is a Serializable list, whatever List
        // type the caller set.
        dest.writeSerializable(words == null ? null : new ArrayList<>(words));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkipWordSelectEntity> CREATOR = new Creator<SkipWordSelectEntity>() {
        @Override
        public SkipWordSelectEntity createFromParcel(Parcel in) {
            return new SkipWordSelectEntity(in);
        }

        @Override
        public SkipWordSelectEntity[] newArray(int size) {
            return new SkipWordSelectEntity[size];
        }
    };
}
