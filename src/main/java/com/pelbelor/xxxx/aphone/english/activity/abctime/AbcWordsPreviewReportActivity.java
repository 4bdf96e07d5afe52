/*
 * Shows a word PK report from two extras: the book name, a lose/win/draw label and both scores.
 * The book extra is required. A missing result only leaves the result and score views as laid out.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.GetPKResultEntity;

import zhl.common.base.BaseActivity;

/**
 * 单词 PK 报告：绘本名、胜负（0 失败 1 胜利 其他平局）与双方得分（百分制）
 */
public class AbcWordsPreviewReportActivity extends BaseActivity {

    private static final String EXTRA_BOOK_ENTITY = "ABCTimeBookEntity";
    private static final String EXTRA_PK_RESULT_ENTITY = "get_pk_result_entity";

    public static void start(Context context, ABCTimeBookEntity entity, GetPKResultEntity pkResultEntity) {
        Intent intent = new Intent(context, AbcWordsPreviewReportActivity.class);
        intent.putExtra(EXTRA_BOOK_ENTITY, entity);
        intent.putExtra(EXTRA_PK_RESULT_ENTITY, pkResultEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abc_words_pk_report);
        ABCTimeBookEntity book = (ABCTimeBookEntity) getIntent().getSerializableExtra(EXTRA_BOOK_ENTITY);
        GetPKResultEntity result = (GetPKResultEntity) getIntent().getSerializableExtra(EXTRA_PK_RESULT_ENTITY);
        ((TextView) findViewById(R.id.tv_book_name)).setText(book.book_name);
        findViewById(R.id.tv_back).setOnClickListener(view -> finish());
        // if_pk_win 0 shows 失败, 1 shows 胜利, and any other value shows 平局. Scores use integer
        // division by 100, so a pk_score of 8650 shows 86 and the fraction is dropped.
        if (result != null) {
            ((TextView) findViewById(R.id.tv_pk_result)).setText(result.if_pk_win == 0 ? "失败" : result.if_pk_win == 1 ? "胜利" : "平局");
            ((TextView) findViewById(R.id.tv_score_me)).setText(String.valueOf(result.pk_score / 100));
            ((TextView) findViewById(R.id.tv_score_other)).setText(String.valueOf(result.be_pk_score / 100));
        }
    }
}
