/*
 * Parcelable word query passed between screens. type chooses between lookup by text, by a single
 * id, or paging through wordIds at wordPosition.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单词查询
 */
public class ReqWordSearch implements Parcelable {
    public String query;
    // 1 按单词查 2 按单词id列表翻页 3 按单词id
    public int type;
    public int word_id;
    public int[] wordIds;
    public int wordPosition;
    public int record_id;
    // 1 收藏列表 2 收藏请求
    public int from;
    public int position;
    public int favorSource;

    public ReqWordSearch() {
    }

    public ReqWordSearch(String query) {
        this.query = query;
    }

    /**
     * Returns this, so it can be chained after a constructor.
     */
    public ReqWordSearch setWordId(int wordId) {
        this.word_id = wordId;
        return this;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field must change both methods, or every later value shifts.
     */
    protected ReqWordSearch(Parcel in) {
        query = in.readString();
        type = in.readInt();
        word_id = in.readInt();
        // Gives null when a null array was written, so wordIds can be null after unparceling.
        wordIds = in.createIntArray();
        wordPosition = in.readInt();
        record_id = in.readInt();
        from = in.readInt();
        position = in.readInt();
        favorSource = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeInt(type);
        dest.writeInt(word_id);
        dest.writeIntArray(wordIds);
        dest.writeInt(wordPosition);
        dest.writeInt(record_id);
        dest.writeInt(from);
        dest.writeInt(position);
        dest.writeInt(favorSource);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so the result is 0.
        return 0;
    }

    public static final Creator<ReqWordSearch> CREATOR = new Creator<ReqWordSearch>() {
        @Override
        public ReqWordSearch createFromParcel(Parcel in) {
            return new ReqWordSearch(in);
        }

        @Override
        public ReqWordSearch[] newArray(int size) {
            return new ReqWordSearch[size];
        }
    };
}
