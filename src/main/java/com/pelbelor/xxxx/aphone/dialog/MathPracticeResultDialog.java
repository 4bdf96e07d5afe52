/*
 * Shows the result of a finished math practice: right answers out of the question count, time
 * taken, gold earned and, when pinecones apply, a pinecone line. The factory stores everything in
 * plain fields, and convertView reads them when the base class inflates the layout. Back and
 * outside taps are blocked, so the user leaves only through Exit.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;

/**
 * 数学练习结果：答对题数、用时、获得的智慧币和松果，可退出或分享
 */
public class MathPracticeResultDialog extends BaseFragmentDialog {

    public interface ResultDialogListener {
        void onExit();

        void onShare();
    }

    /**
     * Used without a null check in both click handlers, so the factory must always receive one.
     */
    private ResultDialogListener listener;
    private int gold;
    private int nutCount;
    /**
     * Passed together with nutCount into the pinecone string, whose resource gives it meaning.
     */
    private int changeRate;
    private boolean isGetPinecone;
    /**
     * Null when the dialog was not filled by the factory; convertView then closes straight away.
     */
    private MouthCalculateDetailEntity detailEntity;
    private int rightCount;
    private String time;

    public static MathPracticeResultDialog newInstance(ResultDialogListener listener, int gold, int nutCount, int changeRate,
                                                       boolean isGetPinecone, MouthCalculateDetailEntity detailEntity,
                                                       int rightCount, String time, boolean isMathSync) {
        MathPracticeResultDialog dialog = new MathPracticeResultDialog();
        dialog.listener = listener;
        dialog.gold = gold;
        dialog.nutCount = nutCount;
        dialog.changeRate = changeRate;
        dialog.isGetPinecone = isGetPinecone;
        dialog.detailEntity = detailEntity;
        dialog.rightCount = rightCount;
        dialog.time = time;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_math_practice_result;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        if (detailEntity == null) {
            // Rebuilt by the system without the factory's result, so there is nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        // Blocks back and outside taps, so Exit is the only way to close.
        setCancelable(false);
        // A null question list counts as 0, so the score reads as right out of 0 instead of
        // failing. For example, 8 right of 10 questions fills in 8 and 10.
        int total = detailEntity.questions == null ? 0 : detailEntity.questions.size();
        ((TextView) holder.getView(R.id.tv_result_title)).setText(detailEntity.catalog_name);
        ((TextView) holder.getView(R.id.tv_result_score)).setText(getString(R.string.math_practice_result_score, rightCount, total));
        ((TextView) holder.getView(R.id.tv_result_time)).setText(getString(R.string.math_practice_result_time, time));
        ((TextView) holder.getView(R.id.tv_result_gold)).setText(getString(R.string.math_practice_result_gold, gold));
        TextView pinecone = holder.getView(R.id.tv_result_pinecone);
        // Set to GONE when pinecones do not apply, so the line takes no space; its text is set
        // either way.
        pinecone.setVisibility(isGetPinecone ? View.VISIBLE : View.GONE);
        pinecone.setText(getString(R.string.math_practice_result_pinecone, nutCount, changeRate));
        holder.getView(R.id.tv_result_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit closes the dialog first and then calls onExit.
                dismissAllowingStateLoss();
                listener.onExit();
            }
        });
        holder.getView(R.id.tv_result_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share leaves the dialog open, so the user can still exit afterwards.
                listener.onShare();
            }
        });
    }
}
