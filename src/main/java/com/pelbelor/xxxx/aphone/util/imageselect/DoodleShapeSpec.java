/*
 * RecyclerView adapter that shows each LocalMedia in the list as a plain ImageView, with the image
 * loaded from its path through PictureImageEngine.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的列表：每项显示一张图
 */
public class DoodleShapeSpec extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalMedia> list = new ArrayList<>();

    public void setList(List<LocalMedia> list) {
        // Stores the caller's list as is and does not notify the adapter, so the caller must
        // refresh the RecyclerView after setting it.
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageView items.
        PictureImageEngine.getInstance().loadImage(holder.itemView.getContext(), list.get(position).getPath(), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
