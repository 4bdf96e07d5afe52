/*
 * Builds one page for a vocabulary word: its picture, English and Chinese text, phonetics with
 * word type, and example sentences with optional translations. The word arrives as a serialized
 * argument read in onCreate, and onCreateView inflates and fills the view once, then caches it.
 * Tapping the English text plays the word audio, and tapping a sentence plays that sentence's
 * audio. Both go through one player held in a static field. The shared static currentAnimation
 * links the playback callbacks to the speaker icon of the item last played.
 */
package com.pelbelor.xxxx.aphone.english.fragment.outward;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.ArrayList;

import zhl.common.base.BaseFragment;

/**
 * Shows a single word with its image, phonetics and example sentences.
 */
public class OutwardWordsFragment extends BaseFragment {

    @ViewInject(R.id.sdv_word_image)
    private SimpleDraweeView wordImage;
    @ViewInject(R.id.tv_word_eng)
    private TextView engText;
    @ViewInject(R.id.tv_word_info)
    private TextView infoText;
    @ViewInject(R.id.tv_word_ch)
    private TextView chineseText;
    @ViewInject(R.id.ll_sentences)
    private LinearLayout sentenceLayout;
    private ReciteWordEntity entity;
    private View rootView;
    /**
     * Static, so every instance of this fragment uses the same player; each play call re-registers
     * playerCallback before playing.
     */
    private static AudioPlayer player = AudioPlayer.getInstance();
    /**
     * Icon animation for the audio now playing. It is static and public, so it is shared across
     * pages, and playerCallback sets it to null once playback finishes or stops.
     */
    public static AnimationDrawable currentAnimation;
    private SentenceClickListener sentenceClickListener;
    /**
     * URL this page last handed to the player. The click handlers compare against it so that
     * tapping the item already playing does not restart it.
     */
    private String currentAudioUrl;

