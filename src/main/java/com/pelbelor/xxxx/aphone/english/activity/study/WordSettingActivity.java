/*
 * Lets the user change three word-study settings: how many times audio plays, whether words are
 * added to the word book automatically, and whether to move to the next word automatically.
 * onCreate loads the stored values first, and then initComponentEvent copies them into the views.
 * Each cache key ends with the current user id, so each user keeps separate settings. Every change
 * is written to the cache and broadcast as a WordSettingEvent.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.databinding.ActivityWordSettingBinding;
import com.pelbelor.xxxx.aphone.english.dialog.PlayTimesSettingDialog;

import de.greenrobot.event.EventBus;

import events.WordSettingEvent;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;

/**
 * 单词界面设置
 */
public class WordSettingActivity extends BaseStatisticsActivity
{
    /**
     * 默认的播放次数：2次
     */
    private int defaultPlayTimes = 2;

    /**
     * 播放的次数
     */
    private int playTimes = 2;

    /**
     * 是否自动加入到单词本
     */
    private boolean autoJoinWordBook = false;

    /**
     * 是否自动滑动到下一个：默认为滑动到下一个
     */
    private boolean autoSwitchToNext = true;

    /**
     * Inflated in onCreate and used for all view access, so it must exist before
     * initComponentEvent or initComponentValue runs.
     */
    private ActivityWordSettingBinding binding;

    /**
     * 单词设置发生变化
     */
    private void postSettingsChanged(int playTimes, boolean autoJoinWordBook, boolean autoSwitchToNext)
    {
        // The event always carries all three current values, not just the one that changed, so a
        // receiver can overwrite its whole configuration.
        WordSettingEvent event = new WordSettingEvent();
        event.audioPlayTimes = playTimes;
        event.autoJoinToWordBook = autoJoinWordBook;
        event.autoSwitchToNext = autoSwitchToNext;
        EventBus.getDefault().post(event);
    }

    private void initMetadata()
    {
        // Keys are the prefix plus the user id, so user 42 reads "KEY_WORD_AUDIO_PLAY_TIMES42".
        // When nothing is stored, the defaults are 2, false and true.
        playTimes = CacheUtils.getInt(mContext, "KEY_WORD_AUDIO_PLAY_TIMES" + OauthApplicationLike.getCurrentUserId(), defaultPlayTimes);
        autoJoinWordBook = CacheUtils.getBoolean(mContext, "KEY_AUTO_JOIN_TO_WORD_BOOK" + OauthApplicationLike.getCurrentUserId(), false);
        autoSwitchToNext = CacheUtils.getBoolean(mContext, "KEY_AUTO_SWITCH_TO_NEXT" + OauthApplicationLike.getCurrentUserId(), true);
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, WordSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent()
    {
        binding.ivBack.setOnClickListener(this);

        binding.rlPlayTimes.setOnClickListener(this);

        binding.tvParaphraseTime.setText(playTimes + "次");

        // The stored state is applied before the listener is attached, so the initial setChecked
        // does not write to the cache or post an event; the same order is used for the toggle
        // below.
        binding.tbAddToWordBook.setChecked(autoJoinWordBook);
        binding.tbAddToWordBook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                autoJoinWordBook = checked;
                CacheUtils.putBoolean(mContext, "KEY_AUTO_JOIN_TO_WORD_BOOK" + OauthApplicationLike.getCurrentUserId(), checked);
                postSettingsChanged(playTimes, autoJoinWordBook, autoSwitchToNext);
            }
        });

        binding.tbSwitchToNext.setChecked(autoSwitchToNext);
        binding.tbSwitchToNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                autoSwitchToNext = checked;
                CacheUtils.putBoolean(mContext, "KEY_AUTO_SWITCH_TO_NEXT" + OauthApplicationLike.getCurrentUserId(), checked);
                postSettingsChanged(playTimes, autoJoinWordBook, autoSwitchToNext);
            }
        });
    }

    @Override
    public void initComponentValue()
    {
        binding.tvTitle.setText("设置");
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_play_times:
                PlayTimesSettingDialog dialog = PlayTimesSettingDialog.newInstance();
                dialog.setOnPlayTimesSelectedListener(new PlayTimesSettingDialog.OnPlayTimesSelectedListener()
                {
                    @Override
                    public void onPlayTimesSelected(int times)
                    {
                        // The chosen count is stored as given, with no range check, then shown,
                        // cached and broadcast together with the two unchanged flags.
                        playTimes = times;
                        binding.tvParaphraseTime.setText(playTimes + "次");
                        CacheUtils.putInt(mContext, "KEY_WORD_AUDIO_PLAY_TIMES" + OauthApplicationLike.getCurrentUserId(), times);
                        postSettingsChanged(playTimes, autoJoinWordBook, autoSwitchToNext);
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_word_setting, null, false);
        setContentView(binding.getRoot());

        // Must run before initComponentEvent, which copies these loaded values into the label and
        // the toggles.
        initMetadata();
        initComponentEvent();
        initComponentValue();
    }
}
