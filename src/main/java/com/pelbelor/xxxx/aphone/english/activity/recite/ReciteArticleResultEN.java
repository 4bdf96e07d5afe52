/*
 * Score screen for English read-along and recitation, started with a text under "READ_TEXT" whose
 * name onCreate shows as the title.
 */
package com.pelbelor.xxxx.aphone.english.activity.recite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import zhl.common.base.BaseActivity;

/**
 * 英语课文跟读、背诵的成绩
 */
public class ReciteArticleResultEN extends BaseActivity {

    public static void start(Context context, ReadTextEntity readText) {
        context.startActivity(new Intent(context, ReciteArticleResultEN.class).putExtra("READ_TEXT", readText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadTextEntity readText = (ReadTextEntity) getIntent().getSerializableExtra("READ_TEXT");
        TextView title = new TextView(this);
        // The text must be present, because its name is read with no null check.
        title.setText(readText.name);
        setContentView(title);
    }
}
