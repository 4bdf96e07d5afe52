/*
 * PK record screen, started without extras; onCreate shows the english_b_pk_record string as its
 * only content.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 口语PK记录（口语列表右上角进入）
 */
public class SpokenPkRecordActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SpokenPkRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // setText with a resource id looks up the string in the current locale's resources.
        title.setText(R.string.english_b_pk_record);
        setContentView(title);
    }
}
