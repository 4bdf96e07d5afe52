/*
 * Frame that shows a question image with an answer image layered over it. Both are found by id
 * among its children, so the layout must contain iv_question_image and iv_answer_image before
 * setQuestionPage is called. Images load through Glide from the entity's URLs, and each new page
 * hides the answer until showAnswer is called.
 */
package com.pelbelor.xxxx.aphone.ui.book;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.OneDirectoryUnderQuestioniEntity;

/**
 * 教辅听力的一页：题目图，答案图盖在上面，默认隐藏
 */
public class BookImageListenView extends FrameLayout {

    private OneDirectoryUnderQuestioniEntity questioniEntity;

    public BookImageListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuestionPage(OneDirectoryUnderQuestioniEntity entity) {
        questioniEntity = entity;
        ImageView questionImage = findViewById(R.id.iv_question_image);
        ImageView answerImage = findViewById(R.id.iv_answer_image);
        // An empty URL skips loading and leaves whatever image the view already showed.
        if (!TextUtils.isEmpty(entity.image_url)) {
            Glide.with(this).load(entity.image_url).into(questionImage);
        }
        if (!TextUtils.isEmpty(entity.answer_image_url)) {
            Glide.with(this).load(entity.answer_image_url).into(answerImage);
        }
        // Hiding the answer on every page change keeps an answer from the previous page from
        // showing.
        hideAnswer();
    }

    public OneDirectoryUnderQuestioniEntity getQuestioniEntity() {
        return questioniEntity;
    }

    public void showAnswer() {
        findViewById(R.id.iv_answer_image).setVisibility(View.VISIBLE);
    }

    public void hideAnswer() {
        findViewById(R.id.iv_answer_image).setVisibility(View.GONE);
    }
}
