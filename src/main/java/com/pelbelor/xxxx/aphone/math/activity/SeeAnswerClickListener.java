/*
 * Shows the correct digits in the cells that were wrong when the notice icon is tapped. It marks
 * the question as answered with help, writes each cell's expected content from its GridsBean tag,
 * and then runs the activity's shared noticeGlowAnimator for 500 ms. During the run,
 * AnswerColorUpdateListener recolors the cells and AnswerResetAnimListener blanks them at the end.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.util.LogUtil;

import java.util.List;

class SeeAnswerClickListener implements View.OnClickListener {
    final MathPracticeShuDetailActivity activity;
    final List<TextView> views;

    SeeAnswerClickListener(MathPracticeShuDetailActivity activity, List<TextView> list) {
        this.activity = activity;
        this.views = list;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A tap while a reveal is still playing is ignored, so the cells keep their current
        // listeners and text.
        if (this.activity.noticeGlowAnimator != null && this.activity.noticeGlowAnimator.isRunning()) {
            LogUtil.e("本次查看答案无效3");
            return;
        }
        // This is reset to -1 so the first animation frame always differs from it and applies a
        // color.
        activity.selectedIndex = -1;

        // The flag makes checkAnswers pass false to setQuestionsFinalResultAndSwitchToNext once
        // the question is finally answered; showQuestionAt clears it for the next question.
        this.activity.currentQuesIsSeeAnswer =true;
        activity.playKeySound();
        for (TextView next : this.views) {
            MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean gridsBean = (MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean) next.getTag();
            // Cells whose tag is missing or whose content is empty keep whatever the user typed.
            if (gridsBean != null && !TextUtils.isEmpty(gridsBean.content)) {
                next.setText(gridsBean.content);
            }
        }
        // The animator is shared across taps: old listeners are removed before new ones are added,
        // so each reveal drives exactly one pair bound to this click's views.
        if (this.activity.noticeGlowAnimator == null) {
            this.activity.noticeGlowAnimator = ValueAnimator.ofInt(0);
            this.activity.noticeGlowAnimator.setDuration(500L);
            this.activity.noticeGlowAnimator.setInterpolator(new LinearInterpolator());
        } else {
            this.activity.noticeGlowAnimator.removeAllListeners();
            this.activity.noticeGlowAnimator.removeAllUpdateListeners();
            if (this.activity.noticeGlowAnimator.isRunning()) {
                this.activity.noticeGlowAnimator.cancel();
            }
        }
        this.activity.noticeGlowAnimator.addUpdateListener(new AnswerColorUpdateListener(this));
        this.activity.noticeGlowAnimator.addListener(new AnswerResetAnimListener(this));
        this.activity.noticeGlowAnimator.start();
    }
}
