/*
 * Lists collected explanation videos as numbered rows. Tapping a row opens
 * AssignmentExplainVideoActivity for that item's question guid, passing the subject id given at
 * construction and the resource id and name set through setResInfo.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.activity.course.AssignmentExplainVideoActivity;
import com.pelbelor.xxxx.aphone.entity.RspAssignmentCollectVideoEntity;

import java.util.List;

/**
 * 收藏的讲解视频：一行一个，点击播放该题的讲解
 */
public class VideoListAdapter extends BaseAdapter {

    private final List<RspAssignmentCollectVideoEntity> data;
    private final Context context;
    private final int subjectId;
    private int learningResId;
    private String resName;

    public VideoListAdapter(List<RspAssignmentCollectVideoEntity> data, Context context, int subjectId) {
        this.data = data;
        this.context = context;
        this.subjectId = subjectId;
    }

    /**
     * Call this before rows can be tapped; until then a click passes 0 and null for the resource.
     */
    public void setResInfo(int learningResId, String resName) {
        this.learningResId = learningResId;
        this.resName = resName;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RspAssignmentCollectVideoEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a TextView as its root, which the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final RspAssignmentCollectVideoEntity item = data.get(position);
        ((TextView) convertView).setText("讲解视频 " + (position + 1));
        // The listener is rebound on every call and captures this row's item, so a recycled view
        // opens the row it now shows.
        convertView.setOnClickListener(v -> AssignmentExplainVideoActivity.start(context, item.ques_guid, 0, learningResId, resName, subjectId));
        return convertView;
    }
}
