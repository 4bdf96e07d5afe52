/*
 * Binds one word card page: the word, British and American pronunciation rows each with text and a
 * play icon, a check area with a time hint, the paraphrase, and three answer buttons. Views are
 * found once in the constructor under the supplied root, so an instance stays tied to that one
 * inflated page and never reflects a different card.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.R;

/**
 * fragment_study_word 的数据绑定：单词、英美音标、释义和三个学习按钮
 */
public class FragmentStudyWordBinding extends ViewDataBinding {
    public final TextView tvWord;
    /**
     * Each pronunciation has its own container, text and play icon. The container is a separate
     * field, so the whole row can be shown, hidden or made clickable as one unit.
     */
    public final LinearLayout llEnAudio;
    public final TextView tvEnPronunciation;
    public final ImageView ivEnAudioPlay;
    public final LinearLayout llAmAudio;
    public final TextView tvAmPronunciation;
    public final ImageView ivAmAudioPlay;
    public final LinearLayout llCheck;
    public final TextView tvCheck;
    public final TextView tvTimeToast;
    public final TextView tvParaphrase;
    public final TextView tvKnow;
    public final TextView tvIndetermination;
    /**
     * The field follows the spelling of its id, tv_unkonwn. The field can be renamed freely, but
     * the id string must keep matching the layout.
     */
    public final TextView tvUnkonwn;

    public FragmentStudyWordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvWord = root.findViewById(R.id.tv_word);
        llEnAudio = root.findViewById(R.id.ll_en_audio);
        tvEnPronunciation = root.findViewById(R.id.tv_en_pronunciation);
        ivEnAudioPlay = root.findViewById(R.id.iv_en_audio_play);
        llAmAudio = root.findViewById(R.id.ll_am_audio);
        tvAmPronunciation = root.findViewById(R.id.tv_am_pronunciation);
        ivAmAudioPlay = root.findViewById(R.id.iv_am_audio_play);
        llCheck = root.findViewById(R.id.ll_check);
        tvCheck = root.findViewById(R.id.tv_check);
        tvTimeToast = root.findViewById(R.id.tv_time_toast);
        tvParaphrase = root.findViewById(R.id.tv_paraphrase);
        tvKnow = root.findViewById(R.id.tv_know);
        tvIndetermination = root.findViewById(R.id.tv_indetermination);
        tvUnkonwn = root.findViewById(R.id.tv_unkonwn);
    }
}
