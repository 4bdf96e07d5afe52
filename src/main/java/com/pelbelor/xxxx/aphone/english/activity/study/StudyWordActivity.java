/*
 * Runs the word-learning step for one catalog. It requests the catalog's words, keeps the
 * unlearned ones (or only the important unlearned ones, by study mode), cuts them into rounds of
 * five and shows one round at a time as ViewPager pages. Each page reports back through the
 * Interaction callback, which posts the word's learning status and then either moves to the next
 * page or, after the round's last word, opens ReviewWordActivity. The review's result ends the
 * session, loads the next round or shows a closing dialog. onCreate must read the intent extras
 * before initComponentEvent sends the word request.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.ui.DialogActionListener;
import com.pelbelor.xxxx.aphone.databinding.ActivityStudyWordBinding;
import com.pelbelor.xxxx.aphone.english.dialog.ExitToastDialog;
import com.pelbelor.xxxx.aphone.english.dialog.WellDoneDialog;
import com.pelbelor.xxxx.aphone.english.fragment.study.StudyWordFragment;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import de.greenrobot.event.EventBus;

import events.WordSettingEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.viewmodel.CounterViewModel;

import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.CacheUtils;

/*背单词 学习环节*/
public class StudyWordActivity extends BaseStatisticsActivity implements RequestCallback{

    /**
     * 学习模式：学习全部
     */
    public static final int MODE_STUDY_ALL = 1;

    /**
     * 学习模式：学习重点
     */
    public static final int MODE_STUDY_IMPORTANCE = 2;

    /**
     * Intent extra keys, written by start() and read back in initMetadata; the book and catalog
     * keys are also forwarded to the review screen.
     */
    public static final String KEY_BOOK_ID = "KEY_BOOK_ID";

    public static final String KEY_CATALOG_ID = "KEY_CATALOG_ID";

    public static final String KEY_STUDY_MODE = "KEY_STUDY_MODE";

    /**
     * onActivityResult treats these two result codes the same way for all three word-info request
     * codes.
     */
    public static final int RESULT_CODE_STUDY_NEXT_WORD = 306;

    public static final int RESULT_CODE_GOTO_REVIEW = 307;

    /**
     * onActivityResult maps request codes 301, 302 and 303 to goToNext(1), goToNext(2) and
     * goToNext(3) on the current page.
     */
    public static final int REQUEST_CODE_STUDY_WORD_INFO = 301;

    public static final int REQUEST_CODE_STUDY_WORD_INFO_CAUSE_BLURRY = 302;

    public static final int REQUEST_CODE_STUDY_WORD_INFO_CAUSE_UNKNOWN = 303;

    private ActivityStudyWordBinding binding;

    private int bookId;

    private int catalogId;

    /**
     * initMetadata overwrites this default. If the extra is absent, getInt yields 0, which matches
     * neither mode, so no words are pending and no pages are built.
     */
    private int studyMode = MODE_STUDY_ALL;

    /**
     * The pager adapter keeps this same list instance, not a copy, and the pager position is the
     * index into it.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private StudyPagerAdapter pagerAdapter;

    /**
     * 该接口是 Serializable 接口 子类不需要显示添加该属性
     */
    public interface Interaction extends Serializable{

        void submitWordLearningStatus(ReciteWordEntity word, int learning_status);

        void switchToNext(ReciteWordEntity word, int learning_status);
    }

    /**
     * Replaced with the server list on each successful word request.
     */
    private List<ReciteWordEntity> allWords = new ArrayList<>();

    // 全部未学词/重点需要学习词 根据数据 设置阶梯
    private List<ReciteWordEntity> pendingWords = new ArrayList<>();

    //每组词集合
    private List<List<ReciteWordEntity>> rounds = new ArrayList<>();

    //当前学习的每组词
    private List<ReciteWordEntity> roundWords = new ArrayList<>();

    //每组词数
    private int wordsPerRound = 5;
    //总组数
    private int roundCount = 0;
    //当前学习阶梯
    private int roundIndex = 0;

    /**
     * Kept in step with the selected page, and it is the target of goToNext when a word-info
     * screen returns.
     */
    private StudyWordFragment currentFragment;

    /**
     * Receives the new play count when a WordSettingEvent arrives.
     */
    private CounterViewModel counterViewModel;

    private int defaultPlayTimes = 2;

    /**
     * Passed to each page when it is created, so a change reaches only pages built after it, plus
     * the view model.
     */
    private int audioPlayTimes = defaultPlayTimes;

    private boolean autoSwitchToNext = true;

    /**
     * When true, status 3 submissions carry is_add_wordbook = 1.
     */
    private boolean autoJoinToWordBook = false;

