/*
 * Displays one word card from a ReciteWordEntity: the English text, optional British and American
 * phonetics with play icons, and a meaning list that stays hidden until the learner taps to check
 * or a three-second countdown reveals it. On every resume the British audio plays automatically,
 * and each finished playback schedules a replay until playCount reaches playLimit, which the
 * activity's CounterViewModel can change at any time. The answer buttons report status 1, 2 or 3
 * through the Interaction callback, and the last two also open WordIntroduceActivity for this
 * single word. Instances are built through newInstance, which sets the word and callback as plain
 * fields.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseVpFragment;
import com.pelbelor.xxxx.aphone.databinding.FragmentStudyWordBinding;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.english.activity.study.StudyWordActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.WordIntroduceActivity;
import com.pelbelor.xxxx.aphone.english.entity.recite.WordMeaningEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.FileUtil;

import app.viewmodel.CounterViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 单词学习卡片页：展示单词、音标与释义，并播放发音
 */

public class StudyWordFragment extends BaseVpFragment {
    private FragmentStudyWordBinding binding;//数据绑定注册
    private ReciteWordEntity word;
    private int sequence;
    private boolean isLastWord;//是否为本组的最后一个单词
    /**
     * Upper bound on automatic plays per start; it is replaced by every value the shared
     * CounterViewModel emits.
     */
    private int playLimit;
    private StudyWordActivity.Interaction interaction;
    private static final long DELAY_MILLIS = 100;//循环播放的延迟
    private CounterViewModel viewModel;
    private View currentAudioView;
    private AnimationDrawable audioAnimation;//音频控件的动画效果

    /**
     * Posts onto the main looper so that the countdown, which runs on the Timer's own background
     * thread, can touch views.
     */
    private Handler mainHandler = new Handler(OauthApplicationLike.getOauthApplicationContext().getMainLooper());

