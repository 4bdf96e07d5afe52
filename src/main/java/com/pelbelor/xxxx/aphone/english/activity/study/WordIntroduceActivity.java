/*
 * Word card step: the caller fills the static list, and onCreate shows the first entry's English
 * and meanings. The next button returns a result code defined on StudyWordActivity: the review
 * code on the group's last word, otherwise the next-word code.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.recite.WordMeaningEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * 记单词：展示单词和释义，记完回到学习环节（本组最后一个单词时进入复习）
 */
public class WordIntroduceActivity extends BaseActivity {
    private static List<ReciteWordEntity> wordEntityList = new ArrayList<>();

    public static void setWordEntityList(List<ReciteWordEntity> list) {
        wordEntityList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no words the screen closes before any layout or result is set, so the caller gets
        // the default canceled result.
        if (wordEntityList.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_word_introduce);
        ReciteWordEntity word = wordEntityList.get(0);
        ((TextView) findViewById(R.id.tv_word)).setText(word.english_text);
        StringBuilder meanings = new StringBuilder();
        if (word.en_word_meaning_en_list != null) {
            for (WordMeaningEntity meaning : word.en_word_meaning_en_list) {
                // Each meaning becomes pos plus meaning on its own line, so n. and apple give
                // n.apple; trim then drops the final newline.
                meanings.append(meaning.pos).append(meaning.meaning).append("\n");
            }
        }
        ((TextView) findViewById(R.id.tv_meaning)).setText(meanings.toString().trim());
        boolean isLast = getIntent().getBooleanExtra("KEY_WORD_STATUS_IS_LAST", false);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            setResult(isLast ? StudyWordActivity.RESULT_CODE_GOTO_REVIEW : StudyWordActivity.RESULT_CODE_STUDY_NEXT_WORD);
            finish();
        });
    }
}
