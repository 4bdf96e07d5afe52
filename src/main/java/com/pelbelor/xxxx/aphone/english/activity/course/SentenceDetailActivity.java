/*
 * start passes the sentences as a Gson JSON string in the intent, and onCreate parses them back.
 * The screen then shows the title, followed by one line per sentence with its English text and
 * last score.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.utils.JsonHp;

/**
 * 课文跟读结果：每句的文本和得分
 */
public class SentenceDetailActivity extends BaseActivity {

    public static void start(Context context, String title, List<LessonSentenceEntity> sentences) {
        context.startActivity(new Intent(context, SentenceDetailActivity.class)
                .putExtra("title", title).putExtra("sentences", JsonHp.getGson().toJson(sentences)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TypeToken keeps the generic element type, so Gson builds LessonSentenceEntity items
        // rather than generic maps.
        List<LessonSentenceEntity> sentences = JsonHp.getGson().fromJson(getIntent().getStringExtra("sentences"),
                new TypeToken<List<LessonSentenceEntity>>() {}.getType());
        // String.valueOf turns a missing title into the text "null" instead of failing.
        StringBuilder text = new StringBuilder(String.valueOf(getIntent().getStringExtra("title")));
        for (LessonSentenceEntity sentence : sentences) {
            text.append('\n').append(sentence.english_text).append("  ").append(sentence.last_score);
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
