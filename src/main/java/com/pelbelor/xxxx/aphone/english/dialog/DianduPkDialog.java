/*
 * Read-aloud PK dialog in which the user records a page's English text and is scored against a
 * rival. onCreate reads bookId, page and pkUser from the arguments. onCreateDialog builds the
 * dialog once and calls initListeners and initData. initData plays the page audio, sets up the
 * recorder callbacks, fills in both players' names and avatars, and measures the rival's audio
 * length on a background thread. When an evaluation succeeds, onEvalResult computes the score. The
 * recorder's dismiss event then calls showResult, which shows a win or lose layout, plays a sound
 * and submits the result, and the next buttons return to recording.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.dialog.AudioErrorDialog;
import com.pelbelor.xxxx.aphone.english.entity.PK.ClickPkUserEntity;
import com.pelbelor.xxxx.aphone.english.entity.PK.PkResultEntity;
import com.pelbelor.xxxx.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.ScoreAdjustUtil;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.JumpUtil;
import com.pelbelor.xxxx.aphone.util.WordScoreHighlighter;
import com.pelbelor.xxxx.aphone.util.recordaudio.CustomRecordSoundView;
import com.pelbelor.xxxx.aphone.util.recordaudio.RecordAudioCallback;
import com.pelbelor.xxxx.aphone.util.recordaudio.RecordAudioManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

public class DianduPkDialog extends BasePkDialogFragment implements ZHLMediaPlayer.FinishCallback {
    /**
     * bookId, page and pkUser are set in onCreate, which must run before onCreateDialog reads
     * them.
     */
    int bookId;
    BookPageDataEntity page;
    ClickPkUserEntity pkUser;
    @ViewInject(R.id.iv_close)
    ImageView closeButton;
    @ViewInject(R.id.iv_suona)
    ImageView suonaButton;
    @ViewInject(R.id.tv_pk_text)
    TextView pkText;
    @ViewInject(R.id.iv_avatar_self)
    CircleImageView selfAvatar;
    @ViewInject(R.id.iv_avatar_rival)
    CircleImageView rivalAvatar;
    @ViewInject(R.id.iv_crown_self)
    ImageView selfCrown;
    @ViewInject(R.id.iv_crown_rival)
    ImageView rivalCrown;
    @ViewInject(R.id.tv_name_self)
    TextView selfName;
    @ViewInject(R.id.tv_name_rival)
    TextView rivalName;
    @ViewInject(R.id.tv_play_rival)
    TextView rivalPlay;
    @ViewInject(R.id.tv_play_self)
    TextView selfPlay;
    @ViewInject(R.id.ll_record)
    LinearLayout recordLayout;
    @ViewInject(R.id.rl_pk_score)
    RelativeLayout scoreLayout;
    @ViewInject(R.id.iv_bg_1)
    ImageView bg1;
    @ViewInject(R.id.iv_bg_2)
    ImageView bg2;
    @ViewInject(R.id.tv_score)
    TextView scoreText;
    @ViewInject(R.id.tv_win_next)
    TextView winNext;
    @ViewInject(R.id.tv_lose_next)
    TextView loseNext;
    @ViewInject(R.id.tv_add_money)
    TextView addMoneyView;
    /**
     * Average of the evaluation line scores times 100. It is compared to pkUser.pk_score as is.
     */
    int score = 0;
    /**
     * Set by onEvalResult; played by selfPlay and sent by submitScore.
     */
    String recordedAudioPath = "";
    /**
     * In milliseconds, clamped to the range 1000–60000 by onStopRecordEvent.
     */
    int recordDuration = 0;
    /**
     * Raw evaluation JSON, kept so showResult can highlight words.
     */
    String resultJson = "";
    private Dialog dialog;
    private RecordAudioManager recorder;
    private ZHLMediaPlayer player;

    @Override
    public void finishCallback() {

    }

    /**
     * result is 1 when score is above pk_score, 0 when below, and -1 when equal. The layout test
     * uses >=, so a tie shows the win visuals but submits -1. For example, 8500 against 8500 gives
     * result -1 with the crown on the user's side.
     */
    private void showResult() {
        recordLayout.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.VISIBLE);
        int result = -1;
        if (score > pkUser.pk_score) {
            result = 1;
        } else if (score < pkUser.pk_score) {
            result = 0;
        }
        if (score >= pkUser.pk_score) {
            bg1.setImageResource(R.drawable.diandu_pk_bg1_win);
            bg2.setImageResource(R.drawable.diandu_pk_bg2_win);
            winNext.setVisibility(View.VISIBLE);
            loseNext.setVisibility(View.INVISIBLE);
            selfPlay.setVisibility(View.VISIBLE);
            selfPlay.setBackground(context.getResources().getDrawable(R.drawable.ic_diandu_pop_green));
            selfAvatar.setBorderColor(context.getResources().getColor(R.color.yellow));
            rivalAvatar.setBorderColor(context.getResources().getColor(R.color.color_6aadff));
            selfCrown.setVisibility(View.VISIBLE);
            rivalCrown.setVisibility(View.INVISIBLE);
            playRawAudio(R.raw.pk_success);
        } else {
            bg1.setImageResource(R.drawable.diandu_pk_bg1_lose);
            bg2.setImageResource(R.drawable.diandu_pk_bg2_lose);
            winNext.setVisibility(View.INVISIBLE);
            loseNext.setVisibility(View.VISIBLE);
            selfPlay.setVisibility(View.VISIBLE);
            selfPlay.setBackground(context.getResources().getDrawable(R.drawable.ic_diandu_pop_grey));
            selfAvatar.setBorderColor(context.getResources().getColor(R.color.color_6aadff));
            rivalAvatar.setBorderColor(context.getResources().getColor(R.color.yellow));
            selfCrown.setVisibility(View.INVISIBLE);
            rivalCrown.setVisibility(View.VISIBLE);
            playRawAudio(R.raw.pk_fail);
        }
        submitScore(result);
        // Membership is checked for page.period. Members get words highlighted from resultJson and
        // a text view that does nothing on click. Other users get the VIP badge, and tapping the
        // text opens a jump.
        if (MemberUtils.isMemberOfType(page.period)) {
            WordScoreHighlighter.highlightWords(
                    SpannableString.valueOf(page.english_text), resultJson, pkText);
            pkText.setOnClickListener(null);
        } else {
            SpannableString spannableString = new SpannableString(page.english_text);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_diandu_vip);
            // The badge is drawn from 10 px to 56 dp wide and 20 dp tall.
            drawable.setBounds(10, 0, DisplayUtil.dpToPx(context, 56.0F), DisplayUtil.dpToPx(context, 20.0F));
            // The ImageSpan covers the last character of the text, so the badge is drawn in its
            // place.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), page.english_text.length() - 1, page.english_text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pkText.setText(spannableString.subSequence(0, page.english_text.length()));
            pkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpOpEntity jumpOp = new JumpOpEntity();
                    jumpOp.op_type = 74;
                    JumpUtil.jump(context, jumpOp, false);
                }
            });
        }
        // Both values are truncated by integer division. For example, score 8567 shows "85", and
        // recordDuration 4300 shows "4".
        scoreText.setText(String.valueOf(score / 100));
        selfPlay.setText(String.valueOf(recordDuration / 1000));
    }

    /**
     * Sums each line's score times 100 and divides by the number of lines. For example, lines of
     * 0.8 and 0.91 add up to 80 + 91 = 171, and 171 / 2 gives 85. A parse failure or null lines
     * leaves the score at 0. An empty lines list also ends at 0, because the division throws and
     * the catch absorbs it.
     */
    private void onEvalResult(String result, String path, Object data2) {
        hideLoadingDialog();
        PCResult evalResult = new PCResult();
        score = 0;
        recordedAudioPath = path;
        resultJson = result;
        try {
            evalResult = AbsResult.getGsonConverter().fromJson(result, PCResult.class);
            if (evalResult.lines != null) {
                for (int i = 0; i < evalResult.lines.size(); i++) {
                    score = (int) (score + evalResult.lines.get(i).score * 100.0);
                }
                score = score / evalResult.lines.size();
            }
        } catch (Exception e) {

        }
        // showResult does not run here. It runs later from the recorder's onSuccessDismissEvent
        // callback.
        recorder.showEvalSuccess();
    }

    private int getAudioDurationSeconds(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration() / 1000;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sends the book id, page id, result, recording path, PK id and score. The reward label
     * appears only when the reply succeeds and get_gold is positive; for example, 500 shows "+5"
     * followed by the currency word. A failure, a false result or zero gold hides it.
     */
    private void submitScore(int result) {
        RequestManager.execute(RequestFactory.create(
                756, bookId, page.id,
                result, recordedAudioPath, pkUser.pk_id, score), new RequestCallback() {
            @Override
            public void onFailure(Request2 tag, String error) {
                addMoneyView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Request2 tag, AbsResult result) {
                if (result.getR()) {
                    PkResultEntity data = (PkResultEntity) result.getT();
                    if (data.get_gold > 0) {
                        addMoneyView.setVisibility(View.VISIBLE);
                        addMoneyView.setText(String.valueOf("+" + data.get_gold / 100 + "智慧币"));
                    } else {
                        addMoneyView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    addMoneyView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * page and pkUser must be Serializable because they travel in the arguments Bundle.
     */
    public static DianduPkDialog newInstance(int bookId, BookPageDataEntity page, ClickPkUserEntity pkUser) {
        DianduPkDialog fragment = new DianduPkDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);
        bundle.putSerializable("data", page);
        bundle.putSerializable("data2", pkUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assumes the arguments exist, so the fragment has to be created through newInstance.
        super.onCreate(savedInstanceState);
        bookId = getArguments().getInt("bookId");
        page = (BookPageDataEntity) getArguments().getSerializable("data");
        pkUser = (ClickPkUserEntity) getArguments().getSerializable("data2");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built only once. The back key can cancel the dialog but a touch outside cannot.
        // setLayout(-1, -2) means full width and wrap-content height. Views are injected before
        // initListeners and initData use them.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.dim_dialog);
            dialog.setContentView(R.layout.dialog_diandu_pk);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(-1, -2);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            setCancelable(true);
            ViewUtils.inject(this, dialog.getWindow().getDecorView());
            initListeners();
            initData();
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels any recording still in progress when the dialog closes. recorder is created in
        // initData.
        recorder.cancelRecord();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the permission result to the recorder lets it go on once microphone access is
        // granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (recorder != null) {
            recorder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initListeners() {
        // Dismisses with state loss allowed, so closing still works after the host has saved its
        // state.
        closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        suonaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放题目语音
                player.playWithCallback(AppConfig.getAudioPath(page.audio_id), DianduPkDialog.this);
            }
        });
        rivalPlay.setOnClickListener(v -> {
            // 播放pk对手的录音
            if (pkUser.pk_user_type == 1) {
                player.play(pkUser.pk_audio_url, null, 0);
            } else {
                player.playWithCallback(AppConfig.getAudioPath(page.audio_id), DianduPkDialog.this);
            }
        });
        selfPlay.setOnClickListener(v -> {
            // 播放自己的录音
            player.play(recordedAudioPath, null, 0);
        });
        // Both next buttons go back to the recording layout. Resetting the plain text removes the
        // highlight or the VIP badge before the next attempt.
        loseNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreLayout.setVisibility(View.INVISIBLE);
                recordLayout.setVisibility(View.VISIBLE);
                pkText.setText(page.english_text);
            }
        });
        winNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreLayout.setVisibility(View.INVISIBLE);
                recordLayout.setVisibility(View.VISIBLE);
                pkText.setText(page.english_text);
            }
        });
    }

    @Override
    public void initData() {
        // Runs inside onCreateDialog, so the dialog field is already set when findViewById is
        // called below.
        player = AudioPlayer.getInstance();
        player.playWithCallback(AppConfig.getAudioPath(page.audio_id), DianduPkDialog.this);

        // The recorder's views are looked up directly instead of through injection.
        CustomRecordSoundView pv = (CustomRecordSoundView) dialog.findViewById(R.id.rv_recorder);
        android.widget.TextView textView = (android.widget.TextView) dialog.findViewById(R.id.tv_record);
        recorder = new RecordAudioManager((BaseActivity) context, pv, textView);
        recorder.setStartHint("请点击开始");
        recorder.setStopHint("请点击结束");
        recorder.setClickToRecord(true);
        recorder.setEvalCallback(new RecordAudioCallback() {
            @Override
            public void onStartCallbackEvent() {

            }

            // Stops playback so it does not mix into the recording, then starts an evaluation of
            // page.english_text.
            @Override
            public void onStartInvokeEvent() {
                if (player != null && player.isPlaying()) player.stop();
                if (page != null) {
                    recorder.startEval(page, page.english_text, ScoreAdjustUtil.getScoreAdjust(), "en.pred.score");
                } else {
                    showMessage("录音资源缺失");
                }
            }

            @Override
            public void onCancelRecordEvent(int duration) {

            }

            // For example, 400 ms becomes 1000, and 75000 ms becomes 60000.
            @Override
            public void onStopRecordEvent(int duration) {
                if (duration < 1000) {
                    recordDuration = 1000;
                } else if (duration > 60000) {
                    recordDuration = 60000;
                } else {
                    recordDuration = duration;
                }
            }

            @Override
            public void onEvalSuccessEvent(String result, String path, Object data2) {
                onEvalResult(result, path, data2);
            }

            @Override
            public void onEvalInfoErrorEvent(Object data) {

            }

            @Override
            public void onSDKEvalErrorEvent(int code) {
                // These two codes open AudioErrorDialog; any other code cancels the recording.
                if (code == -1001 || code == -1002) {
                    AudioErrorDialog.show(context);
                } else
                    recorder.cancelRecord();
            }

            @Override
            public void onSuccessDismissEvent() {
                showResult();
            }

            // A touch on the recorder stops whatever is playing.
            @Override
            public void onTouchEvent() {
                player.stop();
            }
        });
        pkText.setText(page.english_text);

        UserEntity userEntity = OwnApplicationLike.getUserInfo();
        // Uses real_name when it is present. Otherwise, if default_name is 1 and the phone number
        // has 11 characters, it shows the last four characters followed by a suffix. If neither
        // applies, the layout's text stays.
        if (!TextUtils.isEmpty(userEntity.real_name))
            selfName.setText(userEntity.real_name);
        else if (userEntity.default_name == 1 && !TextUtils.isEmpty(userEntity.phone)
                && userEntity.phone.length() == 11) {
            selfName.setText(String.valueOf(userEntity.phone.substring(7, 11) + "同学"));
        }
        rivalName.setText(pkUser.pk_user_name);
        if (!TextUtils.isEmpty(userEntity.avatar_url)) {
            Glide.with(context).load(userEntity.avatar_url).into(selfAvatar);
        } else {
            Glide.with(context).load(R.drawable.icon_user_head).into(selfAvatar);
        }
        if (!TextUtils.isEmpty(pkUser.pk_avatar_url)) {
            Glide.with(context).load(pkUser.pk_avatar_url).into(rivalAvatar);
        } else {
            Glide.with(context).load(R.drawable.icon_user_head).into(rivalAvatar);
        }
        // Measures the same audio that rivalPlay plays, so the label matches the clip.
        if (pkUser.pk_user_type == 1) {
            loadAudioDuration(pkUser.pk_audio_url);
        } else {
            loadAudioDuration(AppConfig.getAudioPath(page.audio_id));
        }
    }

    /**
     * MediaPlayer.prepare blocks, so it runs on a new thread, and the result is posted back
     * through rivalPlay to the UI thread. An IOException shows 0 seconds.
     */
    private void loadAudioDuration(String audioPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mp = new MediaPlayer();
                int sec = 0;
                try {
                    mp.setDataSource(audioPath);
                    mp.prepare();
                    sec = mp.getDuration() / 1000;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final int finalSec = sec;
                rivalPlay.post(new Runnable() {
                    @Override
                    public void run() {
                        rivalPlay.setText(String.valueOf(finalSec));
                    }
                });
            }
        }).start();
    }
}
