/*
 * Renders each training unit as a title plus a row of module views that are built at bind time.
 * The unlocked position from setUnlockedPosition decides which modules look open. A click on any
 * module reports the unit index and the module index to the registered listener.
 */
package com.pelbelor.xxxx.aphone.english.adapter.training;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.training.TrainingListEntity;
import com.pelbelor.xxxx.aphone.english.entity.training.TrainingModuleEntity;

import java.util.List;

/**
 * 训练单元列表：每个单元一列，列出它的模块；已完成、可学、未解锁的模块背景不同
 */
public class TrainingForThreeAadapter extends BaseQuickAdapter<TrainingListEntity, BaseViewHolder> {

    public interface OnModuleClickListener {
        void onModuleClick(int groupIndex, int moduleIndex);
    }

    /**
     * Together with unlockedModule, marks the last open module. Both start at 0, so only module 0
     * of unit 0 looks open before setUnlockedPosition is called.
     */
    private int unlockedGroup;
    private int unlockedModule;
    private OnModuleClickListener listener;

    public TrainingForThreeAadapter(int layoutResId, List<TrainingListEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the values. Rows already bound keep their look until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setUnlockedPosition(int group, int module) {
        unlockedGroup = group;
        unlockedModule = module;
    }

    public void setOnModuleClickListener(OnModuleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingListEntity item) {
        // The layout position is compared with the unlocked unit and is also the group index
        // reported on click.
        final int group = helper.getLayoutPosition();
        helper.setText(R.id.tv_unit_title, item.title);
        LinearLayout modules = helper.getView(R.id.ll_modules);
        // Recycled rows still hold the previous unit's module views, which would otherwise pile
        // up.
        modules.removeAllViews();
        if (item.catalog_module_list == null) {
            return;
        }
        for (int i = 0; i < item.catalog_module_list.size(); i++) {
            TrainingModuleEntity module = item.catalog_module_list.get(i);
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_training_module, modules, false);
            view.setText(module.title);
            // Example with the unlocked position at (1, 2): every module of unit 0 is open,
            // modules 0 to 2 of unit 1 are open, module 3 of unit 1 is locked, and all of unit 2
            // is locked.
            boolean open = group < unlockedGroup || (group == unlockedGroup && i <= unlockedModule);
            // A study_status of 2 shows the done background whatever the unlock test says.
            view.setBackgroundResource(module.study_status == 2 ? R.drawable.training_module_done
                    : open ? R.drawable.training_module_open : R.drawable.training_module_lock);
            final int index = i;
            // Locked modules also reach the listener, which decides what to do with them.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onModuleClick(group, index);
                }
            });
            modules.addView(view);
        }
    }
}
