/*
 * Shows an article's title, author and full text from a CnContentResourceBean passed as a
 * serializable extra. start adds FLAG_ACTIVITY_NEW_TASK when the context is not a BaseActivity,
 * because a non-activity context needs a new task to start an activity.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.recite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.recite_article_lib.entity.CnContentResourceBean;
import com.pelbelor.recite_article_lib.entity.ParagraphEntity;
import com.pelbelor.recite_article_lib.entity.SentenceEntity;
import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 课文朗读/背诵首页：显示课文标题、作者和逐句的正文
 */
public class ReciteArticleHomeActivity extends BaseActivity {

    public static void start(Context context, int type, CnContentResourceBean cnCourse) {
        Intent intent = new Intent(context, ReciteArticleHomeActivity.class);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);//2：背诵；3：朗读
        intent.putExtra("cnCourse", cnCourse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite_article_home);
        // Requires the cnCourse extra. start always sets it, but the value it was given may itself
        // be null.
        CnContentResourceBean cnCourse = (CnContentResourceBean) getIntent().getSerializableExtra("cnCourse");
        ((TextView) findViewById(R.id.tv_title)).setText(cnCourse.title);
        ((TextView) findViewById(R.id.tv_author)).setText(cnCourse.author);
        StringBuilder text = new StringBuilder();
        // Sentences within a paragraph are joined with no separator, and each paragraph ends with
        // a newline. Paragraphs [A, B] and [C] give "AB\nC\n", which is trimmed to "AB\nC". Every
        // paragraph must have a non-null sentence_list.
        for (ParagraphEntity paragraph : cnCourse.paragraph_list) {
            for (SentenceEntity sentence : paragraph.sentence_list) {
                text.append(sentence.content);
            }
            text.append('\n');
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text.toString().trim());
    }
}
