/*
 * Binds the word settings screen: the back icon and title, a play-times row with its text, and two
 * toggles. The toggles are typed as CompoundButton, so any checkable button class in the layout
 * satisfies the assignment, and callers can use setChecked and isChecked without knowing the
 * concrete class.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.R;

/**
 * activity_word_setting 的数据绑定：标题栏和三项设置
 */
public class ActivityWordSettingBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final RelativeLayout rlPlayTimes;
    public final TextView tvParaphraseTime;
    public final CompoundButton tbAddToWordBook;
    public final CompoundButton tbSwitchToNext;

    public ActivityWordSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        rlPlayTimes = root.findViewById(R.id.rl_play_times);
        tvParaphraseTime = root.findViewById(R.id.tv_paraphrase_time);
        tbAddToWordBook = root.findViewById(R.id.tb_add_to_word_book);
        tbSwitchToNext = root.findViewById(R.id.tb_switch_to_next);
    }
}
