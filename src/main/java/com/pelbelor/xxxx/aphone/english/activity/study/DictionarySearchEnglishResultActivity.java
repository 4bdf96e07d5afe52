/*
 * Word lookup result screen: start puts the word entity under KEY_WORD, and onCreate reads it back
 * with the same key to show the word.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.WordInfoEnglishEntity;

import zhl.common.base.BaseActivity;

/**
 * 英语单词查询结果
 */
public class DictionarySearchEnglishResultActivity extends BaseActivity {
    /**
     * Both start and onCreate use this constant, so the two sides always agree on the key.
     */
    private static final String KEY_WORD = "WORD";

    public static void start(Context context, WordInfoEnglishEntity entity) {
        Intent intent = new Intent(context, DictionarySearchEnglishResultActivity.class);
        intent.putExtra(KEY_WORD, entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WordInfoEnglishEntity entity = (WordInfoEnglishEntity) getIntent().getSerializableExtra(KEY_WORD);
        TextView word = new TextView(this);
        // Both the entity and its word_info must be non-null here.
        word.setText(entity.word_info.word);
        setContentView(word);
    }
}
