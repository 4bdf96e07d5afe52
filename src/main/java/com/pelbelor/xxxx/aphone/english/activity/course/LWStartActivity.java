/*
 * Shows the title passed to start. The subject id and word list are packed into the intent but not
 * read here.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * 单词听写开始页
 */
public class LWStartActivity extends BaseActivity {

    public static void start(Context context, int subjectId, String title, List<ReciteWordEntity> words) {
        Intent intent = new Intent(context, LWStartActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("title", title);
        // Copying into an ArrayList gives the extra a Serializable list, whatever List type the
        // caller passes. The ReciteWordEntity items themselves must still be serializable.
        intent.putExtra("words", new ArrayList<>(words));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
