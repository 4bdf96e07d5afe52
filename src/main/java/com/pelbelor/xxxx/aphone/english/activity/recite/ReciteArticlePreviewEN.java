/*
 * English recitation screen, started with a text under "READ_TEXT" and optionally a course
 * resource under "RESOURCE". onCreate reads only the text and shows its name as the page title.
 */
package com.pelbelor.xxxx.aphone.english.activity.recite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 英语课文背诵：先预览课文再背诵
 */
public class ReciteArticlePreviewEN extends BaseActivity {

    public static void start(Context context, ReadTextEntity readText) {
        context.startActivity(new Intent(context, ReciteArticlePreviewEN.class).putExtra("READ_TEXT", readText));
    }

    public static void start(Context context, ReadTextEntity readText, CourseResourceEntity resource) {
        context.startActivity(new Intent(context, ReciteArticlePreviewEN.class).putExtra("READ_TEXT", readText).putExtra("RESOURCE", resource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadTextEntity readText = (ReadTextEntity) getIntent().getSerializableExtra("READ_TEXT");
        TextView title = new TextView(this);
        title.setText(readText.name);
        // The name is read with no null check, so callers must launch through one of the start
        // methods with a non-null text.
        setContentView(title);
    }
}
