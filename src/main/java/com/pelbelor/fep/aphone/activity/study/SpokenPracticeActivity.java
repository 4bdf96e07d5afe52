/*
 * Runs the spoken-practice screen for one lesson: it loads the lesson's sentences from the local
 * cache into a list, plays a sentence's standard audio when its row is clicked, records the
 * learner reading the selected sentence through a speech evaluator, and redraws that row with
 * per-word colours and an averaged score. Row clicks go through ItemClickListener to
 * playSentenceAudio, and recorder-controller callbacks go through startEvaluate and setEvaluating
 * to the RecordListener callbacks, which end in saveEvaluation or the failure paths. The indices
 * selectedIndex, playingIndex and scoringIndex, together with the autoPlaying and sentencePlaying
 * flags, are shared by the list, the player callbacks and the recorder. Play-all mode chains
 * sentences by having the player's completion callback call playSentenceAt for the next row.
 * onCreate must run initViews before initRecorder, because initRecorder fills the list through the
 * adapter that initViews creates.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import zhl.common.base.BaseActivity;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.xxxx.aphone.entity.PCLine;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.xxxx.aphone.entity.PCWord;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.speech.RecorderFactory;
import com.pelbelor.fep.aphone.statistics.StatisticsTracker;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.ui.ProgressArc;
import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;
import com.pelbelor.fep.aphone.ui.StressSpan;
import com.pelbelor.fep.aphone.util.AudioPlayer;
import com.pelbelor.fep.aphone.util.GuidePopup;
import com.pelbelor.fep.aphone.util.ScoreLevelUtil;
import com.pelbelor.fep.aphone.util.TextUtil;
import com.pelbelor.fep.aphone.util.audio.AudioListeners;
import com.pelbelor.fep.aphone.util.homework.RecorderController;
import com.pelbelor.image.util.ImageUrls;
import com.pelbelor.yryy.aphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.utils.JsonHp;
import de.greenrobot.event.EventBus;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;
import zhl.common.utils.LogUtils;

/**
 * Receives the evaluator's callbacks (start, volume, stop, error, cancel) as the RecordListener
 * passed to RecorderFactory, and receives the result of the score upload as RequestCallback.
 */
public class SpokenPracticeActivity extends BaseActivity implements RecorderFactory.RecordListener, RequestCallback
{

    @ViewInject(R.id.lv_practice_container)
    private ListView listView;
    @ViewInject(R.id.rl_bottom_buttons)
    private RelativeLayout bottomBar;
    @ViewInject(R.id.pa_progress_record)
    private ProgressArc progressArc;
    @ViewInject(R.id.rl_progress_record)
    private RelativeLayout progressRecordLayout;
    @ViewInject(R.id.sv_user_icon)
    private SimpleDraweeView userIcon;
    @ViewInject(R.id.rv_recorder)
    private RecorderVisulizerView recorderView;
    @ViewInject(R.id.tv_back)
    private TextView backView;
    @ViewInject(R.id.ib_play)
    private ImageButton playButton;
    @ViewInject(R.id.ib_setting)
    private ImageView settingButton;
    @ViewInject(R.id.tv_emigrated)
    private TextView emigratedView;
    @ViewInject(R.id.tv_cycle_state)
    private TextView cycleStateView;

    /**
     * Assigned in initPlayer and used for both the standard sentence audio and the learner's own
     * recordings, so starting one kind of playback stops the other.
     */
    private AudioPlayer audioPlayer;
    private Dialog settingDialog;
    private FileOutputStream outputStream;
    /**
     * playerCallback is passed to every play call; its completion handler advances play-all mode.
     * playerListener updates progressArc as the player changes state.
     */
    private AudioListeners.CompletionListener playerCallback;
    private AudioListeners.StateListener playerListener;
    /**
     * Polls playback progress for progressArc; each play method interrupts it first, and the
     * interrupt makes the thread reset the arc and exit.
     */
    private Thread playbackThread;
    /**
     * autoPlaying is true while standard sentence audio plays. sentencePlaying is true while the
     * learner's recording plays through progressArc. The play methods set them as a pair, and
     * onStarted reads autoPlaying to choose between a static play icon and live progress.
     */
    public boolean autoPlaying = false, sentencePlaying = false;
    private SentenceAdapter adapter;
    private RecorderController recorderController;
    /**
     * Non-null only while an evaluation is running. startEvaluate sets it, and onStop, onError,
     * onStopAction and onCancel clear it, so onRecordClick can tell whether to start a recording
     * or cancel one.
     */
    private SpeechRecorder speechRecorder;

    /**
     * Set when evaluation starts and again in onRecordStart; onRecordEnd and onCancel subtract it
     * from the current time to get the recording length in milliseconds.
     */
    private long recordStartTime;

    /**
     * Adds nothing to the base Handler; it exists for postDelayed and removeCallbacksAndMessages,
     * so that onPrepare and each item click can drop a delayed replay that is still pending.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private ArrayList<LessonSentenceEntity> sentences = new ArrayList<LessonSentenceEntity>();

    /**
     * All three hold adapter positions, with -1 meaning none. selectedIndex is the highlighted
     * row, playingIndex is the row whose audio the player holds, and scoringIndex is the row being
     * evaluated; a value other than -1 blocks a second evaluation.
     */
    private int selectedIndex = -1, playingIndex = -1, scoringIndex = -1;

    private int recordDuration;

    /**
     * showWordColors controls the green, red and black word spans, showStress draws StressSpan
     * marks on words tagged [1], and hideMarkedWords puts "~" after words tagged [2]; bindView and
     * showWordColors read these flags.
     */
    private boolean showWordColors = true, showStress = false, loopPending = false, hideMarkedWords = false;

    /**
     * 显示英文
     */
    private boolean showEnglish = true;

    /**
     * 显示中文
     */
    private boolean showChinese = false;

    /**
     * 为 true 时播放到最后一句即停止，为 false 时从第一句继续播放
     */
    private boolean loopPlay = true;

