package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.entity.RecommendBookEntity;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

/**
 * Dialog that shows one recommended book with its cover, description, edition name and a welcome
 * line in which the subject name is bold. bindView finds the views, wires three buttons and then
 * calls bindData to fill them. Each button closes the dialog before calling the listener: reselect
 * calls onReselect, while start and close both call onConfirm with the same book.
 */
public class RecommendBookDialog extends BaseNoTitileDialogFragment {

    /**
     * Both are set only through newInstance.
     */
    private RecommendBookEntity book;
    private RecommendBookListener listener;

    private TextView titleView;
    private TextView gradeView;
    private TextView versionView;
    private TextView reselectView;
    private TextView startView;

    private ImageView coverImage;
    private ImageView closeButton;

    /**
     * Book and listener are held in plain fields, not arguments, so they are lost if the system
     * recreates the fragment. If book is null when the view is bound, the dialog dismisses itself.
     */
    public static RecommendBookDialog newInstance(RecommendBookEntity book, RecommendBookListener listener){
        RecommendBookDialog dialog = new RecommendBookDialog();
        dialog.book = book;
        dialog.listener = listener;

        return dialog;
    }

    private SpannableStringBuilder buildWelcomeText(String subjectName){
        String welcomeText = "欢迎来到同步学\n这是你正在使用的"+subjectName;
        // Worked example: the subject text "数学课本" gives a 20-character welcomeText, so characters
        // 16 to 20 are bold and the appended "吗？" is not.
        SpannableStringBuilder spannedText = new SpannableStringBuilder(welcomeText + "吗？");

        // Bold the subject name, which starts after the 16-character prefix
        spannedText.setSpan(new StyleSpan(Typeface.BOLD), 16, welcomeText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannedText;
    }

    /**
     * Fills the views bound in bindView. The cover is loaded by Glide from the book's image URL
     * into coverImage.
     */
    private void bindData(){
        if(book == null){
            dismissAllowingStateLoss();
            return;
        }
        Glide.with(getContext()).load(book.cover_img_url).into(coverImage);

        Constants.getSubjectLabel(book.subject_id);
        Constants.getGradeName(book.grade_id, book.period);
        Constants.getBookVolumeName(book.volume);

        // A null or empty description shows as blank text.
        gradeView.setText(TextUtils.isEmpty(book.book_desc) ? "" : book.book_desc);
        versionView.setText(book.edition_version_name);
        // The bold part of the title is the subject name followed by "课本".
        titleView.setText(buildWelcomeText(Constants.getSubjectName(book.subject_id) + "课本"));
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_recommend_book;
    }

    @Override
    public void bindView(DialogViewHolder dialogViewHolder, BaseNoTitileDialogFragment baseNoTitileDialogFragment) {
        // Touches outside the dialog do not cancel it.
        setCancelOnTouchOutside(false);

        titleView = (TextView) dialogViewHolder.getView(R.id.tv_title);
        coverImage = (ImageView) dialogViewHolder.getView(R.id.iv_book);

        gradeView = (TextView) dialogViewHolder.getView(R.id.tv_grade);
        versionView = (TextView) dialogViewHolder.getView(R.id.tv_version);

        reselectView = (TextView) dialogViewHolder.getView(R.id.tv_reselect);
        startView = (TextView) dialogViewHolder.getView(R.id.tv_start);
        closeButton = (ImageView) dialogViewHolder.getView(R.id.iv_close);

        // Each handler closes the dialog first and then calls the listener, which receives the
        // same book object passed to newInstance.
        reselectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if(listener!=null){
                    listener.onReselect(book);
                }
            }
        });

        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if(listener!=null){
                    listener.onConfirm(book);
                }
            }
        });

        // The close icon reports onConfirm, the same as the start button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if(listener!=null){
                    listener.onConfirm(book);
                }
            }
        });

        // Called last because it writes into the views found above and may dismiss the dialog.
        bindData();
    }

    /**
     * Callback for the two outcomes: choose a different book or continue with this one.
     */
    public interface RecommendBookListener{
        void onReselect(RecommendBookEntity book);
        void onConfirm(RecommendBookEntity book);
    }
}
