/*
 * Parcelable creation question. Its fields are written and read in the same fixed order, with the
 * boolean stored as an int.
 */
package com.pelbelor.xxxx.aphone.chinese.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 句子创作的一道题
 */
public class SentenceQuestionListEntity implements Parcelable {
    public int question_id;
    public String title;
    public int grade_id;
    public int volumn;
    public int module_id;
    public int gold;
    /** 最后一题：提交后结束创作 */
    public boolean isLast;

    public SentenceQuestionListEntity() {
    }

    protected SentenceQuestionListEntity(Parcel in) {
        question_id = in.readInt();
        title = in.readString();
        grade_id = in.readInt();
        volumn = in.readInt();
        module_id = in.readInt();
        gold = in.readInt();
        // Any stored value other than 1 reads back as false.
        isLast = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the parcel constructor, or fields are read into the wrong
        // members.
        dest.writeInt(question_id);
        dest.writeString(title);
        dest.writeInt(grade_id);
        dest.writeInt(volumn);
        dest.writeInt(module_id);
        dest.writeInt(gold);
        dest.writeInt(isLast ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SentenceQuestionListEntity> CREATOR = new Creator<SentenceQuestionListEntity>() {
        @Override
        public SentenceQuestionListEntity createFromParcel(Parcel in) {
            return new SentenceQuestionListEntity(in);
        }

        @Override
        public SentenceQuestionListEntity[] newArray(int size) {
            return new SentenceQuestionListEntity[size];
        }
    };
}