    /**
     * 播放全部
     */
    private boolean playAll = false;

    /**
     * lessonId comes from the "lesson_id" extra in initRecorder. The icon resources are swapped
     * onto progressArc by the player listener and togglePlayback.
     */
    private int lessonId, playIconRes = R.drawable.forum_btn_play, pauseIconRes = R.drawable.forum_btn_pause, micIconRes = R.drawable.bg_mic_orange;

    /**
     * Reads straight from the activity's sentences list, so any change to that list must be
     * followed by notifyDataSetChanged, as initRecorder and setDisplayMode do.
     */
    public class SentenceAdapter extends BaseAdapter
    {
        @Override
        public Object getItem(int position) {
            return getSentence(position);
        }

        @Override
        public int getCount() {
            return sentences.size();
        }

        public LessonSentenceEntity getSentence(int position) {
            return sentences.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns sentence_id as the row id, which playSentenceAt passes to performItemClick.
            return sentences.get(position).sentence_id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LogUtils.log("listVIew", "new VIew");

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.spoken_practice_item, parent, false);

                holder = new ViewHolder();
                ViewUtils.inject(holder, convertView);

                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only the last row gets 40 pixels of bottom padding; the other rows reset it to 0,
            // because a recycled view could still carry the padding from when it was last.
            if (position == getCount() - 1){
                holder.container.setPadding(0,0,0, 40);
            }else {
                holder.container.setPadding(0,0,0, 0);
            }

            bindView(position, holder);
            return convertView;
        }

