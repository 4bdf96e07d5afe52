/*
 * Binds the book city list fragment: four filter frames, each paired with a label (subject, grade,
 * volume, type), a SmartRefreshLayout, a RecyclerView and the loading include. Lookups run once in
 * the constructor under the given root, and no observable fields are registered.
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
 * fragment_book_city_list 的数据绑定（书城）
 */
public class FragmentBookCityListBinding extends ViewDataBinding {
    public final FrameLayout flSubject;
    public final FrameLayout flGrade;
    public final FrameLayout flVolume;
    public final FrameLayout flType;
    public final TextView tvSubject;
    public final TextView tvGrade;
    public final TextView tvVolume;
    public final TextView tvType;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView rv;
    public final IncludeLoadingBinding rlLoading;

    public FragmentBookCityListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        flSubject = root.findViewById(R.id.fl_subject);
        flGrade = root.findViewById(R.id.fl_grade);
        flVolume = root.findViewById(R.id.fl_volume);
        flType = root.findViewById(R.id.fl_type);
        tvSubject = root.findViewById(R.id.tv_subject);
        tvGrade = root.findViewById(R.id.tv_grade);
        tvVolume = root.findViewById(R.id.tv_volume);
        tvType = root.findViewById(R.id.tv_type);
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        rv = root.findViewById(R.id.rv);
        // Here the field rlLoading holds the wrapper binding, so the loading view itself is
        // rlLoading.rlLoading. The view at rl_loading must be a RequestLoadingView because the
        // wrapper casts it.
        rlLoading = new IncludeLoadingBinding(bindingComponent, root.findViewById(R.id.rl_loading));
    }
}
