/*
 * Renders a course catalog as a flat list. Entries with if_unit_node 0 use a large header layout
 * and all others use a smaller sub-item layout, chosen through getItemViewType so
 * onCreateViewHolder and onBindViewHolder agree on the holder class. Both binders show the entry
 * text and a manual code cut to eight characters, swap the code for a lock icon when the home
 * control's listener reports the natural code as locked, and show a dashed bottom divider only
 * when the next row is a sub-item. homeControl must be assigned before the first bind, since both
 * binders dereference it; a tap forwards the entry and its position to the click listener.
 */
package com.pelbelor.courseware.ai;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.courseware.PPTHomeControl;
import com.pelbelor.courseware.R;
import com.pelbelor.courseware.entity.Presentation;
import com.pelbelor.courseware.util.IClickItemListener;

import java.util.List;

/**
 * 类描述：ai目录
 */

public class AiDirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public IClickItemListener<Presentation.AICatalog> clickItemListener;
    public PPTHomeControl homeControl;
    /**
     * Entries in display order; view type and divider visibility both depend on neighbouring
     * elements, so the order matters.
     */
    public List<Presentation.AICatalog> catalogListEntities;
    /**
     * Position highlighted during binding. It is compared directly with the adapter position, so a
     * value outside the list highlights nothing.
     */
    public int selectPos;

    private static final int TYPE_BIG_TITLE = 0;
    private static final int TYPE_SMALL_TITLE = 1;

    public AiDirAdapter(List<Presentation.AICatalog> catalogListEntities, int selectPos,
                        IClickItemListener<Presentation.AICatalog> clickItemListener) {
        this.catalogListEntities = catalogListEntities;
        this.clickItemListener = clickItemListener;
        this.selectPos = selectPos;
    }

    @Override
    public int getItemCount() {
        return catalogListEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // if_unit_node 0 marks a header, and any other value, not only 1, is treated as a
        // sub-item.
        if (catalogListEntities.get(position).if_unit_node == 0) {
            return TYPE_BIG_TITLE;
        } else {
            return TYPE_SMALL_TITLE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BIG_TITLE) {
            // The cast holds because onCreateViewHolder built the holder for this same view type.
            bindBigItem((BigViewHolder) holder, position);
        } else {
            bindSmallItem((SmallViewHolder) holder, position);
        }
    }

    private void bindBigItem(BigViewHolder holder, int position) {
        Presentation.AICatalog item = catalogListEntities.get(position);
        holder.tvTitle.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
        // A locked entry hides the manual code and shows the lock icon instead, so exactly one of
        // the two is visible.
        if (homeControl.listener.isNeedLock(item.natural_code)) {
            holder.tv_manual_code.setVisibility(View.GONE);
            holder.iv_lock.setVisibility(View.VISIBLE);
        } else {
            holder.tv_manual_code.setVisibility(View.VISIBLE);
            holder.iv_lock.setVisibility(View.GONE);
        }
        holder.tv_manual_code.setText(getManualCode(item));
        // The divider joins a row to a following sub-item. It is visible when the next entry is a
        // sub-item and invisible before a header or on the last row. INVISIBLE keeps the divider's
        // space in the layout.
        if (position < catalogListEntities.size() - 1) {
            if (catalogListEntities.get(position + 1).if_unit_node == 0) {
                holder.view_bottom.setVisibility(View.INVISIBLE);
            } else {
                holder.view_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            holder.view_bottom.setVisibility(View.INVISIBLE);
        }
        // The colour is reset to the default first because holders are recycled; without the
        // reset, a row bound earlier as selected would keep the highlight.
        holder.tvTitle.setTextColor(ContextCompat.getColor(holder.tvTitle.getContext(), R.color.ppt_chinese_class_text_default));
        if (position == selectPos) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(holder.tvTitle.getContext(), R.color.ppt_chinese_learning_color));
        }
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
     * An empty or null code gives an empty string, and codes of up to eight characters pass
     * unchanged. Longer codes keep their first eight characters plus an ellipsis, so ABCDEFGHIJ
     * shows as ABCDEFGH....
     */
    private String getManualCode(Presentation.AICatalog item) {
        if (TextUtils.isEmpty(item.manual_code)) {
            return "";
        } else {
            if (item.manual_code.length() <= 8) {
                return item.manual_code;
            } else {
                return item.manual_code.substring(0, 8) + "...";
            }
        }
    }

    private void bindSmallItem(SmallViewHolder holder, int position) {
        Presentation.AICatalog item = catalogListEntities.get(position);
        // The icon is reset to the normal state before the selection check, for the same recycling
        // reason as the text colour.
        holder.img_item_state.setImageResource(R.drawable.ppt_course_list_normal);
        holder.tv_text_name.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
        if (homeControl.listener.isNeedLock(item.natural_code)) {
            holder.tv_manual_code.setVisibility(View.GONE);
            holder.iv_lock.setVisibility(View.VISIBLE);
        } else {
            holder.tv_manual_code.setVisibility(View.VISIBLE);
            holder.iv_lock.setVisibility(View.GONE);
        }
        holder.tv_manual_code.setText(getManualCode(item));
        if (position < catalogListEntities.size() - 1) {
            if (catalogListEntities.get(position + 1).if_unit_node == 0) {
                holder.view_bottom.setVisibility(View.INVISIBLE);
            } else {
                holder.view_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            holder.view_bottom.setVisibility(View.INVISIBLE);
        }
        holder.tv_text_name.setTextColor(ContextCompat.getColor(holder.tv_text_name.getContext(), R.color.ppt_chinese_class_text_default));
        if (position == selectPos) {
            holder.img_item_state.setImageResource(R.drawable.ppt_course_list_select);
            holder.tv_text_name.setTextColor(ContextCompat.getColor(holder.tv_text_name.getContext(), R.color.ppt_chinese_learning_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItemListener != null) {
                    clickItemListener.onClickItem(item, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so header rows get the level-one layout and every
        // other row gets the level-two layout.
        if (viewType == TYPE_BIG_TITLE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_grade_course_level1, parent, false);
            BigViewHolder holder = new BigViewHolder(inflate);
            return holder;
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_grade_course_level2, parent, false);
            SmallViewHolder holder = new SmallViewHolder(inflate);
            return holder;
        }
    }

    /**
     * 新建一个静态类 (AiDirAdapter.BigViewHolder)继承于RecyclerView的ViewHolder
     */
    static class BigViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_lock;
        private TextView tvTitle;
        private TextView tv_manual_code;
        /**
         * The layout's view_bottom must be a DividerView, or the typed findViewById assignment
         * fails with a cast error at runtime.
         */
        private DividerView view_bottom;

        public BigViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tv_manual_code = view.findViewById(R.id.tv_manual_code);
            view_bottom = view.findViewById(R.id.view_bottom);
            iv_lock = view.findViewById(R.id.iv_lock);
        }
    }

    /**
     * 新建一个静态类 (AiDirAdapter.SmallViewHolder)继承于RecyclerView的ViewHolder
     */
    static class SmallViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_lock;
        private TextView tv_manual_code;
        private TextView tv_text_name;
        private ImageView img_item_state;
        private DividerView view_bottom;

        public SmallViewHolder(@NonNull View view) {
            super(view);
            tv_manual_code = view.findViewById(R.id.tv_manual_code);
            tv_text_name = view.findViewById(R.id.tv_text_name);
            img_item_state = view.findViewById(R.id.img_item_state);
            view_bottom = view.findViewById(R.id.view_bottom);
            iv_lock = view.findViewById(R.id.iv_lock);
        }
    }
}
