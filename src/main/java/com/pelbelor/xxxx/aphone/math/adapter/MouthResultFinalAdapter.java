/*
 * Fills one list row per question with its question text, its answer image or pair of images, and
 * a right or wrong mark. getView inflates the row layout once, caches its child views in a
 * ViewHolder, and hands every row to bindItem. bindItem shows either the plain layout (mode 0) or
 * the unit layout (mode 2). It sizes the image views from the ratio, loads the pictures with Glide
 * and sets the text through the LaTexTextView helpers. setRatio must run before the first bind,
 * because it supplies the divisor used for the widths and the shared textSize.
 */
package com.pelbelor.xxxx.aphone.math.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.ui.zhllatex.LaTexTextView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.io.File;
import java.util.List;

public class MouthResultFinalAdapter extends BaseListAdapter {

    public static final int TYPE_FIRST=1;
    public static final int TYPE_SECOND=2;

    /**
     * Backing list read directly by getCount, getItem and bindItem, so changes to it show only
     * after the list view rebinds.
     */
    public List<MouthCalculateDetailEntity.QuestionsBean> questions;
    public Activity activity;
    /**
     * Built once in the constructor with 8dp rounded corners and reused for every Glide load, so
     * all answer images share the same corner radius.
     */
    private RequestOptions requestOptions;
    /**
     * Width-to-height ratio of the answer images; bindItem divides by ratioHeight, so it must be
     * nonzero before any row binds.
     */
    public int ratioWidth,ratioHeight;
    public int padding;
    public int mode;  //0-普通题目布局，2-带单位题目布局
    /**
     * Pixel right margin applied to the question row in mode 0 only.
     */
    private float rightMargin;

    /**
     * Pixel text size shared by all rows; it stays 0 until setRatio runs, and shrinkTextToFit
     * lowers it in place, so any change carries over to rows bound later.
     */
    public float textSize;

