/*
 * Shows the details of one English word, loaded through WordSearchViewModel according to the
 * ReqWordSearch passed under "KEY_FIRST", and lets the user favourite or unfavourite it and step
 * through a list of word ids. onCreate reads the arguments, then init sets up the title icon and
 * bottom bar, registers LiveData observers and starts the first load. Results arrive in
 * showWordInfo, which rebuilds the phonetic row and the section views. The latest response is kept
 * in wordInfo, and its collection_id decides whether a tap on the title icon adds or cancels a
 * favourite. Collection results write back into wordInfo and post EventBus events chosen by
 * searchParams.from and type; audio playback comes from QKBaseAudioActivity.
 */
package com.pelbelor.xxxx.aphone.common.activity.words;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCancelCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.RspCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.RspEngWordInfo;
import com.pelbelor.xxxx.aphone.common.ui.words.EngLabelView;
import com.pelbelor.xxxx.aphone.common.ui.words.EtymaView;
import com.pelbelor.xxxx.aphone.common.ui.words.MeaningView;
import com.pelbelor.xxxx.aphone.common.ui.words.PhraseView;
import com.pelbelor.xxxx.aphone.common.ui.words.SentenceView;
import com.pelbelor.xxxx.aphone.common.ui.words.WordFormationView;
import com.pelbelor.xxxx.aphone.common.util.ImageLoader;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.common.viewmodel.CollectionViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.WordSearchViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.WordRemoveViewModel;

import event.CollectionItemChangeEvent;
import event.LabelChangeEvent;
import event.WordCollectionChangeEvent;
import event.WordDeletedEvent;

import java.util.List;

import model.CollectionRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhl.common.base.BaseActivity;

/**
 * @name 单词详情
 */
public class EngWordDetailActivity extends QKBaseAudioActivity {

    /**
     * Holds the phonetic chips; addPhonetics empties and refills it for every word shown.
     */
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexBoxLayout;

    @BindView(R.id.tv_word)
    TextView tvWord;

    @BindView(R.id.imgView)
    ImageView imgView;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;

    /**
     * Receives the section views (meanings, formation, etymas, sentences, phrases, tags);
     * showWordInfo clears it before adding new ones, so sections from the previous word never stay
     * behind.
     */
    @BindView(R.id.view_container)
    LinearLayout viewContainer;

    @BindView(R.id.tv_word_pre)
    TextView tvWordPre;

    @BindView(R.id.tv_word_next)
    TextView tvWordNext;
    /**
     * Last tag view added, kept so a LabelChangeEvent can remove exactly that view before adding
     * its replacement.
     */
    private EngLabelView labelView;


    /**
     * Search request from the caller; type picks the search call and bottom-bar mode, from picks
     * which event a collection change posts, and record_id above zero forces the detailed search.
     */
    private ReqWordSearch searchParams;

    /**
     * Whole latest response; collection_id above zero means the word is favourited, and the
     * collection observers change it in place so the next tap does the opposite action.
     */
    private RspEngWordInfo wordInfo;
    private WordSearchViewModel wordViewModel;
    private WordRemoveViewModel deleteViewModel;


    private CollectionViewModel collectionViewModel;

    // 当前单词索引
    private int wordIndex;

    //当前播放动画的音频图标
    private ImageView voiceImageView;

    //是否为音标图标播放动画
    private boolean autoPlaying;

    /**
     * Order matters: ButterKnife must bind and readArguments must fill searchParams before init,
     * because init reads both the bound views and searchParams.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetupEnabled = false;
        setContentView(R.layout.learn_eng_wrod_detail_activity);
        ButterKnife.bind(this);
        readArguments(savedInstanceState);
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For type 2 the prev/next buttons follow wordPosition: with wordIds of length 5, position 0
     * disables prev and position 4 disables next, and a length of 1 disables both. Types 1, 3 and
     * 5 hide the bar, and other types leave it untouched. With no searchParams it stops after the
     * title setup, so no observers are registered and nothing loads.
     */
    private void init() {
        initCollectionButton();
        setTitleText("单词详情");
        if (searchParams == null) {
            return;
        }
        switch (searchParams.type) {
            case 1:
            case 3:
            case 5:
                hideBottomBar();
                break;
            case 2:
                wordIndex = searchParams.wordPosition;
                if (wordIndex == 0) tvWordPre.setEnabled(false);
                //单词只有一个
                if (searchParams.wordIds.length == 1) {
                    tvWordPre.setEnabled(false);
                    tvWordNext.setEnabled(false);
                }
                if (wordIndex == searchParams.wordIds.length - 1) {
                    tvWordNext.setEnabled(false);
                }
                break;
        }
        initLoadingView();
        showLoadingView();
        observeViewModels();
        loadWord();
    }

