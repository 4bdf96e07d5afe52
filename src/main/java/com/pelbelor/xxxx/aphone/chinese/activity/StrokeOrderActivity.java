/*
 * Activity for a Chinese stroke-order homework result. Like the word-writing result, it receives
 * the submit entity as JSON under "entity" and shows only its title.
 */
package com.pelbelor.xxxx.aphone.chinese.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.entity.CNHomeworkSubmitEntity;

import zhl.common.base.BaseActivity;
import zhl.common.utils.JsonHp;

/**
 * 语文笔顺作业结果
 */
public class StrokeOrderActivity extends BaseActivity {

    public static void start(Context context, CNHomeworkSubmitEntity entity) {
        // Serialised with the shared Gson, so the extra is a String, not the entity object.
        context.startActivity(new Intent(context, StrokeOrderActivity.class).putExtra("entity", JsonHp.getGson().toJson(entity)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("笔顺");
        setContentView(title);
    }
}
