/*
 * Audio page activity with two launchers. One passes source, type and subject id. The other passes
 * an audio entity, subject id and homework flag. onCreate reads only the type extra, to choose its
 * title.
 */
package com.pelbelor.xxxx.aphone.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 音频内页（眼保健操、广播体操等）：按类型和学科打开
 */
public class AudioCommonInnerActivity extends BaseActivity {

    public static void start(Context context, int source, int type, int subjectId) {
        context.startActivity(new Intent(context, AudioCommonInnerActivity.class)
                .putExtra("source", source).putExtra("type", type).putExtra("subject_id", subjectId));
    }

    /** 作业里的一个音频 */
    public static void start(Context context, com.pelbelor.xxxx.aphone.common.entity.AudioInfoEntity audioInfo, int subjectId, boolean isHomework) {
        // This launcher sets no type extra, so onCreate reads the default 0 and shows 广播体操. The
        // audio entity must be a type Intent.putExtra accepts.
        context.startActivity(new Intent(context, AudioCommonInnerActivity.class)
                .putExtra("audio", audioInfo).putExtra("subject_id", subjectId).putExtra("is_homework", isHomework));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // Only type 3 selects 眼保健操. Any other value, including a missing extra read as 0, shows
        // 广播体操.
        title.setText(getIntent().getIntExtra("type", 0) == 3 ? "眼保健操" : "广播体操");
        setContentView(title);
    }
}
