/*
 * Scratch card page for one word: it binds the word, its phonetic and meanings, the first example
 * sentence and the image under the scratch layer, and publishes that image view in the static
 * scratchView so the host can reach a card. The word and the scratch permission come from the
 * arguments bundle.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.common.util.ImageLoader;
import com.pelbelor.xxxx.aphone.databinding.WordFragmentBinding;
import com.pelbelor.xxxx.aphone.english.entity.recite.WordMeaningEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.ui.ScratchImageView;

/**
 * 刮卡单词：单词、音标释义在上，刮开涂层看图
 */
public class WordFragment extends Fragment {
    /** 当前页的刮卡视图，宿主退出时清空 */
    public static ScratchImageView scratchView;

    public static WordFragment newInstance(ReciteWordEntity word, boolean canScratch) {
        WordFragment fragment = new WordFragment();
        Bundle args = new Bundle();
        args.putSerializable("word", word);
        args.putBoolean("canScratch", canScratch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WordFragmentBinding binding = WordFragmentBinding.inflate(inflater, container, false);
        ReciteWordEntity word = (ReciteWordEntity) getArguments().getSerializable("word");
        binding.tvWord.setText(word.english_text);
        // 音标之下逐行写释义（词性加释义），写法同 StudyWordFragment
        StringBuilder info = new StringBuilder(word.phonetic_en == null ? "" : "[" + word.phonetic_en + "]");
        if (word.en_word_meaning_en_list != null) {
            for (WordMeaningEntity meaning : word.en_word_meaning_en_list) {
                // A newline goes in only once the text is non-empty; e.g. phonetic kæt and one
                // meaning with pos "n." and meaning "cat" give "[kæt]" then a new line "n.cat",
                // and with no phonetic the first meaning starts the text.
                info.append(info.length() > 0 ? "\n" : "").append(meaning.pos).append(meaning.meaning);
            }
        }
        binding.tvWordInfo.setText(info);
        // Only the first sentence is shown; a null or empty list leaves the view as laid out.
        if (word.sentence_text != null && !word.sentence_text.isEmpty()) {
            binding.tvSentence.setText(word.sentence_text.get(0));
        }
        // 单词图片放在刮卡涂层之下
        ImageLoader.load(getContext(), binding.sdvWordImage, word.image_url);
        binding.sdvWordImage.setEnabled(getArguments().getBoolean("canScratch"));
        // Each built page overwrites the static field, so it points at the last page whose view
        // was created, which in a pager may be a neighbour rather than the visible page.
        scratchView = binding.sdvWordImage;
        return binding.getRoot();
    }
}
