/*
 * Shows explanation videos in a vertically swiped pager; callers launch it through the static
 * start and studyVideoStart methods, which put a video request, question guid, video type and
 * subject into intent extras. onCreate reads those extras, binds the views and requests the skin
 * list first; the video request is sent only after the skin request succeeds. onSuccess routes
 * each result by request type. In paged mode the activity fetches a second page with action 1,
 * reverses it and puts it before the first page, then appends more pages as the user nears the
 * end. Each page selection submits a watch record and updates the skin and exercise buttons, and a
 * picked skin is posted on EventBus.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.tsdvideo.entity.RspSkin;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.util.BookLauncher;
import com.pelbelor.xxxx.aphone.english.adapter.SkinAdapter;
import com.pelbelor.xxxx.aphone.english.adapter.VideoPagerAdapter;
import com.pelbelor.xxxx.aphone.english.fragment.VideoPlayFragmentTest;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.ReqSubmitVideoRecord;
import com.pelbelor.xxxx.aphone.entity.ReqVideoPlay;
import com.pelbelor.xxxx.aphone.entity.RspVideoPlay;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookVideoEntity;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.SkinListUtil;

import de.greenrobot.event.EventBus;
import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import event.SkinChangedEvent;
import event.PlayCountEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.request.RequestFactory;
import zhl.common.utils.AppStorage;

/**
 * 名称：作业视频讲解
 */
