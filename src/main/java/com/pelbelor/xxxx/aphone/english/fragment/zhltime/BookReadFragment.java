/*
 * Displays one page of a book: optional left and right pictures loaded from local files, a
 * foldable text overlay, and the page's sentences. The sentences appear either in English alone
 * (language 1) or with each English line followed by its Chinese line (language 2). initView reads
 * the page, language and top padding from the arguments and binds the views, and initData then
 * builds both texts and fills the screen. Tapping a word sends request 478, whose result opens a
 * popup with phonetics and meanings; the popup's full-view link sends request 624 to open the
 * dictionary screen. highlightPage is called with the sentence being read aloud, marks its English
 * characters and scrolls, while EventBus events switch the language or change the top padding.
 */
package com.pelbelor.xxxx.aphone.english.fragment.zhltime;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.WordInfoEnglishEntity;
import com.pelbelor.xxxx.aphone.common.fragment.BaseVpFragment;
import com.pelbelor.xxxx.aphone.english.activity.study.DictionarySearchEnglishResultActivity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.GetWordEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookPageEntity;
import com.pelbelor.xxxx.aphone.ui.zhltime.FoldTextView;
import com.pelbelor.xxxx.aphone.ui.zhltime.GetWordTextView;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.DensityUtils;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

import de.greenrobot.event.EventBus;

import event.PageLanguageEvent;

import java.io.File;

import settingevent.SettingEvent;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 展示图书的一页内容
 * */

public class BookReadFragment extends BaseVpFragment implements RequestCallback {