        /**
         * Sets texts, avatar, score badge, selection and visibility for one row; it is called on
         * every getView, so it must set each state explicitly rather than rely on what a recycled
         * holder already shows.
         */
        private void bindView(int position, ViewHolder holder) {
            holder.chineseView.setText(getSentence(position).chinese_text);
            holder.englishView.setText(getSentence(position).english_text);

            if (!DateFormatUtils.isEmpty((Object) getSentence(position).avatar_url)) {
                holder.iconView.setImageURI(ImageUrls.toUri(getSentence(position).avatar_url));
            }else {
                holder.iconView.setImageURI(ImageUrls.toUri(R.drawable.default_head));
            }

            // A row with a stored evaluator JSON is drawn as scored; an empty or null JSON takes
            // the unscored branch below.
            if (getSentence(position).last_yun_json != null && !getSentence(position).last_yun_json.isEmpty()) {

                LogUtils.log("lastResultJson", getSentence(position).last_yun_json);

                // If parsing throws, the empty PCResult built here is kept, and showScore then
                // treats it as having no lines and shows the side-face badge.
                PCResult entity = new PCResult();
                try{
                    entity = JsonHp.getGson().fromJson(sentences.get(position).last_yun_json, PCResult.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                holder.scoreView.setVisibility(View.VISIBLE);

                // Word colouring replaces the English text set above, so it runs only while
                // English is visible.
                if (showEnglish) {
                    showWordColors(position, entity, holder);
                }
                // Cleared before showScore so that redrawing a scored row never pushes the stored
                // score into recorderController; only a fresh result from saveEvaluation or the
                // retry dialog sets it to true.
                pendingScoreUpdate = false;
                showScore(entity, holder, false);
            }
            else {
                // Unscored rows show the plain English, or, when remark_text carries markers, the
                // English with optional hidden-word and stress marks built from it.
                holder.chineseView.setText(getSentence(position).chinese_text.trim());
                String remarkTxt = getSentence(position).remark_text;
                String english = getSentence(position).english_text;
                if (remarkTxt == null || remarkTxt.isEmpty()) {
                    holder.englishView.setText(getSentence(position).english_text);
                }
                else {
                    ArrayList<String> first = new ArrayList<String>();
                    ArrayList<String> second = new ArrayList<String>();
                    // For example, the remark "I [1]like [2]apples" puts "like" into first
                    // (stress) and "apples" into second (words to hide).
                    splitMarkedWords(remarkTxt, first, second);
                    StringBuilder htmlBuilder = new StringBuilder(english);
                    int idx = -1;
                    int hidPreIdx = -1;
                    // Each search starts one character past the previous match, so repeated hidden
                    // words are matched to successive occurrences in order.
                    if (hideMarkedWords) {
                        if (second.size() != 0) {
                            for (int i = 0; i < second.size(); i++) {
                                hidPreIdx = idx + 1;
                                idx = htmlBuilder.indexOf(second.get(i), hidPreIdx);
                                htmlBuilder.replace(idx + second.get(i).length(), second.get(i).length() + idx + 1, "~");
                            }
                        }
                    }
                    SpannableString builder = new SpannableString(htmlBuilder.toString());
                    // Searches htmlBuilder, which has the same length as the spanned string, so
                    // offsets found in one are valid in the other.
                    if (showStress && first.size() != 0) {
                        idx = -1;
                        for (int j = 0; j < first.size(); j++) {
                            // Moving idx one past the previous match start lets a repeated
                            // stressed word match its next occurrence; a word that is not found is
                            // skipped without a span.
                            idx = idx + 1;
                            idx = htmlBuilder.indexOf(first.get(j), idx);
                            if (idx != -1) {
                                builder.setSpan(new StressSpan(Color.BLACK, getResources().getDrawable(
                                        R.drawable.black_stress)), idx, idx + first.get(j).length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    holder.englishView.setText(builder);
                }
                holder.scoreView.setVisibility(View.GONE);
            }

            // Only selectedIndex is drawn as selected; select also shows or hides the
            // activity-level progressRecordLayout depending on whether that sentence has a result.
            if (position != selectedIndex) {
                holder.clearSelection();
                holder.container.setSelected(false);
            }
            else {
                holder.select(position);
                holder.container.setSelected(true);
            }

            if (showChinese) {
                holder.chineseView.setVisibility(View.VISIBLE);
            }
            else {
                holder.chineseView.setVisibility(View.GONE);
            }

            if (showEnglish) {
                holder.englishView.setVisibility(View.VISIBLE);
            }
            else {
                holder.englishView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fields are filled by ViewUtils.inject from spoken_practice_item. The holder is stored as the
     * row's tag, and ItemClickListener, getItemView and the result handlers read it back from the
     * tag.
     */
    public class ViewHolder
    {
        @ViewInject(R.id.rl_container)
        LinearLayout container;

        @ViewInject(R.id.tv_english)
        TextView englishView;

        @ViewInject(R.id.tv_chinese)
        TextView chineseView;

        @ViewInject(R.id.tv_result)
        TextView scoreView;

        @ViewInject(R.id.ll_left_container)
        LinearLayout leftContainer;

        @ViewInject(R.id.sdv_icon)
        SimpleDraweeView iconView;

        public void clearSelection() {
            leftContainer.setSelected(false);
            englishView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        /**
         * Shows the button for replaying the learner's recording only when the sentence has an
         * evaluator result, then bolds the English text.
         */
        public void select(int position) {
            if (sentences.get(position).last_yun_json == null || sentences.get(position).last_yun_json.isEmpty()) {
                progressRecordLayout.setVisibility(View.INVISIBLE);
            }
            else {
                progressRecordLayout.setVisibility(View.VISIBLE);
            }
            leftContainer.setSelected(true);
            englishView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Passes the lesson under the "lesson_id" key that initRecorder reads; -1 is the value used
     * there when the extra is absent.
     */
    public static void start2(Context context, int lessonId) {
        Intent intent = new Intent(context, SpokenPracticeActivity.class);
        intent.putExtra("lesson_id", lessonId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spoken_practice_activity);

        // Injection must come first because initViews and initRecorder use the injected views;
        // initViews creates the adapter that initRecorder then notifies.
        ViewUtils.inject(this);
        initViews();
        initRecorder();

        // Selects and plays the first sentence as soon as the lesson has content; playSentenceAt
        // keeps retrying until the list has laid out that row.
        if (!sentences.isEmpty()) {
            playSentenceAt(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears any stale evaluation index and resets the recorder UI each time the screen
        // becomes visible, so a new recording is not blocked by the "already scoring" guard.
        stopPlayback();
        scoringIndex = -1;
        recorderController.reset();
        recorderView.setEnabled(true);
    }
    @Override
    public void initViews() {
        initPlayer();
        adapter = new SentenceAdapter();
        listView.setAdapter(adapter);

        // progressArc starts with the play icon and controls playback of the learner's recording
        // of the selected sentence; its click is handled in onProgressClicked.
        progressArc.setForegroundResource(playIconRes);
        progressArc.setLineWidthDP(1);
        progressArc.setStyle(0);
        initRecorderBackground();

        if (!DateFormatUtils.isEmpty((Object) OwnApplicationLike.getUserInfo().avatar_url)) {
            userIcon.setImageURI(ImageUrls.toUri(OwnApplicationLike.getUserInfo().avatar_url));
        }

        backView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        emigratedView.setOnClickListener(this);
        listView.setOnItemClickListener(new ItemClickListener());
        progressArc.setOnClickListener(this);
        cycleStateView.setOnClickListener(this);

        // Shows the guide popup over the decor view under the key "SPOKEN_PRACTICE_GUIDE".
        GuidePopup.show(this, (ViewGroup)getWindow().getDecorView(), "SPOKEN_PRACTICE_GUIDE", 6);
    }

    /**
     * Creates the state and completion listeners that tie the shared player to progressArc and to
     * play-all mode; the state listener is set again before every play because onResume clears it.
     */
    private void initPlayer() {
        audioPlayer = AudioPlayer.getInstance();
        playerListener = new AudioListeners.StateListener() {
            @Override
            public void onStopped() {
                progressArc.setProgress(0, false);
                progressArc.setForegroundResource(playIconRes);
                playingIndex = -1;
            }

            // Standard sentence audio (autoPlaying) leaves the arc at zero with the play icon. The
            // learner's recording shows the pause icon and starts the progress polling thread.
            @Override
            public void onStarted() {
                if (autoPlaying) {
                    progressArc.setProgress(0, false);
                    progressArc.setForegroundResource(playIconRes);
                }
                else {
                    progressArc.setForegroundResource(pauseIconRes);
                    startProgressUpdates(progressArc);
                }
            }

            @Override
            public void onPaused() {
                progressArc.setForegroundResource(playIconRes);
            }

            @Override
            public void onError() {
                progressArc.setProgress(0, false);
                progressArc.setForegroundResource(playIconRes);
            }
        };

        audioPlayer.setStateListener(playerListener);
        // Completion may arrive off the UI thread, so all flag and view changes are posted through
        // runOnUiThread; only playingIndex is cleared directly.
        playerCallback = new AudioListeners.CompletionListener() {
            @Override
            public void onComplete() {
                playingIndex = -1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        autoPlaying = false;
                        sentencePlaying = false;

                        // Play-all advances to the row after the selected one. With 5 sentences
                        // and selectedIndex 4, pos becomes 5, which equals the count, so the
                        // end-of-list branch decides whether to stop or wrap.
                        if (playAll) {
                            int pos = selectedIndex + 1;
                            if (pos == adapter.getCount()) {
                                if (loopPlay) {
                                    playAll = false;
                                    listView.setEnabled(true);
                                    progressArc.setEnabled(true);
                                    recorderView.setEnabled(true);
                                    playButton.setBackgroundResource(R.drawable.media_start_orange2);
                                    // Slides the bottom bar back from its own width to 0, undoing
                                    // the slide-out done in onPlayClicked, and re-enables the
                                    // controls that play-all mode disabled.
                                    Animator oa = ObjectAnimator.ofFloat(bottomBar, "translationX", bottomBar.getWidth(), 0.0F);
                                    oa.setDuration(300L);
                                    oa.start();
                                    return;
                                }
                                // When loopPlay is false, play-all wraps to the first sentence and
                                // continues without stopping.
                                pos = 0;
                            }
                            playSentenceAt(pos);
                        }
                    }
                });
            }
        };
    }

    private void initRecorderBackground() {
        recorderView.setBackground(getResources().getDrawable(R.drawable.recorder_orange_normal_small));
    }

    @Override
    public void initRecorder(){
        // RecorderController drives recorderView; its listener turns the user's record actions
        // into start, stop and cancel calls on the evaluator.
        recorderController = new RecorderController(this,recorderView);
        recorderController.setListener(new RecorderController.Listener() {
            @Override
            public void onPrepare() {
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onRecordClick() {
                if (sentences != null && sentences.size() > 0) {
                    if (playbackThread != null) {
                        playbackThread.interrupt();
                    }
                    autoPlaying = false;
                    sentencePlaying = false;

                    if (speechRecorder == null)
                        startEvaluate();
                    else {
                        setEvaluating(false);
                        recorderController.reset();
                    }
                }
            }

            @Override
            public void onRecordFinish() {
                setEvaluating(true);
            }

            @Override
            public void onRecordCancel() {
                setEvaluating(false);
            }

            @Override
            public void onRecordTimeout() {
                setEvaluating(true);
            }

            @Override
            public void onReset() {
                SpokenPracticeActivity.this.recorderView.setEnabled(true);
            }
        });
        // Creates the recording directory before any recording is made.
        File file = new File(AppConfig.getRecordDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        // Reads the lesson id passed by start2; with the default -1 no sentences are loaded and
        // the list stays empty.
        lessonId = getIntent().getIntExtra("lesson_id", -1);

        // 从数据库读取本课的句子
        if (lessonId != -1) {
            // Loads the lesson's sentences from the local cache; a null or empty result leaves the
            // list empty, and onCreate then skips the initial playback.
            ArrayList<LessonSentenceEntity> list = (ArrayList<LessonSentenceEntity>) LessonCacheManager.getInstance().getSentences(lessonId);
            if (list != null && list.size() != 0) {
                sentences.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        // Detaches the player's state listener; each play method sets playerListener again before
        // playing, so progressArc only reacts to playback started from this screen.
        audioPlayer.setStateListener(null);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops audio and cancels an evaluation that is still running when the screen leaves the
        // foreground; setEvaluating does nothing if nothing is being scored.
        audioPlayer.stop();
        setEvaluating(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and the recorder controller and cancels any running evaluation
        // before the activity is destroyed.
        audioPlayer.release();
        setEvaluating(false);
        EventBus.getDefault().unregister(this);
        if (recorderController != null)
            recorderController.release();
        super.onDestroy();
    }

    /**
     * Handles both real taps and performItemClick calls from playSentenceAt, so play-all playback
     * goes through this path as well.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping a row while recording stops the evaluator and submits the recording for
            // scoring; the result is still stored under the row saved in scoringIndex.
            if (speechRecorder != null) {
                setEvaluating(true);
            }

            // Updates only the visible rows' holders instead of rebinding the whole list. Child i
            // is adapter position first + i, so with first visible 3 and a click at 5, child 2 is
            // selected.
            int start = listView.getFirstVisiblePosition();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View item = parent.getChildAt(i);
                if (position != start + i) {
                    ((ViewHolder) item.getTag()).clearSelection();
                }
                else {
                    ((ViewHolder) item.getTag()).select(position);
                }
            }

            listView.smoothScrollToPosition(position);
            selectedIndex = position;
            // If audio is already playing, it is stopped and the new sentence starts 300 ms later.
            // Clearing the handler first leaves only the latest click's replay pending, and the
            // runnable reads selectedIndex when it runs.
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSentenceAudio(getAudioPath(selectedIndex, true));
                    }
                }, 300);
            }
            else {
                playSentenceAudio(getAudioPath(selectedIndex, true));
            }

            // Records statistics event 2 in play-all mode and event 1 otherwise, keyed by the
            // sentence id.
            if (playAll) {
                StatisticsTracker.addEvent(2, sentences.get(selectedIndex).sentence_id);
            }
            else {
                StatisticsTracker.addEvent(1, sentences.get(selectedIndex).sentence_id);

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // These three radio buttons live in the settings dialog, which uses this activity as
            // their click listener. The arguments are (showChinese, showEnglish), so rb_show_ch
            // shows only Chinese and rb_show_en shows only English.
            case R.id.rb_show_ch:
                setDisplayMode(true, false);
                break;
            case R.id.rb_show_en:
                setDisplayMode(false, true);
                break;
            case R.id.rb_show_ch_en:
                setDisplayMode(true, true);
                break;
            case R.id.pa_progress_record:
                onProgressClicked(view);
                break;
            case R.id.tv_emigrated:
                SpokenEmigratedActivity.start(this, lessonId);
                break;
            // The selected state flips on each tap: selected sets loopPlay to false, so play-all
            // wraps around, and unselected sets it to true, so play-all stops after the last
            // sentence; the label text changes to match.
            case R.id.tv_cycle_state:
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    loopPlay = false;
                    cycleStateView.setText("循环播放");
                }
                else {
                    loopPlay = true;
                    cycleStateView.setText("播放一次");
                }
                break;
            case R.id.ib_play:
                onPlayClicked(view);
                break;
            case R.id.ib_setting:
                // The dialog is built once, on first use, and only shown on later taps.
                if (settingDialog == null) {
                    showSettingDialog();
                }
                settingDialog.show();
                break;
        }
    }

    private void startEvaluate() {
        // Only one evaluation may run at a time; a second request while scoringIndex is set only
        // shows a toast.
        if (scoringIndex != -1) {
            showToast("当前正在打分，请稍等一下");
        }
        else {
            // The row index is fixed here and carried as the recorder's tag, so the result is
            // stored on this sentence even if the user selects another row before scoring ends.
            scoringIndex = selectedIndex;

            RecorderFactory.RecordParams tag = new RecorderFactory.RecordParams();
            // The evaluation text is built from the English and the remark markers, with
            // ScoreLevelUtil's ratio as a parameter; this activity receives all recorder
            // callbacks.
            tag.setTag(Integer.valueOf(scoringIndex));
            LessonSentenceEntity sentence = sentences.get(scoringIndex);

            speechRecorder = RecorderFactory.createRecorder(
                    TextUtil.buildEvaluationText(sentence.english_text, sentence.remark_text),
                    ScoreLevelUtil.getScoreRatio(), tag, this);

            // Records statistics event 3 with the sentence id when an evaluation starts.
            recordStartTime = System.currentTimeMillis();
            StatisticsTracker.addEvent(3, sentence.sentence_id);
        }
    }

    /**
     * Does nothing unless an attempt is in progress. true shows the loading dialog and disables
     * the recorder view before calling stop(); false calls cancel(). Exceptions from the recorder are
     * printed and ignored.
     */
    private void setEvaluating(boolean flag) {
        if (scoringIndex != -1) {
            recordingActive = flag;

            try {
                if (speechRecorder != null) {
                    if (flag) {
                        showLoadingDialog("正在评测");
                        recorderView.setEnabled(false);
                        speechRecorder.stop();
                    }
                    else {
                        speechRecorder.cancel();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean recordingActive = true;

    private void onPlayClicked(View button) {
        // Any running recording is stopped and submitted before play-all starts or stops.
        setEvaluating(true);
        if (!playAll) {
            // Entering play-all disables the list, progressArc and recorder, slides the bottom bar
            // out by its width, and starts from the selected row; completions then chain through
            // playerCallback.
            playAll = true;
            setControlsEnabled(false);
            Animator oa = ObjectAnimator.ofFloat(bottomBar, "translationX", 0.0F, bottomBar.getWidth());
            oa.setDuration(300L);
            oa.start();
            button.setBackgroundResource(R.drawable.media_pause_orange2);
            playSentenceAt(selectedIndex);
        }
        else {
            // Leaving play-all restores the controls and the bar and stops the player;
            // playingIndex is cleared so the next progressArc tap starts fresh.
            playAll = false;
            playingIndex = -1;
            setControlsEnabled(true);
            Animator oa = ObjectAnimator.ofFloat(bottomBar, "translationX", bottomBar.getWidth(), 0.0F);
            oa.setDuration(300L);
            oa.start();
            audioPlayer.stop();
            button.setBackgroundResource(R.drawable.media_start_orange2);
        }
    }
    private void setControlsEnabled(boolean enabled) {
        listView.setEnabled(enabled);
        progressArc.setEnabled(enabled);
        recorderView.setEnabled(enabled);
    }

    /**
     * Makes sure the target row is laid out and then routes through performItemClick, so
     * selection, highlighting, audio and statistics all follow the same path as a real tap.
     */
    private void playSentenceAt(final int position) {

        LogUtils.log("getPostion",position+"'");
        // With no children laid out yet, as in onCreate, getChildCount is 0, so last is first - 1
        // and every position counts as off-screen, which triggers the retry.
        int first = listView.getFirstVisiblePosition(), last = first + listView.getChildCount() - 1;
        if (position > last || position < first) {
            // Jumps the row into place 300 pixels from the top, then retries after 10 ms on a
            // background thread; the retry repeats until the row falls within the visible range.
            listView.setSelectionFromTop(position, 300);

            // 等待列表滚动到目标位置后再次尝试
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(10);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playSentenceAt(position);
                        }
                    });
                }
            }.start();
        }
        else {
            listView.smoothScrollToPosition(position);
            // getChildAt needs the offset from the first visible row, not the adapter position.
            listView.performItemClick(listView.getChildAt(position - first), position, adapter.getItemId(position));
        }
    }

    /**
     * A different row starts playback of its recording. On the same row, a tap while the recording
     * plays pauses or resumes it; otherwise the recording is played again.
     */
    private void onProgressClicked(View button) {
        if (playingIndex != selectedIndex) {
            playingIndex = selectedIndex;
            playRecording(button);
        }
        else if (sentencePlaying) {
            togglePlayback((ProgressArc) button);
        }
        else {
            playRecording(button);
        }
    }

    /**
     * Prefers the locally saved recording when its path is set and the file exists, and otherwise
     * streams last_audio_url with the stored span time. saveEvaluation clears the local path, so a
     * new result always plays from the URL.
     */
    private void playRecording(View button) {
        String path = getLastAudioPath(sentences.get(selectedIndex));
        if(path != null && !path.isEmpty() && new File(path).exists()) {
            playAudioFile((ProgressArc) button, path);
        }else{
            playAudioUrl((ProgressArc) button, sentences.get(selectedIndex).last_audio_url,
                    sentences.get(selectedIndex).last_audio_span_time);
        }
    }

    /**
     * Works like onProgressClicked but for the standard sentence audio, checking autoPlaying to
     * decide between toggling and replaying.
     */
    private void onRecordClicked(View button) {
        if (playingIndex != selectedIndex) {
            playingIndex = selectedIndex;
            playAudioFile((ProgressArc) button, getAudioPath(selectedIndex, true));
        }
        else if (autoPlaying) {
            togglePlayback((ProgressArc) button);
        }
        else {
            playAudioFile((ProgressArc) button, getAudioPath(selectedIndex, true));
        }
    }

    /**
     * Plays a local file. Only when the arc passed in is progressArc does it mark the playback as
     * the learner's recording, which makes onStarted show live progress.
     */
    private void playAudioFile(final ProgressArc pArc, final String path) {
        if (playbackThread != null) {
            playbackThread.interrupt();
        }

        resetProgress();

        // Reattached because onResume clears the listener.
        audioPlayer.setStateListener(playerListener);

        if (pArc.equals(progressArc)) {
            sentencePlaying = true;
            autoPlaying = false;
        }
        playingIndex = selectedIndex;

        // If audio is playing, it is stopped and the new file starts 50 ms later. playingIndex is
        // set again in the runnable because onStopped sets it to -1 when the stop is reported.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playingIndex = selectedIndex;
                    audioPlayer.play(path, playerCallback);
                }
            }, 50);
        }
        else {
            audioPlayer.play(path, playerCallback);
        }
    }

    /**
     * Plays a standard sentence file. autoPlaying makes onStarted keep the arc static, since the
     * arc tracks only the learner's recording.
     */
    private void playSentenceAudio(final String path) {
        if (playbackThread != null) {
            playbackThread.interrupt();
        }

        resetProgress();

        autoPlaying = true;
        sentencePlaying = false;

        audioPlayer.setStateListener(playerListener);
        playingIndex = selectedIndex;

        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playingIndex = selectedIndex;
                    audioPlayer.play(path, playerCallback);
                }
            }, 50);
        }
        else {
            audioPlayer.play(path, playerCallback);
        }
    }

    /**
     * Same flow as playAudioFile, but passes a URL and the recorded span time to the player.
     */
    private void playAudioUrl(final ProgressArc pArc, final String url, final int spanTime) {
        if (playbackThread != null) {
            playbackThread.interrupt();
        }

        resetProgress();

        audioPlayer.setStateListener(playerListener);

        if (pArc.equals(progressArc)) {
            sentencePlaying = true;
            autoPlaying = false;
        }
        playingIndex = selectedIndex;

        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playingIndex = selectedIndex;
                    audioPlayer.play(url, playerCallback, spanTime);
                }
            }, 50);
        }
        else {
            audioPlayer.play(url, playerCallback, spanTime);
        }
    }

    /**
     * The standard branch builds the path from the sentence's standard_audio_id; the other branch
     * returns the last recording path of the sentence at selectedIndex.
     */
    private String getAudioPath(int position, boolean standard) {
        if (standard) {
            return AppConfig.getStandardAudioPath(sentences.get(position).standard_audio_id);
        }
        return getLastAudioPath(sentences.get(selectedIndex));
    }

    private String getLastAudioPath(LessonSentenceEntity entity){
        return entity.last_audio_path;
    }

    /**
     * Pausing freezes the arc at the current fraction, for example 1500 ms of 3000 ms gives 0.5.
     * Resuming starts a new polling thread, and the icon changes only when the arc is progressArc.
     */
    private void togglePlayback(ProgressArc arc) {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
            if (arc.equals(progressArc)) {
                arc.setForegroundResource(playIconRes);
            }
            arc.setProgress((float) audioPlayer.getCurrentPosition() / audioPlayer.getDuration(), false);
        }
        else {
            audioPlayer.resume();
            if (arc.equals(progressArc)) {
                arc.setForegroundResource(pauseIconRes);
            }
            startProgressUpdates(arc);
        }
    }

    private void resetProgress() {
        progressArc.setProgress(0, false);
        progressArc.setForegroundResource(playIconRes);
    }

    /**
     * Polls every 50 ms while the player reports playing and posts each progress fraction to the
     * UI thread. An interrupt resets progressArc and ends the loop; natural completion just ends
     * the loop.
     */
    private void startProgressUpdates(final ProgressArc a) {
        playbackThread = new Thread() {
            @Override
            public void run() {
                while (audioPlayer.isPlaying()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            a.setProgress((float) audioPlayer.getCurrentPosition() / audioPlayer.getDuration(), true);
                        }
                    });

                    try {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetProgress();
                            }
                        });
                        break;
                    }
                }
            }
        };

        playbackThread.start();
    }

    /**
     * Only called from the dialog's radio buttons, so settingDialog already exists when it is
     * dismissed here.
     */
    private void setDisplayMode(boolean showChinese, boolean showEnglish) {
        this.showChinese = showChinese;
        this.showEnglish = showEnglish;

        adapter.notifyDataSetChanged();
        settingDialog.dismiss();
    }

    /**
     * English-only is checked at first, matching the defaults showEnglish = true and showChinese =
     * false.
     */
    private void showSettingDialog() {
        settingDialog = new Dialog(this, R.style.TalkSettingDialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_talk_setting, null);
        RadioButton showChKey = (RadioButton) layout.findViewById(R.id.rb_show_ch), hideKey = (RadioButton)
                layout.findViewById(R.id.rb_show_en), showCnEnKey = (RadioButton) layout.findViewById(R.id.rb_show_ch_en);

        showChKey.setOnClickListener(this);
        hideKey.setOnClickListener(this);
        showCnEnKey.setOnClickListener(this);
        hideKey.setChecked(true);

        settingDialog.setContentView(layout);
        // 若点击Dialog外部，则销毁pop；反之则不销毁
        settingDialog.setCancelable(true);
        settingDialog.setCanceledOnTouchOutside(true);
        Window window = settingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With RIGHT | BOTTOM gravity, lp.x and lp.y are offsets from the right and bottom edges:
        // 2 dp and 68 dp converted through dpToPx.
        window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        lp.x = DateFormatUtils.dpToPx(this, 2.0F);
        lp.y = DateFormatUtils.dpToPx(this, 68.0F);
        window.setAttributes(lp);
    }

    /**
     * Splits on single spaces and keeps only tokens that contain "[", with their "[1]" and "[2]"
     * markers removed. A token carrying both markers goes into both lists, and a token with "["
     * but neither marker is dropped.
     */
    private void splitMarkedWords(String html, ArrayList<String> first, ArrayList<String> second) {
        String mark = html;
        String[] marks = mark.split(" ");
        for (int i = 0; i < marks.length; i++) {
            if (marks[i].contains("[")) {
                String markString = marks[i].replace("[1]", "").replace("[2]", "");
                if (marks[i].contains("[1]")) {
                    first.add(markString);
                }
                if (marks[i].contains("[2]")) {
                    second.add(markString);
                }
            }
        }
    }

    /**
     * Returns the row view only while the position is on screen. Off-screen rows get the new state
     * later, when getView binds them from sentences.
     */
    private View getItemView(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = first + listView.getChildCount() - 1;

        if (first > position || last < position) {
            return null;
        }

        return listView.getChildAt(position - first);
    }

    /**
     * Shows an averaged score badge and, when animate is true, reveals the recording playback
     * button. The score is the plain mean of the line scores: lines scoring 80 and 91 give 85.5,
     * shown as 85.
     */
    private void showScore(PCResult result, final ViewHolder holder, boolean animate) {
        if (result != null && result.lines!=null && result.lines.size() != 0) {
            float score = 0;
            for (int i = 0; i < result.lines.size(); i++) {
                score += result.lines.get(i).score;
            }
            score /= result.lines.size();
            final int sc = (int) score;
            // Set to true only after a fresh result, so recorderController also shows the number;
            // bindView clears it before redrawing stored results.
            if(pendingScoreUpdate){
                recorderController.showScore(sc);
            }

            // A level above 0 shows the number on the score icon; any other level, or no lines at
            // all, shows an empty badge with the side-face background.
            if (ScoreLevelUtil.getLevel(score, ScoreLevelUtil.ScoreType.PracticeSentence) > 0) {
                // If a score is already shown, the badge flips 360 degrees in 300 ms and the new
                // number is written only when the animation ends.
                if (animate && !holder.scoreView.getText().toString().isEmpty()) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(holder.scoreView, "rotationY", 0.0F, 360.0F).setDuration(300L);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) { }

                        @Override
                        public void onAnimationRepeat(Animator animator) { }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            holder.scoreView.setText(String.valueOf(sc));
                            holder.scoreView.setBackgroundResource(R.drawable.practice_score_icon);
                            holder.scoreView.setVisibility(View.VISIBLE);
                            progressRecordLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) { }
                    });
                    anim.start();
                }
                else {
                    holder.scoreView.setText(String.valueOf(sc));
                    holder.scoreView.setBackgroundResource(R.drawable.practice_score_icon);
                    holder.scoreView.setVisibility(View.VISIBLE);
                    if (animate) {
                        progressRecordLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            else {
                holder.scoreView.setText("");
                holder.scoreView.setBackgroundResource(R.drawable.practice_side_face);
                holder.scoreView.setVisibility(View.VISIBLE);
                if (animate) {
                    progressRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            holder.scoreView.setText("");
            holder.scoreView.setBackgroundResource(R.drawable.practice_side_face);
            holder.scoreView.setVisibility(View.VISIBLE);

            if (animate) {
                progressRecordLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Read by showScore and set by bindView (false) and by the fresh-result paths (true) just
     * before they call showScore.
     */
    private boolean pendingScoreUpdate;
    /**
     * Colours each evaluated word in the displayed English. A null result, or one whose first line
     * has no words, renders the whole sentence in red.
     */
    private void showWordColors(int position, PCResult result, ViewHolder holder) {

        ArrayList<String> first = new ArrayList<String>();
        ArrayList<String> second = new ArrayList<String>();
        String remarkTxt = sentences.get(position).remark_text;
        splitMarkedWords(remarkTxt, first, second);
        String english = sentences.get(position).english_text;
        StringBuilder englishBuilder = new StringBuilder(english);
        int hidPreIdx = -1;
        // Applies the same "~" marking as the unscored branch of bindView, so the coloured text
        // matches what the user saw before recording.
        if (hideMarkedWords) {
            if (second.size() != 0) {
                int idx = -1;
                for (int i = 0; i < second.size(); i++) {
                    hidPreIdx = idx + 1;
                    idx = englishBuilder.indexOf(second.get(i), hidPreIdx);
                    englishBuilder.replace(idx + second.get(i).length(), second.get(i).length() + idx + 1, "~");
                }
            }
        }
        SpannableString builder = new SpannableString(englishBuilder.toString());

        if (result != null && result.lines != null && !result.lines.isEmpty() && result.lines.get(0).words != null) {
            //词语着色
            List<PCWord> words = new ArrayList<PCWord>();
            for (PCLine line : result.lines) {
                if (line.words != null) {
                    words.addAll(line.words);
                }
            }
            // Words with type 4 are removed before matching, so they get no colour and do not move
            // the search position.
            for (Iterator<PCWord> iterator = words.iterator(); iterator.hasNext();) {
                PCWord word = iterator.next();
                if(word.type==4){//type 为 4 的词不着色
                    iterator.remove();
                }
            }
            int preIdx = 0;
            for (int i = 0; i < words.size(); i++) {
                PCWord pc_word = words.get(i);
                // When marked words are not hidden, the text shows spaces, so a "~" in an
                // evaluated word is turned back into a space before searching.
                if(!hideMarkedWords)
                    pc_word.text = pc_word.text.replace("~", " ");
                int idx = englishBuilder.indexOf(pc_word.text, preIdx);
                if (idx != -1) {
                    preIdx = idx + pc_word.text.length();
                    if(preIdx+1<=englishBuilder.length()){
                        preIdx=preIdx+1;
                    }
                    // The word level chooses the colour: 2 is green, 0 is red, and anything else
                    // is black. A word that is not found gets no span and leaves preIdx where it
                    // was.
                    if (showWordColors) {
                        // 判断分数
                        if (ScoreLevelUtil.getWordLevel((float) pc_word.score, ScoreLevelUtil.ScoreType.PracticeWord) == 2) {
                            // 绿色
                            builder.setSpan(new ForegroundColorSpan(TextUtil.WordColor.GREEN.color), idx,
                                    preIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else if (ScoreLevelUtil.getWordLevel((float) pc_word.score, ScoreLevelUtil.ScoreType.PracticeWord) == 0) {
                            // 红色
                            builder.setSpan(new ForegroundColorSpan(TextUtil.WordColor.RED.color), idx,
                                    preIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else {
                            // 黑色
                            builder.setSpan(new ForegroundColorSpan(TextUtil.WordColor.BLACK.color), idx,
                                    preIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            holder.englishView.setText(builder);
        } else {
            holder.englishView.setText(Html.fromHtml("<font color='#E60013'>" + english + "</font>"));
        }
    }

    /**
     * Receives the response to the score upload sent from saveEvaluation; success needs no action
     * here, and failure is only logged.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult response) {

    }

    @Override
    public void onFailure(Request2 request, String message) {
        LogUtils.log("msg",message);
    }

    /**
     * Runs when the recorder stops without a result: it re-enables the recorder on the UI thread,
     * frees scoringIndex and asks whether to retry.
     */
    private void onEvaluateFailed(final Object tag) {
        stopPlayback();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderView.setEnabled(true);
            }
        });
        scoringIndex = -1;
        showRetryDialog(tag);
    }

    private void showRetryDialog(final Object tag) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("录音失败，是否重试？");
        dialog.setCancelable(false);
        // The retry button only closes the dialog; the user records again with the recorder.
        dialog.setLeftButton("重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("继续", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空该句最新的成绩
                sentences.get((int)tag).last_yun_json = "";
                // The continue button clears the stored result of the tagged sentence in memory
                // and redraws its visible row as unscored, with red text and the face badge.
                sentences.get((int)tag).last_audio_url = "";
                sentences.get((int)tag).last_score = 0;
                final int position = (Integer) tag;
                // 清除选中的成绩单
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        View item = getItemView(position);
                        if (item != null && item.getTag() != null) {
                            ViewHolder holder = (ViewHolder) item.getTag();
                            if (holder != null) {
                                showWordColors(position,null, holder);
                                pendingScoreUpdate = true;
                                showScore(null, holder, true);
                            }
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Restarts the recording clock when the evaluator reports the real start, and gives the
     * controller a duration worked out from the English text.
     */
    @Override
    public void onRecordStart(SpeechRecorder recorder, int ms) {
        recordStartTime = System.currentTimeMillis();
        recordDuration = TextUtil.getRecordDuration(sentences.get(selectedIndex).english_text);
        recorderController.startRecording(recordDuration);
    }

    @Override
    public void onError(SpeechRecorder recorder, RecordError error, SpeechRecorder.Stage param) {
        speechRecorder = null;
        // The two error codes -1001 and -1002 open ErrorDialog; any other error shows a toast and
        // restores the recorder so the user can try again.
        if(error.code == -1001
                || error.code == -1002) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ErrorDialog.show(SpokenPracticeActivity.this, true);
                }
            });
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopPlayback();
                    showToast("录音失败，请重试");
                    scoringIndex = -1;
                    recorderView.setEnabled(true);
                    recorderController.reset();
                    recorderView.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Passes the evaluator's volume value straight to the controller for display.
     */
    @Override
    public void onVolumeChanged(SpeechRecorder recorder, int ms) {
        recorderController.updateVolume(ms);
    }

    @Override
    public void onStop(String yunJson, String audioUrl, SpeechRecorder.Trigger type, Object tag) {
        speechRecorder = null;
        // When the stop did not come from the user, for example a timeout inside the evaluator,
        // the controller is told to stop so its UI matches.
        if(type != SpeechRecorder.Trigger.UserAction){
            recorderController.stopRecording();
        }
        saveEvaluation(yunJson, audioUrl, tag);
    }

    /**
     * Stores a successful evaluation: it frees scoringIndex, saves the JSON and audio URL on the
     * tagged sentence, uploads the score, and redraws that row if it is visible.
     */
    private void saveEvaluation(String json,String audiofile, Object tag) {
        stopPlayback();
        scoringIndex = -1;

        PCResult entity = new PCResult();
        try{
            entity = JsonHp.getGson().fromJson(json, PCResult.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The tag is the index fixed in startEvaluate, not the current selection.
        LessonSentenceEntity sentence = sentences.get((Integer)tag);
        sentence.last_yun_json = json;
        sentence.last_audio_url = audiofile;
        // Clearing the local path makes playRecording stream the new last_audio_url instead of an
        // older local file.
        sentence.last_audio_path = "";
        sentence.last_score = 0;
        LessonCacheManager.getInstance().saveSentence(sentence);

        // last_score is the mean of the line scores times 100: line scores 0.5 and 1.0 give 50 +
        // 100 = 150, then 150 / 2 = 75.
        if(entity.lines!=null && !entity.lines.isEmpty()){
            for (int i = 0; i < entity.lines.size(); i++) {
                sentence.last_score += (entity.lines.get(i).score * 100);
            }
            sentence.last_score /= entity.lines.size();
        }

        // Sends request type 107 with the sentence and the score ratio times 100; the response
        // arrives in onSuccess or onFailure.
        executeRequest(RequestFactory.create(107,sentence,(int)(ScoreLevelUtil.getScoreRatio()*100)),SpokenPracticeActivity.this);
        final PCResult finalEntity = entity;
        final int pos = (Integer)tag;
        // Row updates are posted to the UI thread because recorder callbacks may not arrive on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View item = getItemView(pos);
                if (item != null && item.getTag() != null) {
                    ViewHolder holder = (ViewHolder) item.getTag();
                    if (holder != null) {
                        showWordColors(pos, finalEntity, holder);
                        pendingScoreUpdate = true;
                        showScore(finalEntity, holder, true);
                    }
                }
            }
        });
    }

    /**
     * The evaluator stopped without producing a result, so this follows the failure path with its
     * retry dialog.
     */
    @Override
    public void onStopAction(SpeechRecorder.Trigger type, Object tag) {
        speechRecorder = null;
        onEvaluateFailed(tag);
    }

    /**
     * Stores the recording length in milliseconds on the sentence being scored; a recording that
     * ends 4200 ms after onRecordStart stores 4200, which playAudioUrl later passes to the player.
     */
    @Override
    public void onRecordEnd() {
        sentences.get(scoringIndex).last_audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
    }

    /**
     * A cancelled evaluation keeps the recorded length but no result, frees scoringIndex, and
     * re-enables the recorder on the UI thread.
     */
    @Override
    public void onCancel() {
        stopPlayback();
        speechRecorder = null;
        sentences.get(scoringIndex).last_audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
        scoringIndex = -1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderView.setEnabled(true);
            }
        });
    }
}
