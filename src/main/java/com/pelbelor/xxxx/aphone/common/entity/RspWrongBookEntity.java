/*
 * Wrong-question notebook reply. It gives error counts per subject and, per subject, review paper
 * totals split into studied and not studied.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 错题本：各学科错题数与复习试卷数
 */
public class RspWrongBookEntity {
    public List<MyErrorNote> my_error_note;
    public List<ReviewPaper> review_paper;

    public static class MyErrorNote {
        public int subject_id;
        public String subject_name;
        public int count;
    }

    /**
     * Parcelable, so one subject's paper summary can be passed through an Intent or Bundle.
     */
    public static class ReviewPaper implements Parcelable {
        public int subject_id;
        public String subject_name;
        public int total_count;
        public int study_count;
        public int no_study_count;

        /**
         * Needed besides the Parcel constructor so instances can still be created without a
         * Parcel.
         */
        public ReviewPaper() {
        }

        /**
         * Field order must match writeToParcel exactly; a mismatch shifts every value after it.
         */
        protected ReviewPaper(Parcel in) {
            subject_id = in.readInt();
            subject_name = in.readString();
            total_count = in.readInt();
            study_count = in.readInt();
            no_study_count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subject_id);
            dest.writeString(subject_name);
            dest.writeInt(total_count);
            dest.writeInt(study_count);
            dest.writeInt(no_study_count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this creator to rebuild instances; newArray sizes the arrays for parcelled
         * lists.
         */
        public static final Creator<ReviewPaper> CREATOR = new Creator<ReviewPaper>() {
            @Override
            public ReviewPaper createFromParcel(Parcel in) {
                return new ReviewPaper(in);
            }

            @Override
            public ReviewPaper[] newArray(int size) {
                return new ReviewPaper[size];
            }
        };
    }
}