    private WellDoneDialog wellDoneDialog;

    private Interaction interaction = new Interaction() {
        @Override
        public void submitWordLearningStatus(ReciteWordEntity word, int learning_status) {
            // Stays 0 for statuses 1 and 2 and for any unlisted status; only status 3 with
            // autoJoinToWordBook set sends 1.
            int is_add_wordbook = 0;
            switch (learning_status){
                case 1:
                case 2:
                    break;
                case 3:
                    if(autoJoinToWordBook){
                        is_add_wordbook = 1;
                    }
                    break;
            }
            submitLearningStatus(bookId, catalogId, word.id, learning_status, is_add_wordbook);
        }

        @Override
        public void switchToNext(ReciteWordEntity word, int learning_status) {
            // indexOf compares with equals. A word that is not in the current round gives -1,
            // which leads to page 0.
            int index = roundWords.indexOf(word);
            if(index == roundWords.size() - 1){
                // Copied, so clearing roundWords when the next round loads does not change the
                // list handed to the review screen.
                List<ReciteWordEntity> reviewList = new ArrayList<>();
                reviewList.addAll(roundWords);
                ReviewWordActivity.setReviewList(reviewList);
                Intent intent = new Intent(context, ReviewWordActivity.class);
                intent.putExtra(KEY_BOOK_ID, bookId);
                intent.putExtra(KEY_CATALOG_ID, catalogId);
                // True only during the final round. For example, 12 words make 3 rounds, so this
                // is true while roundIndex is 2.
                intent.putExtra("KEY_LAST_ROUND", roundIndex == rounds.size() - 1);
                // The result comes back in onActivityResult under case 103.
                startActivityForResult(intent, 103);
            }else {
                binding.vpStudyWord.setCurrentItem(index + 1);
            }
        }
    };

    /**
     * 根据set配置进行分组
     * @param newWords 新数据
     */
    private void splitIntoRounds(List<ReciteWordEntity> newWords){
        // pendingWords and rounds are only appended to here, never cleared, so this expects a
        // single call per screen.
        allWords.clear();
        allWords.addAll(newWords);

        List<ReciteWordEntity> unlearned_words = new ArrayList<>();
        //未学词
        for (ReciteWordEntity word : allWords) {
            // Status 0 marks a word as unlearned; every other status is left out of both modes.
            if(word.learning_status == 0){
                unlearned_words.add(word);
            }
        }

        List<ReciteWordEntity> important_words = new ArrayList<>();
        if(unlearned_words.size() > 0){
            for (ReciteWordEntity word : unlearned_words) {
                if(word.if_importance == 1){
                    important_words.add(word);
                }
            }
        }

        switch (studyMode){
            case MODE_STUDY_ALL:
                pendingWords.addAll(unlearned_words);
                break;
            case MODE_STUDY_IMPORTANCE:
                pendingWords.addAll(important_words);
                break;
        }

        // The null test never passes because the field is initialised. An empty list returns
        // early, leaving rounds empty so setupFragments builds nothing.
        if(pendingWords == null || pendingWords.size() <= 0){
            return;
        }

        if(pendingWords.size() <= wordsPerRound){
            // The whole pending list becomes the only round, by reference.
            rounds.add(pendingWords);
        }else if(pendingWords.size() > wordsPerRound){
            // 可分组
            // 能分几组
            int count = pendingWords.size() / wordsPerRound;
            // Rounds up. For example, 12 words give 12 / 5 = 2, remainder 2, so 3 rounds holding
            // 5, 5 and 2 words.
            if(pendingWords.size() % wordsPerRound > 0){
                count += 1;
            }

            for (int i = 0; i < count; i++) {
                List<ReciteWordEntity> temp = new ArrayList<>();
                for (int j = 0; j < wordsPerRound; j++) {
                    // 索引
                    int index = i * wordsPerRound + j;
                    if(index < pendingWords.size()){
                        temp.add(pendingWords.get(index));
                    }else {
                        // Only the final round can stop early; in the example, the third round
                        // breaks once the index reaches 12.
                        break;
                    }
                }
                rounds.add(temp);
            }
        }
        roundCount = rounds.size();
        roundIndex = 0;
    }

    private void requestWords(int catalogId){
        showLoadingDialog();
        // Request type 791 with the catalog id; onSuccess splits the returned words and builds the
        // pages.
        execute(RequestFactory.create(791, catalogId), this);
    }

