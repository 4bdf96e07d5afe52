/*
 * Handwriting homework result screen, started with the score entity, a just-submitted flag and the
 * next catalog; onCreate shows only the score followed by 分.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingScoreEntity;

import zhl.common.base.BaseActivity;

/**
 * 单词手写作业结果
 */
public class HandwritingResultActivity extends BaseActivity {

    public static void start(Context context, HandwritingScoreEntity score, boolean justSubmitted, CourseCatalogEntity nextCatalog) {
        context.startActivity(new Intent(context, HandwritingResultActivity.class).putExtra("score", score)
                .putExtra("just_submitted", justSubmitted).putExtra("next_catalog", nextCatalog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // The score is joined with 分, so a score of 85 shows as 85分; the score extra must be
        // present.
        title.setText(((HandwritingScoreEntity) getIntent().getSerializableExtra("score")).score + "分");
        setContentView(title);
    }
}
