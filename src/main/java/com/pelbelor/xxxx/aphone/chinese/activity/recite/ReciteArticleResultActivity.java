/*
 * Shows the report for one recite or read-aloud attempt and lets the user replay its recording and
 * share it. start() packs the extras, onCreate binds the views, initView reads those extras and
 * wires the seek bar, player listener and share callback, and initData then issues request 522.
 * onSuccess fills the score, duration and article text from the 522 response, and for request 27
 * builds the share link from that loaded result. Playback uses the AudioPlayer singleton, while a
 * Timer polls its position and posts updates to the main thread; the seeking flag keeps those
 * ticks from moving the bar during a drag. Back and return-home close up to four recite-flow
 * screens sitting on top of the activity stack.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.recite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelbelor.recite_article_lib.entity.ReciteResultEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.common.share.ShareHelper;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.zhltime.DateFormatter;

import template.StringTemplateUtil;

import event.PageStatistics;

import analytics.Analytics;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import zhl.common.base.ActivityStack;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.request.RequestFactory;

/**
 * Description:背诵课文报告
 *
 */

public class ReciteArticleResultActivity extends BaseStatisticsActivity implements RequestCallback, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_loading)
    RequestLoadingView rlLoading;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_return_home)
    TextView tvReturnHome;

    /**
     * Starts as an empty entity in initView and is replaced by the 522 response; the share text
     * later takes its title and score from here.
     */
    private ReciteResultEntity result;
    /**
     * Only the value 2 selects recite wording, lesson type and share id; any other value is
     * handled as reading.
     */
    private int type = 3;//2：背诵；3：朗读

    private int resultId = 0;
    private String title = "";
    /**
     * Set from audio_span_time seconds times 1000 when the result loads, e.g. 45 s gives 45000,
     * and reset to the player's own duration when playback starts.
     */
    private int audioDuration = 0;//精度毫秒
    private int cnCourseId = 0;
    private int bookId = 0;
    /**
     * True from the start of a drag until 200 ms after release; while set, timer ticks update the
     * time text but leave the bar alone.
     */
    private boolean seeking;//拖拽进度条

    /**
     * Created together with progressTimerTask in startProgressTimer, and both are cancelled and
     * cleared in stopProgressTimer.
     */
    private Timer progressTimer;
    private TimerTask progressTimerTask;

    /**
     * Paused and resumed with the activity lifecycle and released in onDestroy.
     */
    private AudioPlayer player = AudioPlayer.getInstance();

    /**
     * When non-empty, it changes the wording to name this person and takes precedence over the
     * logged-in user's name in the share link.
     */
    private String otherName;//昵称
    private String avatarUrl;//头像
    /**
     * Callback passed to ShareHelper.share; built in initView after type is known, so its label
     * matches the mode.
     */
    private ShareContent shareHelper;


    /**
     * Runs after initView, so the reward text set here replaces the congratulation text set there;
     * the title set here is later replaced by the article title once 522 succeeds.
     */
    public void initData() {
        rlLoading.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                // Retry from the error view repeats the same 522 request.
                loadData();
            }
        });
        loadData();
        if (type != 2) {
            tvTitle.setText(getResources().getString(R.string.recitation_title));
            tvReward.setText(getResources().getString(R.string.recitation_all));
            tvReward.setText(getResources().getString(R.string.reward_title) + "朗读");
        } else {
            tvTitle.setText(getResources().getString(R.string.recite_title));
            tvReward.setText(getResources().getString(R.string.reward_title) + "背诵");
        }

    }

    /**
     * Extras are read first, because reportPageView and getTypeLabel below both depend on type.
     */
    private void initView() {
        result = new ReciteResultEntity();
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 3);
            resultId = getIntent().getIntExtra("result_id", 0);
            title = getIntent().getStringExtra("title");
            cnCourseId = getIntent().getIntExtra("cnCourseId", 0);
            bookId = getIntent().getIntExtra("bookId", 0);
            otherName = getIntent().getStringExtra("otherName");
            avatarUrl = getIntent().getStringExtra("avatar_img");

        }

        // Records the page view for type 2 or 3 only.
        reportPageView();

        if (!TextUtils.isEmpty(otherName)) {
            tvReward.setText("恭喜" + otherName + "完成背诵");
        } else {
            tvReward.setText("恭喜你完成背诵");
        }

        seekBar.setOnSeekBarChangeListener(this);

        // start() sets the seek bar maximum to the player's duration, so progress, seekTo and
        // getCurrentPosition all share one millisecond scale.
        player.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
            @Override
            public void start() {
                if (ivPlay != null) ivPlay.setImageResource(R.drawable.recited_play_pause);


                if (seekBar != null) seekBar.setMax(player.getDuration());
                audioDuration = player.getDuration();
                if (tvTime != null) tvTime.setText(DateFormatter.formatTime(audioDuration));
            }

            @Override
            public void pause() {
                if (ivPlay != null) ivPlay.setImageResource(R.drawable.recited_play);
            }

            @Override
            public void stop() {
                if (ivPlay != null) ivPlay.setImageResource(R.drawable.recited_play);
            }

            // On completion the bar returns to 0 and the time text shows the full duration again.
            @Override
            public void finish() {
                if (ivPlay != null) ivPlay.setImageResource(R.drawable.recited_play);
                if (seekBar != null) seekBar.setProgress(0);

                if (tvTime != null) tvTime.setText(DateFormatter.formatTime(audioDuration));

            }
        });


        shareHelper = new ShareContent("", getTypeLabel()) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                super.onResult(share_media);

            }
        };

    }

    /**
     * Request 522 carries the result id, the Chinese subject id and course and book ids, which are
     * 0 when the short start overload was used; the reply arrives in onSuccess or onFailure.
     */
    private void loadData() {
        rlLoading.showLoading("正在加载，请稍候...");
        execute(RequestFactory.create(522, resultId, SubjectEnum.CHINESE.getSubjectId(), cnCourseId, bookId), this);
    }

    @OnClick({R.id.iv_play, R.id.tv_share, R.id.tv_back, R.id.tv_return_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.tv_return_home:
                // Finishes the top activity while it is one of the four recite screens, stopping
                // at the first other screen or after four pops.
                for (int i = 0; i < 4; i++) {
                    if (ActivityStack.getInstance().isReciteHomeOnTop() || ActivityStack.getInstance().isReciteListOnTop() || ActivityStack.getInstance().isReciteDetailOnTop() || ActivityStack.getInstance().isRecitingOnTop())
                        ActivityStack.getInstance().finishTopActivity();
                    else
                        break;
                }
                break;
            case R.id.iv_play: {
                // Ignores taps that come within 500 ms of the previous one.
                if (DisplayUtil.isFastClick(R.id.iv_play, 500))
                    return;
                playAudio();
            }
            break;
            case R.id.tv_share://分享
                if (DisplayUtil.isFastClick(R.id.iv_play, 500))
                    return;
                // Share content is fetched with request 27, id 50 for reading and 49 for recite,
                // behind a stoppable loading dialog that onSuccess or onFailure hides.
                if (type != 2) {
                    StatisticsUtil.reportReadShareClick();
                    executeLoadingCanStop(RequestFactory.create(27, 50), this);
                } else {
                    StatisticsUtil.reportReciteShareClick();
                    executeLoadingCanStop(RequestFactory.create(27, 49), this);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the loop then pops the recite screens beneath it in
        // the same way as the back button.
        super.onBackPressed();
        for (int i = 0; i < 4; i++) {
            if (ActivityStack.getInstance().isReciteHomeOnTop() || ActivityStack.getInstance().isReciteListOnTop() || ActivityStack.getInstance().isReciteDetailOnTop() || ActivityStack.getInstance().isRecitingOnTop())
                ActivityStack.getInstance().finishTopActivity();
            else
                break;
        }
    }

    /**
     * Toggles between three states: playing pauses, paused resumes, anything else plays the URL
     * from position 0 and starts the timer. Pausing leaves the timer running, so resume needs no
     * new timer.
     */
    private void playAudio() {
        if (result == null || TextUtils.isEmpty(result.audio_url)) {
            toast("暂无音频资源");
            return;
        }

        if (player.isPlaying()) {
            player.pause();
            if (ivPlay != null) ivPlay.setImageResource(R.drawable.recited_play);
        } else {
            if (player.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {//继续播放
                player.resume();
            } else {//开始播放
                player.play(result.audio_url, null, 0);
                startProgressTimer();
            }
            if (ivPlay != null) ivPlay.setImageResource(R.drawable.recited_play_pause);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView, which touches seekBar and tvReward, and initView
        // must run before initData, which reads type.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite_result_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops timer ticks from pulling the thumb back while the user drags it.
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is already in milliseconds because the maximum was set to the player's
        // duration.
        player.seekTo(seekBar.getProgress());

        //一定时间后移除拖拽状态
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared after 200 ms, one timer period, so that a tick reading the old position
                // does not snap the bar back right after the seek.
                seeking = false;
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Stopping the timer here stops further ticks that post into this activity's views.
            player.release();
        }
        stopProgressTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A false result flag shows the server message in the loading view for either request
        // type.
        if (result.getR()) {
            switch (request.getType()) {
                case 522: {//获取背诵结果

                    this.result = (ReciteResultEntity) result.getT();
                    if (this.result != null) {
                        rlLoading.hideLoading();
                        if (!TextUtils.isEmpty(title)) {
                            this.result.title = title;
                        }
                        // Integer division truncates: a raw 8650 shows 86 with the approval icon,
                        // while 8499 shows 84 and hides it.
                        int score = this.result.score / 100;
                        if (score >= 85) {
                            ivAgree.setVisibility(View.VISIBLE);
                        } else {
                            ivAgree.setVisibility(View.INVISIBLE);
                        }
                        tvScore.setText(String.valueOf(score));
                        // audio_span_time is in seconds; the timer and formatter expect
                        // milliseconds.
                        this.audioDuration = this.result.audio_span_time * 1000;
                        tvTime.setText(DateFormatter.formatTime(this.audioDuration));
                        tvTitle.setText(this.result.title + "");

                        if (!TextUtils.isEmpty(otherName)) {
                            tvArticle.setText(otherName + "在《" + this.result.title + "》课文的" + getTypeLabel() + "中\n综合得分为");
                        } else {
                            tvArticle.setText("你在《" + this.result.title + "》课文的" + getTypeLabel() + "中\n综合得分为");
                        }


                        Analytics.getInstance().onEvent("VC_TASK_RECITEBOOK", score);

                    } else {
                        // With no entity the loading view shows its empty state instead of the
                        // report.
                        rlLoading.showEmpty(this.result, "暂无可分享内容");
                    }
                }
                break;
                case 27://获取分享内容
                    List<SocializeShareEntity> list = (List<SocializeShareEntity>) result.getT();
                    if (list != null && list.size() > 0) {
                        SocializeShareEntity socializeShareEntity = list.get(0);

                        // Template slot 1 receives the article title and slot 2 the same truncated
                        // score shown on screen.
                        socializeShareEntity.title = StringTemplateUtil.fillTemplate(socializeShareEntity.title, this.result.title, 1);
                        socializeShareEntity.title = StringTemplateUtil.fillTemplate(socializeShareEntity.title, String.valueOf(this.result.score / 100), 2);

                        // Picks the separator for the appended query: a URL ending in /page
                        // becomes /page?business_id=..., and one already containing ?a=1 becomes
                        // ?a=1&business_id=....
                        if (socializeShareEntity.share_url.contains("?")) {
                            socializeShareEntity.share_url = socializeShareEntity.share_url.concat("&");
                        } else {
                            socializeShareEntity.share_url = socializeShareEntity.share_url.concat("?");
                        }

                        UserEntity userEntity = OwnApplicationLike.getUserInfo();
                        // The launch extras take priority, and the logged-in user's name and
                        // avatar fill in when they are empty.
                        String tempOtherName = !TextUtils.isEmpty(otherName) ? otherName : userEntity.real_name;
                        String tempAvatarUrl = !TextUtils.isEmpty(avatarUrl) ? avatarUrl : userEntity.avatar_url;

                        // The avatar URL and name are Uri.encode'd because they can contain
                        // characters such as slashes, spaces or Chinese text; business_id is fixed
                        // at 3, and lesson_type comes from getLessonType.
                        socializeShareEntity.share_url = socializeShareEntity.share_url.concat(String.format(Locale.CHINA, "business_id=%s&subject_id=%s&result_id=%s&lesson_type=%s&avatar_url=%s&real_name=%s", "3", SubjectEnum.CHINESE.getSubjectId(), resultId, getLessonType(), Uri.encode(tempAvatarUrl), Uri.encode(tempOtherName)));
                        ShareHelper.share(socializeShareEntity, this, shareHelper);
                    } else {
                        toast("分享内容获取失败，请重试！");
                    }
                    break;
            }
        } else {
            rlLoading.showError(result.getMsg());
        }
        hideLoadingDialog();
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        // Any request failure shows the error view with the message and closes the share dialog if
        // it is open.
        rlLoading.showError(msg);
        hideLoadingDialog();
    }

    /*调进度条*/
    private void startProgressTimer() {
        // Any earlier timer is stopped first so that two timers never tick at once; Timer runs on
        // a background thread, so each tick posts its view work to tvTitle.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                tvTitle.post(new Runnable() {//change UI
                    @Override
                    public void run() {
                        int current = player.getCurrentPosition();
                        // Shows remaining time, clamped at zero: a duration of 60000 at position
                        // 15000 displays 45000 ms.
                        String countTime = DateFormatter.formatTime(Math.max(audioDuration - current, 0));
                        tvTime.setText(countTime);
                        if (!seeking) {//非拖拽状态
                            seekBar.setProgress(player.getCurrentPosition());//设置当前播放进度
                        }
                    }
                });

            }
        };
        // The first tick comes after 100 ms and then one every 200 ms.
        progressTimer.schedule(progressTimerTask, 100, 200);
    }


    private void stopProgressTimer() {
        // Does nothing when no timer exists; it cancels both the timer and its task and clears the
        // fields.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    private String getLessonType() {
        // Sent as lesson_type in the share link: recite for type 2, read otherwise.
        return type == 2 ? "recite" : "read";
    }

    private String getTypeLabel() {
        // Mode word used in the article sentence and the share callback: recite for type 2, read
        // otherwise.
        return type == 2 ? "背诵" : "朗读";
    }

    private void reportPageView() {
        switch (type) {
            case 2:
                PageStatistics.record(5, 2);
                break;
            case 3:
                PageStatistics.record(4, 2);
                break;
        }
    }

    /**
     * Used when no course or book is known; both ids are passed as 0 to request 522.
     */
    public static void start(Context pContext, int type, int resultId, String title, String otherName, String avatarUrl) {
        start(pContext, type, resultId, title, otherName, avatarUrl, 0, 0);
    }

    public static void start(Context pContext, int type, int resultId, String title, String otherName, String avatarUrl, int cnCourseId, int bookId) {
        Intent intent = new Intent(pContext, ReciteArticleResultActivity.class);
        // Outside a BaseActivity, for example from an application context, the launch needs a new
        // task to start an activity.
        if (!(pContext instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra keys must match the ones initView reads; the avatar is stored under
        // avatar_img.
        intent.putExtra("type", type);
        intent.putExtra("result_id", resultId);
        intent.putExtra("title", title);
        intent.putExtra("avatar_img", avatarUrl);
        intent.putExtra("otherName", otherName);
        intent.putExtra("cnCourseId", cnCourseId);
        intent.putExtra("bookId", bookId);
        pContext.startActivity(intent);
    }
}
