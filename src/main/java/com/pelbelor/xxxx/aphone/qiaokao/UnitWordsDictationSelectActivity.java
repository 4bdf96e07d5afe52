/*
 * Shows the words carried by a SkipWordSelectEntity and lets the user tick them one by one, all at
 * once, or only the important ones. The start button sends the ticked words to a question flow
 * when the entity's type is 1, or to a dictation flow when it is 2. The entity arrives in the
 * "KEY_FIRST" extra and is saved under the same key, so it survives recreation. onCreate restores
 * the entity, registers on EventBus, then builds the list. Tapping a row's child view plays that
 * word's audio, and the base class's audio callbacks start and stop the speaker animation on the
 * tapped view.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.words.QKBaseAudioActivity;
import com.pelbelor.xxxx.aphone.common.util.BookLauncher;
import com.pelbelor.xxxx.aphone.english.activity.course.LWStartActivity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.UnitWordsPracticeAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.ListenTimeSelectDialog;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PracticeCloseEvent;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SkipAnswerQuestionEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SkipWebWordInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SkipWordSelectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.WebWordInfo;
import com.pelbelor.xxxx.aphone.qiaokao.util.WebWordInfoConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhl.common.base.BaseActivity;

// 单词听写选择页面，选择好单词，点击按钮，根据传进来的类型，跳听写页面，或跳闯关页面
public class UnitWordsDictationSelectActivity extends QKBaseAudioActivity {

    /**
     * Only TIME_MIDDLE is read here, as the starting value of dictationDelayTime.
     */
    public static final int TIME_FAST = 1000;
    public static final int TIME_MIDDLE = 3000;
    public static final int TIME_SLOW = 5000;

    @BindView(R.id.tv_word_practice_all)
    TextView tvWordPracticeAll;
    @BindView(R.id.tv_word_practice_import)
    TextView tvWordPracticeImport;
    @BindView(R.id.baseRecycleView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_learn_start)
    TextView btnLearnStart;

    /**
     * Speaker icon of the row whose audio was last started. It is null until the first audio tap,
     * replaced on each later tap, and read by the animation callbacks.
     */
    private ImageView playingAudioView;
    private UnitWordsPracticeAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Comes from saved state or the launching intent and stays null if neither carries it. Its
     * type picks the flow: 1 is the question flow, 2 is dictation.
     */
    private SkipWordSelectEntity wordSelectEntity;
    /**
     * Handed to the dictation flow through SkipWebWordInfo; it changes only through
     * showListenTimeDialog.
     */
    private int dictationDelayTime = TIME_MIDDLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_eng_unit_word_dictation_activity);
        ButterKnife.bind(this);
        // Must run before init, because refreshViews reads wordSelectEntity to set the titles and
        // fill the adapter.
        restoreEntity(savedInstanceState);
        // Paired with the unregister in onDestroy; without this registration practiceCloseEvent
        // never fires.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // Must precede refreshViews, which calls adapter.setNewData and would hit a null adapter
        // otherwise.
        initRecyclerView();
        refreshViews();
    }

    /**
     * A saved bundle takes priority: after recreation the intent is ignored. On first launch the
     * bundle is null, so the "KEY_FIRST" extra written by start is read instead.
     */
    private void restoreEntity(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            wordSelectEntity = savedInstanceState.getParcelable("KEY_FIRST");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putParcelable("KEY_FIRST", wordSelectEntity);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Normal (non-persistable) recreation only calls this overload.
        outState.putParcelable("KEY_FIRST", wordSelectEntity);
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps the adapter's display order and returns an empty list, not null, when nothing is
     * ticked.
     */
    private List<WebWordInfo> getCheckedWords() {
        List<WebWordInfo> originalWords = adapter.getData();
        List<WebWordInfo> webWordInfoList = new ArrayList<>();
        for (WebWordInfo info : originalWords) {
            if (info.checked) {
                webWordInfoList.add(info);
            }
        }
        return webWordInfoList;
    }
    private void startPractice(){
        List<WebWordInfo> webWordInfoList = getCheckedWords();
        // With nothing ticked, the user sees a prompt matching the type and stays on this screen.
        if (webWordInfoList == null||webWordInfoList.size()==0) {
            // Type 1 gets the question prompt; every other type gets the dictation prompt.
            String promptStr = wordSelectEntity.type == 1 ? "请先选择要闯关的词汇" : "请先选择要听写的词汇";
            if (webWordInfoList.size() == 0) {
                toast(promptStr);
                return;
            }
        }
        // A type other than 1 or 2 starts nothing.
        if (wordSelectEntity.type==1){
            jumpToAnswerQuestion(webWordInfoList);
        }else if (wordSelectEntity.type==2){
            jumpToListenWriting(webWordInfoList);
        }
    }

    private void refreshViews() {
        // With no entity the title, button text and list are left as they are.
        if (wordSelectEntity != null) {
            if (wordSelectEntity.type == 2) {
                setTitleText("单词听写");
                btnLearnStart.setText("开始听写");
            } else if (wordSelectEntity.type == 1) {
                setTitleText("闯关练习");
                btnLearnStart.setText("开始闯关");
            }
            // questionSource 6 hides the important-words filter; any other value shows it.
            if (wordSelectEntity.questionSource == 6){
                tvWordPracticeImport.setVisibility(View.GONE);
            }else {
                tvWordPracticeImport.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(wordSelectEntity.words);
        }
    }

    /**
     * Finishes this screen on the main thread whenever a PracticeCloseEvent is posted while it is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void practiceCloseEvent(PracticeCloseEvent event) {
        finish();
    }

    protected void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Created with no data; refreshViews fills it once the entity is known.
        adapter = new UnitWordsPracticeAdapter(R.layout.learn_eng_unit_word_practice_item, null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A row tap flips the checkbox in the row's on-screen view. If the row has no laid-out
            // view, v is null and the tap does nothing.
            View v = layoutManager.findViewByPosition(position);
            if (v != null) {
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_learn_word);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        // An empty audio_url ignores the tap and leaves any running animation alone. Example: tap
        // row A, then row B. A's icon is stopped and reset, playingAudioView becomes B's icon, and
        // playSound starts B's audio, which then animates through onAudioPlayAnimate.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            WebWordInfo webWordInfo = (WebWordInfo) adapter.getItem(position);
            String url = webWordInfo.audio_url;
            if (!TextUtils.isEmpty(url)) {
                // The old icon must be stopped before the field is overwritten, or it would keep
                // animating with no reference left to stop it.
                stopAudioAnimation(playingAudioView);
                playingAudioView = (ImageView) view;
                playSound(url);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(getApplicationContext(), R.color.list_item_divider))
                .sizeResId(R.dimen.list_item_divider_height)
                .marginResId(R.dimen.activity_horizontal_margin)
                .build());
    }

    private void showListenTimeDialog() {
        // The dialog opens preset to the current delay; the listener stores its index argument as
        // the new delay and closes the dialog.
        ListenTimeSelectDialog dialog = ListenTimeSelectDialog.newInstance(dictationDelayTime);
        dialog.setListener((view, index, alertDialog) -> {
            dictationDelayTime = index;
            alertDialog.dismiss();
        });
        dialog.show(getSupportFragmentManager());
    }

    public static void start(Context context, SkipWordSelectEntity wordSelectEntity) {
        Intent intent = new Intent(context, UnitWordsDictationSelectActivity.class);
        intent.putExtra("KEY_FIRST", wordSelectEntity);
        // A context that is not a BaseActivity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK for Android to start an activity from it.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_word_practice_all, R.id.tv_word_practice_import,R.id.btn_learn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_word_practice_all:
                // The filter's on/off state lives in the text colour: blue means on. Tapping a
                // blue "all" greys it and clears every tick. Otherwise "all" turns blue,
                // "important" turns grey, and everything is ticked, so at most one filter looks
                // active.
                if (tvWordPracticeAll.getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryBlue)) {
                    tvWordPracticeAll.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimary));
                    adapter.selectAll(false);
                } else {
                    tvWordPracticeAll.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryBlue));
                    tvWordPracticeImport.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimary));
                    adapter.selectAll(true);
                }
                break;
            case R.id.tv_word_practice_import:
                // Same toggle as "all", applied to important words, and it greys "all" when it
                // switches on.
                if (tvWordPracticeImport.getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryBlue)) {
                    tvWordPracticeImport.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimary));
                    adapter.selectImportant(false);
                } else {
                    tvWordPracticeAll.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimary));
                    tvWordPracticeImport.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryBlue));
                    adapter.selectImportant(true);
                }
                break;
            case R.id.btn_learn_start:
                startPractice();
                break;
        }
    }

    private void jumpToAnswerQuestion(List<WebWordInfo> words) {
        // Joins the word ids with commas and trims the trailing one. Example: ids 12, 15 and 30
        // give "12,15,30,", which becomes "12,15,30". The length check keeps an empty list from
        // deleting past the start.
        StringBuilder builder = new StringBuilder();
        for (WebWordInfo webWordInfo:words){
            builder.append(webWordInfo.id);
            builder.append(",");
        }
        if (builder.length()>0){
            builder.delete(builder.length()-1,builder.length());
        }
        SkipAnswerQuestionEntity entity = new SkipAnswerQuestionEntity();
        entity.setWordsIdStr(builder.toString());
        entity.setSubjectId(String.valueOf(wordSelectEntity.subjectId));
        entity.setBookId(wordSelectEntity.bookId);
        entity.setKnowledgeName(wordSelectEntity.title);
        entity.setModelId(wordSelectEntity.modelId);
        entity.setQuestionSource(wordSelectEntity.questionSource);
        BookLauncher.startAnswerQuestion(this,entity);
    }

    /**
     * Builds the word entries for the dictation screen and starts it.
     */
    private void jumpToListenWriting(List<WebWordInfo> list){

        SkipWebWordInfo info = new SkipWebWordInfo();
        info.wordInfoList = WebWordInfoConverter.convert(list);
        info.dictationDelayTime = dictationDelayTime;
        info.title = wordSelectEntity.title;
        info.book_id = wordSelectEntity.bookId;
        info.knowledge_id = wordSelectEntity.catalog_id;
        List<ReciteWordEntity> reciteWords = new ArrayList<>();
        if (info.wordInfoList != null) {
            for (WebWordInfo wordInfo : info.wordInfoList) {
                // Words without audio are left out. Example: five ticked words, two of them
                // without audio_url, give three entries.
                if (TextUtils.isEmpty(wordInfo.audio_url)) {
                    continue;
                }
                ReciteWordEntity word = new ReciteWordEntity();
                word.audio_url = wordInfo.audio_url;
                word.image_url = wordInfo.image_url;
                // When the list is null or empty, chinese_text is not set.
                List<WebWordInfo.EnWordMeaningEnListBean> meanings = wordInfo.en_word_meaning_en_list;
                if (meanings != null && meanings.size() > 0) {
                    //取第一个中文释义
                    word.chinese_text = meanings.get(0).meaning;
                }
                word.english_text = wordInfo.english_text;
                word.if_collect = wordInfo.if_collection;
                word.id = wordInfo.id;
                word.phonetic_en = wordInfo.phonetic_en;
                word.phonetic_en_url = wordInfo.phonetic_en_url;
                word.phonetic_am = wordInfo.phonetic_am;
                word.phonetic_am_url = wordInfo.phonetic_am_url;
                word.catalog_id = info.book_id;
                word.material_id = wordInfo.id;
                word.grade = 1;
                word.volume = 2;
                reciteWords.add(word);
            }
        }
        LWStartActivity.start(this, SubjectEnum.ENGLISH.getSubjectId(), "单词听写", reciteWords);
    }

    /**
     * 停止播放动画
     *
     * @param imageView
     */
    private void stopAudioAnimation(ImageView imageView) {
        // Every caller here passes playingAudioView, so the null check on the field also covers
        // the argument. Only an AnimationDrawable is stopped and replaced by the static icon; any
        // exception is swallowed.
        if (playingAudioView != null) {
            try {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.stop();
                    imageView.setImageResource(R.drawable.ic_learn_word_voice_3);
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onAudioStopped() {
        // Called by the base class when playback stops, so the icon goes back to its resting
        // image.
        stopAudioAnimation(playingAudioView);
    }

    @Override
    protected void onAudioPlayAnimate() {
        if (playingAudioView == null) {
            return;
        }
        // Setting the animation resource first means getDrawable returns that animation, which the
        // cast then relies on before starting it.
        playingAudioView.setImageResource(R.drawable.btn_audio_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) playingAudioView.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
