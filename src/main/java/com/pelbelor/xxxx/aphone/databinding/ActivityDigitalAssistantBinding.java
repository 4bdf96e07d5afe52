/*
 * Binds the teaching-aid detail screen. The constructor looks up every view by id under the given
 * root once and keeps it in a public final field, so screen code reads views through this object
 * instead of searching for them itself. Two included layouts, the empty-state block and the
 * loading view, are wrapped in their own binding objects built from the included root and given
 * the same DataBindingComponent. No observable fields are registered, so every view update comes
 * from code writing into these fields.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;


/**
 * activity_digital_assistant 的数据绑定（教辅详情页），由 DataBindingUtil.inflate 创建
 */
public class ActivityDigitalAssistantBinding extends ViewDataBinding {
    public final FrameLayout flEmpty;
    public final FrameLayout flTeachingdigitalBottom;
    public final FrameLayout flTitle;
    public final ImageView ivAddOrRemove;
    public final ImageView ivBackBlack;
    public final ImageView ivPic;
    public final ImageView ivTeachingType;
    public final LinearLayout llOraginPrice;
    public final LinearLayout llTeachingPushtime;
    public final LinearLayout llTeachingScore;
    public final LinearLayout llTeachingStarcount;
    public final LinearLayout llVip;
    public final LinearLayout lvBookHighlight;
    public final LinearLayout lvBookIntroduction;
    public final NestedScrollView nsv;
    public final RatingBar ratRecommend;
    public final RecyclerView recycler;
    public final RelativeLayout rlFree;
    public final RelativeLayout rlPic;
    public final RecyclerView rvSm;
    public final TextView tvAddOrRemove;
    public final TextView tvAiAssistant;
    public final TextView tvAssistantSummary;
    public final TextView tvGrade;
    public final TextView tvHighlightsDes;
    /**
     * This is the app's own TextView class from ui.normal, not android.widget.TextView. The view
     * at tv_introduct_des must be that class or a subclass, or the generic findViewById assignment
     * throws ClassCastException during construction.
     */
    public final com.pelbelor.xxxx.aphone.ui.normal.TextView tvIntroductDes;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvProducer;
    public final TextView tvTeachingdigitalCatetitle;
    public final TextView tvTeachingdigitalData;
    public final TextView tvTeachingdigitalNoscoreDes;
    public final TextView tvTeachingdigitalScore;
    public final TextView tvTeachingdigitalScoreDes;
    public final TextView tvVipFree;
    /**
     * These are declared as plain View, so any view type at these ids is accepted without a cast.
     */
    public final View viewTeachSplit1;
    public final View viewTeachSplit2;
    public final EmptyLayoutBinding ilEmpty;
    public final IncludeLoadingBinding loadingView;

    public ActivityDigitalAssistantBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are registered; nothing here watches data for changes.
        super(bindingComponent, root, 0);
        flEmpty = root.findViewById(R.id.fl_empty);
        flTeachingdigitalBottom = root.findViewById(R.id.fl_teachingdigital_bottom);
        flTitle = root.findViewById(R.id.fl_title);
        ivAddOrRemove = root.findViewById(R.id.iv_add_or_remove);
        ivBackBlack = root.findViewById(R.id.iv_back_black);
        ivPic = root.findViewById(R.id.iv_pic);
        ivTeachingType = root.findViewById(R.id.iv_teaching_type);
        llOraginPrice = root.findViewById(R.id.ll_oragin_price);
        llTeachingPushtime = root.findViewById(R.id.ll_teaching_pushtime);
        llTeachingScore = root.findViewById(R.id.ll_teaching_score);
        llTeachingStarcount = root.findViewById(R.id.ll_teaching_starcount);
        llVip = root.findViewById(R.id.ll_vip);
        lvBookHighlight = root.findViewById(R.id.lv_book_highlight);
        lvBookIntroduction = root.findViewById(R.id.lv_book_introduction);
        nsv = root.findViewById(R.id.nsv);
        ratRecommend = root.findViewById(R.id.rat_recommend);
        recycler = root.findViewById(R.id.recycler);
        rlFree = root.findViewById(R.id.rl_free);
        rlPic = root.findViewById(R.id.rl_pic);
        rvSm = root.findViewById(R.id.rv_sm);
        tvAddOrRemove = root.findViewById(R.id.tv_add_or_remove);
        tvAiAssistant = root.findViewById(R.id.tv_ai_assistant);
        tvAssistantSummary = root.findViewById(R.id.tv_assistant_summary);
        tvGrade = root.findViewById(R.id.tv_grade);
        tvHighlightsDes = root.findViewById(R.id.tv_highlights_des);
        tvIntroductDes = root.findViewById(R.id.tv_introduct_des);
        tvName = root.findViewById(R.id.tv_name);
        tvPrice = root.findViewById(R.id.tv_price);
        tvProducer = root.findViewById(R.id.tv_producer);
        tvTeachingdigitalCatetitle = root.findViewById(R.id.tv_teachingdigital_catetitle);
        tvTeachingdigitalData = root.findViewById(R.id.tv_teachingdigital_data);
        tvTeachingdigitalNoscoreDes = root.findViewById(R.id.tv_teachingdigital_noscore_des);
        tvTeachingdigitalScore = root.findViewById(R.id.tv_teachingdigital_score);
        tvTeachingdigitalScoreDes = root.findViewById(R.id.tv_teachingdigital_score_des);
        tvVipFree = root.findViewById(R.id.tv_vip_free);
        viewTeachSplit1 = root.findViewById(R.id.view_teach_split1);
        viewTeachSplit2 = root.findViewById(R.id.view_teach_split2);
        // The include's root is found by il_empty and becomes the root of a nested
        // EmptyLayoutBinding, which then looks for tv_empty inside it. If il_empty is missing,
        // that nested lookup on a null root fails with NullPointerException.
        ilEmpty = new EmptyLayoutBinding(bindingComponent, root.findViewById(R.id.il_empty));
        // IncludeLoadingBinding casts its root to RequestLoadingView, so the view with id
        // loading_view must itself be that type, not a container holding it.
        loadingView = new IncludeLoadingBinding(bindingComponent, root.findViewById(R.id.loading_view));
    }
}
