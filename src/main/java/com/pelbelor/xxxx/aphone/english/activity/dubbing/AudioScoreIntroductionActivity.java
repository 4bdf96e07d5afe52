/*
 * Shows the scoring system description and a membership entry. start records an open event and
 * passes a level. onCreate reads that level, defaulting to CoachingPrefs.getStageId(), then wires
 * the clicks and sets the title. Tapping the VIP row records a click and opens the member page for
 * that level in CommonWebViewActivity.
 */
package com.pelbelor.xxxx.aphone.english.activity.dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import zhl.common.base.BaseActivity;

/**
 * 专业打分系统说明
 */
public class AudioScoreIntroductionActivity extends BaseActivity {

    /**
     * The open event is recorded before the intent is built, so it counts every call, even one
     * from a context that cannot start the activity.
     */
    public static void start(Context context, int level) {
        StatisticsUtil.onScoreIntroductionOpen();
        Intent intent = new Intent(context, AudioScoreIntroductionActivity.class);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @ViewInject(R.id.tv_back)
    TextView backButton;

    @ViewInject(R.id.tv_title)
    TextView titleView;

    @ViewInject(R.id.rl_open_vip)
    RelativeLayout vipLayout;

    private int level;

    @Override
    public void initComponentEvent() {
        super.initComponentEvent();
        backButton.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        titleView.setText(getString(R.string.specialty_scoring_system));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.rl_open_vip:
                StatisticsUtil.onScoreIntroductionVipClick();
                // The level becomes the period parameter; for level 2 the page gets "?period=2"
                // before ShareUrlUtil adds the English subject id and the app name.
                CommonWebViewActivity.start(this, ShareUrlUtil.withSubjectAndApp(AppConfig.MEMBER_PAGE_URL + "?period=" + level, SubjectEnum.ENGLISH.getSubjectId(), "乐配音"), true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so they are already in place when
        // BaseActivity's onCreate runs.
        initStatusBar = false;
        initTitleBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_score_introduction);
        ViewUtils.inject(this);
        // A missing "level" extra falls back to the stored stage id, so the member link always
        // carries a period.
        level = getIntent().getIntExtra("level", CoachingPrefs.getStageId());
        // Clicks are wired before the title is set, matching the order WebViewActivity uses.
        initComponentEvent();
        initComponentValue();
    }
}
