/*
 * Word preview card built from the arguments bundle: it shows the word, phonetic and meanings,
 * plays the word's audio on tap, and while its view exists listens on EventBus so a matching
 * selection event plays it automatically when autoPlay is set.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.recite.WordMeaningEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;

import de.greenrobot.event.EventBus;
import event.MaterialSelectEvent;
import zhl.common.base.BaseFragment;

/**
 * 单词预览卡片：单词、音标和释义；翻到本页（MaterialSelectEvent 3）时自动读一遍
 */
public class WordPreviewFragment extends BaseFragment {
    private ReciteWordEntity word;
    private boolean autoPlay;

    public static WordPreviewFragment newInstance(ReciteWordEntity word, boolean autoPlay) {
        WordPreviewFragment fragment = new WordPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("word", word);
        bundle.putBoolean("autoPlay", autoPlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read in onCreateView rather than onCreate, so word stays null until the view is built;
        // play and the event handler both depend on it.
        word = (ReciteWordEntity) getArguments().getSerializable("word");
        autoPlay = getArguments().getBoolean("autoPlay");
        View view = inflater.inflate(R.layout.fragment_word_preview, container, false);
        ((TextView) view.findViewById(R.id.tv_word)).setText(word.english_text);
        ((TextView) view.findViewById(R.id.tv_phonetic)).setText(word.phonetic_en == null ? "" : "/" + word.phonetic_en + "/");
        StringBuilder meanings = new StringBuilder();
        if (word.en_word_meaning_en_list != null) {
            for (WordMeaningEntity meaning : word.en_word_meaning_en_list) {
                // Each meaning ends in a newline and trim removes the last one, e.g. two meanings
                // give "n.cat", a new line, then "v.catch".
                meanings.append(meaning.pos).append(meaning.meaning).append("\n");
            }
        }
        ((TextView) view.findViewById(R.id.tv_meaning)).setText(meanings.toString().trim());
        view.findViewById(R.id.tv_word).setOnClickListener(v -> play());
        // Registered last, after word is set, and unregistered in onDestroyView, so the handler
        // never runs with word null.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(MaterialSelectEvent event) {
        // All three must hold, autoPlay on, event type 3 and an event id equal to this word's
        // material_id, so only the selected card plays.
        if (autoPlay && event.getType() == 3 && event.id == word.material_id) {
            play();
        }
    }

    private void play() {
        // Without an address there is no sound; null and empty are both skipped.
        if (word.phonetic_en_url != null && !word.phonetic_en_url.isEmpty()) {
            AudioPlayer.getInstance().play(word.phonetic_en_url, null, 0);
        }
    }
}