    /**
     * The icon starts unfavourited; showWordInfo sets the real state once the response arrives.
     */
    private void initCollectionButton() {
        ivTitleRight.setVisibility(View.VISIBLE);
        updateCollectionIcon(false);
        ivTitleRight.setOnClickListener((v) -> onCollectionClick());
    }

    /**
     * Taps before a word has loaded are ignored. Type-1 searches favourite by word_info.id, all
     * other types by word_info.word_id.
     */
    private void onCollectionClick() {
        if (wordInfo == null || wordInfo.word_info == null) {
            return;
        }
        if (wordInfo.collection_id > 0) {
            cancelCollection(wordInfo.collection_id);
        } else {
            if (searchParams.type == 1) {
                addCollection(wordInfo.word_info.id + 0, wordInfo.word_info.word);
            } else {
                addCollection(wordInfo.word_info.word_id + 0, wordInfo.word_info.word);
            }
        }
    }

    /**
     * Reloads with the current wordIndex, so a retry after paging re-requests the word being
     * viewed.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        loadWord();
    }

    /**
     * A record_id above zero takes precedence and sends the whole searchParams to
     * searchWordDetailed. Otherwise type 1 searches by query, type 2 by wordIds[wordIndex]
     * (wordIds [7, 9, 12] with wordIndex 1 asks for 9), and type 3 by word_id; any other type
     * sends no request.
     */
    private void loadWord() {
        int search_type = searchParams.type;
        if (searchParams.record_id > 0) {
            wordViewModel.searchWordDetailed(searchParams);
        } else {
            if (search_type == 1) {
                wordViewModel.searchWordBasic(new ReqWordSearch(searchParams.query));
            } else if (search_type == 2) {
                wordViewModel.searchWordExtended(new ReqWordSearch().setWordId(searchParams.wordIds[wordIndex]));
            } else if (search_type == 3) {
                wordViewModel.searchWordExtended(new ReqWordSearch().setWordId(searchParams.word_id));
            }
        }
    }

    /**
     * The ViewModels are scoped to this activity. The word observer stores the full response
     * before calling showWordInfo, because showWordInfo reads this.wordInfo.collection_id and
     * tags.
     */
    private void observeViewModels() {
        wordViewModel = ViewModelProviders.of(this).get(WordSearchViewModel.class);
        wordViewModel.wordInfo.observe(this, rspEngWordInfo -> {
            wordInfo = rspEngWordInfo;
            showWordInfo(rspEngWordInfo.word_info);
        });
        wordViewModel.getMessageLiveData().observe(this, listResource -> handleResource(listResource));


        deleteViewModel = ViewModelProviders.of(this).get(WordRemoveViewModel.class);
        // A successful removal posts WordDeletedEvent so other screens can refresh, and then
        // closes this screen.
        deleteViewModel.getSuccessResult().observe(this, v -> {
            toast("删除成功");
            hideLoadingDialog();
            EventBus.getDefault().post(new WordDeletedEvent());
            finish();
        });
        deleteViewModel.getErrorResult().observe(this, resource -> {
            hideLoadingDialog();
            toast(resource.message);
        });

        collectionViewModel = ViewModelProviders.of(this).get(CollectionViewModel.class);
        // On success the new collection_id and if_collection = 1 are stored, so the next tap
        // cancels. The event then depends on the caller: from 1 posts a CollectionItemChangeEvent
        // with the list position, and from 2 posts a CollectionRequest. Otherwise a
        // WordCollectionChangeEvent keyed by word_info.id is posted only for type-1 searches, and
        // any other combination posts nothing.
        collectionViewModel.collectionResult.observe(this, (resource) -> {
            hideLoadingDialog();
            if (resource.status == Resource.Status.SUCCESS) {
                updateCollectionIcon(true);
                toast("收藏成功");
                wordInfo.collection_id = resource.data.collection_id;
                wordInfo.if_collection = 1;
                if (searchParams.from == 1) {
                    EventBus.getDefault().post(new CollectionItemChangeEvent(wordInfo.if_collection, wordInfo.collection_id, searchParams.position));
                } else if (searchParams.from == 2) {
                    EventBus.getDefault().post(createCollectionRequest());
                } else if (searchParams.type == 1) {
                    EventBus.getDefault().post(new WordCollectionChangeEvent(wordInfo.word_info.id, wordInfo.if_collection, wordInfo.collection_id));
                }


            } else {
                toast(resource.message);
            }
        });

        // Mirrors the add observer: on success collection_id and if_collection go back to 0, so
        // the next tap adds again, and the same caller-dependent event is posted.
        collectionViewModel.cancelResult.observe(this, (resource -> {
            hideLoadingDialog();
            if (resource.status == Resource.Status.SUCCESS) {
                toast("取消收藏成功");
                updateCollectionIcon(false);
                wordInfo.collection_id = 0;
                wordInfo.if_collection = 0;
                if (searchParams.from == 1) {
                    EventBus.getDefault().post(new CollectionItemChangeEvent(wordInfo.if_collection, wordInfo.collection_id, searchParams.position));
                } else if (searchParams.from == 2) {
                    EventBus.getDefault().post(createCollectionRequest());
                } else if (searchParams.type == 1) {
                    EventBus.getDefault().post(new WordCollectionChangeEvent(wordInfo.word_info.id, wordInfo.if_collection, wordInfo.collection_id));
                }
            } else {
                toast(resource.message);
            }
        }));
    }