public class AssignmentExplainVideoActivity extends BaseStatisticsActivity
        implements VideoPlayFragmentTest.OnFragmentInteractionListener, RequestCallback {

    /**
     * Extra key for the BookVideoEntity that studyVideoStart(Context, BookVideoEntity) passes;
     * readArguments reads it back into bookVideoEntity.
     */
    private final static String STUDY_VIDEO_ENTITY_KEY = "KEY_STUDY_VIDEO_ENTITY";

    public static final int DISABLE_TYPE_TEACHER_HEADER = 0x01;
    public static final int DISABLE_TYPE_CHANNEL        = 0x02;
    public static final int DISABLE_TYPE_CHANNEL_AND_HEADER = 0x03;
    public static final int DISABLE_TYPE_OTHER_VIDEO    = 0x04;
    public static final int DISABLE_TYPE_CHANNEL_HEADER_OTHER    = 0x05;
    /**
     * setupViewPager checks videoType against this value and DISABLE_TYPE_ALL. Any other type
     * decides skin button visibility from the current video.
     */
    public static final int DISABLE_TYPE_STUDY_VIDEO = 6;
    public static final int DISABLE_TYPE_ALL=0x07;


    public static final String LEARANING_RES_ID = "LEARANING_RES_ID";
    public static final String NAME_KEY = "NAME_KEY";
    public static final String IS_HIDDEN_FLAVOR = "IS_HIDDEN_FLAVOR";

    @BindView(R.id.viewPager)
    VerticalViewPager viewPager;
    /**
     * Backing list for the pager. In paged mode it holds the action 1 page, reversed, followed by
     * the first page.
     */
    private List<RspVideoPlay> videoPlays;

    @BindView(R.id.assistant_btn_skin)
    ImageButton imgSkin;
    @BindView(R.id.ib_do_exercise)
    ImageButton ibDoExercise;

    private SkinAdapter skinAdapter;
    private ArrayList<RspSkin> skinList;

    /**
     * Every launcher writes the same extra keys that readArguments reads: KEY_FIFTH request,
     * KEY_SECOND start index, KEY_THIRD video type, KEY_FOURTH question guid and KEY_SIXTH
     * subject. An omitted key reads back as 0 or null.
     */
    public static void start(Context context, ReqVideoPlay videoPlayRequest, int subject) {
        start(context, videoPlayRequest, 0, subject);
    }

    public static void start(Context context, ReqVideoPlay videoPlayRequest, int videoType, int subject) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FIFTH", videoPlayRequest);
        intent.putExtra("KEY_THIRD", videoType);
        intent.putExtra("KEY_SIXTH",subject);

        //如果不是从BaseActivity的子类启动Activity的话，需要添加该flag
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The only launcher that sets the starting page. The others leave KEY_SECOND unset, so the
     * pager starts at index 0.
     */
    public static void start(Context context, ReqVideoPlay videoPlayRequest, int currentIndex, int videoType, int subject) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FIFTH", videoPlayRequest);
        intent.putExtra("KEY_SECOND", currentIndex);
        intent.putExtra("KEY_THIRD", videoType);
        intent.putExtra("KEY_SIXTH", subject);

        //如果不是从BaseActivity的子类启动Activity的话，需要添加该flag
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Launches by question guid alone. A non-empty guid makes requestVideoPlays ignore any request
     * object.
     */
    public static void start(Context context, String quesGuid, int subject) {
        start(context, quesGuid, 0, subject);
    }

    public static void start(Context context, String quesGuid, int videoType,int subject) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FOURTH", quesGuid);
        intent.putExtra("KEY_THIRD", videoType);
        intent.putExtra("KEY_SIXTH",subject);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity. This check adds it for any context outside BaseActivity.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @param videoPlayRequest 视频请求参数
     */
    public static void studyVideoStart(Context context, ReqVideoPlay videoPlayRequest, int videoType) {
        // No KEY_SIXTH is written, so subject reads as 0. onVideoPlaysLoaded then leaves each
        // video's own subject as it is.
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FIFTH", videoPlayRequest);
        intent.putExtra("KEY_THIRD", videoType);

        //如果不是从BaseActivity的子类启动Activity的话，需要添加该flag
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @see #DISABLE_TYPE_STUDY_VIDEO
     */
    public static void studyVideoStart(Context context, ReqVideoPlay videoPlayRequest) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FIFTH", videoPlayRequest);
        intent.putExtra("KEY_THIRD", DISABLE_TYPE_STUDY_VIDEO);

        //如果不是从BaseActivity的子类启动Activity的话，需要添加该flag
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String quesGuid, int videoType, int learningResId, String displayName,int subject) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FOURTH", quesGuid);
        intent.putExtra("KEY_THIRD", videoType);
        intent.putExtra(LEARANING_RES_ID, learningResId);
        intent.putExtra(NAME_KEY, displayName);
        intent.putExtra("KEY_SIXTH",subject);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, JumpOpEntity entity){

    }

    public static void start(Context context, String quesGuid, int videoType, int learningResId, String displayName, boolean isHiddenFlavor,int subject) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        intent.putExtra("KEY_FOURTH", quesGuid);
        intent.putExtra("KEY_THIRD", videoType);
        intent.putExtra(LEARANING_RES_ID, learningResId);
        intent.putExtra(NAME_KEY, displayName);
        intent.putExtra(IS_HIDDEN_FLAVOR, isHiddenFlavor);
        intent.putExtra("KEY_SIXTH",subject);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * @see #DISABLE_TYPE_STUDY_VIDEO
     */
    public static void studyVideoStart(Context context, BookVideoEntity bookVideoEntity) {
        Intent intent = new Intent(context, AssignmentExplainVideoActivity.class);
        ReqVideoPlay videoPlayRequest = new ReqVideoPlay();
        // Builds the request from the entity's video_info. bookVideoEntity must have non-null
        // video_info, or this throws.
        videoPlayRequest.task_id = bookVideoEntity.video_info.task_id;
        videoPlayRequest.task_video_id = bookVideoEntity.video_info.task_video_id;
        videoPlayRequest.template = bookVideoEntity.video_info.template;
        videoPlayRequest.reqCollection = bookVideoEntity.collection;

        intent.putExtra("KEY_FIFTH", videoPlayRequest);
        // The entity travels with the intent so that updateSkinButtons can check guid_list and
        // onViewClicked can pass it to BookLauncher.
        intent.putExtra(STUDY_VIDEO_ENTITY_KEY, bookVideoEntity);
        intent.putExtra("KEY_THIRD", DISABLE_TYPE_STUDY_VIDEO);

        //如果不是从BaseActivity的子类启动Activity的话，需要添加该flag
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private int currentIndex;
    private int videoType;
    private String quesGuid;
    private ReqVideoPlay videoPlayRequest;

    private int learningResId;
    /**
     * Sent with each video request. It is 0 for the first page and for appended pages, and 1 for
     * the page that onVideoPlaysLoaded reverses and puts in front.
     */
    private int action = 0;
    /**
     * A page of exactly this many items sets hasNextPage. A shorter page means the list has ended.
     */
    private int pageSize = 20;

    private boolean hasNextPage;
    /**
     * While true, a video response goes to appendVideoPlays instead of the first-load logic.
     */
    private boolean loadingMore;
    private String displayName;

    @SuppressLint("SourceLockedOrientationActivity")
    private void readArguments(Bundle savedInstanceState) {
        Bundle args = null;
        // onSaveInstanceState writes the launch extras with KEY_SECOND and KEY_THIRD on top, so a
        // restore reads the same keys as a fresh start.
        if (savedInstanceState != null) {
            // After a restore the saved state takes the place of the intent extras;
            // onSaveInstanceState copies the extras into it.
            args = savedInstanceState;
        } else {
            args = getIntent().getExtras();
        }
        if (args != null) {
            bookVideoEntity = args.getParcelable(STUDY_VIDEO_ENTITY_KEY);
            currentIndex = args.getInt("KEY_SECOND");
            videoType = args.getInt("KEY_THIRD");
            quesGuid = args.getString("KEY_FOURTH");
            videoPlayRequest = args.getParcelable("KEY_FIFTH");
            learningResId = args.getInt(LEARANING_RES_ID);
            subject = args.getInt("KEY_SIXTH");
            displayName = args.getString(NAME_KEY);
            isHiddenFlavor = args.getBoolean(IS_HIDDEN_FLAVOR, false);
        }
        // Template 2 locks the screen to landscape before any video is shown.
        if (videoPlayRequest != null && videoPlayRequest.template == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void emptyHook() {
    }

    private void init() {
        findViewById(R.id.plat_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.assistant_btn_skin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkinPopup();
            }
        });
    }

    private void requestSkins() {
        showLoadingDialog();
        // onSuccess hands this request's result to onSkinsLoaded, which starts the video request.
        // If this request fails, no video request follows.
        executeLoadingCanStop(RequestFactory.create(612), this);
    }

    /**
     * Picks one of four request shapes. A question guid wins over everything else, then request
     * type 1, then free mode versus task mode.
     */
    private void requestVideoPlays() {
        if (!TextUtils.isEmpty(quesGuid)) {
            requestByQuesGuid(newVideoPlayRequest());
            return;
        }
        // With neither a guid nor a request object there is nothing to fetch, and the pager is
        // never set up.
        if (videoPlayRequest == null) {
            return;
        }
        if (videoPlayRequest.type == 1) {
            requestByQuestion();

        } else {
            if (isFreeMode()) {
                requestByTaskVideo();
            } else {
                requestByTask();
            }
        }
    }

    /**
     * Free mode uses requestByTaskVideo and skips paging entirely. hasNextPage is never set there,
     * so loadNextPageIfNeeded never fires in this mode.
     */
    private boolean isFreeMode() {
        // 条件是 ques_guid 为空 && teacher_uid == 0
        return videoPlayRequest != null && TextUtils.isEmpty(videoPlayRequest.ques_guid) && videoPlayRequest.teacher_uid == 0;
    }

    /**
     * Each request builder starts from newVideoPlayRequest, so the current action and page size go
     * with it. Each copies only the ids its mode needs from videoPlayRequest.
     */
    private void requestByQuestion() {
        ReqVideoPlay vpr = newVideoPlayRequest();
        vpr.task_video_id = videoPlayRequest.task_video_id;
        vpr.ques_guid = videoPlayRequest.ques_guid;
        vpr.type = videoPlayRequest.type;
        execute(RequestFactory.create(613, vpr), this);
    }

    private void requestByTask() {
        ReqVideoPlay vpr = newVideoPlayRequest();
        vpr.task_id = videoPlayRequest.task_id;
        vpr.task_video_id = videoPlayRequest.task_video_id;
        vpr.teacher_uid = videoPlayRequest.teacher_uid;
        execute(RequestFactory.create(613, vpr), this);
    }

    /**
     * Sends the current quesGuid field. requestNextVideo replaces that field with the last video's
     * guid before calling this.
     */
    private void requestByQuesGuid(ReqVideoPlay vpr) {
        vpr.ques_guid = quesGuid;
        execute(RequestFactory.create(613, vpr), this);
    }

    private void requestByTaskVideo() {
        ReqVideoPlay vpr = newVideoPlayRequest();
        vpr.task_id = videoPlayRequest.task_id;
        vpr.task_video_id = videoPlayRequest.task_video_id;
        execute(RequestFactory.create(613, vpr), this);
    }

    /**
     * The local name shadows the field. The object built here is a fresh request, and page_no is
     * always 0.
     */
    private ReqVideoPlay newVideoPlayRequest() {
        ReqVideoPlay videoPlayRequest = new ReqVideoPlay();
        videoPlayRequest.action = action;
        videoPlayRequest.page_no = 0;
        videoPlayRequest.page_size = pageSize;
        return videoPlayRequest;
    }

    /**
     * Action 0 together with loadingMore true sends the next response to appendVideoPlays.
     */
    private void resetPaging() {
        action = 0;
        loadingMore = true;
    }

    private void onSkinsLoaded(List<RspSkin> results) {
        // The cast needs the result list to be an ArrayList.
        skinList = (ArrayList<RspSkin>) results;
        ensureSkinPopup();
        SkinListUtil.saveSkins(skinList);
        // Videos are requested only here, after the skin list is stored and the popup is built.
        requestVideoPlays();
    }

    private void onVideoPlaysLoaded(List<RspVideoPlay> vpList) {
        if(vpList != null) {
            for(RspVideoPlay vp : vpList) {
                // A video with subject 0 takes the subject passed at launch.
                if(vp.subject == 0) {
                    vp.subject = subject;
                }
            }
        }
        // Free mode shows the whole result at once and returns before any paging state is touched.
        if (isFreeMode()) {
            // 不分页
            hideLoadingDialogDelayed();
            videoPlays = vpList;
            setupViewPager(videoPlays);
            return;
        }
        // Set by loadNextPageIfNeeded, so this response is a next page rather than part of the
        // first load.
        if (loadingMore) {
            appendVideoPlays(vpList);
        } else {
            // Second response of the first load. For example, if the first page had 20 items
            // A0..A19 and this one returns B0,B1,B2, the list becomes B2,B1,B0,A0..A19 and
            // currentIndex becomes 3, which is A0.
            if (action == 1) {
                hideLoadingDialogDelayed();
                if (videoPlays != null) {
                    if (vpList != null && vpList.size() > 0) {
                        currentIndex = vpList.size();
                        // If the first page was empty, index 3 would be past the end. Subtracting
                        // 1 gives 2, the last item, which is B0.
                        if (videoPlays.size() == 0) {
                            currentIndex--;
                        }
                        Collections.reverse(vpList);
                        vpList.addAll(videoPlays);
                        videoPlays = vpList;
                    }
                }
                setupViewPager(videoPlays);
                return;
            }

            // First response of the first load. The code switches to action 1 and at once requests
            // the page that will go before this one.
            action = 1;
            if (vpList != null && vpList.size() == pageSize) {
                hasNextPage = true;
            }
            requestVideoPlays();
            // The first page is stored here. The action 1 branch above reads it when the second
            // response comes in.
            videoPlays = vpList;
        }
    }

    private void appendVideoPlays(List<RspVideoPlay> results) {
        if (action == 0) {
            // A full page means more may follow. loadNextPageIfNeeded checks this flag.
            if (results.size() == pageSize) {
                hasNextPage = true;
            } else {
                hasNextPage = false;
            }
            if (results.size() > 0) {
                // The page is requested from the last shown video's ids, and its first entry is
                // dropped before the rest is added to the adapter.
                results.remove(0);
            }
            pagerAdapter.appendData(results);
            // Clearing the flag lets loadNextPageIfNeeded ask for another page.
            loadingMore = false;
        }
    }

    private BookVideoEntity bookVideoEntity;
    private boolean isHiddenFlavor = false;

    @OnClick(R.id.ib_do_exercise)
    public void onViewClicked() {
        // Shown only when bookVideoEntity has a non-empty guid_list (see updateSkinButtons).
        BookLauncher.launch(this, bookVideoEntity);
    }

    /**
     * Runs once per load. It replaces the adapter and installs a listener that handles every later
     * page change.
     */
    private void setupViewPager(final List<RspVideoPlay> videoPlays) {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener reads the list passed to this call.
                RspVideoPlay currentVideoPlay = videoPlays.get(position);
                submitVideoRecord(currentVideoPlay);
                // 控制皮肤显示
                updateSkinVisibility(currentVideoPlay);
                updateSkinButtons();
                // Checked on every selection, so that reaching the second-to-last page starts the
                // next fetch.
                loadNextPageIfNeeded(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starting at index 0 is not a page change, so the record for the first video is submitted
        // here. The try/catch covers an empty or null list.
        if (currentIndex == 0) {
            try {
                submitVideoRecord(videoPlays.get(0));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The adapter gets the launch settings, so each video page follows the same video type,
        // resource id, name and hidden-flavor flag.
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), videoPlays, videoType, learningResId, displayName, isHiddenFlavor);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        if (pagerAdapter.getData() != null && pagerAdapter.getData().size() > 0) {
            if (videoType == DISABLE_TYPE_STUDY_VIDEO) {
                updateSkinButtons();
            } else if (videoType == DISABLE_TYPE_ALL) {
                hideVideoButtons();
            } else {
                // Uses currentIndex from the extras or from the prepend step. It needs to fall
                // inside the adapter's data.
                updateSkinVisibility(pagerAdapter.getData().get(currentIndex));
            }
        }
    }

    private Handler handler = new Handler();

    /**
     * onSuccess and onFailure both call this, so the dialog closes 4 seconds after each response.
     * onDestroy drops any pending close.
     */
    private void hideLoadingDialogDelayed() {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            }, 4000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showSkinPopup() {
        showPopupAtAnchor();
    }

    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    /**
     * Builds the popup and its grid only once and reuses them later. The adapter is refreshed on
     * each call so it shows the current skin list.
     */
    private void ensureSkinPopup() {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
            View popView = layoutInflater.inflate(R.layout.assistant_exam_video_play_popwindow, null);
            recyclerView = (RecyclerView) popView.findViewById(R.id.recycleView);
            initSkinAdapter(skinList);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        skinAdapter.notifyDataSetChanged();
    }

    private void initSkinAdapter(List<RspSkin> results) {
        // Skins are laid out in a grid with 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        skinAdapter = new SkinAdapter(R.layout.assistant_exam_video_play_skin_item, results);
        skinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap closes the popup, records the skin id for statistics, marks the skin as
                // selected, and posts SkinChangedEvent for anything registered on the default
                // EventBus.
                popupWindow.dismiss();
                RspSkin skin = skinAdapter.getItem(position);
                if (skin != null) {
                    StatisticsUtil.recordSkinId(String.valueOf(skin.id));
                }
                skinAdapter.setSelectedSkin(skin);
                skinAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new SkinChangedEvent(skin));
            }
        });
        recyclerView.setAdapter(skinAdapter);
    }

    private void showPopupAtAnchor() {
        ensureSkinPopup();
        // Shows the popup below the skin button, shifted by 10dp and 5dp, which are converted to
        // pixels for this device.
        popupWindow.showAsDropDown(imgSkin, AppStorage.dpToPx(getApplicationContext(), 10f), AppStorage.dpToPx(getApplicationContext(), 5f));
    }

    private int subject;

    private VideoPagerAdapter pagerAdapter;

    /**
     * Example: with 20 pages, selecting position 18 fetches the page that follows item 19, but
     * only when the last page was full and no fetch is running.
     */
    private void loadNextPageIfNeeded(int position) {
        int count = pagerAdapter.getCount();
        if (position == count - 2) {
            if (hasNextPage && !loadingMore) {
                RspVideoPlay lastVideoPlay = pagerAdapter.getData().get(count - 1);
                loadingMore = true;
                // Sets action back to 0 and keeps loadingMore true, so the response goes to
                // appendVideoPlays.
                resetPaging();
                requestNextVideo(lastVideoPlay);
            }
        }
    }

    /**
     * Moves the anchor to the last loaded video, either the guid field or the ids in
     * videoPlayRequest, then sends the request again in the same mode.
     */
    private void requestNextVideo(RspVideoPlay lastVideoPlay) {
        if (!TextUtils.isEmpty(quesGuid)) {
            quesGuid = lastVideoPlay.ques_guid;
            requestByQuesGuid(newVideoPlayRequest());
        } else if (videoPlayRequest != null) {
            if (videoPlayRequest.type == 1) {
                // Type 1 requests are anchored at the last video's ids, so this next page
                // continues after it.
                videoPlayRequest.task_video_id = lastVideoPlay.task_video_id;
                videoPlayRequest.ques_guid = lastVideoPlay.ques_guid;
                requestByQuestion();
            } else {
                // In the non-type-1 path this always uses requestByTask and passes the original
                // teacher_uid along.
                videoPlayRequest.task_id = lastVideoPlay.task_id;
                videoPlayRequest.task_video_id = lastVideoPlay.task_video_id;
                requestByTask();
            }
        }
    }

    /**
     * The skin button shows only for videos with a non-zero type and a skin_id other than -1.
     * Visibility is set only when it differs from the current value.
     */
    private void updateSkinVisibility(RspVideoPlay currentVideoPlay) {
        if (currentVideoPlay.type != 0 && currentVideoPlay.skin_id != -1) {
            if (imgSkin.getVisibility() != View.VISIBLE) {
                imgSkin.setVisibility(View.VISIBLE);
            }
        } else {
            if (imgSkin.getVisibility() != View.GONE) {
                imgSkin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for the study video type. The exercise button shows only when the study entity has at
     * least one guid, and the skin button is always shown.
     */
    private void updateSkinButtons() {
        if (bookVideoEntity != null && bookVideoEntity.guid_list != null && bookVideoEntity.guid_list.size() != 0) {
            ibDoExercise.setVisibility(View.VISIBLE);
        } else {
            ibDoExercise.setVisibility(View.GONE);
        }
        imgSkin.setVisibility(View.VISIBLE);
    }

    private void hideVideoButtons() {
        ibDoExercise.setVisibility(View.GONE);
        imgSkin.setVisibility(View.GONE);
    }

    /**
     * Sends request type 633 with the video's question guid, resource and task ids. Nothing
     * happens on failure.
     */
    private void submitVideoRecord(RspVideoPlay currentVideoPlay) {
        //提交视频学习记录
        ReqSubmitVideoRecord reqRecord = new ReqSubmitVideoRecord();
        reqRecord.ques_guid = currentVideoPlay.ques_guid;
        reqRecord.res_id = currentVideoPlay.learning_res_id;
        reqRecord.task_id = currentVideoPlay.task_id;
        reqRecord.task_video_id = currentVideoPlay.task_video_id;
        execute(RequestFactory.create(633, reqRecord), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // A PlayCountEvent is posted only when the server reports success.
                if (result.getR()) {
                    EventBus.getDefault().post(new PlayCountEvent());
                }
            }

            @Override
            public void onFailure(Request2 request, String errorMsg) {

            }
        });
    }

    private RspSkin createDefaultSkin() {
        RspSkin defaultSkin = new RspSkin();
        defaultSkin.type = RspSkin.SKIN_TYPE_COLOR;
        defaultSkin.back_img_color = "#ffffff";
        defaultSkin.is_default = 1;
        defaultSkin.id = -1;
        return defaultSkin;
    }

    /**
     * A fragment reports its skin here. The popup grid is marked only after the popup has been
     * built.
     */
    @Override
    public void onFragmentInteraction(RspSkin skin) {
        if (skinAdapter != null) {
            skinAdapter.setSelectedSkin(skin);
        }
    }

    /**
     * All intent extras are stored first, then the start index and video type are written over
     * them. readArguments therefore restores every launch parameter.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
        outState.putInt("KEY_SECOND", currentIndex);
        outState.putInt("KEY_THIRD", videoType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which is where the base class can read it.
        enableSwipeBack = true;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.assignment_explain_video_activity);
        // Arguments must be read before init and requestSkins, since the requests depend on
        // quesGuid, videoPlayRequest and subject.
        readArguments(savedInstanceState);
        ButterKnife.bind(this);
        emptyHook();
        init();
        requestSkins();
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed dialog close so it cannot run after the activity is destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // The result must be a ReaderResult. When the server reports failure, its message is shown
        // and no loader runs.
        if (((ReaderResult) result).getR()) {
            switch (request.getType()) {
                case 612: {
                    onSkinsLoaded((List<RspSkin>) result.getT());
                    break;
                }
                case 613: {
                    onVideoPlaysLoaded((List<RspVideoPlay>) result.getT());
                    break;
                }
            }

        } else {
            toast(result.getMsg());
        }
        hideLoadingDialogDelayed();

    }

    /**
     * A failed skin or video request only shows the error. The video list is not requested again.
     */
    @Override
    public void onFailure(Request2 request, String errorMsg) {
        hideLoadingDialogDelayed();
        toast(errorMsg);
    }
}
