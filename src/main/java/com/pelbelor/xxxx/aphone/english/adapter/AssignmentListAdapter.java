/*
 * Renders each exam module as a row that holds the module name and a wrapping strip of numbered
 * question chips, one chip per question. convert clears the row's FlexboxLayout and refills it
 * through addQuestionView. Tapping a chip opens AssignmentExplainVideoActivity for that question.
 * The course id is fixed when the adapter is built, while course type and name come from
 * setCourseInfo. Chips read all three when tapped, so setCourseInfo must run first, or taps pass 0
 * and null.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.course.AssignmentExplainVideoActivity;
import com.pelbelor.xxxx.aphone.entity.RspExamContent;
import zhl.common.utils.AppStorage;

public class AssignmentListAdapter extends BaseQuickAdapter<RspExamContent.ResModuleBean, BaseViewHolder> {
    private Context context;
    private String title;
    private int courseType;
    private String courseName;
    private int courseId;

    public interface OnRetryListener{
        void onRetry();
    }


    public AssignmentListAdapter(Context context, int layoutResId, int course_id) {
        super(layoutResId);
        courseId = course_id;
        this.context = context;
    }

    private void addQuestionView(BaseViewHolder helper, FlexboxLayout flexboxLayout, RspExamContent.ResModuleBean.ResModuleQuesBean ques) {
        // Throws ClassCastException unless the adapter was built with an Activity context.
        Activity activity = (Activity) context;
        // Each chip is 55 dp wide and 38 dp tall with a 12 dp left gap, converted to pixels. The
        // chip is inflated with a null parent, so these params are the only ones the flexbox gets.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(AppStorage.dpToPx(context, 55), AppStorage.dpToPx(context, 38));
        layoutParams.leftMargin = AppStorage.dpToPx(context, 12);
        ConstraintLayout flexBoxItem = (ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.assignment_item_bg, null);
        flexBoxItem.setLayoutParams(layoutParams);
        TextView tvOrder = flexBoxItem.findViewById(R.id.tv_order);

            flexBoxItem.setBackgroundResource(R.drawable.zyjj_can_click_icon);
            tvOrder.setTextColor(ContextCompat.getColor(context, R.color.color_5EA900));

        tvOrder.setText(ques.ques_order + "");
        flexBoxItem.setOnClickListener(new View.OnClickListener() {//讲解题目
            @Override
            public void onClick(View v) {

                // courseType and courseName are read at tap time, not bind time, so a later
                // setCourseInfo also reaches chips already drawn.
                AssignmentExplainVideoActivity.start(context, ques.ques_guid, 0,courseType,courseName,courseId);

            }
        });

        flexboxLayout.addView(flexBoxItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspExamContent.ResModuleBean item) {
        if (!TextUtils.isEmpty(item.module_name)) {
            helper.setText(R.id.tv_page_num, item.module_name);
        } else {
            helper.setText(R.id.tv_page_num, "");
        }
        FlexboxLayout flexboxLayout = helper.getView(R.id.flex_box_layout);
        // Holders are reused, so chips left from the module bound earlier must go before this
        // module's chips are added, or they would pile up. A null res_module_ques makes the loop
        // throw.
        flexboxLayout.removeAllViews();
        for (RspExamContent.ResModuleBean.ResModuleQuesBean ques : item.res_module_ques) {
            addQuestionView(helper, flexboxLayout, ques);
        }
    }

    public void setCourseInfo(int course_type, String name) {
        this.courseType = course_type;
        this.courseName = name;
    }
}
