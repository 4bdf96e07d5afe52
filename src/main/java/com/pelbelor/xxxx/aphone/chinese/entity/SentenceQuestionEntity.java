/*
 * Parcelable module detail holding a remark, an audio URL, two counters, and lists of works and
 * questions. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package com.pelbelor.xxxx.aphone.chinese.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 句子模块详情：讲解、音频、作品与创作题
 */
public class SentenceQuestionEntity implements Parcelable {
    public String remark;
    public String audio_url;
    public int pine_cone;
    public int gold;
    public List<SentenceWorkEntity> works_list;
    public List<SentenceQuestionListEntity> question_list;

    public SentenceQuestionEntity() {
    }

    protected SentenceQuestionEntity(Parcel in) {
        remark = in.readString();
        audio_url = in.readString();
        pine_cone = in.readInt();
        gold = in.readInt();
        // A null list written by writeTypedList comes back null here, so a null list survives the
        // round trip. The element types must be Parcelable and have a CREATOR.
        works_list = in.createTypedArrayList(SentenceWorkEntity.CREATOR);
        question_list = in.createTypedArrayList(SentenceQuestionListEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor. A new field has to go in the same position
        // in both places, or later fields are read wrongly.
        dest.writeString(remark);
        dest.writeString(audio_url);
        dest.writeInt(pine_cone);
        dest.writeInt(gold);
        dest.writeTypedList(works_list);
        dest.writeTypedList(question_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SentenceQuestionEntity> CREATOR = new Creator<SentenceQuestionEntity>() {
        @Override
        public SentenceQuestionEntity createFromParcel(Parcel in) {
            return new SentenceQuestionEntity(in);
        }

        @Override
        public SentenceQuestionEntity[] newArray(int size) {
            return new SentenceQuestionEntity[size];
        }
    };
}
