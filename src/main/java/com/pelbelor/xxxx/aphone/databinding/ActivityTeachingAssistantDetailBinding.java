/*
 * Binds the teaching assistant detail page. Views are found by id under the root once in the
 * constructor and kept in final fields. The loading area is wrapped first as its own
 * IncludeLoadingBinding. Compared with ActivityDigitalAssistantBinding, it reaches the loading
 * view through rl_loading rather than loading_view, and it adds publication details and a function
 * list.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

/**
 * activity_teaching_assistant_detail 的绑定
 */
public class ActivityTeachingAssistantDetailBinding extends ViewDataBinding {
    public final IncludeLoadingBinding loadingView;
    public final ImageView ivBackBlack;
    public final ImageView ivPic;
    public final TextView tvName;
    public final TextView tvGrade;
    public final TextView tvAddOrRemove;
    public final ImageView ivAddOrRemove;
    public final TextView tvAiAssistant;
    public final TextView tvAssistantSummary;
    public final LinearLayout llVip;
    public final LinearLayout llOraginPrice;
    public final TextView tvPrice;
    public final TextView tvVipFree;
    public final TextView tvFree;
    public final RecyclerView rvFunction;
    public final TextView tvPublish;
    public final TextView tvTime;
    public final TextView tvIsbn;
    public final TextView tvPage;
    public final TextView tvKind;
    public final RecyclerView rvSm;
    /**
     * clPublish is held as a plain View, so any container type in the layout is accepted. Only
     * View-level calls such as visibility are available without a cast.
     */
    public final View clPublish;

    public ActivityTeachingAssistantDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The view with id rl_loading must itself be a RequestLoadingView, because
        // IncludeLoadingBinding casts its root to that type. This lookup runs first but none of
        // the later lookups depend on it.
        loadingView = new IncludeLoadingBinding(bindingComponent, root.findViewById(R.id.rl_loading));
        ivBackBlack = root.findViewById(R.id.iv_back_black);
        ivPic = root.findViewById(R.id.iv_pic);
        tvName = root.findViewById(R.id.tv_name);
        tvGrade = root.findViewById(R.id.tv_grade);
        tvAddOrRemove = root.findViewById(R.id.tv_add_or_remove);
        ivAddOrRemove = root.findViewById(R.id.iv_add_or_remove);
        tvAiAssistant = root.findViewById(R.id.tv_ai_assistant);
        tvAssistantSummary = root.findViewById(R.id.tv_assistant_summary);
        llVip = root.findViewById(R.id.ll_vip);
        llOraginPrice = root.findViewById(R.id.ll_oragin_price);
        tvPrice = root.findViewById(R.id.tv_price);
        tvVipFree = root.findViewById(R.id.tv_vip_free);
        tvFree = root.findViewById(R.id.tv_free);
        rvFunction = root.findViewById(R.id.rv_function);
        tvPublish = root.findViewById(R.id.tv_publish);
        tvTime = root.findViewById(R.id.tv_time);
        tvIsbn = root.findViewById(R.id.tv_isbn);
        tvPage = root.findViewById(R.id.tv_page);
        tvKind = root.findViewById(R.id.tv_kind);
        rvSm = root.findViewById(R.id.rv_sm);
        clPublish = root.findViewById(R.id.cl_publish);
    }
}
