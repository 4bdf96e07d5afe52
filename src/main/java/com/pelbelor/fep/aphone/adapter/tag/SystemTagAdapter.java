/*
 * Flow-layout adapter for system hobby tags. Every item inflates the shared tag layout and shows
 * tag_name, with no position treated specially.
 */
package com.pelbelor.fep.aphone.adapter.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.me.HobbyTagEntity;
import com.pelbelor.fep.aphone.ui.flowlayout.FlowTagItem;
import com.pelbelor.fep.aphone.ui.flowlayout.TagAdapter;
import com.pelbelor.xxxx.aphone.R;

import java.util.List;

/**
 * 系统兴趣标签
 */
public class SystemTagAdapter extends TagAdapter<HobbyTagEntity> {
    private final Context context;

    public SystemTagAdapter(List<HobbyTagEntity> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowTagItem parent, int position, HobbyTagEntity entity) {
        // Passing false for attach returns the inflated view itself, which the cast to TextView
        // relies on.
        TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hobby_tag, parent, false);
        tagView.setText(entity.tag_name);
        return tagView;
    }
}
