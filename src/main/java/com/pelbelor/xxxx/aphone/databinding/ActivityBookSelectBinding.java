/*
 * Binds the book selection screen by looking up its back icon, its grade and save labels, its tab
 * strip and its pager by id under the root, once, in the constructor. findViewById returns null
 * for an id that is absent from the inflated layout, so a field can be null if the layout and this
 * class drift apart.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelbelor.xxxx.aphone.R;

/**
 * activity_book_select 的绑定
 */
public class ActivityBookSelectBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvGrade;
    public final TextView tvSave;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public ActivityBookSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are registered, so the binding never refreshes these views
        // on its own.
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        tvGrade = root.findViewById(R.id.tv_grade);
        tvSave = root.findViewById(R.id.tv_save);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