    /**
     * 创建单词item
     *
     * @param entity 单词
     */
    public static OutwardWordsFragment newInstance(ReciteWordEntity entity) {
        OutwardWordsFragment fragment = new OutwardWordsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("argument_0", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (ReciteWordEntity) getArguments().getSerializable("argument_0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. On a repeat call it is first detached from its old parent,
        // because a View can have only one parent and adding it again would throw. If entity is
        // null, nothing is inflated and null is returned.
        if (null == rootView) {
            if (null != entity) {
                rootView = inflater.inflate(R.layout.ow_words_item, container, false);
                ViewUtils.inject(this, rootView);
                initEvents();
                initData();
            }
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void initEvents() {
        // The fragment itself handles clicks on the English text (see onClick); the sentence views
        // that initData builds get the listener created here.
        engText.setOnClickListener(this);
        sentenceClickListener = new SentenceClickListener();
    }

    @Override
    public void initData() {
        //单词图片
        wordImage.setAspectRatio(1.3333f);
        wordImage.setImageURI(Uri.parse(entity.image_url));

        //单词英文
        engText.setText(entity.english_text);
        // Long phrases shrink both texts: for example "turn off the light" splits into four parts,
        // so the sizes become 30 and 20 sp.
        if (entity.english_text.split(" ").length >= 3) {
            engText.setTextSize(30);
            chineseText.setTextSize(20);
        }
        //单词中文
        chineseText.setText(entity.chinese_text);
        //单词音标
        String phonetic = entity.phonetic_en;
        // With no phonetic, the line is hidden but keeps its space (INVISIBLE, not GONE).
        // Otherwise the phonetic and, if present, the word type are wrapped in colored bar
        // separators.
        if (null == phonetic || phonetic.isEmpty()) {
            infoText.setVisibility(View.INVISIBLE);
        } else {
            if (DisplayUtil.isEmpty(entity.type_name)) {
                infoText.setText(Html.fromHtml("<font color='#FF6C00'>&nbsp|&nbsp</font>" + entity.phonetic_en + "<font color='#FF6C00'>&nbsp|&nbsp</font>"));
            } else {
                infoText.setText(Html.fromHtml("<font color='#FF6C00'>&nbsp|&nbsp</font>" + entity.phonetic_en + "<font color='#FF6C00'>&nbsp|&nbsp</font>" + entity.type_name + "<font color='#FF6C00'>&nbsp|&nbsp</font>"));
            }
        }

        player.setPlaybackListener(playerCallback);

        chineseText.setText(entity.chinese_text);
        //例句
        ArrayList<String> sentences = entity.sentence_text;
        if (sentences == null || sentences.size() <= 0) {
            return;
        }
        // Builds one TextView per sentence. Every view after the first gets a 10dp top margin, and
        // each gets a 34dp speaker icon on its left. Its index is stored as the tag so the click
        // listener can pick the matching audio URL.
        for (int i = 0; i < entity.sentence_text.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView t = new TextView(getActivity());
            if (i != 0) {
                lp.topMargin = DisplayUtil.dip2px(getActivity(), 10);
            }
            t.setLineSpacing(DisplayUtil.dip2px(getActivity(), 5), 1f);
            t.setLayoutParams(lp);
            t.setText(entity.sentence_text.get(i));
            Drawable left = getResources().getDrawable(
                    R.drawable.homework_word_horn_small);
            left.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 34),
                    DisplayUtil.dip2px(getActivity(), 34));
            t.setCompoundDrawablePadding(DisplayUtil.dip2px(getActivity(), 10));
            t.setCompoundDrawables(left, null, null, null);
            sentenceLayout.addView(t);
            t.setTag(i);
            t.setOnClickListener(sentenceClickListener);
            t.setTextColor(getActivity().getResources().getColorStateList(R.color.text_style_black_to_orange));
            ArrayList<String> chineses = entity.sentence_chinese_text;
            // The translation is appended on a new line only when the Chinese list is long enough
            // to hold index i; a shorter list leaves the later sentences untranslated.
            if (null != chineses && chineses.size() > i) {
                t.setText(t.getText().toString() + "\n" + entity.sentence_chinese_text.get(i));
            }
        }
    }

    private class SentenceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                int index = (int) v.getTag();
                // If there is no sentence audio list, or the list is shorter than this index, the
                // tap does nothing.
                if (entity.sentence_audio_url == null || index >= entity.sentence_audio_url.size()) {
                    return;
                }
                String url = entity.sentence_audio_url.get(index);
                // Playback starts when nothing is playing or a different URL was tapped; tapping
                // the sentence already playing is ignored. Stopping first ends any earlier clip
                // before currentAnimation is pointed at this sentence's left icon (index 0).
                if (!player.isPlaying() || (url != null && !url.equals(currentAudioUrl))) {
                    player.stop();
                    player.setPlaybackListener(playerCallback);
                    currentAnimation = (AnimationDrawable) ((TextView) v).getCompoundDrawables()[0];
                    player.play(url, null, 0);
                    currentAudioUrl = url;
                }
            }
        }
    }

    /**
     * Plays the word audio, animating the right-hand icon of the English text (index 2). It
     * returns early only while that same URL is still playing, so a tap after the word has
     * finished replays it.
     */
    public void playAudio() {
        if (entity.audio_url != null ) {
            if(player.isPlaying()) {
                if (entity.audio_url != null && entity.audio_url.equals(currentAudioUrl)) {
                    return;
                }
            }
            player.stop();
            currentAnimation = (AnimationDrawable) engText.getCompoundDrawables()[2];
            player.setPlaybackListener(playerCallback);
            player.play(entity.audio_url,null,0);
            currentAudioUrl = entity.audio_url;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_word_eng:
                playAudio();
                break;
            default:
                break;
        }
    }

    /**
     * Drives the speaker icon of the current item. start runs the animation; finish and stop halt
     * it, show frame 0 again and clear currentAnimation so later callbacks leave that icon alone.
     * pause leaves it as is.
     */
    private ZHLMediaPlayer.PlaybackListener playerCallback = new ZHLMediaPlayer.PlaybackListener() {
        @Override
        public void start() {
            if (null != currentAnimation) {
                currentAnimation.start();
            }
        }

        @Override
        public void finish() {
            if (null != currentAnimation) {
                currentAnimation.stop();
                currentAnimation.selectDrawable(0);
                currentAnimation = null;
            }
        }

        @Override
        public void pause() {

        }

        @Override
        public void stop() {
            if (null != currentAnimation) {
                currentAnimation.stop();
                currentAnimation.selectDrawable(0);
                currentAnimation = null;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
