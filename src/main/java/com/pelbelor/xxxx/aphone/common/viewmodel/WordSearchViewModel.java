/*
 * Looks up an English word at three levels of detail, each through its own request type sent on
 * the IO thread, and publishes the RspEngWordInfo on the shared wordInfo LiveData. Because all
 * three write the same LiveData, observers keep the response that arrives last, whichever search
 * was started first. Failures from the server flag or from the transport go to the base class
 * message LiveData. createSampleWordInfo builds a fixed, filled-in RspEngWordInfo without any
 * request.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;
import com.pelbelor.xxxx.aphone.common.entity.words.RspEngWordInfo;
import com.pelbelor.xxxx.aphone.common.poc.words.EngWordInfoRequest;
import com.pelbelor.xxxx.aphone.common.poc.words.WordSearchDetailedRequest;
import com.pelbelor.xxxx.aphone.common.poc.words.WordSearchExtendedRequest;

import java.util.ArrayList;
import java.util.List;

public class WordSearchViewModel extends BaseRequestViewModel {

    public MutableLiveData<RspEngWordInfo> wordInfo = new MutableLiveData<>();

    /**
     * Fills every section with constant values so each list has content: one phonetic entry, two
     * identical meanings, two identical sentences, three identical phrases and two identical etyma
     * entries.
     */
    private RspEngWordInfo createSampleWordInfo() {
        RspEngWordInfo rspEngWordInfo = new RspEngWordInfo();
        EngWordInfo wordInfo = new EngWordInfo();
        // word_info is attached first and filled afterwards; since the same object is mutated, the
        // order makes no difference.
        rspEngWordInfo.word_info = wordInfo;

        wordInfo.word = "answer";
        wordInfo.image_url = "http://files.example/group1/M06/05/3E/dr5jH10aFuGILGJTAAAAPCzAuJ8AAIKLQP_-oYAAABU537.PNG";

        // The braces only limit the scope of phoneticData; one Phonetic entry carries both the
        // plain and the us_ pronunciation fields with equal values.
        EngWordInfo.Phonetic phonetic = new EngWordInfo.Phonetic();
        {
            phonetic.phone = "ɑːnsə(r)";
            phonetic.voice = "http://files.example/group1/M06/05/34/dr5jH10HTCiIeusNAAAAPEPy1ooAAIGuwHV0gQAAABU709.MP3";
            phonetic.us_phone = "ɑːnsə(r)";
            phonetic.us_voice = "http://files.example/group1/M06/05/34/dr5jH10HTCiIeusNAAAAPEPy1ooAAIGuwHV0gQAAABU709.MP3";

            List<EngWordInfo.Phonetic> phoneticData = new ArrayList<>();
            phoneticData.add(phonetic);
            wordInfo.phonetics = phoneticData;
        }

        List<EngWordInfo.Meaning> meanings = new ArrayList<>();
        // Each pass creates a new object, so the list items are distinct instances with equal
        // content.
        for (int i = 0; i < 2; i++) {

            EngWordInfo.Meaning meaning = new EngWordInfo.Meaning();
            {
                meaning.pos = "vt.";
                List<String> meaningData = new ArrayList<>();
                meaningData.add("回答；答复");
                meaning.meaning = meaningData;
            }

            meanings.add(meaning);
        }
        wordInfo.meanings = meanings;

        List<EngWordInfo.Sentence> sentences = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            EngWordInfo.Sentence sentence = new EngWordInfo.Sentence();
            sentence.sentence = "I often answer maths questions.";
            sentence.meaning = "我经常回答数学问题。";
            sentences.add(sentence);
        }
        // The list is stored under the field name senetenses, as declared on EngWordInfo.
        wordInfo.senetenses = sentences;

        List<EngWordInfo.Phrase> phraseData = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            EngWordInfo.Phrase phrase = new EngWordInfo.Phrase();
            phrase.phrase = "in answer to";
            List<String> phraseMeaningData = new ArrayList<>();
            phraseMeaningData.add("回答；应……要求");
            phrase.meanings = phraseMeaningData;
            phraseData.add(phrase);
        }
        wordInfo.phrases = phraseData;

        List<EngWordInfo.Etyma> etymaData = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            EngWordInfo.Etyma etyma = new EngWordInfo.Etyma();
            etyma.type_name = "前缀";
            etyma.content = "as";
            etyma.meaning = "视为";
            etymaData.add(etyma);
        }
        wordInfo.etymas = etymaData;

        return rspEngWordInfo;
    }

    /**
     * Basic search; its result replaces whatever wordInfo currently holds.
     */
    public void searchWordBasic(ReqWordSearch request) {
        subscribeOnIoObserveMain(new EngWordInfoRequest().createRequest(request))
                .subscribe(
                        absResult -> {
                            if (absResult.getR()) {
                                // getT() is cast to RspEngWordInfo, which the request is relied on
                                // to return.
                                wordInfo.postValue((RspEngWordInfo) absResult.getT());
                            } else {
                                postError(absResult.getMsg());
                            }
                        }, throwable -> {
                            postError(throwable.getMessage());
                        }
                );
    }

    /**
     * Same handling as searchWordBasic, using WordSearchExtendedRequest.
     */
    public void searchWordExtended(ReqWordSearch request) {
        subscribeOnIoObserveMain(new WordSearchExtendedRequest().createRequest(request))
                .subscribe(
                        absResult -> {
                            if (absResult.getR()) {
                                wordInfo.postValue((RspEngWordInfo) absResult.getT());
                            } else {
                                postError(absResult.getMsg());
                            }
                        }, throwable -> {
                            postError(throwable.getMessage());
                        }
                );
    }

    /**
     * Same handling again with WordSearchDetailedRequest; a basic or extended response that
     * arrives later overwrites this one.
     */
    public void searchWordDetailed(ReqWordSearch request) {
        subscribeOnIoObserveMain(new WordSearchDetailedRequest().createRequest(request))
                .subscribe(
                        absResult -> {
                            if (absResult.getR()) {
                                wordInfo.postValue((RspEngWordInfo) absResult.getT());
                            } else {
                                postError(absResult.getMsg());
                            }
                        }, throwable -> {
                            postError(throwable.getMessage());
                        }
                );
    }

}
