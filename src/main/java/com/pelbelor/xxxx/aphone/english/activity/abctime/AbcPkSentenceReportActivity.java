/*
 * Shows a side-by-side report of a two-player sentence reading contest, built from a book and a
 * contest result passed in the launching intent. onCreate injects the views and then calls
 * initComponentEvent, which reads the extras and fills the avatars, the two arc progress bars and
 * the two row lists. It then calls initComponentValue, which attaches adapters to those lists.
 * Clicking a row in either list clears the playing flag on every row of both lists and plays that
 * row's audio through the shared AudioPlayer singleton; its finish callback unflags the row. The
 * lifecycle methods pause, resume and release that same player.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.adapter.abctime.PkResultListAdapter;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcListEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.GetPKResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SentenceResultEntity;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;
import com.pelbelor.xxxx.aphone.ui.abctime.ColorArcProgressBar;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.abctime.AbcBookZipHelper;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;

public class AbcPkSentenceReportActivity extends BaseActivity {
    @ViewInject(R.id.title_bar)
    ABCTimeTitleBar titleBar;
    @ViewInject(R.id.rv_result_list_me)
    RecyclerView meResultList;
    @ViewInject(R.id.rv_result_list_other)
    RecyclerView otherResultList;

    @ViewInject(R.id.progress_bar_pracitce_me)
    ColorArcProgressBar meProgressBar;
    @ViewInject(R.id.progress_bar_pracitce_other)
    ColorArcProgressBar otherProgressBar;
    @ViewInject(R.id.iv_head_abc_other_ex)
    SimpleDraweeView otherAvatar;
    @ViewInject(R.id.iv_head_abc_me_ex)
    SimpleDraweeView meAvatar;

    private PkResultListAdapter meResultAdapter;
    private PkResultListAdapter otherResultAdapter;

    private ABCTimeBookEntity bookEntity;
    private GetPKResultEntity pkResultEntity;

    /**
     * Row lists shared by the adapters and the click handlers; each adapter is built on the same
     * list object, so flag changes made here show once the adapter is notified or rebinds.
     */
    private List<AbcListEntity> meSentenceList = new ArrayList<>();
    private List<AbcListEntity> otherSentenceList = new ArrayList<>();

    private void initMeResultList() {
        meResultAdapter = new PkResultListAdapter(this, meSentenceList);
        meResultList.setLayoutManager(new LinearLayoutManager(this));
        meResultList.setAdapter(meResultAdapter);
        meResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only one row across both lists is meant to be marked playing, so every flag in
                // both lists is cleared before the clicked row is set.
                for (int i = 0; i < meSentenceList.size(); i++) {
                    meSentenceList.get(i).is_play = 0;
                }
                for (int i = 0; i < otherSentenceList.size(); i++) {
                    otherSentenceList.get(i).is_play = 0;
                }
                // Both adapters rebind with cleared flags first; after that the clicked row is
                // flagged and its state view is selected directly, so the new highlight takes
                // effect without waiting for another rebind.
                meResultAdapter.notifyDataSetChanged();
                otherResultAdapter.notifyDataSetChanged();
                meSentenceList.get(position).is_play = 1;
                adapter.getViewByPosition(meResultList, position, R.id.iv_state).setSelected(true);
                // The callback captures position, so it resets whichever row sits at that index
                // when playback ends.
                AudioPlayer.getInstance().playUrl(meSentenceList.get(position).audio_url, new ZHLMediaPlayer.FinishCallback() {
                    @Override
                    public void finishCallback() {
                        meSentenceList.get(position).is_play = 0;
                        // The view is looked up again and checked for null, because the row may no
                        // longer have a bound view by the time playback finishes.
                        if (adapter.getViewByPosition(meResultList, position, R.id.iv_state) != null) {
                            adapter.getViewByPosition(meResultList, position, R.id.iv_state).setSelected(false);
                        }
                    }
                }, 0);
            }
        });
    }

    private void initOtherResultList() {
        otherResultAdapter = new PkResultListAdapter(this, otherSentenceList);
        otherResultList.setLayoutManager(new LinearLayoutManager(this));
        otherResultList.setAdapter(otherResultAdapter);
        otherResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                for (int i = 0; i < meSentenceList.size(); i++) {
                    meSentenceList.get(i).is_play = 0;
                }
                for (int i = 0; i < otherSentenceList.size(); i++) {
                    otherSentenceList.get(i).is_play = 0;
                }
                meResultAdapter.notifyDataSetChanged();
                otherResultAdapter.notifyDataSetChanged();
                otherSentenceList.get(position).is_play = 1;
                adapter.getViewByPosition(otherResultList, position, R.id.iv_state).setSelected(true);
                // Rows with a recorded URL stream it; the others use the local path set in
                // fillOtherSentences, which stays unset when the book has no zip entity.
                if(!TextUtils.isEmpty(otherSentenceList.get(position).audio_url)) {
                    AudioPlayer.getInstance().playUrl(otherSentenceList.get(position).audio_url, new ZHLMediaPlayer.FinishCallback() {
                        @Override
                        public void finishCallback() {
                            otherSentenceList.get(position).is_play = 0;
                            if (adapter.getViewByPosition(otherResultList, position, R.id.iv_state) != null) {
                                adapter.getViewByPosition(otherResultList, position, R.id.iv_state).setSelected(false);
                            }
                        }
                    }, 0);
                } else {
                    // No recorded audio: fall back to the book's local page audio
                    AudioPlayer.getInstance().playLocal(otherSentenceList.get(position).audio_url_local, new ZHLMediaPlayer.FinishCallback() {
                        @Override
                        public void finishCallback() {
                            otherSentenceList.get(position).is_play = 0;
                            if (adapter.getViewByPosition(otherResultList, position, R.id.iv_state) != null) {
                                adapter.getViewByPosition(otherResultList, position, R.id.iv_state).setSelected(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Keys shared by start and initComponentEvent; both sides must use the same strings or the
     * extras come back null.
     */
    private static final String EXTRA_BOOK_ENTITY = "ABCTimeBookEntity";
    private static final String EXTRA_PK_RESULT_ENTITY = "get_pk_result_entity";


    /**
     * Both entities travel as intent extras and are read back with getSerializableExtra, so they
     * are passed as serializable values.
     */
    public static void start(Context context, ABCTimeBookEntity entity, GetPKResultEntity pkResultEntity) {
        Intent intent = new Intent(context, AbcPkSentenceReportActivity.class);
        intent.putExtra(EXTRA_BOOK_ENTITY, entity);
        intent.putExtra(EXTRA_PK_RESULT_ENTITY, pkResultEntity);
        context.startActivity(intent);
    }

    /**
     * Builds one row per result entry, pairing entry i with book page i for its text. book_pages
     * must hold at least as many pages as there are results, or get(i) throws. A null or empty
     * result list leaves the rows empty.
     */
    private void fillMeSentences() {
        ArrayList<SentenceResultEntity> sentences = pkResultEntity.pk_user_sentence_result;
        if (sentences != null && sentences.size() > 0) {
            for (int i = 0; i < pkResultEntity.pk_user_sentence_result.size(); i++) {
                AbcListEntity entity = new AbcListEntity();
                entity.comment = bookEntity.book_pages.get(i).page_content;
                entity.audio_url = pkResultEntity.pk_user_sentence_result.get(i).audio_url;
                // Raw scores are scaled down by 100, so a raw score of 8500 shows as 85.
                entity.score = pkResultEntity.pk_user_sentence_result.get(i).score / 100;
                meSentenceList.add(entity);
            }
        }
    }

    private void fillOtherSentences() {
        // Stays empty when the book has no zip entity, and in that case no local audio path is
        // given to any row.
        String audioLocalFolder = "";
        AbcBookZipHelper abcBookZipHelper = new AbcBookZipHelper(bookEntity);
        if (null != abcBookZipHelper.getZipFileEntity()) {
            // Only the first mp3 entry of the zip is read; the result of lastSegment on its path
            // becomes the folder prefix.
            String mp3Url = abcBookZipHelper.getZipFileEntity().mp3.get(0).path;
            audioLocalFolder = DisplayUtil.lastSegment(mp3Url, "/");
        }
        ArrayList<SentenceResultEntity> sentences = pkResultEntity.be_pk_user_sentence_result;
        if (sentences != null && sentences.size() > 0) {
            for (int i = 0; i < pkResultEntity.be_pk_user_sentence_result.size(); i++) {
                AbcListEntity entity = new AbcListEntity();
                entity.comment = bookEntity.book_pages.get(i).page_content;
                entity.audio_url = pkResultEntity.be_pk_user_sentence_result.get(i).audio_url;
                if (!TextUtils.isEmpty(audioLocalFolder)) {
                    // Local files are numbered from 1 while i starts at 0; the first row gets the
                    // folder followed by "/p1.mp3".
                    entity.audio_url_local = audioLocalFolder + "/p" + (i + 1) + ".mp3";
                }
                entity.score = pkResultEntity.be_pk_user_sentence_result.get(i).score / 100;
                otherSentenceList.add(entity);
            }
        }
    }

    private void initTitleBar() {
        titleBar.setBook(bookEntity);
    }

    @Override
    public void initComponentEvent() {
        // Both extras are read here; if the contest result is missing, the avatars, bars and lists
        // are left unfilled and both lists stay empty.
        bookEntity = (ABCTimeBookEntity) getIntent().getSerializableExtra(EXTRA_BOOK_ENTITY);
        pkResultEntity = (GetPKResultEntity) getIntent().getSerializableExtra(EXTRA_PK_RESULT_ENTITY);
        initTitleBar();
        if (null != pkResultEntity) {
            otherAvatar.setImageURI(FrescoUtils.toUri(pkResultEntity.be_pk_user_avatar));
            meAvatar.setImageURI(FrescoUtils.toUri(pkResultEntity.pk_user_avatar));
            meProgressBar.setMaxValues(100f);
            // Scores are divided by 100 against a maximum of 100, so a pk_score of 7600 draws the
            // arc at 76 of 100.
            meProgressBar.setCurrentValues(pkResultEntity.pk_score / 100);
            otherProgressBar.setMaxValues(100f);
            otherProgressBar.setCurrentValues(pkResultEntity.be_pk_score / 100);
            // Rows are filled before initComponentValue attaches the adapters, so both lists are
            // complete when first shown.
            fillMeSentences();
            fillOtherSentences();
        }
    }

    @Override
    public void initComponentValue() {
        // Each list's click handler notifies the other list's adapter, and both adapters are
        // created here, before any click can occur.
        initMeResultList();
        initOtherResultList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abc_pk_result_report);
        // Injection must come before initComponentEvent, which writes to the injected views
        // straight away.
        ViewUtils.inject(this);
        initComponentEvent();
        initComponentValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is a singleton shared across screens, so it is released here along with the
        // title bar's own resources.
        AudioPlayer.getInstance().release();
        titleBar.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused while the screen is hidden and resumed in onResume.
        AudioPlayer.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.getInstance().resume();
    }
}
