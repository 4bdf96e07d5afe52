/*
 * Loads a module's work list with request 494, using the module id from the intent (0 if missing).
 * The list is shown as numbered lines in a single TextView.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.sentences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceWorkEntity;

import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 句子模块的作品排行榜
 */
public class SentencesRankActivity extends BaseActivity implements RequestCallback {
    private TextView tvRankList;

    public static void start(Context context, int moduleId) {
        Intent intent = new Intent(context, SentencesRankActivity.class);
        // A non-activity context cannot start an activity in its own task, so a new task is
        // requested for it.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("module_id", moduleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentences_rank);
        tvRankList = findViewById(R.id.tv_rank_list);
        // Issued in onCreate, so every new instance of the screen fetches the list again.
        execute(RequestFactory.create(494, getIntent().getIntExtra("module_id", 0)), this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        List<SentenceWorkEntity> works = (List<SentenceWorkEntity>) result.getT();
        // A failed result, a null list and an empty list all show the same empty message. The
        // unchecked cast assumes request 494 yields a list of SentenceWorkEntity.
        if (!result.getR() || works == null || works.isEmpty()) {
            tvRankList.setText("还没有作品");
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < works.size(); i++) {
            SentenceWorkEntity work = works.get(i);
            // Numbering starts at 1. The third work reads "3. content —— name", and the name is
            // left out when it is empty.
            text.append(i + 1).append(". ").append(work.content);
            if (!TextUtils.isEmpty(work.real_name)) {
                text.append(" —— ").append(work.real_name);
            }
            text.append('\n');
        }
        // trim removes the last trailing newline, and also any leading or trailing whitespace of
        // the first and last entries.
        tvRankList.setText(text.toString().trim());
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        // The request's error text replaces whatever the view was showing.
        tvRankList.setText(msg);
    }
}
