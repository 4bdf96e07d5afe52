/*
 * Backs a list of audio shapes taken from a slide. Each row shows a number, a title and a play
 * icon whose look follows the shape's audio state string. onBindViewHolder splits the shape name
 * into number and title through getItemName, then tints the row and picks a static or animated
 * icon for the normal, selected or playing state. A tap passes the shape and its adapter position
 * to the click listener given at construction. setSlides swaps the whole list and rebinds every
 * row, and the list must not be null because getItemCount reads its size directly.
 */
package com.pelbelor.courseware.ai;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelor.courseware.PPTHomeControl;
import com.pelbelor.courseware.R;
import com.pelbelor.courseware.entity.Presentation;
import com.pelbelor.courseware.util.IClickItemListener;
import com.pelbelor.courseware.util.PPTConstants;

import java.util.List;

/**
 * 类描述：音频列表
 */

public class AiAudioAdapter extends RecyclerView.Adapter<AiAudioAdapter.ViewHolder> {

    /**
     * Shapes shown in order, so row i binds element i; setSlides replaces this reference as a
     * whole.
     */
    public List<Presentation.Slide.Shape> audioListEntities;
    public IClickItemListener<Presentation.Slide.Shape> clickItemListener;
    public PPTHomeControl homeControl;

    public AiAudioAdapter(List<Presentation.Slide.Shape> audioListEntities,
                          IClickItemListener<Presentation.Slide.Shape> clickItemListener) {
        this.audioListEntities = audioListEntities;
        this.clickItemListener = clickItemListener;
    }

    @Override
    public int getItemCount() {
        return audioListEntities.size();
    }

    /**
     * Stores the given list reference rather than filling the old one, then rebinds every row so
     * counts and positions match the new list.
     */
    public void setSlides(List<Presentation.Slide.Shape> slideEntities) {
        this.audioListEntities = slideEntities;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Presentation.Slide.Shape item = audioListEntities.get(position);
        // When the name matches no recognised pattern, the row falls back to its one-based
        // position and the full name.
        Pair<String, String> pair = getItemName(position, item.name);
        holder.tvNumber.setText(pair.first);
        holder.tvName.setText(pair.second);
        // State strings are compared ignoring case. A state matching none of the three leaves the
        // colours and icon as the recycled holder last had them.
        String state = item.Hyperlinks.audio_state;
        if (state.equalsIgnoreCase(PPTConstants.AI_AUDIO_STATE_NORMAL)) {
            holder.tvNumber.setTextColor(ContextCompat.getColor(holder.tvNumber.getContext(), R.color.ppt_text_content99));
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.ppt_text_title));
            holder.ivPlay.setImageResource(R.drawable.ppt_ai_audio_play);
        } else if (state.equalsIgnoreCase(PPTConstants.AI_AUDIO_STATE_SELECTED)) {
            holder.tvNumber.setTextColor(ContextCompat.getColor(holder.tvNumber.getContext(), R.color.ppt_5EA900));
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.ppt_5EA900));
            holder.ivPlay.setImageResource(R.drawable.ppt_ai_audio_play_green);
        } else if (state.equalsIgnoreCase(PPTConstants.AI_AUDIO_STATE_PLAYING)) {
            holder.tvNumber.setTextColor(ContextCompat.getColor(holder.tvNumber.getContext(), R.color.ppt_5EA900));
            holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.ppt_5EA900));
            // The playing state shows an animated GIF loaded through Glide instead of a static
            // drawable, and the other two states overwrite it with setImageResource.
            Glide.with(holder.ivPlay.getContext()).asGif().load(R.drawable.ppt_ai_audio_playing_icon).into(holder.ivPlay);
        }
        // The listener is replaced on every bind, so the captured item and position always belong
        // to the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItemListener != null) {
                    clickItemListener.onClickItem(item, position);
                }
            }
        });
    }

    /**
     * Splits a shape name into a display number and title. When the literal 音频- is present, the
     * text between the first and last hyphen becomes the title and the text after the last hyphen
     * becomes the number, so 音频-Spring Song-3 gives (3, Spring Song). A name with only one hyphen
     * keeps the default (position+1, fullName).
     */
    private Pair<String, String> getItemName(int position, String fullName) {
        Pair<String, String> pair = new Pair<>(String.valueOf(position + 1), fullName);
        if (!TextUtils.isEmpty(fullName)) {
            if (fullName.contains("音频-")) {
                int firstIndx = fullName.indexOf("-");
                int lastIndx = fullName.lastIndexOf("-");
                if (firstIndx != lastIndx && firstIndx != -1 && lastIndx != -1) {
                    String number = fullName.substring(lastIndx + 1);
                    String name = fullName.substring(firstIndx + 1, lastIndx);
                    pair = new Pair<>(number, name);
                }
            } else {
                // Without the hyphen marker, bigIndx points at the second character of 音频, or at
                // the colon when an ASCII or full-width colon follows it, so the title starts
                // right after that. If 音频 is absent, indexOf gives -1 and bigIndx becomes 0.
                int bigIndx = fullName.indexOf("音频") + 1;
                if (fullName.contains("音频:") || fullName.contains("音频：")) {
                    bigIndx = fullName.indexOf("音频") + 2;
                }
                int lastIndx = fullName.lastIndexOf("-");
                // Rejects bigIndx 0 (no 音频) and 1 (音频 at the very start with no colon), and needs
                // a hyphen after the marker. For example, 音频：Song-2 gives bigIndx 2 and lastIndx
                // 7, so the pair is (2, Song).
                if (lastIndx > bigIndx && bigIndx != 0 && bigIndx != 1 && lastIndx != -1) {
                    String number = fullName.substring(lastIndx + 1);
                    String name = fullName.substring(bigIndx + 1, lastIndx);
                    pair = new Pair<>(number, name);
                }
            }
        }
        return pair;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_ppt_audio_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * 新建一个静态类 (AiAudioAdapter.ViewHolder)继承于RecyclerView的ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private TextView tvNumber;
        private TextView tvName;
        private ImageView ivPlay;

        public ViewHolder(@NonNull View view) {
            super(view);
            llItem = view.findViewById(R.id.item_view);
            tvNumber = view.findViewById(R.id.tv_number);
            tvName = view.findViewById(R.id.tv_name);
            ivPlay = view.findViewById(R.id.iv_play);
        }
    }
}
