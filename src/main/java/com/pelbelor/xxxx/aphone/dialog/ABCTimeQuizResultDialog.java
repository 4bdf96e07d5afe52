/*
 * Shows a finished quiz question in a dialog: the stem text sits above a list of lettered options,
 * and color and an icon mark the correct option and the option the learner chose. The quiz entity
 * travels in the fragment arguments under RESULT_KEY, and onCreate reads it back. onCreateDialog
 * builds the dialog once, injects the annotated views from the window's decor view, then runs
 * initData (stem and option list) before initViews (close button). The inner adapter reads
 * result_arrow_id from the outer quizResult to decide which option gets the wrong-choice style.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;

import java.util.List;

import zhl.common.base.BaseDialogFragment;

/**
 * Desc: abc quiz stem and result
 */
public class ABCTimeQuizResultDialog extends BaseDialogFragment {

    /**
     * Bundle key shared by newInstance, which stores the quiz, and onCreate, which reads it back.
     */
    public static final String RESULT_KEY = "KEY_RESULT";

    /**
     * This and the other annotated views stay null until ViewUtils.inject runs in onCreateDialog.
     */
    @ViewInject(R.id.tv_stem)
    TextView stemView;

    @ViewInject(R.id.rv_option)
    RecyclerView optionList;

    @ViewInject(R.id.iv_close)
    ImageView closeButton;

    private Dialog dialog;
    /**
     * Read from the arguments in onCreate; initData and the adapter both depend on it.
     */
    private ABCTimeQuizEntity quizResult;

    /**
     * The quiz goes into the arguments Bundle rather than a plain field, so the framework can hand
     * it back if it recreates the fragment.
     */
    public static ABCTimeQuizResultDialog newInstance(ABCTimeQuizEntity quiz) {
        ABCTimeQuizResultDialog paySuccessDialog = new ABCTimeQuizResultDialog();

        Bundle params = new Bundle();
        params.putSerializable(RESULT_KEY, quiz);
        paySuccessDialog.setArguments(params);

        return paySuccessDialog;
    }

    private void setupOptions() {
        // Builds one row for each entry in arrows, in list order, and that order decides which
        // letter each row gets.
        QuizResultAdapter stemsAdapter = new QuizResultAdapter(quizResult.arrows);
        optionList.setLayoutManager(new LinearLayoutManager(getContext()));
        optionList.setAdapter(stemsAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            quizResult = (ABCTimeQuizEntity) arg.getSerializable(RESULT_KEY);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cached, so a repeated onCreateDialog call returns the same instance
        // without inflating or injecting again.
        if (null == dialog) {
            dialog = new Dialog(getActivity(), R.style.dim_dialog);
            dialog.setContentView(R.layout.dialog_quiz_result);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Injection has to come before initData and initViews, because both of them
                // dereference the injected views.
                ViewUtils.inject(this, window.getDecorView());
                initData();
                initViews();
            }
        }
        return dialog;
    }

    @Override
    public void initViews() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        stemView.setText(quizResult.title);
        setupOptions();
    }

    private class QuizResultAdapter extends BaseQuickAdapter<ABCTimeQuizEntity.ArrowEntity, BaseViewHolder> {

        String[] labels = new String[]{"A", "B", "C", "D", "E", "F"};

        public QuizResultAdapter(@Nullable List<ABCTimeQuizEntity.ArrowEntity> data) {
            super(R.layout.item_quiz_result_option, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ABCTimeQuizEntity.ArrowEntity item) {
            // The letter comes from the row position: position 0 shows "A", position 5 shows "F",
            // and a seventh option at position 6 falls past the six labels and shows an empty
            // label.
            helper.setText(R.id.tv_label, labels.length > helper.getLayoutPosition() ? labels[helper.getLayoutPosition()] : "")
                    .setText(R.id.tv_option, item.title);

            TextView stemView = helper.getView(R.id.tv_option);

            // The correct-answer test runs first, so an option that is both correct and chosen
            // shows the correct style, never the wrong one.
            if (item.is_answer == 1) {

                stemView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.quiz_option_correct_color));
                stemView.setCompoundDrawables(null, null, createIcon(1), null);

            } else if (item.id == quizResult.result_arrow_id) {
                stemView.setTextColor(ContextCompat.getColor(getContext(), R.color.quiz_option_wrong_color));
                stemView.setCompoundDrawables(null, null, createIcon(0), null);
            } else {
                stemView.setTextColor(ContextCompat.getColor(getContext(), R.color.book_text_color));
                stemView.setCompoundDrawables(null, null, null, null);
            }
        }

        /**
         * 0 gives the wrong-choice icon and 1 the correct one, and any other value returns null.
         * The 48x48 px bounds are needed because setCompoundDrawables draws a drawable with
         * whatever bounds are already set.
         */
        private Drawable createIcon(int pos) {
            Drawable icon = null;
            switch (pos) {
                case 0:
                    icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quiz_result_option_wrong);
                    icon.setBounds(0, 0, 48, 48);
                    break;
                case 1:
                    icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quiz_result_option_correct);
                    icon.setBounds(0, 0, 48, 48);
                    break;
            }

            return icon;
        }
    }
}
