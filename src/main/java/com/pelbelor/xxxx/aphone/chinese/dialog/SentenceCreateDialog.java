/*
 * Shows a dialog at the bottom that walks the user through a series of sentence-creation
 * questions, one page per question. The question entity arrives as a Parcelable argument. bindView
 * binds the views and then calls setupContent, which either builds one tab icon per question and
 * attaches the pager adapter, or shows a toast and dismisses when there is nothing to show. The
 * adapter gives each page a SentencesCreateFragment built from one list entry, with the last entry
 * flagged and the entity's gold copied onto each. showNextPage moves the pager forward, and
 * selectPage keeps the row of tab icons in step by lighting every icon up to the current page.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.BaseSentencesActivity;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceQuestionEntity;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceQuestionListEntity;
import com.pelbelor.xxxx.aphone.chinese.fragment.SentencesCreateFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.ui.chinese.NoScrollViewPager;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import java.util.List;

public class SentenceCreateDialog extends BaseNoTitileDialogFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the Parcelable question entity and setupContent
     * reads it back.
     */
    private static final String KEY_QUESTION_LIST = "question_list";
    private Unbinder unbinder;
    private CreateSentencePagerAdapter pagerAdapter;
    /**
     * Held so the adapter can copy its gold value onto every page's entry.
     */
    private SentenceQuestionEntity questionEntity;
    /**
     * Filled by setupContent and read by both the adapter and selectPage; while it is null they
     * report no pages and ignore page changes.
     */
    private List<SentenceQuestionListEntity> questionList;
    @BindView(R.id.view_top)
    ImageView viewTop;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.ll_tab_icon)
    LinearLayout llTabIcon;
    @BindView(R.id.vp_create_sentence)
    NoScrollViewPager vpCreateSentence;
    @BindView(R.id.tv_disc)
    TextView tvDisc;
    @BindView(R.id.empty_space)
    View emptySpace;

    public static SentenceCreateDialog newInstance(SentenceQuestionEntity sentenceQuestionEntity) {
        SentenceCreateDialog fragment = new SentenceCreateDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_QUESTION_LIST, sentenceQuestionEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from bindView once the views are bound. Each of three missing cases (no arguments, no
     * entity, or a null or empty question list) shows the same toast and dismisses, so the adapter
     * is installed only when there is at least one question.
     */
    private void setupContent() {
        if (getArguments() == null) {
            toast("没有可创作的句子哦!");
            dismissAllowingStateLoss();
            return;
        }
        questionEntity = getArguments().getParcelable(KEY_QUESTION_LIST);
        if (questionEntity == null) {
            toast("没有可创作的句子哦!");
            dismissAllowingStateLoss();
            return;
        }
        questionList = questionEntity.question_list;
        if (questionList != null && questionList.size() > 0) {
            // Clears old icons so a repeat call does not stack a second row; icons are then added
            // in question order, so child index i matches page i.
            llTabIcon.removeAllViews();

            for (int i = 0; i < questionList.size(); i++) {
                ImageView view = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.cn_create_tab, null, false);
                if (i == 0) {
                    view.setImageResource(R.drawable.cn_create_tab_icon_yellow);
                } else {
                    view.setImageResource(R.drawable.cn_create_tab_icon_gray);
                }
                llTabIcon.addView(view);
            }
            // With a positive pine_cone, the text names the question count and gold / 100 in
            // integer arithmetic; for example, 3 questions with gold 550 give 3 and 5. Otherwise a
            // fixed message is shown.
            if (questionEntity.pine_cone > 0) {
                tvDisc.setText("完成" +
                        questionList.size() +
                        "段句子，即可获得" +
                        questionEntity.gold / 100 +
                        "个智慧币哦~~");
            } else {
                tvDisc.setText("你真厉害！加油完成3段句子吧~~");
            }
            // Uses the child fragment manager so the page fragments belong to this dialog rather
            // than to the host activity.
            pagerAdapter = new CreateSentencePagerAdapter(getChildFragmentManager());
            vpCreateSentence.setAdapter(pagerAdapter);
            // The statistics report is wrapped so that any exception it throws is only printed and
            // setup still finishes.
            try {
                StatisticsUtil.reportQuestionCount(questionList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            toast("没有可创作的句子哦!");
            dismissAllowingStateLoss();
        }

    }

    /**
     * Assumes the host activity is a BaseSentencesActivity, and does nothing once getActivity
     * returns null.
     */
    private void playKeySound() {
        BaseSentencesActivity sentencesActivity = (BaseSentencesActivity) getActivity();
        if (sentencesActivity != null) {
            sentencesActivity.playKeySound();
        }
    }

    /**
     * Ignores positions past the end of the list. Otherwise it colours icons 0 through position
     * yellow and the rest gray, then moves the pager. With 3 questions and position 1, icons 0 and
     * 1 turn yellow and icon 2 turns gray.
     */
    private void selectPage(int position) {
        if (questionList == null || questionList.size() <= position) {
            return;
        }
        for (int i = 0; i < questionList.size(); i++) {
            ImageView view = (ImageView) llTabIcon.getChildAt(i);
            // Tolerates an icon row with fewer children than the list.
            if (view == null) {
                continue;
            }
            if (i <= position) {
                view.setImageResource(R.drawable.cn_create_tab_icon_yellow);
            } else {
                view.setImageResource(R.drawable.cn_create_tab_icon_gray);
            }
        }
        vpCreateSentence.setCurrentItem(position);
    }

    @Override
    public int intLayoutId() {
        return R.layout.sentence_create_dialog;
    }

    /**
     * Binding must come first because setupContent writes to the bound views. Both tap targets
     * registered here lead to onClick.
     */
    @Override
    public void bindView(DialogViewHolder viewHolder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, viewHolder.getConvertView());
        emptySpace.setOnClickListener(this);
        flTop.setOnClickListener(this);
        setupContent();
    }

    /**
     * Advances one page only when the pager is not already on the last one. With 3 questions it
     * moves 0 to 1 and 1 to 2, and later calls do nothing.
     */
    public void showNextPage() {
        int currentItem = vpCreateSentence.getCurrentItem();
        if (questionList != null && currentItem < (questionList.size() - 1)) {
            currentItem += 1;
            selectPage(currentItem);
        }
    }

    /**
     * Tapping the top area or the empty space plays the host's key sound before dismissing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_top:
            case R.id.empty_space:
                playKeySound();
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    /**
     * Releases the ButterKnife bindings made in bindView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Supplies one SentencesCreateFragment per question, reading the dialog's questionList and
     * questionEntity directly.
     */
    private class CreateSentencePagerAdapter extends FragmentPagerAdapter {
        public CreateSentencePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return questionList != null && questionList.size() > 0 ? questionList.size() : 0;
        }

        /**
         * Mutates the shared list entry in place: the final position gets isLast set, and every
         * entry receives the entity's gold before being passed to the new fragment. The
         * fresh-entity branch covers an empty list, though getCount returns 0 in that case.
         */
        @Override
        public Fragment getItem(int position) {
            SentenceQuestionListEntity temp;
            if (questionList != null && questionList.size() > 0) {
                temp = questionList.get(position);
                if (position == (questionList.size() - 1)) {
                    temp.isLast = true;
                }
            } else {
                temp = new SentenceQuestionListEntity();
            }
            temp.gold = questionEntity.gold;
            return SentencesCreateFragment.newInstance(temp);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

    }

    /**
     * Sets the bottom-placement flag before calling super.onStart().
     */
    @Override
    public void onStart() {
        setShowAtBottom(true);
        super.onStart();
    }
}
