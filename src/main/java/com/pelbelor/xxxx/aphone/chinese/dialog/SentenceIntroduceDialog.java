/*
 * Shows a dialog at the bottom with a description text and an audio clip, both passed in as string
 * arguments. bindViews binds the views and then calls loadArguments. loadArguments shows the
 * description, starts playback through the player from AudioPlayer.getInstance(), and installs a
 * listener that resets the voice icon on each playback event. The voice icon toggles playback, the
 * other tap targets dismiss the dialog, and onDestroyView stops and releases the player.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.BaseSentencesActivity;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;

public class SentenceIntroduceDialog extends BaseBottomDialogFragment {

    private Unbinder unbinder;
    /**
     * Obtained once per dialog instance; togglePlayback, the listener and onDestroyView all act on
     * this player.
     */
    private AudioPlayer mediaPlayer = AudioPlayer.getInstance();
    @BindView(R.id.view_top)
    ImageView viewTop;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.fl_top_image)
    FrameLayout flTopImage;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_disc)
    TextView tvDisc;
    @BindView(R.id.tv_get)
    TextView tvGet;

    /**
     * Argument keys shared by newInstance and loadArguments.
     */
    public static final String KEY_AUDIO_URL = "audio_url";
    public static final String KEY_DESCRIPTION = "description";

    private String audioUrl;
    private String description;

    public static SentenceIntroduceDialog newInstance(String audioUrl, String description) {
        SentenceIntroduceDialog sentenceIntroduceDialog = new SentenceIntroduceDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_AUDIO_URL, audioUrl);
        arguments.putString(KEY_DESCRIPTION, description);
        sentenceIntroduceDialog.setArguments(arguments);
        return sentenceIntroduceDialog;
    }

    /**
     * Does nothing without arguments. Playback is triggered as soon as the arguments are read, so
     * the clip starts without a tap. An empty description keeps the layout's own text.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            audioUrl = getArguments().getString(KEY_AUDIO_URL);
            description = getArguments().getString(KEY_DESCRIPTION);
            togglePlayback();
            if (!TextUtils.isEmpty(description)) {
                tvDisc.setText(description);
            }
            // Every callback sets the same book_voice image. Each one checks ivVoice for null
            // because a callback can arrive after the view is unbound.
            mediaPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
                @Override
                public void start() {
                    if (ivVoice != null) {
                        ivVoice.setImageResource(R.drawable.book_voice);
                    }
                }

                @Override
                public void pause() {
                    if (ivVoice != null) {
                        ivVoice.setImageResource(R.drawable.book_voice);
                    }
                }

                @Override
                public void finish() {
                    if (ivVoice != null) {
                        ivVoice.setImageResource(R.drawable.book_voice);
                    }
                }

                @Override
                public void stop() {
                    if (ivVoice != null) {
                        ivVoice.setImageResource(R.drawable.book_voice);
                    }
                }
            });
        }
    }

    /**
     * Three-way toggle: a playing clip pauses, a paused one resumes, and any other state starts
     * audioUrl from the beginning. An empty or null URL only shows a toast.
     */
    private void togglePlayback() {
        if (!TextUtils.isEmpty(audioUrl)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else if (mediaPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {
                mediaPlayer.resume();
            } else {
                mediaPlayer.play(audioUrl, null, 0);
            }
        } else {
            showToast("暂无音频资源");
        }
    }

    private void playKeySound() {
        BaseSentencesActivity sentencesActivity = (BaseSentencesActivity) getActivity();
        if (sentencesActivity != null) {
            sentencesActivity.playKeySound();
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.sentence_introduce_dialog;
    }

    /**
     * Binding must come before loadArguments because that method writes to tvDisc and ivVoice.
     */
    @Override
    public void bindViews(DialogViewHolder viewHolder, BaseBottomDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, viewHolder.getConvertView());
        loadArguments();
    }

    /**
     * Unbinds first, then stops the player if it is still playing, and releases it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    @Override
    public void onStart() {
        setShowBottom(true);
        super.onStart();
    }

    /**
     * The voice icon toggles playback; every other target plays the key sound and dismisses.
     */
    @OnClick({R.id.fl_top, R.id.fl_top_image, R.id.iv_voice, R.id.tv_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_top:
            case R.id.fl_top_image:
            case R.id.tv_get:
                playKeySound();
                dismissAllowingStateLoss();
                break;
            case R.id.iv_voice:
                togglePlayback();
                break;
        }
    }
}
