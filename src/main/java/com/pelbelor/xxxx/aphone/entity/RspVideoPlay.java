/*
 * Response for one explanation video, covering both plain video playback and trace-based playback
 * with calibration values, printed content size, question and answer images and anchors. It
 * travels as a Parcelable by writing itself as a single JSON string and parsing it back in
 * CREATOR, so writer and reader must agree on the JSON shape and every field, including the nested
 * lists, must survive that round trip.
 */
package com.pelbelor.xxxx.aphone.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelbelor.tsdvideo.entity.AnchorEntity;

import java.util.List;

import zhl.common.utils.JsonHp;

/**
 * 作业讲解视频（613）：video_type 1 为普通视频，其余为轨迹视频（轨迹、音频、题目/答案图）；
 * payment 1 为付费，非会员只能看 free_watch_time 秒
 */
public class RspVideoPlay implements Parcelable {
    public int subject;
    public int type;
    public int skin_id;
    public String ques_guid;
    public int learning_res_id;
    public int task_id;
    public int task_video_id;
    public int is_favorite;
    public int payment;
    public int period;
    public int free_watch_time;
    public int template;
    public int video_type;
    public String video_url;
    public String trace_url;
    public String audio_url;
    public String water_mark_image_url;
    /**
     * Calibration point and printed content size are kept as floats exactly as received; no
     * scaling or conversion happens in this class.
     */
    public float calibrate_coor_x;
    public float calibrate_coor_y;
    public float print_content_width;
    public float print_content_height;
    public List<SubjectAndAnswerImage> question_mapping;
    public List<AnchorEntity> video_anchor_list;

    // 整体按 json 放进 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonHp.getGson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspVideoPlay> CREATOR = new Creator<RspVideoPlay>() {
        @Override
        public RspVideoPlay createFromParcel(Parcel in) {
            return JsonHp.fromJson(in.readString(), RspVideoPlay.class);
        }

        @Override
        public RspVideoPlay[] newArray(int size) {
            return new RspVideoPlay[size];
        }
    };
}