    private void setupFragments(){
        // 没有需要学习的词时不创建页面
        if(rounds.isEmpty()){
            return;
        }
        // Only the current round becomes pages; later rounds are built in onActivityResult after
        // each review.
        roundWords.addAll(rounds.get(roundIndex));
        for (int i = 0; i < roundWords.size(); i++) {
            // The last argument is true only for the round's final word.
            StudyWordFragment fragment = StudyWordFragment.newInstance(roundWords.get(i), audioPlayTimes, interaction, catalogId, i == roundWords.size() - 1);
            fragments.add(fragment);
        }
        pagerAdapter = new StudyPagerAdapter(getSupportFragmentManager(), fragments);
        binding.vpStudyWord.setAdapter(pagerAdapter);
        // Set directly to the first page, because a newly set adapter starts there.
        this.currentFragment = (StudyWordFragment) fragments.get(0);
    }

    /**
     * Launches the screen with the three ints that initMetadata reads back from the extras.
     */
    public static void start(Context context, int book_id, int catalog_id, int study_mode){
        Intent intent = new Intent(context, StudyWordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BOOK_ID, book_id);
        bundle.putInt(KEY_CATALOG_ID, catalog_id);
        bundle.putInt(KEY_STUDY_MODE, study_mode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        binding.vpStudyWord.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = (StudyWordFragment) fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.ivBack.setOnClickListener(this);
        binding.tvTitle.setText("背单词");
        binding.ivSetting.setOnClickListener(this);

        // Needs bookId and catalogId from initMetadata, which onCreate calls first.
        requestWords(catalogId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_STUDY_WORD_INFO:
                switch (resultCode){
                    case RESULT_CODE_GOTO_REVIEW:
                    case RESULT_CODE_STUDY_NEXT_WORD:
                        if(currentFragment != null){
                            currentFragment.goToNext(1);
                        }
                        break;
                }
                break;
            case REQUEST_CODE_STUDY_WORD_INFO_CAUSE_BLURRY:
                switch (resultCode){
                    case RESULT_CODE_GOTO_REVIEW:
                    case RESULT_CODE_STUDY_NEXT_WORD:
                        if(currentFragment != null){
                            currentFragment.goToNext(2);
                        }
                        break;
                }
                break;
            case REQUEST_CODE_STUDY_WORD_INFO_CAUSE_UNKNOWN:
                switch (resultCode) {
                    case RESULT_CODE_GOTO_REVIEW:
                    case RESULT_CODE_STUDY_NEXT_WORD:
                        if(currentFragment != null){
                            currentFragment.goToNext(3);
                        }
                        break;
                }
                break;
            /*复习*/
            case 103:
                switch (resultCode) {
                    // Exits with the same result, 201, as the exit dialog's left button.
                    case 202:
                        // 退出
                        setResult(201);
                        finish();
                        break;
                    case 203:
                        // On the last round only this clear happens, and the pager is left as it
                        // is.
                        roundWords.clear();
                        if (roundIndex < rounds.size() - 1) {
                            roundIndex += 1;
                            roundWords.clear();
                            roundWords.addAll(rounds.get(roundIndex));
                            fragments.clear();
                            for (int i = 0; i < roundWords.size(); i++) {
                                StudyWordFragment fragment = StudyWordFragment.newInstance(roundWords.get(i), audioPlayTimes, interaction, catalogId, i == roundWords.size() - 1);
                                fragments.add(fragment);
                            }
                            // FragmentPagerAdapter finds pages by a tag built from the pager id
                            // and the position, and reattaches any fragment it finds. The old
                            // round's fragments are removed first so that the new adapter calls
                            // getItem for the new words instead of reusing them.
                            pagerAdapter.detachFragments(binding.vpStudyWord);
                            pagerAdapter = new StudyPagerAdapter(getSupportFragmentManager(), fragments);
                            binding.vpStudyWord.setAdapter(pagerAdapter);
                            currentFragment = (StudyWordFragment) fragments.get(0);
                        }
                        break;
                    case 204:
                        // Shown when the review reports 204; the dialog's timer then finishes the
                        // screen.
                        showWellDoneDialog();
                        break;
                }
            break;
            /*单词设置*/
            case 104:
                // Rereads the cached settings whatever the result code; pages that already exist
                // keep the play count they were created with.
                loadPlayPreferences();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's left
        // button does.
        showExitDialog();
    }

    private void showExitDialog(){
        ExitToastDialog dialog = ExitToastDialog.newInstance();
        dialog.setActionListener(new DialogActionListener() {
            @Override
            public void onClick(View view, DialogFragment fragment) {
                switch (view.getId()){
                    case R.id.tv_left:
                        // Result 201 tells the caller the session was left early.
                        setResult(201);
                        finish();
                        break;
                    case R.id.tv_right:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showWellDoneDialog(){
        wellDoneDialog = WellDoneDialog.newInstance();
        wellDoneDialog.show(getSupportFragmentManager());
        // After 3000 ms the dialog is closed and the screen finishes with result 204.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wellDoneDialog.dismiss();
                setResult(204);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                showExitDialog();
                break;
            case R.id.iv_setting:
                // Result code 104 leads to loadPlayPreferences in onActivityResult.
                startActivityForResult(new Intent(context, WordSettingActivity.class), 104);
                break;
        }
    }

    public class StudyPagerAdapter extends FragmentPagerAdapter{
        private FragmentManager fragmentManager;
        private FragmentTransaction transaction;
        private List<BaseFragment> fragments;

        public StudyPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            // Only the visible page's fragment reaches RESUMED; the other created pages stay
            // STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.fragmentManager = fm;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        private String makeFragmentTag(int viewId, long id) {
            // Matches the tag format FragmentPagerAdapter uses for the fragments it adds, so
            // findFragmentByTag can locate them.
            return "android:switcher:" + viewId + ":" + id;
        }

        public void detachFragments(ViewGroup container){
            // The transaction is created lazily and kept in the field.
            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }
            for (int i = 0; i < fragments.size(); i++) {
                long itemId = getItemId(i);
                String tag = makeFragmentTag(container.getId(), itemId);
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            // Runs synchronously, so the removals are complete before the caller sets the new
            // adapter; loss of state is allowed so the commit also goes through after state has
            // been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_study_word, null, false);
        setContentView(binding.getRoot());
        // Registers for WordSettingEvent delivery; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViewModel();
        initMetadata();
        initComponentEvent();
        initComponentValue();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViewModel(){
        this.counterViewModel = ViewModelProviders.of(this).get(CounterViewModel.class);
    }

    private void initMetadata(){
        // Assumes the screen was launched through start(), because getExtras() must not be null
        // here.
        bookId = getIntent().getExtras().getInt(KEY_BOOK_ID);
        catalogId = getIntent().getExtras().getInt(KEY_CATALOG_ID);
        studyMode = getIntent().getExtras().getInt(KEY_STUDY_MODE);
        loadPlayPreferences();
    }

    private void loadPlayPreferences(){
        // Each key is suffixed with the user id, so settings are kept per user. The defaults are 2
        // plays, no auto-add and auto-switch on.
        audioPlayTimes = CacheUtils.getInt(context, "KEY_WORD_AUDIO_PLAY_TIMES" + OauthApplicationLike.getUserId(), defaultPlayTimes);
        autoJoinToWordBook = CacheUtils.getBoolean(context, "KEY_AUTO_JOIN_TO_WORD_BOOK" + OauthApplicationLike.getUserId(), false);
        autoSwitchToNext = CacheUtils.getBoolean(context, "KEY_AUTO_SWITCH_TO_NEXT" + OauthApplicationLike.getUserId(), true);
    }

    /**
     * By the EventBus naming convention, this is called on the main thread for each posted
     * WordSettingEvent.
     */
    public void onEventMainThread(WordSettingEvent event) {
        if(event != null){
            this.audioPlayTimes = event.audioPlayTimes;
            this.autoSwitchToNext = event.autoSwitchToNext;
            this.autoJoinToWordBook = event.autoJoinToWordBook;
            counterViewModel.setValue(audioPlayTimes);
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if(result.getR()){
            switch (request.getType()){
                case 791:
                    // The loading dialog is hidden even when the list is empty, in which case no
                    // pages are built.
                    hideLoadingDialog();
                    List<ReciteWordEntity> newWords = (List<ReciteWordEntity>) result.getT();
                    if(newWords != null && newWords.size() > 0){
                        splitIntoRounds(newWords);
                        setupFragments();
                    }
                    break;
                case 793:
                // Status submissions are sent without a loading dialog, so their success needs no
                // UI change.
                case 794:
                    result.getT();
                    break;
                default:
                    Object t = result.getT();
                    hideLoadingDialog();
                    break;
            }
        }else{
            hideLoadingDialog();
            toast(result.getMsg());
        }
    }

    private void submitLearningStatus(int book_id, int catalog_id, int word_id, int learning_status, int is_add_wordbook){
        // Request 794 is sent without showing the loading dialog; only a failure or an
        // unsuccessful result is shown to the user, as a toast.
        execute(RequestFactory.create(794, book_id, catalog_id, word_id, learning_status, is_add_wordbook), this);
    }

    @Override
    public void onFailure(Request2 request, String error) {
        // Called for any failed request, including status submissions, so the hide must work when
        // no dialog is shown.
        hideLoadingDialog();
        toast(error);
    }
}
