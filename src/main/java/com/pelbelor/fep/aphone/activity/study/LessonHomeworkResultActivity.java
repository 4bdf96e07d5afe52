/*
 * Shows the score of a lesson homework. onCreate first displays the score from the READ_TEXT
 * extra, then requests the saved rounds for that homework, lesson, module and read type. onSuccess
 * replaces the text with the whole-number average of the round scores. A failed result or an empty
 * list keeps the first value, and onFailure shows the error as a toast.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 课文作业（熟读/背诵）的成绩：服务端保存的各遍结果的平均分（同熟读作业提交时的算法）
 */
public class LessonHomeworkResultActivity extends BaseActivity implements RequestCallback {

    private TextView title;

    public static void start(Activity context, ReadTextEntity readText) {
        context.startActivity(new Intent(context, LessonHomeworkResultActivity.class).putExtra("READ_TEXT", readText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = new TextView(this);
        ReadTextEntity readText = (ReadTextEntity) getIntent().getSerializableExtra("READ_TEXT");
        // Without the extra a generic title is shown, and no request is sent.
        title.setText(readText == null ? "作业成绩" : readText.score + "分");
        setContentView(title);
        if (readText != null) {
            execute(RequestFactory.create(240, readText.homework_id, readText.lesson_id, readText.module_id, readText.read_type), this);
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        List<ReadTextEntity> rounds = (List<ReadTextEntity>) result.getT();
        // An empty list is skipped here, so the average never divides by zero.
        if (result.getR() && rounds != null && !rounds.isEmpty()) {
            int totalScore = 0;
            for (ReadTextEntity round : rounds) {
                totalScore += round.score;
            }
            // Integer division truncates: rounds of 80, 85 and 90 give 255/3 = 85, while 80 and 85
            // give 165/2 = 82.
            title.setText(totalScore / rounds.size() + "分");
        }
    }

    @Override
    public void onFailure(Request2 request, String errorMessage) {
        toast(errorMessage);
    }
}