    private int initialCountdown = 3;// 初始倒数秒数
    private int countdown = initialCountdown;// 秒
    /**
     * Fires once per second from countdownTimer. Starting at 3, the first two ticks show "2s" and
     * "1s" in the toast text, and the third tick reaches zero and swaps the check area for the
     * meaning list, the same result as tapping tv_check.
     */
    private TimerTask countdownTask = new TimerTask() { // 定义要执行的任务

        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    if (countdown == 0) {
                        binding.llCheck.setVisibility(View.INVISIBLE);
                        binding.tvParaphrase.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvTimeToast.setText(countdown + "s后自动展示");
                    }
                }
            });
        }
    };

    /**
     * A java.util.Timer runs its tasks on one background thread of its own; it is cancelled in
     * onDestroy.
     */
    private Timer countdownTimer = new Timer();

    /**
     * A TimerTask can be scheduled only once, so this flag keeps later onResume calls from
     * scheduling countdownTask again, which would throw IllegalStateException.
     */
    private boolean countdownStarted = false; // 标记是否已经开始计时

    private List<String> playedUrls = new ArrayList<>();//播放过的音频
    /**
     * Assigns the arguments straight onto the new instance's fields, so callers build the fragment
     * through this method rather than the no-argument constructor.
     */
    public static StudyWordFragment newInstance(
            ReciteWordEntity word, int playLimit, StudyWordActivity.Interaction interaction, int sequence, boolean isLastWord) {
        StudyWordFragment f = new StudyWordFragment();
        f.word = word;
        f.sequence = sequence;
        f.isLastWord = isLastWord;
        f.playLimit = playLimit;
        f.interaction = interaction;
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_word;
    }

    @Override
    public void lazyLoad() {

    }
    /**
     * Player obtained through getInstance; its playback listener is replaced on every playAudio
     * call, so the callbacks act on this fragment's currentAudioView.
     */
    private AudioPlayer mediaPlayer = AudioPlayer.getInstance();
    private String wordLabel = "单词";//默认是单词

    private int playCount = 0; // 标记播放次数的变量
    /**
     * Used for delayed replays; created without a looper argument, so it posts to the looper of
     * the thread that constructs the fragment.
     */
    private android.os.Handler handler = new android.os.Handler();

    //播放单词，是否走完最大次数
    private void playAudio(String audioUrl, int id) {
        // 设置播放状态监听
        mediaPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
            // The end of playback restores the static green icon on whichever view is current at
            // that moment.
            @Override
            public void finish() {
                //播放音频结束回调
                if (audioAnimation != null) {
                    audioAnimation.stop();//停止播放动画
                }
                if (currentAudioView != null) {
                    currentAudioView.setBackgroundResource(R.drawable.icon_audio_play_green);
                }
            }

            @Override
            public void start() {
                //开始播放
                if (currentAudioView != null) {
                    // Setting the animation drawable and reading it back from getBackground yields
                    // the AnimationDrawable that finish and stop later halt.
                    currentAudioView.setBackgroundResource(R.drawable.audio_play_animation);
                    audioAnimation = (AnimationDrawable) currentAudioView.getBackground();
                    audioAnimation.start();
                }
            }

            @Override
            public void stop() {

                //播放停止回调方法，不再播放音频时回调
                if (audioAnimation != null) {
                    audioAnimation.stop();
                }
                if (currentAudioView != null) {
                    currentAudioView.setBackgroundResource(R.drawable.icon_audio_play_green);
                }

            }

            @Override
            public void pause() {
                //播放暂停
            }
        });


        // Counted before the URL check, so an empty URL still uses up one play. Example with
        // playLimit 3: onResume resets playCount to 0, the first play makes it 1, the replays
        // raise it to 2 and then 3, after which replayAudio schedules nothing more, giving three
        // plays in all.
        playCount++;
        if (!TextUtils.isEmpty(audioUrl)) {// 确保音频URL不为空
            // Stopping first keeps the previous clip from overlapping the new one.
            mediaPlayer.stop();// 停止先前的播放及其监听器
            // Cache path derived from the word id and URL; when no file exists there the clip is
            // streamed, otherwise the local copy plays, and both branches chain into replayAudio
            // on completion.
            String path = AudioCacheHelper.getAudioFilePath(2, id, audioUrl);
            if (!FileUtil.isFileExist(path)) {
                mediaPlayer.playOnline(audioUrl, new ZHLMediaPlayer.FinishCallback() {
                    @Override
                    public void finishCallback() {
                        // 播放完成后，延迟一段时间再次播放
                        replayAudio(audioUrl, id);
                    }
                }, mediaPlayer.getDuration());
            } else {
                mediaPlayer.playLocalFile(path, mediaPlayer.getDuration(), new ZHLMediaPlayer.FinishCallback() {
                    @Override
                    public void finishCallback() {
                        // 播放完成后，延迟一段时间再次播放
                        replayAudio(audioUrl, id);
                    }
                });
            }

        } else {
            showToast("该" + wordLabel + "暂无音频资源");//暂无音频资源
        }
    }

    /**
     * Replays only while playCount is below playLimit, after DELAY_MILLIS; a playLimit of 0 or 1
     * therefore gives a single play, because playAudio has already counted the first one.
     */
    private void replayAudio(String audioUrl, int id) {
        // 延迟一段时间后再次播放
        if (playCount < playLimit) {
            // 延迟一段时间后再次播放
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playAudio(audioUrl, id);
                }
            }, DELAY_MILLIS);
        }


    }

    @Override
    public void initView() {
        // Clicks from all six controls are routed to onClick below.
        binding.llEnAudio.setOnClickListener(this);
        binding.llAmAudio.setOnClickListener(this);
        binding.tvCheck.setOnClickListener(this);
        binding.tvKnow.setOnClickListener(this);
        binding.tvIndetermination.setOnClickListener(this);
        binding.tvUnkonwn.setOnClickListener(this);


        binding.tvWord.setText(word.english_text);

        //相应的显示英音或者美音
        if (!TextUtils.isEmpty(word.phonetic_en)) {
            binding.llEnAudio.setVisibility(View.VISIBLE);
            binding.tvEnPronunciation.setText("/" + word.phonetic_en + "/");
            if (!TextUtils.isEmpty(word.phonetic_en_url)) {
                binding.ivEnAudioPlay.setVisibility(View.VISIBLE);
            } else {
                binding.ivEnAudioPlay.setVisibility(View.GONE);
            }
            playedUrls.add(word.phonetic_en_url);
        }
        if (!TextUtils.isEmpty(word.phonetic_am)) {
            binding.llAmAudio.setVisibility(View.VISIBLE);
            binding.tvAmPronunciation.setText("/" + word.phonetic_am + "/");
            if (!TextUtils.isEmpty(word.phonetic_am_url)) {
                binding.ivAmAudioPlay.setVisibility(View.VISIBLE);
            } else {
                binding.ivAmAudioPlay.setVisibility(View.GONE);
            }
        }

        // Each meaning is written as part of speech followed by meaning, one per line, with no
        // newline after the last entry.
        if (word.en_word_meaning_en_list != null && word.en_word_meaning_en_list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < word.en_word_meaning_en_list.size(); i++) {
                WordMeaningEntity en_word_meaning_en = word.en_word_meaning_en_list.get(i);
                sb.append(en_word_meaning_en.pos);
                sb.append(en_word_meaning_en.meaning);
                if (i != word.en_word_meaning_en_list.size() - 1) {
                    sb.append("\n");
                }
            }
            binding.tvParaphrase.setText(sb.toString());
        }
        // Pointing at the British icon lets the automatic play in onResume animate it.
        currentAudioView = binding.ivEnAudioPlay;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_en_audio://播放英音
                // Computed before stopAudioPlayback, which clears currentAudioView, so a tap while
                // the British clip is playing acts as a stop toggle instead of restarting
                // playback.
                boolean stopping = currentAudioView != null && currentAudioView == v.findViewById(R.id.iv_en_audio_play) && mediaPlayer.isPlaying();
                stopAudioPlayback(v);
                if (stopping) {
                    break;
                }
                currentAudioView = v.findViewById(R.id.iv_en_audio_play);
                // Resetting playCount gives the newly chosen clip its full playLimit of plays.
                playedUrls.clear();//切换音频之后需要重置已播放音频的列表
                playedUrls.add(word.phonetic_en_url);
                playCount = 0;
                playAudio(word.phonetic_en_url, word.id);

                break;
            case R.id.ll_am_audio://播放美音
                // Unlike the British case there is no toggle check here, so each tap restarts the
                // American clip with the count reset to zero.
                stopAudioPlayback(v);
                currentAudioView = v.findViewById(R.id.iv_am_audio_play);
                playedUrls.clear();
                playedUrls.add(word.phonetic_am_url);
                playCount = 0;
                playAudio(word.phonetic_am_url, word.id);

                break;

            case R.id.tv_check://查看释义
                binding.llCheck.setVisibility(View.INVISIBLE);
                binding.tvParaphrase.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_know://认识
                if (interaction != null) {
                    // The status is submitted before moving on; 1, 2 and 3 correspond to know,
                    // unsure and unknown as the case comments mark them.
                    interaction.submitWordLearningStatus(word, 1);
                    interaction.switchToNext(word, 1);
                }
                break;
            case R.id.tv_indetermination://不确定,跳转记单词页
                if (interaction != null) {
                    interaction.submitWordLearningStatus(word, 2);
                    List<ReciteWordEntity> groupList = new ArrayList<>();
                    groupList.add(word);
                    // The word reaches WordIntroduceActivity through a static list, not through
                    // the Intent; only the settings travel in the Bundle.
                    WordIntroduceActivity.setWordEntityList(groupList);
                    Intent intent = new Intent(context, WordIntroduceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_CATALOG_ID", 0);
                    bundle.putInt("KEY_STUDY_TIMES", 0);//当前学习的时间
                    bundle.putBoolean("KEY_WORD_STATUS_IS_LAST", isLastWord);
                    bundle.putInt("KEY_BUSINESS_TYPE", 2);
                    intent.putExtras(bundle);
                    ((FragmentActivity) context).startActivityForResult(intent, 302);
                }
                break;
            case R.id.tv_unkonwn://不认识,跳转记单词页
                if (interaction != null) {
                    // Same flow as the unsure case except for status 3 and request code 303, which
                    // keeps the two answers apart when the result comes back.
                    interaction.submitWordLearningStatus(word, 3);
                    List<ReciteWordEntity> groupList = new ArrayList<>();
                    groupList.add(word);
                    WordIntroduceActivity.setWordEntityList(groupList);
                    Intent intent = new Intent(context, WordIntroduceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_CATALOG_ID", 0);
                    bundle.putInt("KEY_STUDY_TIMES", 0);//当前学习的时间
                    bundle.putBoolean("KEY_WORD_STATUS_IS_LAST", isLastWord);
                    bundle.putInt("KEY_BUSINESS_TYPE", 2);
                    intent.putExtras(bundle);
                    ((FragmentActivity) context).startActivityForResult(intent, 303);
                }
                break;
        }

    }
    /**
     * Advances to the next word with the given status; does nothing when no Interaction was
     * supplied.
     */
    public void goToNext(int status) {
        if (interaction != null) {
            interaction.switchToNext(word, status);

        }
    }
    private void stopPlayback() {
        // 停止当前音频的播放及其监听器
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    // 停止当前正在播放的音频
    private void stopAudioPlayback(View v) {
        // Only a tap on the British row while audio is playing counts as a stop request; the
        // player is halted, currentAudioView is cleared and the method returns early.
        if (currentAudioView != null && currentAudioView == v.findViewById(R.id.iv_en_audio_play) && mediaPlayer.isPlaying()) {
            //点击停止播放的按钮，取消播放
            mediaPlayer.stop();
            currentAudioView = null;
            return;
        }
        //点击开启播放
        if (audioAnimation != null && audioAnimation.isRunning()) {
            audioAnimation.stop();
            audioAnimation = null;
        }
        if (currentAudioView != null) {
            currentAudioView.setBackgroundResource(R.drawable.icon_audio_play_green);
            currentAudioView = null;

        }
    }
    private void observeViewModel() {
        // Scoped to the activity, so every word fragment under it reads the same counter; a new
        // value takes effect at the next replayAudio check.
        viewModel = ViewModelProviders.of(getActivity()).get(CounterViewModel.class);
        viewModel.getLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer data) {
                playLimit = data;
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observing from onCreate means playLimit can be updated before the view exists.
        observeViewModel();
    }

    //每次创建、都会初始化布局
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and root view are built once and reused across view recreations, so initView
        // runs only on the first creation.
        if (this.rootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            this.rootView = binding.getRoot();
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    /**
     * pause时，停止音频播放
     */
    @Override
    public void onPause() {
        super.onPause();
        // Halts audio whenever the page leaves the foreground; onResume starts it again.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so countdownTask no longer posts view updates once the fragment
        // is destroyed.
        countdownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume restarts automatic British playback with a fresh count, even if the learner
        // had last chosen the American clip.
        playCount = 0;
        playAudio(word.phonetic_en_url, word.id);

        if (!countdownStarted) {
            // 安排定时器，每隔一秒执行一次 countdownTask 任务
            // 使用 scheduleAtFixedRate() 方法而不是 schedule()，确保任务按固定速率执行
            // 第一个参数 countdownTask 是要执行的任务
            // 第二个参数 1000 是任务的延迟时间，这里是 1000 毫秒，即 1 秒
            // 第三个参数 1000 是任务的执行间隔时间，这里是 1000 毫秒，即 1 秒
            countdownTimer.scheduleAtFixedRate(countdownTask, 1000, 1000);
            countdownStarted = true; // 标记倒计时已经开始
        }
    }
}
