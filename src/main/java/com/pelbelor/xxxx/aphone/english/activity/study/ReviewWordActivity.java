/*
 * Review step after a group of words. The caller sets the static list before launching, and each
 * row shows one word's English. The finish button returns 204 on the last round and 203 otherwise.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * 一组单词学完后的复习：列出本组单词，完成后学下一组（203），最后一组时结束本节（204）
 */
public class ReviewWordActivity extends BaseActivity {
    /**
     * This list is static, so it outlives a single screen. The setter keeps the caller's list
     * reference rather than a copy, and an empty list just shows no rows.
     */
    private static List<ReciteWordEntity> reviewList = new ArrayList<>();

    public static void setReviewList(List<ReciteWordEntity> list) {
        reviewList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_word);
        LinearLayout words = findViewById(R.id.ll_words);
        for (ReciteWordEntity word : reviewList) {
            TextView text = new TextView(this);
            text.setText(word.english_text);
            words.addView(text);
        }
        boolean lastRound = getIntent().getBooleanExtra("KEY_LAST_ROUND", false);
        findViewById(R.id.tv_finish).setOnClickListener(v -> {
            setResult(lastRound ? 204 : 203);
            finish();
        });
    }
}
