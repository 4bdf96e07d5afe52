/*
 * Binds the famous paper fragment. It has the same shape as the book city list: four filter frames
 * with labels, a refreshable RecyclerView and a loading include. Only the third and fourth filters
 * differ, teaching material and more filters in place of volume and type. The two classes share no
 * supertype besides ViewDataBinding, so code written against one binding cannot take the other.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * fragment_famous_paper 的绑定
 */
public class FragmentFamousPaperBinding extends ViewDataBinding {
    public final FrameLayout flSubject;
    public final FrameLayout flGrade;
    public final FrameLayout flTeachingMaterial;
    public final FrameLayout flFilterMore;
    public final TextView tvSubject;
    public final TextView tvGrade;
    public final TextView tvTeachingMaterial;
    public final TextView tvFilterMore;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView rv;
    public final IncludeLoadingBinding rlLoading;

    public FragmentFamousPaperBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        flSubject = root.findViewById(R.id.fl_subject);
        flGrade = root.findViewById(R.id.fl_grade);
        flTeachingMaterial = root.findViewById(R.id.fl_teaching_material);
        flFilterMore = root.findViewById(R.id.fl_filter_more);
        tvSubject = root.findViewById(R.id.tv_subject);
        tvGrade = root.findViewById(R.id.tv_grade);
        tvTeachingMaterial = root.findViewById(R.id.tv_teaching_material);
        tvFilterMore = root.findViewById(R.id.tv_filter_more);
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        rv = root.findViewById(R.id.rv);
        // As in the book city list, rlLoading is the nested binding. Its root at rl_loading is
        // cast to RequestLoadingView, so that view must have that type.
        rlLoading = new IncludeLoadingBinding(bindingComponent, root.findViewById(R.id.rl_loading));
    }
}