    private static final String PAGE_KEY = "PAGE";
    private static final String LANGUAGE_KEY = "language";
    private static final String HIGHT_KEY = "hight";
    /**
     * Compared in scrollToHighlight against the highlighted sentence's character count, not a
     * pixel height; sentences longer than this get the bigger scroll step.
     */
    private static final int HEIGHT_THRESHOLD = 35;//滚动屏临界点
    /**
     * Sentence index from which reading starts to scroll the page: 4 in English mode, and 2 in
     * bilingual mode, where each sentence takes two lines.
     */
    private static final int ONE_LANGUAGE_MIN_LINES = 4;
    private static final int TWO_LANGUAGE_MIN_LINES = 2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_move)
    FoldTextView tvMove;//显示对拍内容
    @BindView(R.id.iv_move)
    ImageView ivMove;//显示对拍内容背景图
    @BindView(R.id.rl_move)
    RelativeLayout rlMove;//整个对拍内容外层
    @BindView(R.id.empty_picture_layout)
    LinearLayout emptyPicture;//无图时的背景
    @BindView(R.id.tv_context)
    GetWordTextView tvContext;//内容TextView
    @BindView(R.id.scroll_view_parent)
    NestedScrollView scrollView;

    private ZHLTimeBookPageEntity pageEntity;//一页图书内容

    PopupWindow popupWindow;
    /**
     * Only 1 and 2 set the text in initData and in the language event; any other value leaves the
     * text as it was.
     */
    private int language = 1;                 //当前显示的语言，1：英语、2：双语

    private String englishText = "";    //英语语言时显示的内容
    private String bilingualText = "";  //双语时显示的内容
    /**
     * Tap position of the last looked-up word, kept until request 478 returns so the popup can be
     * placed there.
     */
    private int anchorX = 0;
    private int anchorY = 0;
    private AudioPlayer player = AudioPlayer.getInstance();
    /**
     * Kept so a language switch can highlight the same sentence again, with offsets worked out for
     * the new text.
     */
    private int currentPage = 0; //当前跟读的位置
    /**
     * Applied as the text's top padding in pixels; zero or less leaves the layout's padding
     * unchanged.
     */
    private int highlightHeight = 0; //内容上方留白的高度
    public static BookReadFragment newInstance(ZHLTimeBookPageEntity pageEntity, int language, int hight){
        Bundle args = new Bundle();
        BookReadFragment fragment = new BookReadFragment();
        args.putSerializable(PAGE_KEY, pageEntity);
        args.putInt(LANGUAGE_KEY, language);
        args.putInt(HIGHT_KEY, hight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_read_fragment;
    }

    @Override
    public void initData() {
        // Scroll steps of 40dp and 80dp in pixels; until initData runs they stay 0 and scrolling
        // moves nothing.
        smallScrollOffset = DensityUtils.dp2px(getContext(), 40);
        largeScrollOffset = DensityUtils.dp2px(getContext(), 80);
        if (highlightHeight > 0){
            tvContext.setPadding(0, highlightHeight, 0, 0);
        }
        // The no-picture background appears only when both image paths are empty.
        if (TextUtils.isEmpty(pageEntity.img_left) && TextUtils.isEmpty(pageEntity.img_right)) {
            emptyPicture.setVisibility(View.VISIBLE);
        }else {
            emptyPicture.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(pageEntity.img_left)){
            // Image fields hold local file paths, loaded with Glide into the two image views.
            File leftPic = new File(pageEntity.img_left);
            Glide.with(this).load(leftPic).into(ivLeft);
        }
        if (!TextUtils.isEmpty(pageEntity.img_right)){
            File rightPick = new File(pageEntity.img_right);
            Glide.with(this).load(rightPick).into(ivRight);
            // The overlay appears whenever there is a right picture, but starts expanded only when
            // a left picture exists as well. On page 1 it then folds itself after two seconds.
            ivMove.setVisibility(View.VISIBLE);
            tvMove.setParentView(rlMove);
            if (!TextUtils.isEmpty(pageEntity.img_left)) {
                tvMove.expand();
                if (pageEntity.page_number == 1) {
                    //显示不展开对齐内容2s后，自动折叠
                    handler.postDelayed(foldRunnable, 2000);
                }
            }
        }else {
            ivMove.setVisibility(View.GONE);
        }
        // With no sentences the text stays empty and no word-tap listener is set, so no lookup can
        // start.
        if (pageEntity.text.size() > 0) {
            buildEnglishText(pageEntity);
            buildBilingualText(pageEntity);
            switch (language) {
                case 1://展示英文
                    tvContext.setText(englishText);
                    break;
                case 2://展示双语
                    tvContext.setText(bilingualText);
                    break;
            }
            tvContext.setOnWordClickListener(new GetWordTextView.OnWordClickListener() {
                @Override
                public void onWordClick(String words, int startX, int startY) {
                    anchorX = startX;
                    anchorY = startY;
                    // Lookup by word as request 478; the answer comes back in onSuccess or
                    // onFailure with this fragment as callback.
                    sendRequest(RequestFactory.create(478, words), BookReadFragment.this);
                }
            });
        }
    }

    /**
     * Each English sentence is followed by one newline, so sentences Hi and Bye give Hi, newline,
     * Bye, newline; highlightPage counts offsets on exactly this layout.
     */
    private void buildEnglishText(ZHLTimeBookPageEntity pageEntity){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < pageEntity.text.size(); i++){
            stringBuffer.append(pageEntity.text.get(i).text_en + "\n");
        }
        englishText = stringBuffer.toString();
    }

    /**
     * Each sentence adds its English line and then its Chinese line, each ending in a newline, so
     * every sentence takes its two lengths plus 2 characters, as highlightPage assumes.
     */
    private void buildBilingualText(ZHLTimeBookPageEntity pageEntity){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < pageEntity.text.size(); i++){
            stringBuffer.append(pageEntity.text.get(i).text_en + "\n");
            stringBuffer.append(pageEntity.text.get(i).text_cn + "\n");
        }
        bilingualText = stringBuffer.toString();
    }

    @Override
    public void initView() {
        // Without arguments an empty page in English mode is used and the top padding stays 0.
        if (getArguments() != null){
            pageEntity = (ZHLTimeBookPageEntity) getArguments().getSerializable(PAGE_KEY);
            language = getArguments().getInt(LANGUAGE_KEY);
            highlightHeight = getArguments().getInt(HIGHT_KEY);
        }else {
            pageEntity = new ZHLTimeBookPageEntity();
            language = 1;
        }
        // Views must be bound here, before initData touches them.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
    }

    /**
     * Any current playback is stopped first, so an empty URL only stops the player; the finish
     * callback does nothing.
     */
    private void playAudio(String audioUrl){
        player.stop();
        if (!TextUtils.isEmpty(audioUrl)) {
            player.play(audioUrl, new ZHLMediaPlayer.FinishCallback() {
                @Override
                public void finishCallback() {
                }
            }, 0);
        }
    }

    /**
     * 清除单次查单词高亮效果
     * */
    public void clearWordSelection(){
        if (tvContext != null) {
            tvContext.clearSelection();
        }
    }

    int smallScrollOffset = 0;
    int largeScrollOffset = 0;
    private Handler handler = new Handler();
    private Runnable foldRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvMove != null) {
                tvMove.fold();
            }
        }
    };

    /**
     * Removes a pending auto-fold so the overlay stays expanded once the user touches it; the
     * event argument is not read.
     */
    public void cancelFoldOnTouch(MotionEvent event) {
        if (handler != null && foldRunnable != null){
            handler.removeCallbacks(foldRunnable);
        }
    }

    /**
     * 朗读背景高亮
     * */
    public void highlightPage(int currentPage) {
        // Nothing happens before the views are bound or when the page has no sentences.
        if (tvContext == null || pageEntity.text.size() <= 0){
            return;
        }
        this.currentPage = currentPage;
        // start is the character offset of the current sentence. Each earlier sentence adds its
        // English length plus 1 newline in English mode, or both lengths plus 2 newlines in
        // bilingual mode. For example, in English mode with Hi, Bye, Go and currentPage 2, start =
        // 3 + 4 = 7 and end = 7 + 2 = 9, which covers Go in Hi newline Bye newline Go newline.
        int start = 0;
        int end = 0;
        for (int i = 0; i < currentPage; i++){
            switch (language){
                case 1:
                    start += pageEntity.text.get(i).text_en.length() + 1;
                    break;
                case 2:
                    start += pageEntity.text.get(i).text_en.length();
                    start += pageEntity.text.get(i).text_cn.length();
                    start += 2;
                    break;
            }
        }
        // An index at or past the sentence count takes the highlight length from the last
        // sentence.
        int enTextIndex = currentPage;
        if (pageEntity.text.size() <= currentPage){
            enTextIndex = pageEntity.text.size() - 1;
        }
        end = pageEntity.text.get(enTextIndex).text_en.length() + start;
        tvContext.highlightRange(start, end);
        // Passes the highlighted length in characters, which scrollToHighlight compares with
        // HEIGHT_THRESHOLD.
        scrollToHighlight(currentPage, end - start);
    }

    /**
     * 朗读时滚动屏滚动
     * */
    private void scrollToHighlight(int currentPage, int height){
        // Each call moves the page down by a fixed step rather than to the sentence's position.
        // English mode scrolls 40dp per sentence from the fifth on, or 80dp when the sentence is
        // over 35 characters. Bilingual mode scrolls 80dp from the third sentence on, or 120dp for
        // longer sentences. A fling and a smooth scroll are both started with the same value.
        switch (language) {
            case 1:
                if (currentPage >= ONE_LANGUAGE_MIN_LINES) {
                    if (height > HEIGHT_THRESHOLD) {
                        scrollView.fling(smallScrollOffset*2);
                        scrollView.smoothScrollBy(0, smallScrollOffset*2);
                    }else {
                        scrollView.fling(smallScrollOffset);
                        scrollView.smoothScrollBy(0, smallScrollOffset);
                    }
                }
                break;
            case 2:
                if (currentPage >= TWO_LANGUAGE_MIN_LINES){
                    if (height > HEIGHT_THRESHOLD) {
                        scrollView.fling((int) (largeScrollOffset * 1.5));
                        scrollView.smoothScrollBy(0, (int) (largeScrollOffset * 1.5));
                    }else {
                        scrollView.fling(largeScrollOffset);
                        scrollView.smoothScrollBy(0, largeScrollOffset);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering, dropping the pending fold and releasing the player here keep events, the
        // delayed fold and playback from outliving the views.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroyView();
    }

    /**
     * Every registered page receives this event. Each page swaps its text, building it first if
     * still empty, but only the page whose number matches the event redraws the highlight at
     * currentPage.
     */
    public void onEventMainThread(PageLanguageEvent event) {
        if (event == null)
            return;
        language = event.language;
        switch (language) {
            case 1:
                if (!TextUtils.isEmpty(englishText)){
                    tvContext.setText(englishText);
                }else {
                    buildEnglishText(pageEntity);
                    tvContext.setText(englishText);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(bilingualText)){
                    tvContext.setText(bilingualText);
                }else {
                    buildBilingualText(pageEntity);
                    tvContext.setText(bilingualText);
                }
                break;
        }
        if (event.pageNumber == pageEntity.page_number){
            highlightPage(currentPage);
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        // 624 was sent with a loading indicator, so its failure hides it; 478 was sent without one
        // and only shows a message.
        switch (request.getType()){
            case 624:
                hideLoading();
                showToast(msg);
                break;
            case 478://查单词
                showToast("暂无单词信息");
                break;
        }
    }

    /**
     * Playback follows the fragment: it is paused here and resumed in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A result with getR() false is ignored for both requests, apart from hiding 624's loading.
        if (!result.getR()){
            if (request.getType() == 624) {
                hideLoading();
            }
            return;
        }
        // 624 opens the dictionary screen only when word details came back; 478 shows the popup
        // only for a non-empty word.
        switch (request.getType()){
            case 624://单词详情
                hideLoading();
                WordInfoEnglishEntity englishEntity = (WordInfoEnglishEntity) result.getT();
                if (englishEntity != null && englishEntity.word_info != null){
                    DictionarySearchEnglishResultActivity.start(context, englishEntity);
                }else {
                    showToast("没有结果");
                }
                break;
            case 478://查单词
                GetWordEntity wordEntity = (GetWordEntity) result.getT();
                if (wordEntity != null && !TextUtils.isEmpty(wordEntity.word)){
                    showWordPopup(wordEntity);
                }else {
                    showToast("暂无单词信息");
                    // A failed lookup also clears the highlight the tap left on the word.
                    if (tvContext != null) {
                        tvContext.clearHighlight();
                    }
                }
                break;
        }
    }

    private void showWordPopup(GetWordEntity wordEntity){
        // A new popup is built for each lookup from the word, its first phonetic entry and its
        // meanings.
        View getWordsLayout = getLayoutInflater().inflate(R.layout.get_words_layout, null);
        TextView word = getWordsLayout.findViewById(R.id.word_text);
        TextView phoneAndVoice = getWordsLayout.findViewById(R.id.word_voice);
        LinearLayout wordsList = getWordsLayout.findViewById(R.id.word_explain_layout);
        TextView seeFull = getWordsLayout.findViewById(R.id.tv_see_full);
        word.setText(wordEntity.word);
        // An empty phonetics list leaves the phonetic text blank.
        phoneAndVoice.setText(wordEntity.phonetics.isEmpty() ? "" : "[" + wordEntity.phonetics.get(0).phone + "]");
        phoneAndVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the phonetic text plays the first phonetic's voice, if there is one.
                if (!wordEntity.phonetics.isEmpty() && !TextUtils.isEmpty(wordEntity.phonetics.get(0).voice)) {
                    playAudio(wordEntity.phonetics.get(0).voice);
                }
            }
        });
        seeFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request 624 shows a loading indicator until onSuccess or onFailure hides it.
                sendLoadingRequest(RequestFactory.create(624, wordEntity.word), BookReadFragment.this);
            }
        });
        // Each meaning group becomes one row: its part of speech followed by all its meanings
        // joined with no separator.
        if (wordEntity.meanings.size() > 0){
            for (int i = 0; i < wordEntity.meanings.size(); i++) {
                GetWordEntity.MeaningsBean item = wordEntity.meanings.get(i);
                View explainView = LayoutInflater.from(context).inflate(R.layout.get_word_explain_item, null);
                TextView explainText = explainView.findViewById(R.id.word_explain);
                StringBuffer explainBuffer = new StringBuffer();
                for (int position = 0; position< item.meaning.size(); position++){
                    explainBuffer.append(item.meaning.get(position));
                }
                explainText.setText(item.pos + explainBuffer.toString());
                wordsList.addView(explainView);
            }
        }
        popupWindow = new PopupWindow(getWordsLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Placed at the tapped word's coordinates, 10dp lower, measured from the window's
        // top-start corner.
        popupWindow.showAtLocation(scrollView, Gravity.TOP|Gravity.START, anchorX, anchorY  + DensityUtils.dp2px(context, 10));
        // Closing the popup, by any means, removes the word highlight.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tvContext != null){
                    tvContext.clearHighlight();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // pageEntity can still be null when this runs before initView, hence the checks. The
            // two-second auto-fold is scheduled only for pages with both pictures, the same case
            // in which initData expanded the overlay.
            if (pageEntity != null && !TextUtils.isEmpty(pageEntity.img_left) && !TextUtils.isEmpty(pageEntity.img_right)){
                //显示不展开对齐内容2s后，自动折叠
                handler.postDelayed(foldRunnable, 2000);
            }
        }else {
            // Leaving the page cancels the pending fold, closes any open word popup and clears the
            // word selection.
            if (pageEntity != null && !TextUtils.isEmpty(pageEntity.img_left) && !TextUtils.isEmpty(pageEntity.img_right)){
                handler.removeCallbacks(foldRunnable);
            }
            if (popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
            clearWordSelection();
        }
    }

    //设置页面留白
    public void onEventMainThread(SettingEvent event){
        if (event == null){
            return;
        }
        // Only the hight key is handled; as in initData, a value of zero or less is stored but
        // leaves the padding as it is.
        switch (event.key){
            case "hight":
                highlightHeight = event.value;
                if (highlightHeight > 0){
                    tvContext.setPadding(0, highlightHeight, 0, 0);
                }
                break;
        }
    }
}