    public MouthResultFinalAdapter(List<MouthCalculateDetailEntity.QuestionsBean> questions, Activity activity, int padding,int mode,float rightMargin) {
        this.questions = questions;
        this.activity = activity;
        this.padding = padding;
        this.mode=mode;
        this.rightMargin=rightMargin;
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dpToPx(activity , 8.0F)));
    }

    /**
     * Must be called before the list is shown; besides the ratio it converts 16sp to pixels for
     * textSize, which the text helpers read on every bind.
     */
    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        textSize=DisplayUtil.spToPx(activity,16.0F);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row exists, so the layout is inflated and its views
        // are bound once; recycled rows reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mouth_result_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(holder,position);
        return convertView;
    }

    /**
     * Caches both layout variants of a row, the plain set and the *Unit set, because a single
     * inflated row holds both and bindItem toggles which one is visible.
     */
    static class ViewHolder {
        @BindView(R.id.ll_current_question)
        LinearLayout llCurrentQuestion;
        @BindView(R.id.ll_current_answer_fenshu)
        LinearLayout llCurrentAnswerFenshu;
        @BindView(R.id.ll_current_question_views)
        LinearLayout llCurrentQuestionViews;
        @BindView(R.id.tv_current_answer)
        ImageView tvCurrentAnswer;
        @BindView(R.id.tv_current_answer_fenzi)
        ImageView tvCurrentAnswerFenzi;
        @BindView(R.id.tv_current_answer_fenmu)
        ImageView tvCurrentAnswerFenmu;
        @BindView(R.id.iv_judge_right)
        ImageView ivJudgeRight;
        @BindView(R.id.iv_judge_wrong)
        ImageView ivJudgeWrong;
        @BindView(R.id.fl_judge)
        FrameLayout flJudge;
        @BindView(R.id.ltv_current)
        LaTexTextView ltvCurrent;

        @BindView(R.id.ll_current_question_unit)
        LinearLayout llCurrentQuestionUnit;
        @BindView(R.id.ll_current_answer_fenshu_unit)
        LinearLayout llCurrentAnswerFenshuUnit;
        @BindView(R.id.ll_current_question_views_unit)
        LinearLayout llCurrentQuestionViewsUnit;
        @BindView(R.id.tv_current_answer_unit)
        ImageView tvCurrentAnswerUnit;
        @BindView(R.id.tv_current_answer_fenzi_unit)
        ImageView tvCurrentAnswerFenziUnit;
        @BindView(R.id.tv_current_answer_fenmu_unit)
        ImageView tvCurrentAnswerFenmuUnit;
        @BindView(R.id.iv_judge_right_unit)
        ImageView ivJudgeRightUnit;
        @BindView(R.id.iv_judge_wrong_unit)
        ImageView ivJudgeWrongUnit;
        @BindView(R.id.fl_judge_unit)
        FrameLayout flJudgeUnit;
        @BindView(R.id.ltv_current_unit)
        LaTexTextView ltvCurrentUnit;
        @BindView(R.id.ltv_current_after_unit)
        LaTexTextView ltvCurrentAfterUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rebinds every view it shows on each call, because recycled rows still carry the images,
     * visibility and text of the question they showed before.
     */
    private void bindItem(final ViewHolder holder, final int pos){
        final MouthCalculateDetailEntity.QuestionsBean questionsBean = questions.get(pos);
        final View llCurrentQuestion=holder.llCurrentQuestion;
        final View llCurrentAnswerFenshu=holder.llCurrentAnswerFenshu;
        final LinearLayout llCurrentQuestionViews=holder.llCurrentQuestionViews;
        final ImageView tvCurrentAnswer=holder.tvCurrentAnswer;
        final ImageView tvCurrentAnswerFenzi=holder.tvCurrentAnswerFenzi;
        final ImageView tvCurrentAnswerFenmu=holder.tvCurrentAnswerFenmu;
        final ImageView ivJudgeRight=holder.ivJudgeRight;
        final ImageView ivJudgeWrong=holder.ivJudgeWrong;
        final LaTexTextView ltvCurrent=holder.ltvCurrent;

        final View llCurrentQuestionUnit=holder.llCurrentQuestionUnit;
        final View llCurrentAnswerFenshuUnit=holder.llCurrentAnswerFenshuUnit;
        final LinearLayout llCurrentQuestionViewsUnit=holder.llCurrentQuestionViewsUnit;
        final ImageView tvCurrentAnswerUnit=holder.tvCurrentAnswerUnit;
        final ImageView tvCurrentAnswerFenziUnit=holder.tvCurrentAnswerFenziUnit;
        final ImageView tvCurrentAnswerFenmuUnit=holder.tvCurrentAnswerFenmuUnit;
        final ImageView ivJudgeRightUnit=holder.ivJudgeRightUnit;
        final ImageView ivJudgeWrongUnit=holder.ivJudgeWrongUnit;
        final LaTexTextView ltvCurrentUnit=holder.ltvCurrentUnit;
        final LaTexTextView ltvCurrentAfterUnit=holder.ltvCurrentAfterUnit;

        // 展示题目模式
        if (mode==0){
            // Only one of the two layouts is visible at a time; the other is set GONE so it takes
            // no space.
            llCurrentQuestion.setVisibility(View.VISIBLE);
            llCurrentQuestionUnit.setVisibility(View.GONE);
            // Casts assume the parent types in the layout: the question row in a margin-aware
            // parent, the single image in a FrameLayout and the pair of images in a LinearLayout.
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) llCurrentQuestion.getLayoutParams();
            layoutParams1.rightMargin = (int) rightMargin;
            llCurrentQuestion.setLayoutParams(layoutParams1);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvCurrentAnswer.getLayoutParams();
            layoutParams2.height = DisplayUtil.dpToPx(activity , 40.0F);
            // Height is fixed at 40dp and width follows the ratio in integer pixels, multiplying
            // before dividing. For example, at density 2 with a 3:2 ratio: 80 * 3 / 2 = 120px.
            layoutParams2.width = DisplayUtil.dpToPx(activity , 40.0F) * ratioWidth / ratioHeight;
            tvCurrentAnswer.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tvCurrentAnswerFenzi.getLayoutParams();
            layoutParams3.height = DisplayUtil.dpToPx(activity , 40.0F);
            layoutParams3.width = DisplayUtil.dpToPx(activity , 40.0F) * ratioWidth / ratioHeight;
            tvCurrentAnswerFenzi.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tvCurrentAnswerFenmu.getLayoutParams();
            layoutParams4.height = DisplayUtil.dpToPx(activity , 40.0F);
            layoutParams4.width = DisplayUtil.dpToPx(activity , 40.0F) * ratioWidth / ratioHeight;
            tvCurrentAnswerFenmu.setLayoutParams(layoutParams4);


            // An expected answer containing a slash switches to the two-image group; params.x must
            // be non-null here.
            if (questionsBean.params.x.contains("/")) {
                llCurrentAnswerFenshu.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the single image's space in the frame, so the
                // row height stays the same in both cases.
                tvCurrentAnswer.setVisibility(View.INVISIBLE);
                // A null or empty path falls back to the placeholder drawable; otherwise the image
                // file is loaded from local storage.
                if (TextUtils.isEmpty(questionsBean.imgFenziPath)) {
                    Glide.with(activity).load(R.drawable.mouth_detail_answer_bg).apply(requestOptions).into(tvCurrentAnswerFenzi);
                } else {
                    Glide.with(activity).load(Uri.fromFile(new File(questionsBean.imgFenziPath))).apply(requestOptions).into(tvCurrentAnswerFenzi);
                }

                if (TextUtils.isEmpty(questionsBean.imgFenmuPath)) {
                    Glide.with(activity).load(R.drawable.mouth_detail_answer_bg).apply(requestOptions).into(tvCurrentAnswerFenmu);
                } else {
                    Glide.with(activity).load(Uri.fromFile(new File(questionsBean.imgFenmuPath))).apply(requestOptions).into(tvCurrentAnswerFenmu);
                }
            } else {
                // Without a slash the pair is hidden and the single image shows its own picture or
                // the placeholder.
                llCurrentAnswerFenshu.setVisibility(View.GONE);
                tvCurrentAnswer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(questionsBean.imgPath)) {
                    Glide.with(activity).load(R.drawable.mouth_detail_answer_bg).apply(requestOptions).into(tvCurrentAnswer);
                } else {
                    Glide.with(activity).load(Uri.fromFile(new File(questionsBean.imgPath))).apply(requestOptions).into(tvCurrentAnswer);
                }
            }

            // Mode 0 shows the whole question content as one LaTeX expression.
            showQuestionContent(questionsBean,ltvCurrent,llCurrentQuestionViews);
            // Only status 1 counts as right; every other value, including 0 or an unknown code,
            // shows the wrong mark.
            if (questionsBean.status == 1) {
                ivJudgeRight.setVisibility(View.VISIBLE);
                ivJudgeWrong.setVisibility(View.INVISIBLE);
            } else  {
                ivJudgeRight.setVisibility(View.INVISIBLE);
                ivJudgeWrong.setVisibility(View.VISIBLE);
            }
        }else if (mode==TYPE_SECOND){
            // 带单位题目模式
            llCurrentQuestion.setVisibility(View.GONE);
            // The unit layout repeats the mode 0 sizing and image steps against its own *Unit
            // views, but it does not set the right margin.
            llCurrentQuestionUnit.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvCurrentAnswerUnit.getLayoutParams();
            layoutParams2.height = DisplayUtil.dpToPx(activity , 40.0F);
            layoutParams2.width = DisplayUtil.dpToPx(activity , 40.0F) * ratioWidth / ratioHeight;
            tvCurrentAnswerUnit.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tvCurrentAnswerFenziUnit.getLayoutParams();
            layoutParams3.height = DisplayUtil.dpToPx(activity , 40.0F);
            layoutParams3.width = DisplayUtil.dpToPx(activity , 40.0F) * ratioWidth / ratioHeight;
            tvCurrentAnswerFenziUnit.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tvCurrentAnswerFenmuUnit.getLayoutParams();
            layoutParams4.height = DisplayUtil.dpToPx(activity , 40.0F);
            layoutParams4.width = DisplayUtil.dpToPx(activity , 40.0F) * ratioWidth / ratioHeight;
            tvCurrentAnswerFenmuUnit.setLayoutParams(layoutParams4);


            // The slash test, placeholder fallback and INVISIBLE handling work as in mode 0.
            if (questionsBean.params.x.contains("/")) {
                llCurrentAnswerFenshuUnit.setVisibility(View.VISIBLE);
                tvCurrentAnswerUnit.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(questionsBean.imgFenziPath)) {
                    Glide.with(activity).load(R.drawable.mouth_detail_answer_bg).apply(requestOptions).into(tvCurrentAnswerFenziUnit);
                } else {
                    Glide.with(activity).load(Uri.fromFile(new File(questionsBean.imgFenziPath))).apply(requestOptions).into(tvCurrentAnswerFenziUnit);
                }

                if (TextUtils.isEmpty(questionsBean.imgFenmuPath)) {
                    Glide.with(activity).load(R.drawable.mouth_detail_answer_bg).apply(requestOptions).into(tvCurrentAnswerFenmuUnit);
                } else {
                    Glide.with(activity).load(Uri.fromFile(new File(questionsBean.imgFenmuPath))).apply(requestOptions).into(tvCurrentAnswerFenmuUnit);
                }
            } else {
                llCurrentAnswerFenshuUnit.setVisibility(View.GONE);
                tvCurrentAnswerUnit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(questionsBean.imgPath)) {
                    Glide.with(activity).load(R.drawable.mouth_detail_answer_bg).apply(requestOptions).into(tvCurrentAnswerUnit);
                } else {
                    Glide.with(activity).load(Uri.fromFile(new File(questionsBean.imgPath))).apply(requestOptions).into(tvCurrentAnswerUnit);
                }
            }

            // The unit layout shows the text in two pieces, before and after the answer images,
            // taken from splitContentsArray.
            setSplitTexts(questionsBean, ltvCurrentUnit, ltvCurrentAfterUnit, true,llCurrentQuestionViewsUnit);

            // The same rule as mode 0: status 1 is right, anything else is wrong.
            if (questionsBean.status == 1) {
                ivJudgeRightUnit.setVisibility(View.VISIBLE);
                ivJudgeWrongUnit.setVisibility(View.INVISIBLE);
            } else  {
                ivJudgeRightUnit.setVisibility(View.INVISIBLE);
                ivJudgeWrongUnit.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Null or empty content leaves the text view as it was.
     */
    private void showQuestionContent(final MouthCalculateDetailEntity.QuestionsBean questionsBean, final LaTexTextView ltvCurrent, final LinearLayout llCurrentQuestionViews) {
        if (!TextUtils.isEmpty(questionsBean.content)) {

            // Wrapping in ${ and }$ makes LaTexTextView render the whole string as one expression.
            // For example, content 1+2 becomes ${1+2}$.
            String entityPmQuestion = "${" + questionsBean.content + "}$";
            ltvCurrent.setLinkeColor(Color.parseColor("#333333"));
            ltvCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ltvCurrent.setLinketext(entityPmQuestion);
        }
    }

    // 布局过宽时逐步缩小字号并重新测量
    private void shrinkTextToFit(final String entityPmQuestion, final LinearLayout llCurrentQuestionViews, final LaTexTextView ltvCurrent) {
        // The width is only known after layout, so the check runs in a global layout listener
        // instead of right after setting the text.
        llCurrentQuestionViews.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes each registration fire once; a further pass
                // happens only through the recursive call below.
                llCurrentQuestionViews.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The threshold is 160dp, so the question row may not reach that width; at density
                // 2 any measured width of 320px or more triggers a shrink.
                if (llCurrentQuestionViews.getMeasuredWidth() >= DisplayUtil.dpToPx(activity, 160.0F)) {
                    // Each pass lowers the shared textSize by 12px. For example, 32px becomes 20px
                    // and then 8px, so rows bound later also start smaller.
                    textSize -= 12.0f;
                    ltvCurrent.setLinkeColor(Color.parseColor("#77d300"));
                    ltvCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    ltvCurrent.setLinketext(entityPmQuestion);
                    // Registers a new listener so the next layout pass measures again; the loop
                    // ends once the width drops below 160dp.
                    shrinkTextToFit(entityPmQuestion, llCurrentQuestionViews, ltvCurrent);
                }
            }
        });
    }

    /**
     * Text containing a backslash is treated as LaTeX and wrapped in ${ }$; anything else is set
     * as plain text. s must be non-null.
     */
    private void setAnswerText(final LaTexTextView fillbankView, String s, float textSize) {
        fillbankView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (s.contains("\\")) {
            String pmAnswer = "${" + s + "}$";
            fillbankView.setLinkeColor(Color.parseColor("#333333"));
            fillbankView.setLinketext(pmAnswer);
        } else {
            // The plain branch sets the ordinary text color, because the link color setter only
            // styles the LaTeX text.
            fillbankView.setTextColor(Color.parseColor("#333333"));
            fillbankView.setText(s);
        }
    }

    /**
     * Fills the text before and after the answer from a split version of the question.
     */
    private void setSplitTexts(MouthCalculateDetailEntity.QuestionsBean entity, LaTexTextView ltvStart, LaTexTextView ltvEnd, boolean isSingle,LinearLayout llCurrentQuestionViews) {
        String[] splitContentsArray = entity.splitContentsArray;
        // Needs at least two pieces and isSingle true; with a null or shorter array both views
        // keep their previous text.
        if (splitContentsArray != null && splitContentsArray.length > 1 && isSingle) {
            // Only the first two pieces are used; any further elements are ignored.
            setAnswerText(ltvStart, splitContentsArray[0], textSize);
            setAnswerText(ltvEnd, entity.splitContentsArray[1], textSize);
        }
    }
}
