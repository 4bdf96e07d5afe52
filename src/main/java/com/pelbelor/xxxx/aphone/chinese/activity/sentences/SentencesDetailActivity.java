/*
 * Shows the detail page for one sentence module: it reads a serialized module bean from the
 * launching intent, slides a colored cover off the screen, and sends request type 492 whose result
 * fills a WebView with the sentence's HTML remark, may start its audio and feeds its works into a
 * BarrageView. Playback goes through the AudioPlayer instance from getInstance; a Timer polls it
 * and posts the position to the UI thread, while the seeking flag keeps those updates from
 * fighting a drag on the seek bar. onCreate binds the views and registers with EventBus before
 * initComponentEvent, which sets moduleBean, and initComponentValue, which needs it. A CloseEvent
 * dismisses the create dialog and finishes the page.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.sentences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import event.CloseEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.dialog.SentenceCreateDialog;
import com.pelbelor.xxxx.aphone.chinese.dialog.SentenceSingleDetailDialog;
import com.pelbelor.xxxx.aphone.chinese.entity.ChineseSentenceItemEntity;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceQuestionEntity;
import com.pelbelor.xxxx.aphone.ui.barrage.BarrageView;
import com.pelbelor.xxxx.aphone.util.ColorUtils;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.zhltime.DateFormatter;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * The activity is its own request callback, app bar offset listener and seek bar listener, so all
 * three event streams read and write the same fields.
 */
