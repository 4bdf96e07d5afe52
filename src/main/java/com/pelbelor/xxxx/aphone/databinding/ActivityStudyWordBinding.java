/*
 * Binds the word study screen: the back and settings icons, the title and the ViewPager of word
 * pages, each found once under the root and kept as a final field. No observable fields are
 * registered, so these views change only when calling code sets them.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;

/**
 * activity_study_word 的数据绑定：标题栏和单词卡片页
 */
public class ActivityStudyWordBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivSetting;
    public final ViewPager vpStudyWord;

    public ActivityStudyWordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivSetting = root.findViewById(R.id.iv_setting);
        vpStudyWord = root.findViewById(R.id.vp_study_word);
    }
}
