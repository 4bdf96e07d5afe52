/*
 * Word homework screen for a unit. Either overload ends with a HomeworkItemCommonEntity under
 * "homework", and onCreate shows that entity's itemTypeName as the title.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;
import com.pelbelor.xxxx.aphone.common.entity.HomeworkItemCommonEntity;

import zhl.common.base.BaseActivity;

/**
 * 单词作业：单元的单词
 */
public class UnitWordsActivity extends BaseActivity {

    public static void start(Context context, HomeworkItemCommonEntity homeworkItem) {
        context.startActivity(new Intent(context, UnitWordsActivity.class).putExtra("homework", homeworkItem));
    }

    /** 作业卡上的单词作业 */
    public static void start(Context context, HomeworkCardEntity card) {
        // Only homeworkId and score are copied from the card. itemTypeName is fixed to 背单词, so
        // launches from a card always show that heading.
        HomeworkItemCommonEntity homeworkItem = new HomeworkItemCommonEntity();
        homeworkItem.homeworkId = card.homeworkId;
        homeworkItem.score = card.score;
        homeworkItem.itemTypeName = "背单词";
        start(context, homeworkItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // The homework extra must be present, since its itemTypeName is read without a null check.
        title.setText(((HomeworkItemCommonEntity) getIntent().getSerializableExtra("homework")).itemTypeName);
        setContentView(title);
    }
}