public class SentencesDetailActivity extends BaseSentencesActivity implements RequestCallback, AppBarLayout.OnOffsetChangedListener, SeekBar.OnSeekBarChangeListener {
    /**
     * start stores the module bean under this key inside the "bundle" extra, and
     * initComponentEvent reads it back with the same key.
     */
    public static final String SENTENCE_DETAIL_KEY = "SENTENCE_DETAIL_KEY";
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_detail_bg)
    ImageView ivDetailBg;
    @BindView(R.id.ll_detail_bg)
    LinearLayout llDetailBg;
    @BindView(R.id.barrage_view)
    BarrageView barrageView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * showLoadingAnimation overwrites this from the item index; onOffsetChanged and onSuccess use
     * it as the toolbar color.
     */
    private String colorHex = "#39D7B5";
    private SentenceQuestionEntity sentence;
    private ChineseSentenceItemEntity.ModuleListBean moduleBean;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_top_rank)
    TextView tvTopRank;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_go_create)
    TextView tvGoCreate;
    @BindView(R.id.iv_prine)
    ImageView ivPrine;
    @BindView(R.id.rl_voice_progress)
    RelativeLayout rlVoiceProgress;
    @BindView(R.id.web_html)
    WebView webHtml;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Taken from getInstance, so every method here works on the same player, including the release
     * calls in onDestroy and on the rank jump.
     */
    private AudioPlayer audioPlayer = AudioPlayer.getInstance();
    /**
     * startProgressTimer replaces this timer and its task, and stopProgressTimer cancels them and
     * sets both to null.
     */
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    public RelativeLayout rlQuesLoad;
    /**
     * Kept in a field so onDestroy can cancel the cover animation if it is still running.
     */
    public ViewPropertyAnimatorCompat loadAnim;
    private SentenceCreateDialog createDialog;
    protected PermissionRequester permissionRequester;
    /**
     * True from the start of a drag until 200 ms after it ends; while true the timer updates the
     * time label but not the thumb.
     */
    private boolean seeking;
    /**
     * Set in onSuccess; when true the toolbar keeps a solid color and onOffsetChanged stops
     * changing it.
     */
    private boolean hasNoWorks = false;

    // 当播放音频时候的方法
    private void playAudio() {
        // 未拿到数据或音频地址为空时，不进行播放
        if (sentence == null || TextUtils.isEmpty(sentence.audio_url)) {
            // Reached when the data has not arrived yet or has no audio URL.
            toast("\u6682\u65e0\u97f3\u9891\u8d44\u6e90");
        } else {
            // The play button toggles: a playing clip pauses, a paused clip resumes, and any other
            // state starts the URL again.
            if (audioPlayer.isPlaying()) {
                // 当音频播放着的时候，暂停音频
                audioPlayer.pause();
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.drawable.cn_rank_play);
                }
            } else {
                // 当前音频播放是暂停状态。
                if (audioPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {
                    // Resuming keeps the current position; the timer is started again because it
                    // cancels itself once playback stops.
                    audioPlayer.resume();
                    startProgressTimer();
                } else {
                    // Any state other than MEDIA_PAUSED, such as never started or finished, plays
                    // the URL anew.
                    audioPlayer.play(sentence.audio_url, null, 0);
                    // stopProgressTimer inside startProgressTimer discards any earlier timer first.
                    startProgressTimer();
                }
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.drawable.cn_rank_pause);
                }
            }
        }
    }

    /** 页面统一跳转方法
     * @param context 上下文
     * @param moduleListBean 句子对象*/
    public static void start(Context context, ChineseSentenceItemEntity.ModuleListBean moduleListBean) {
        Intent intent = new Intent(context, SentencesDetailActivity.class);
        // Contexts that are not a BaseActivity get FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when an activity is started from outside an activity context.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        // The bean goes into a nested Bundle under the "bundle" extra; initComponentEvent reads it
        // only when that extra is present.
        bundle.putSerializable(SENTENCE_DETAIL_KEY, moduleListBean);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 设置计时器并开始，进行播放进度刷新
     */
    private void startProgressTimer() {
        // The old timer is cancelled first so that at most one polling timer runs at a time.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread. Once playback is no longer playing, the timer
                // cancels itself, so pausing or finishing ends the updates until playback is
                // started or resumed again.
                if (!audioPlayer.isPlaying()) {
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    return;
                }

                // Views may only be changed on the main thread, so the update is posted through
                // tvTitle instead of being made on the Timer thread.
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        String time = DateFormatter.formatTime(audioPlayer.getCurrentPosition());
                        tvTime.setText(time);
                        if (!seeking) {
                            seekBar.setProgress(audioPlayer.getCurrentPosition());
                        }
                    }
                });
            }
        };
        // The first tick comes after 100 ms and then one every 200 ms, so a 3-second clip gets
        // about 15 updates.
        progressTimer.schedule(progressTimerTask, 100, 200);
    }

    /**
     * 停止计时器
     */
    private void stopProgressTimer() {
        // Both the timer and its task are cancelled and set to null, so the next
        // startProgressTimer creates a fresh pair.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * 加载入场动画
     */
    private void showLoadingAnimation() {
        // The cover is inflated without a parent and later added to rootLayout at full size, so it
        // hides the page until it slides away.
        rlQuesLoad = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.sentence_loading_layout, null);
        ImageView ivQuesLoad = rlQuesLoad.findViewById(R.id.iv_ques_load);
        // 根据句子item的index设置不同的背景颜色
        if (moduleBean.itemIndex % 3 == 0) {
            ivDetailBg.setImageResource(R.drawable.sentence_detail_bg1);
            colorHex = "#39D7B5";
        } else if (moduleBean.itemIndex % 3 == 1) {
            ivDetailBg.setImageResource(R.drawable.sentence_detail_bg2);
            colorHex = "#59CBFF";
        } else if (moduleBean.itemIndex % 3 == 2) {
            ivDetailBg.setImageResource(R.drawable.sentence_detail_bg3);
            colorHex = "#A0D67B";
        } else {
            ivDetailBg.setImageResource(R.drawable.sentence_detail_bg1);
            colorHex = "#39D7B5";
        }
        // The cover uses the same color that the toolbar takes later, so the page opens in one
        // color.
        rlQuesLoad.setBackgroundColor(Color.parseColor(colorHex));
        // A resId of 0 means no image, so the cover keeps the layout's own image.
        if (moduleBean.resId != 0) {
            ivQuesLoad.setImageResource(moduleBean.resId);
        }
        rootLayout.addView(rlQuesLoad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover slides left by the full screen width over 700 ms after a 300 ms delay, so it
        // is gone about one second after the page opens.
        loadAnim = ViewCompat.animate(rlQuesLoad)
                .translationX(-DisplayUtil.getScreenWidth(this))
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(700).setStartDelay(300)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // The cover is removed only when the slide finishes; a cancelled
                        // animation, as in onDestroy, leaves it in place.
                        rootLayout.removeView(rlQuesLoad);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                });
        loadAnim.start();
    }

    /**
     * 初始化webview配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        // These settings control how the remark HTML loaded in onSuccess is rendered: no cache,
        // JavaScript, DOM and database storage, and single-column fitting to the screen width.
        webHtml.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webHtml.getSettings().setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        webHtml.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        webHtml.getSettings().setDatabaseEnabled(true);
        webHtml.getSettings().setAllowFileAccess(true);
        webHtml.getSettings().setSavePassword(false);
        webHtml.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //缩放至屏幕的大小
        webHtml.getSettings().setLoadWithOverviewMode(true);
        webHtml.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Lets media in the HTML start playing without a tap.
        webHtml.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public void initComponentEvent() {
        // moduleBean is set only when the page was opened through start; otherwise it stays null,
        // no cover is shown and initComponentValue sends no request.
        if (getIntent() != null && getIntent().hasExtra("bundle")) {
            moduleBean = (ChineseSentenceItemEntity.ModuleListBean) getIntent().getBundleExtra("bundle").getSerializable(SENTENCE_DETAIL_KEY);
            if (moduleBean != null) {
                showLoadingAnimation();
            }
        }
        // These listeners are attached even when there is no module bean.
        appBarLayout.addOnOffsetChangedListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        //初始化webview设置
        initWebSettings();
    }

    @Override
    public void initComponentValue() {
        if (moduleBean != null) {
            // The result comes back in onSuccess, which checks for the same type 492.
            execute(RequestFactory.create(492, Integer.valueOf(moduleBean.module_id)), this);
            tvTitle.setText(moduleBean.name);
            // This listener keeps the play icon, the seek bar maximum and the time label in step
            // with the shared player; each view is null-checked before use.
            audioPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
                @Override
                public void pause() {
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.drawable.cn_rank_play);
                    }
                }

                @Override
                public void start() {
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.drawable.cn_rank_pause);
                    }
                    if (seekBar != null) {
                        // The maximum is set to the duration so that getCurrentPosition values,
                        // which use the same unit, can be passed straight to setProgress; a
                        // duration of 12000 gives a maximum of 12000.
                        seekBar.setMax(audioPlayer.getDuration());
                    }
                    // On start the label shows the total duration, and the timer then overwrites
                    // it with the current position.
                    String time = DateFormatter.formatTime(audioPlayer.getDuration());
                    if (tvTime != null) {
                        tvTime.setText(time);
                    }
                }

                @Override
                public void stop() {
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.drawable.cn_rank_play);
                    }
                }

                @Override
                public void finish() {
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.drawable.cn_rank_play);
                    }
                    if (seekBar != null) {
                        // After the clip finishes, the thumb goes back to 0, ready for the next
                        // play.
                        seekBar.setProgress(0);
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These inherited flags are set before super.onCreate, so the base class has these values
        // during its own onCreate.
        isFirstLoad = false;
        isFromBackground = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cn_sentence_detail);
        ButterKnife.bind(this);
        // Removes the window background drawable, so only the layout's content is drawn.
        getWindow().setBackgroundDrawable(null);
        // Registered before any event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initComponentEvent must run first because it sets the moduleBean that initComponentValue
        // reads.
        initComponentEvent();
        initComponentValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the cover slide, releases the player, stops the polling timer and frees the
        // barrage before unregistering from EventBus.
        if (loadAnim != null) {
            loadAnim.cancel();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (barrageView != null) {
            barrageView.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /** 收到关闭事件时关闭创作对话框并结束页面
     * @param closeEvent 关闭消息*/
    public void onEventMainThread(CloseEvent closeEvent) {
        // The dialog is dismissed only if it is showing; dismissAllowingStateLoss also works after
        // the state has been saved.
        if (createDialog != null && createDialog.isVisible()) {
            createDialog.dismissAllowingStateLoss();
        }
        finish();
    }

    @Override
    public void onFailure(Request2 request, String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Alpha is the scrolled share of the app bar; an offset of -150 with a range of 300 gives
        // 0.5, and full collapse gives 1.
        float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
        // With no works the toolbar already has the solid color from onSuccess, so scrolling does
        // not change it.
        if (!hasNoWorks) {
            toolbar.setBackgroundColor(ColorUtils.withAlpha(Color.parseColor(colorHex), alpha));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Barrage and audio pause when the page leaves the screen and resume in onResume.
        if (barrageView != null) {
            barrageView.pause();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on only when a permissionRequester has been set.
        if (permissionRequester != null)
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (barrageView != null) {
            barrageView.resume();
        }
        if (audioPlayer != null) {
            // The timer is started again along with the player, because it cancels itself once
            // playback stops.
            audioPlayer.resume();
            startProgressTimer();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While this is true the timer stops moving the thumb, so it does not jump away from the
        // finger.
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player seeks to the thumb position; the flag is cleared after 200 ms, one timer
        // period, so a tick that still has the old position does not pull the thumb back.
        audioPlayer.seekTo(seekBar.getProgress());
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                seeking = false;
            }
        }, 200);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A false getR shows the server message; a true result is handled only for request type
        // 492.
        if (result.getR()) {
            if (request.getType() == 492) {
                // 获取句子详情界面的数据
                sentence = (SentenceQuestionEntity) result.getT();
                if (sentence != null) {
                    // The statistics call is wrapped so that a failure there does not stop the
                    // page from rendering.
                    try {
                        //统计
                        StatisticsUtil.recordSentenceView(moduleBean.groupName, moduleBean.name, sentence.works_list != null ? sentence.works_list.size() : 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The remark is loaded as inline HTML with a null base URL.
                    webHtml.loadDataWithBaseURL(null, sentence.remark, "text/html", "UTF-8", null);
                    // 判断句子的语音资源是否存在，没有做隐藏处理
                    if (TextUtils.isEmpty(sentence.audio_url)) {
                        // Without an audio URL the whole voice bar is hidden; with one, playback
                        // starts at once.
                        rlVoiceProgress.setVisibility(View.GONE);
                    } else {
                        rlVoiceProgress.setVisibility(View.VISIBLE);
                        playAudio();
                    }
                    // 判断句子详情是否存在作品数据，有的话，使用背景图，没有数据使用toolbar默认颜色
                    if (sentence.works_list != null && sentence.works_list.size() > 0) {
                        ivDetailBg.setVisibility(View.VISIBLE);
                        llDetailBg.setVisibility(View.VISIBLE);
                        hasNoWorks = false;
                        barrageView.setData(sentence.works_list);
                        barrageView.start();
                        barrageView.setOnItemClick(new BarrageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, int top) {
                                // 弹道字体点击的时候，加播放按键声音
                                playKeySound();
                                // 显示弹道字每个作品的详情
                                SentenceSingleDetailDialog dialog = SentenceSingleDetailDialog.newInstance(position, top);
                                // Each tapped barrage item opens its own detail dialog, built from
                                // the item's position and top.
                                dialog.show(getSupportFragmentManager());
                            }
                        });
                    } else {
                        // With no works the backgrounds are hidden and the toolbar gets the full
                        // color at once.
                        toolbar.setBackgroundColor(Color.parseColor(colorHex));
                        hasNoWorks = true;
                        ivDetailBg.setVisibility(View.GONE);
                        llDetailBg.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            toast(result.getMsg());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_top_rank,R.id.iv_play,R.id.tv_go_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 播放按键音
                playKeySound();
                // 退出页面
                finish();
                break;
            case R.id.iv_play:
                playKeySound();
                // 点击播放音频
                if (!DisplayUtil.isFastClick(R.id.iv_play, 500)) {
                    // 音频播放
                    playAudio();
                }

                break;
            case R.id.tv_top_rank:
                playKeySound();
                // 点击排行版
                if (!DisplayUtil.isFastClick(R.id.tv_top_rank, 500)) {
                    if (moduleBean != null) {
                        // 跳转排行榜界面
                        SentencesRankActivity.start(this, moduleBean.module_id);
                        // 跳转排行榜页面后释放音频
                        if (audioPlayer != null) {
                            // The player is released after the rank page is started.
                            audioPlayer.release();
                        }
                    } else {
                        toast("\u6682\u65e0\u6392\u884c\u699c\u6570\u636e");
                    }
                }
                break;
            case R.id.tv_go_create:
                playKeySound();
                if (!DisplayUtil.isFastClick(R.id.tv_go_create, 500)) {
                    // 去创建
                    if (sentence != null && sentence.question_list != null && sentence.question_list.size() > 0) {
                        // 存储当前句子详情的对象信息
                        for (int i = 0; i < sentence.question_list.size(); i++) {
                            if (moduleBean != null) {
                                sentence.question_list.get(i).grade_id = moduleBean.grade_id;
                                sentence.question_list.get(i).volumn = moduleBean.volumn;
                                sentence.question_list.get(i).module_id = moduleBean.module_id;
                            } else {
                                sentence.question_list.get(i).grade_id = 0;
                                sentence.question_list.get(i).volumn = 0;
                                sentence.question_list.get(i).module_id = 0;
                            }
                        }
                        if (audioPlayer != null) {
                            // Audio is paused before the create dialog opens.
                            audioPlayer.pause();
                        }
                        // 弹出创建对话框
                        createDialog = SentenceCreateDialog.newInstance(sentence);
                        createDialog.show(getSupportFragmentManager());
                    } else {
                        toast("\u6ca1\u6709\u53ef\u521b\u4f5c\u7684\u53e5\u5b50\u54e6!");
                    }
                }
                break;
        }
    }
}
