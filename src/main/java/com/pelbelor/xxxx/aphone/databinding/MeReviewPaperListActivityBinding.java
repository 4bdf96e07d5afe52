/*
 * Binds the review paper list screen's controls: a select-all text with its check image, a
 * time-order row with its label, a delete action row and a content view. All lookups run once in
 * the constructor under the given root, and no observable fields are registered.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.R;

/**
 * me_review_paper_list_activity 的绑定
 */
public class MeReviewPaperListActivityBinding extends ViewDataBinding {
    public final TextView boxAll;
    public final ImageView imgCheckAll;
    public final TextView tvTimeOrder;
    public final LinearLayout viewFunDelete;
    /**
     * This is a plain View, so no cast is made here. Callers that need it as a specific widget
     * must cast it themselves.
     */
    public final View viewRvContent;
    public final LinearLayout viewTimeOrder;

    public MeReviewPaperListActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        boxAll = root.findViewById(R.id.box_all);
        imgCheckAll = root.findViewById(R.id.img_check_all);
        tvTimeOrder = root.findViewById(R.id.tv_time_order);
        viewFunDelete = root.findViewById(R.id.view_fun_delete);
        viewRvContent = root.findViewById(R.id.view_rv_content);
        viewTimeOrder = root.findViewById(R.id.view_time_order);
    }
}
