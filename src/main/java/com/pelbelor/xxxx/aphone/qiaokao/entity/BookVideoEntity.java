/*
 * A video from a helper book, with its collection flag and guid list, passed through a Parcel as
 * one JSON string.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import zhl.common.utils.JsonHp;

/**
 * 教辅书里的学习视频：视频信息、收藏状态、配套练习题 guid
 */
public class BookVideoEntity implements Parcelable {
    public VideoInfo video_info;
    public int collection;
    public List<String> guid_list;

    public static class VideoInfo {
        public int task_id;
        public int task_video_id;
        public int template;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes through Gson as one string, so the nested VideoInfo and the list
        // need no Parcelable code. createFromParcel reads that single string back with
        // JsonHp.fromJson, so writing and reading must both stay one string.
        dest.writeString(JsonHp.getGson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookVideoEntity> CREATOR = new Creator<BookVideoEntity>() {
        @Override
        public BookVideoEntity createFromParcel(Parcel in) {
            return JsonHp.fromJson(in.readString(), BookVideoEntity.class);
        }

        @Override
        public BookVideoEntity[] newArray(int size) {
            return new BookVideoEntity[size];
        }
    };
}