    /**
     * Also clears the scroll view's bottom margin, which leaves room for the bar; the cast assumes
     * the scroll view sits in a RelativeLayout.
     */
    private void hideBottomBar() {
        viewBottom.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        nestedScrollView.setLayoutParams(layoutParams);
    }

    /**
     * savedInstanceState is read first when present. If it lacks "KEY_FIRST", the intent's extra
     * is used, so searchParams stays null only when neither holds it.
     */
    private void readArguments(Bundle savedInstanceState) {
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (extras != null)
            searchParams = extras.getParcelable("KEY_FIRST");
        if (searchParams == null)
            searchParams = getIntent().getParcelableExtra("KEY_FIRST");

    }


    /**
     * Builds one phonetic chip labelled as phoneType followed by the symbols in brackets, so "英"
     * and "x" give "英[x]", and both null give empty text with only the voice icon. The icon is
     * hidden when there is no mp3 address. A click stops the animation on the previously active
     * icon, makes this icon current and sets autoPlaying, so onAudioPlayAnimate animates it.
     */
    private View createPhoneticView(String phoneType, String phonetic_symbols, String voice_address_mp3) {
        View rootView = getLayoutInflater().inflate(R.layout.learn_eng_dictionary_phonetic_symbol_day, null);
        TextView tv_content = rootView.findViewById(R.id.tv_content);
        ImageView img_voice = rootView.findViewById(R.id.img_voice);
        if (!TextUtils.isEmpty(voice_address_mp3)) {
            img_voice.setOnClickListener(v -> {
                autoPlaying = true;
                stopVoiceAnimation(voiceImageView);
                voiceImageView = img_voice;
                playSound(voice_address_mp3);
            });
            img_voice.setVisibility(View.VISIBLE);
        } else {
            img_voice.setVisibility(View.GONE);
        }

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(phoneType)) {
            builder.append(phoneType);
        }
        if (!TextUtils.isEmpty(phonetic_symbols)) {
            builder.append("[");
            builder.append(phonetic_symbols);
            builder.append("]");

        }
        tv_content.setText(builder.toString());
        return rootView;
    }


    /**
     * The parameter shadows the field: wordInfo here is the word entry, while this.wordInfo is the
     * whole response with collection and tag data. A null entry shows the empty view and leaves
     * the previous content in place. Each section is added only when its list is non-empty, in the
     * fixed order below.
     */
    private void showWordInfo(EngWordInfo wordInfo) {
        hideLoadingView();
        hideLoadingDialog();
        if (wordInfo == null) {
            showEmptyView();
            return;
        }
        if (this.wordInfo.collection_id > 0) {
            updateCollectionIcon(true);
        } else {
            updateCollectionIcon(false);
        }

        // Resets the scroll position, since prev/next replaces the content in the same scroll
        // view.
        nestedScrollView.scrollTo(0, 0);
        tvWord.setText(wordInfo.word);
        if (!TextUtils.isEmpty(wordInfo.image_url)) {
            imgView.setVisibility(View.VISIBLE);
            ImageLoader.load(this, imgView, wordInfo.image_url);
        } else {
            imgView.setVisibility(View.GONE);
        }
        // 音标
        viewContainer.removeAllViews();
        addPhonetics(wordInfo);

        // 释义
        if (wordInfo.meanings != null && wordInfo.meanings.size() > 0)
            viewContainer.addView(new MeaningView(this).setData(wordInfo.meanings));

        // 构词
        if (wordInfo.word_formation != null && wordInfo.word_formation.size() > 0)
            viewContainer.addView(new WordFormationView(this).setData(wordInfo.word_formation));

        // 词源
        if (wordInfo.etymas != null && wordInfo.etymas.size() > 0)
            viewContainer.addView(new EtymaView(this).setData(wordInfo.etymas));

        // 例句
        if (wordInfo.senetenses != null && wordInfo.senetenses.size() > 0) {
            // Sentence audio clears autoPlaying, so no phonetic icon animates while a sentence
            // plays.
            SentenceView senetensesView = new SentenceView(this, "教材例句").setData(wordInfo.senetenses, wordInfo.word);
            senetensesView.setImageClickCallBack(url -> {
                autoPlaying = false;
                playSound(url);
            });
            viewContainer.addView(senetensesView);
        }

        // 双语例句
        if (wordInfo.bilingual_senetenses != null && wordInfo.bilingual_senetenses.size() > 0) {
            SentenceView bilingualSenetensesView = new SentenceView(this, "双语例句").setData(wordInfo.bilingual_senetenses, wordInfo.word);
            bilingualSenetensesView.setImageClickCallBack(url -> {
                autoPlaying = false;
                playSound(url);
            });
            viewContainer.addView(bilingualSenetensesView);
        }
        // 短语
        if (wordInfo.phrases != null && wordInfo.phrases.size() > 0)
            viewContainer.addView(new PhraseView(this).setData(wordInfo.phrases, wordInfo.word));

        // 标签
        if (this.wordInfo != null && this.wordInfo.tags != null && this.wordInfo.tags.size() > 0) {
            // Tags come from the response, not the word entry; the view is kept in labelView for
            // later replacement.
            viewContainer.addView(labelView = new EngLabelView(context).setData(this.wordInfo.tags));
        }
    }


    /**
     * Only the first phonetic entry is used, British before American, and each chip appears only
     * when its phonetic text is non-empty. When there are no phonetics but there is an audio_url,
     * a single unlabelled voice chip is shown instead.
     */
    private void addPhonetics(EngWordInfo wordInfo) {
        flexBoxLayout.removeAllViews();
        List<EngWordInfo.Phonetic> phonetics = wordInfo.phonetics;
        if (phonetics != null && phonetics.size() > 0) {
            EngWordInfo.Phonetic engPhonetic = wordInfo.phonetics.get(0);
            if (!TextUtils.isEmpty(engPhonetic.phone))
                flexBoxLayout.addView(createPhoneticView("英", engPhonetic.phone, engPhonetic.voice));
            if (!TextUtils.isEmpty(engPhonetic.us_phone))
                flexBoxLayout.addView(createPhoneticView("美", engPhonetic.us_phone, engPhonetic.us_voice));
        } else if (!TextUtils.isEmpty(wordInfo.audio_url)) {
            flexBoxLayout.addView(createPhoneticView(null, null, wordInfo.audio_url));
        }
    }

    private void updateCollectionIcon(boolean isCollected) {
        if (isCollected) {
            ivTitleRight.setImageResource(R.drawable.ic_collection_new_checked);
        } else {
            ivTitleRight.setImageResource(R.drawable.ic_collection_new_default);
        }
    }


    /**
     * Only events for the shown record_id apply. The old tag view is removed, a new one is added
     * only for non-empty tags, and wordInfo.tags is updated so a later rebuild shows the same
     * tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quesLabelChangeEvent(LabelChangeEvent labelChangeEvent) {
        if (labelChangeEvent.recordId == searchParams.record_id) {
            if (labelView != null) {
                viewContainer.removeView(labelView);
            }
            if (labelChangeEvent.tags != null && labelChangeEvent.tags.size() > 0) {
                //添加标签
                viewContainer.addView(labelView = new EngLabelView(context).setData(labelChangeEvent.tags));
            }
            wordInfo.tags = labelChangeEvent.tags;
        }
    }

    /**
     * Contexts that are not a BaseActivity get FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * an activity is started from outside an activity.
     */
    public static void start(Context context, ReqWordSearch searchParams) {
        Intent intent = new Intent(context, EngWordDetailActivity.class);
        intent.putExtra("KEY_FIRST", searchParams);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The loading dialog shown here is dismissed by the cancelResult observer, whatever the
     * outcome.
     */
    private void cancelCollection(int collectionId) {
        showLoadingDialog();
        ReqCancelCollection requestEntity = new ReqCancelCollection();
        requestEntity.addCollectionId(collectionId);
        collectionViewModel.cancelCollection(requestEntity);
    }

    /**
     * Always sends type 1. Source is 3 for type-1 searches; otherwise it is favorSource when
     * positive, else 1. The dialog is dismissed by the collectionResult observer.
     */
    private void addCollection(int resourceId, String resourceContent) {
        showLoadingDialog();
        ReqCollection requestEntity = new ReqCollection();
        requestEntity.type = 1;
        if (searchParams.type == 1) {
            requestEntity.source = 3;
        } else {
            if (searchParams.favorSource > 0) {
                requestEntity.source = searchParams.favorSource;
            } else {
                requestEntity.source = 1;
            }
        }
        requestEntity.resource_id = resourceId;
        requestEntity.resource_content = resourceContent;
        collectionViewModel.addCollection(requestEntity);
    }

    /**
     * The index moves first and is then range-checked. With 3 ids at index 1, next gives 2, which
     * is the last index, so next is disabled, prev re-enabled and wordIds[2] loaded.
     * showLoadingDialog is used instead of the full loading view so the current content stays
     * visible.
     */
    @OnClick({R.id.tv_word_pre, R.id.tv_word_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_word_pre:
                wordIndex -= 1;
                if (wordIndex >= 0) {
                    if (wordIndex == 0)
                        tvWordPre.setEnabled(false);
                    if (!tvWordNext.isEnabled())
                        tvWordNext.setEnabled(true);
                    showLoadingDialog();
                    loadWord();
                }
                break;
            case R.id.tv_word_next:
                wordIndex += 1;
                if (wordIndex < searchParams.wordIds.length) {
                    if (wordIndex == searchParams.wordIds.length - 1)
                        tvWordNext.setEnabled(false);
                    if (!tvWordPre.isEnabled())
                        tvWordPre.setEnabled(true);
                    showLoadingDialog();
                    loadWord();
                }

                break;
        }
    }

    /**
     * Resets whichever phonetic icon is current, whether playback was stopped or ran to the end.
     */
    @Override
    protected void onAudioStopped() {
        stopVoiceAnimation(voiceImageView);
    }

    /**
     * Animates only when playback began from a phonetic icon (autoPlaying set); sentence playback
     * leaves the icons static. The icon's image is swapped for the animation drawable, which is
     * then started.
     */
    @Override
    protected void onAudioPlayAnimate() {
        if (voiceImageView != null && autoPlaying) {
            voiceImageView.setImageResource(R.drawable.btn_audio_animation);
            AnimationDrawable drawable = (AnimationDrawable) voiceImageView.getDrawable();
            drawable.start();
        }
    }

    /**
     * Does nothing for null or for an icon that is not animating; otherwise it stops the animation
     * and restores the static voice image.
     */
    private void stopVoiceAnimation(ImageView view) {
        if (view == null) return;
        try {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
                view.setImageResource(R.drawable.ic_learn_word_voice_3);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Snapshot of the current collection state posted when from is 2. It uses word_info.word_id as
     * the resource, and the source is favorSource when positive, else 4.
     */
    private CollectionRequest createCollectionRequest() {
        CollectionRequest collectionRequest = new CollectionRequest();
        collectionRequest.collectionId = wordInfo.collection_id;
        collectionRequest.ifCollection = wordInfo.if_collection;
        collectionRequest.resourceId = wordInfo.word_info.word_id;
        collectionRequest.type = 1;
        if (searchParams.favorSource > 0) {
            collectionRequest.source = searchParams.favorSource;
        } else {
            collectionRequest.source = 4;
        }
        return collectionRequest;
    }
}
