/*
 * Handwriting dictation launcher with three start forms: a word list plus next catalog and subject
 * id, a word list plus homework id, or a word list plus homework id and homework item type.
 * onCreate reads back only the word list and shows how many words it holds.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.ArrayList;

import zhl.common.base.BaseActivity;

/**
 * 单词听写（单词预览的"开始听写"进入）
 */
public class WordHandwritingActivity extends BaseActivity {

    /**
     * These extras use the camelCase keys "nextCatalog" and "subjectId", unlike the snake_case
     * "homework_id" used by the homework overloads, so readers must match each key exactly.
     */
    public static void start(Context context, ArrayList<ReciteWordEntity> words, CourseCatalogEntity nextCatalog, int subjectId) {
        Intent intent = new Intent(context, WordHandwritingActivity.class);
        intent.putExtra("words", words);
        intent.putExtra("nextCatalog", nextCatalog);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    /** 单词手写作业：作业id */
    public static void start(Context context, ArrayList<ReciteWordEntity> words, int homeworkId) {
        context.startActivity(new Intent(context, WordHandwritingActivity.class).putExtra("words", words).putExtra("homework_id", homeworkId));
    }

    /** 单词手写作业：作业id、作业项类型 */
    public static void start(Context context, ArrayList<ReciteWordEntity> words, int homeworkId, int homeworkItemType) {
        context.startActivity(new Intent(context, WordHandwritingActivity.class).putExtra("words", words)
                .putExtra("homework_id", homeworkId).putExtra("homework_item_type", homeworkItemType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ReciteWordEntity> words = (ArrayList<ReciteWordEntity>) getIntent().getSerializableExtra("words");
        TextView count = new TextView(this);
        // A missing list shows 0, and a list of 12 words shows 12.
        count.setText(String.valueOf(words == null ? 0 : words.size()));
        setContentView(count);
    }
}
