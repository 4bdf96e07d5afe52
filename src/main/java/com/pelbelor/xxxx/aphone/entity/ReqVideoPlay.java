/*
 * Request parameters for loading explanation videos, paged by page_no and page_size, and passed
 * between components as a Parcelable. The whole object is written into the Parcel as one JSON
 * string and rebuilt by parsing that string, so a new field travels without touching writeToParcel
 * or CREATOR, as long as the JSON layer handles it.
 */
package com.pelbelor.xxxx.aphone.entity;

import android.os.Parcel;
import android.os.Parcelable;

import zhl.common.utils.JsonHp;

/**
 * 讲解视频请求参数（613）：按题目 guid 或按任务视频定位，action 0 取定位视频及其后，1 取其前
 */
public class ReqVideoPlay implements Parcelable {
    public int action;
    public int page_no;
    public int page_size;
    public int task_id;
    public int task_video_id;
    public int template;
    public int reqCollection;
    public int type;
    public String ques_guid;
    public int teacher_uid;
    public int subject_id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonHp.getGson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReqVideoPlay> CREATOR = new Creator<ReqVideoPlay>() {
        @Override
        public ReqVideoPlay createFromParcel(Parcel in) {
            return JsonHp.fromJson(in.readString(), ReqVideoPlay.class);
        }

        @Override
        public ReqVideoPlay[] newArray(int size) {
            return new ReqVideoPlay[size];
        }
    };
}
