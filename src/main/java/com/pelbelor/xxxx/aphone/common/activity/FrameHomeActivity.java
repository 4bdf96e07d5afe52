/*
 * Runs the app's home screen. It shows one of four cached fragments in a content area, a bottom
 * bar and a drawer, all built from MenuInfo lists that MenuViewModel publishes through LiveData.
 * The version check that picks between a bundled asset, a per-user cache and a network load runs
 * in the status observer. onCreate sends a batch of server requests whose results all return
 * through onSuccess, which dispatches by request type to update the floating eye button, write
 * cache flags or open dialogs. EventBus events on the main thread change the eye button, retry the
 * notification hint, log out or refresh the visible fragment. Shared fields link the callbacks:
 * movedToBack runs from the back key to onStart, isADShow and the hint flags gate the notification
 * hint, and needChange runs from saveGrade to the type 808 result.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.DialogStateEvent;
import events.EyeExerciseEvent;
import events.EyeTypeEvent;
import events.HomeResumeEvent;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.audio.AudioCommonInnerActivity;
import com.pelbelor.xxxx.aphone.broadcast.PushManager;
import com.pelbelor.xxxx.aphone.broadcast.ZHLPushReceiver;
import com.pelbelor.xxxx.aphone.common.dialog.GradeConfigDialog;
import com.pelbelor.xxxx.aphone.common.service.AudioPlayService;
import com.pelbelor.xxxx.aphone.common.service.ApkDownloadManager;
import com.pelbelor.xxxx.aphone.common.widget.SyncCourseController;
import com.pelbelor.xxxx.aphone.dao.RecordDao;
import com.pelbelor.xxxx.aphone.data.StudyDataManager;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.dialog.AudioErrorDialog;
import com.pelbelor.xxxx.aphone.dialog.GetNewTaskCoinDialog;
import com.pelbelor.xxxx.aphone.dialog.NewsListDialog;
import com.pelbelor.xxxx.aphone.dialog.NotificationHintDialog;
import com.pelbelor.xxxx.aphone.dialog.SetPWDDialog;
import com.pelbelor.xxxx.aphone.dialog.DownloadDialog;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;
import com.pelbelor.xxxx.aphone.entity.GradeConfigEntity;
import com.pelbelor.xxxx.aphone.entity.HomeNewsConfigEntity;
import com.pelbelor.xxxx.aphone.entity.IconConfigEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.entity.ReqSaveGradeEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.eventbus.BusinessEvent;
import com.pelbelor.xxxx.aphone.eventbus.LoginEvent;
import com.pelbelor.xxxx.aphone.personal.activity.ApkUpdateActivity;
import com.pelbelor.xxxx.aphone.personal.activity.SetPasswordActivity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;
import com.pelbelor.xxxx.aphone.request.AppInitHelper;
import com.pelbelor.xxxx.aphone.request.TipKeyHelper;
import com.pelbelor.xxxx.aphone.qiaokao.QiaoXueQiaoKaoFragment;
import com.pelbelor.xxxx.aphone.qiaokao.TongXueQuanFragment;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.MenuViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.widget.LLBottomBar;
import com.pelbelor.xxxx.aphone.service.ApkUpdateService;
import com.pelbelor.xxxx.aphone.summer.DrawerFragment;
import com.pelbelor.xxxx.aphone.summer.dialog.GetNewMedalDialog;
import com.pelbelor.xxxx.aphone.summer.entity.MedalEntity;
import com.pelbelor.xxxx.aphone.summer.entity.NewBieTaskEntity;
import com.pelbelor.xxxx.aphone.summer.utils.NewBieTaskHelper;
import com.pelbelor.xxxx.aphone.ui.floatbottom.EyeButton;
import com.pelbelor.xxxx.aphone.util.ScoreAdjustUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.ServiceUtils;
import com.pelbelor.xxxx.aphone.util.AppStartHelper;
import com.pelbelor.xxxx.aphone.util.ComponentInitHelper;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.ItemPopupHelper;
import com.pelbelor.xxxx.aphone.util.AssetUtils;
import com.pelbelor.xxxx.aphone.util.JumpUtil;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.FontDownloader;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.AudioBall.AudioBallManager;
import com.pelbelor.xxxx.aphone.util.abctime.AbcStatistics;
import com.pelbelor.xxxx.aphone.util.eyeshield.EyeShieldManager;
import com.pelbelor.xxxx.aphone.util.zhltime.DateFormatter;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.download.DownloadTask;

import de.greenrobot.event.EventBus;

import event.AudioBallEvent;
import event.HomeRefreshEvent;
import event.MessageDialogEvent;
import event.PasswordStatusEvent;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.ActivityStack;
import zhl.common.base.BaseActivity;
import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.ErrorCode;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.utils.CacheUtils;
import zhl.common.utils.UrlUtils;
import zhl.common.utils.JsonHp;
import com.pelbelor.xxxx.aphone.util.PermissionUtils;

public class FrameHomeActivity extends BaseStatisticsActivity implements RequestCallback {
    /**
     * Intent extra keys: KEY_RESOURCE holds a serializable CourseResourceEntity and KEY_FLAG a
     * boolean. A course is started only when the flag is true and the resource is non-null, both
     * at launch in initComponentValue and in onNewIntent.
     */
    public static final String KEY_RESOURCE = "RESOURCE";
    public static final String KEY_FLAG = "FLAG";
    /**
     * Private extra keys for the bottom and top page ids, read with defaults 99 and 91.
     * openMenuItemById acts only when a top menu with the top id exists under a bottom menu with
     * the bottom id, so the defaults select something only if such ids are present.
     */
    private static String bottomPageIdKey = "KEY_BOTTOM_PAGE_ID";
    private static String topPageIdKey = "KEY_TOP_PAGE_ID";
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * 大眼睛
     */
    @BindView(R.id.eye_button)
    EyeButton eyeButton;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.ll_nav)
    LLBottomBar llNav;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_ip)
    TextView tvTip;

    private List<IconConfigEntity> iconConfigList = new ArrayList<>();

    /**
     * Created in addDrawerFragment; openDrawer pushes a fresh second-menu list into it each time
     * the drawer opens.
     */
    public DrawerFragment drawerFragment;

    /**
     * Set true in onStart and false in onPause, so it tracks the started state rather than
     * onResume itself.
     */
    public boolean isResumed = false;

    /**
     * While true, showNotificationHint returns without showing anything; DialogStateEvent type 2
     * resets it to false and retries the hint.
     */
    public boolean isADShow = false;

    private SyncCourseController syncCourseController;
    public PermissionRequester permissionUtil;

    /**
     * Both flags must be false for the notification hint to appear; DialogStateEvent type 1 clears
     * hintSuppressed before retrying.
     */
    private boolean hintSuppressed = false;
    private boolean hintShownOnce = false;
    /**
     * Carries the delayed notification-hint check posted in onResume; onDestroy removes all of its
     * callbacks so the check cannot run after destruction.
     */
    private Handler handler = new Handler();


    /**
     * Created lazily by showMenuFragment for page ids 10000, 20000, 30000 and 40000, then reused,
     * so switching tabs shows the existing instance instead of rebuilding it.
     */
    private QiaoXueQiaoKaoFragment firstQiaoXueFragment;
    private QiaoXueQiaoKaoFragment secondQiaoXueFragment;
    private TongXueQuanFragment tongXueQuanFragment;
    private QiaoXueQiaoKaoFragment thirdQiaoXueFragment;

    /**
     * currentFragment is the fragment made visible by the last switchFragment. targetFragment is
     * the last one chosen by showMenuFragment, and only that one receives HomeRefreshEvent data.
     */
    private BaseFragment currentFragment;//当前的fragment
    private BaseFragment targetFragment;


    /**
     * Launches the permission request only when PermissionUtils reports that permissions are
     * missing, so repeated launches do not prompt again once they are granted.
     */
    private void requestPermissionsIfNeeded() {
        if (!PermissionUtils.hasPermissions(this)) {
            PermissionRequester.requestPermissions(this);
        }
    }

    /**
     * Builds the per-user version key, reads the cached version (640 when nothing is stored), then
     * reads the menu JSON stored under a key containing that version. For example, user 42 with
     * version 650 reads "KEY_NEW_MENU_INFO_650_3_42_1". A non-empty parsed list is filtered
     * locally without a network call; an empty string or empty list falls back to loadMenus. The
     * selected coaching value is passed as a string through + "".
     */
    private void loadMenuInfo() {
        String keyValue = "KEY_NEW_MENU_VERSION_3_" + OauthApplicationLike.getLoginUserId() + "_1";
        int v = CacheUtils.getInt(mContext, keyValue, 640);
        String key = "KEY_NEW_MENU_INFO_" + v + "_3_" + OauthApplicationLike.getLoginUserId() + "_1";
        String json = CacheUtils.getString(mContext, key);
        if (!TextUtils.isEmpty(json)) {
            List<MenuInfo> menuInfoList = JSON.parseArray(json, MenuInfo.class);
            if (menuInfoList != null && menuInfoList.size() > 0) {
                viewModel.filterSecondMenus(menuInfoList, CoachingPrefs.getSelectedValue() + "");
            } else {
                viewModel.loadMenus(CoachingPrefs.getSelectedValue() + "");
            }
        } else {
            viewModel.loadMenus(CoachingPrefs.getSelectedValue() + "");
        }

        // Runs on every secondMenus emission and rebuilds subjectIdList from scratch, clearing it
        // first so ids never accumulate across emissions. saveGrade later sends this list. It also
        // hides the loading dialog.
        viewModel.secondMenus.observe(this, new Observer<List<MenuInfo.SecondMenuListBean>>() {
            @Override
            public void onChanged(List<MenuInfo.SecondMenuListBean> secondMenuListBeans) {
                hideLoadingDialog();

                subjectIdList.clear();
                for (MenuInfo.SecondMenuListBean second : secondMenuListBeans) {
                    //判断id 保存
                    int subjectId = Constants.pageIdToSubjectId(second.page_id);
                    subjectIdList.add(subjectId);
                }
            }
        });
    }

    private void reloadMenu() {
        viewModel.loadPageId();
    }

    MenuViewModel viewModel;

    /**
     * Per-user key. Once showNotificationHint stores an object under it, later checks for that
     * user find it non-null and the hint is not offered again.
     */
    private String getNotificationHintCacheKey() {
        return notificationHintCacheKey + OauthApplicationLike.getLoginUserId();
    }

    /**
     * Per-user marker, so onResume reports the notification status once per user rather than on
     * every resume.
     */
    private String getSensorsNotificationCacheKey() {
        return "sensors_notification_cache" + OauthApplicationLike.getLoginUserId();
    }


    /**
     * Sends request type 723 on every onStart; onSuccess opens the medal dialog whenever the
     * result object is non-null.
     */
    private void requestMedalInfo() {
        execute(RequestFactory.create(723), this);
    }

    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // From API 26 the package is passed through EXTRA_APP_PACKAGE. Older versions use the
            // same action with "app_package" and "app_uid" extras instead. Any exception, such as
            // no activity handling the intent, falls back to a toast asking the user to open
            // settings by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            toast("请手动进入设置页开启通知");
        }
    }

    private static String notificationHintCacheKey = "KEY_NOTIFICATION_HINT_CACHE";

    private void showNotificationHint(boolean isOpen) {
        // The hint needs all of the following: notifications off, no marker cached for this user,
        // no ad showing, and both hint flags false. The marker is written before the dialog is
        // built, so a failure while showing still counts as shown. The dialog is attached to
        // whatever activity is on top, because this check runs 2.5 s after resume. It is skipped
        // while ApkUpdateActivity is on top.
        if (!isOpen && CacheUtil.getObject(getNotificationHintCacheKey(), null) == null && !isADShow && !hintShownOnce && !hintSuppressed) {
            try {
                if (!(ActivityStack.getInstance().getTopActivity() instanceof ApkUpdateActivity)) {
                    StatisticsUtil.trackNotificationHintShow();
                    CacheUtil.putObject(getNotificationHintCacheKey(), new Object());
                    NotificationHintDialog.newInstance(new NotificationHintDialog.OnOpenListener() {
                        @Override
                        public void onOpen() {
                            StatisticsUtil.trackNotificationHintOpen();
                            openNotificationSettings();
                        }

                    }).showIn(ActivityStack.getInstance().getTopActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted 200 ms after initComponentValue on the content view. The eye shield is attached only
     * if the activity is not finishing, but the start report and AppStartHelper run either way.
     */
    Runnable delayedInitTask = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                EyeShieldManager.getInstance().attach(FrameHomeActivity.this);
            }
            reportAppStart();
            AppStartHelper.init(getApplication());
        }
    };


    public SyncCourseController getSyncCourseController() {
        return syncCourseController;
    }

    @Override
    public void initComponentEvent() {
        ComponentInitHelper.init(getApplicationContext());
    }

    private boolean movedToBack = false;
    private boolean launchMenuHandled = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initComponentValue() {
        // Created before anything else here, because the launch-course step below and
        // getSyncCourseController depend on it.
        syncCourseController = new SyncCourseController(this);
        // Posted so the root has been measured before it is read. If the root fits the screen, the
        // audio ball's maxY keeps a 30 dp margin: a 1920 px screen at density 3 gives 1920 - 90 =
        // 1830. Otherwise maxY is the full screen height.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                int all = DisplayUtil.getScreenHeight(FrameHomeActivity.this);
                if (llRoot.getMeasuredHeight() <= all) {
                    AudioBallManager.getInstance().maxY = all - DisplayUtil.dp2px(FrameHomeActivity.this, 30.0F);
                } else {
                    AudioBallManager.getInstance().maxY = all;
                }
            }
        });
        CourseResourceEntity launchResource = (CourseResourceEntity) getIntent().getSerializableExtra(KEY_RESOURCE);
        if (getIntent().getBooleanExtra(KEY_FLAG, false) && launchResource != null) {
            syncCourseController.startCourse(launchResource);
        }
        // An edition id of 0 is treated as unset and filled from the English book's edition_id.
        if (OwnApplicationLike.getEditionId() == 0) {
            OwnApplicationLike.setEditionId(OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).edition_id);
        }

        // The same pair runs again in onStart after the user returns from the back-key move to
        // background, so pending jumps and update state are rechecked on each return.
        handlePendingJump();
        resetApkUpdateState();

        PushManager.init();
        startTimeTracking();


        CacheUtils.putBoolean(mContext, "RJ_IS_PAY", true);

        // Reset to false before the "member_redirect_button" request below; the type 256 result
        // sets it true only when the server value equals "1".
        CacheUtils.putBoolean(getApplicationContext(), "KEY_MEMBER_REDIRECT_BUTTON", false);


        // Each result lands in onSuccess by type: 256 stores config tags, 485 sets the eye button
        // message and 807 may open the grade dialog.
        execute(RequestFactory.create(256, "member_redirect_button", "member_redirect_button"), this);
        execute(RequestFactory.create(256, "home_member_icon_v2", "home_member_icon_v2"), this);
        execute(RequestFactory.create(485), this);

        execute(RequestFactory.create(807), this);

        eyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.trackEyeButtonClick();
                // Taps within 500 ms are ignored. The dialog receives the used seconds, and 900 s
                // (15 minutes) is the threshold for the tired state: 899 s gives FLOAT_NORMAL and
                // 900 s gives FLOAT_TIRED.
                if (!DisplayUtil.isFastClick(R.id.eye_button, 500L)) {
                    int second = DateFormatter.getUsedSeconds();
                    LogUtil.d("yy----second:" + second / 60);
                    NewsListDialog.newInstance(second).show(getSupportFragmentManager());
                    if (second >= 900) {
                        eyeButton.changeState(EyeButton.ButtonType.FLOAT_TIRED, "");
                    } else {
                        eyeButton.changeState(EyeButton.ButtonType.FLOAT_NORMAL, "");
                    }
                }
            }
        });
        // Runs after the listeners are set: one-time app init, the environment label, the drawer
        // fragment, then the 200 ms delayed task.
        initOnAppCreated();
        showEnvironmentTip();
        addDrawerFragment();
        content.postDelayed(delayedInitTask, 200L);
    }

    /**
     * UMENG 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isAppForeground = true;
        isLaunchPage = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_frame_home);
        // The view model must exist before observeMenuData registers its observers and loads
        // menus. ButterKnife.bind must come before initComponentValue, which uses the bound views.
        // The menu observers touch llNav only once LiveData delivers at STARTED, after this method
        // returns.
        viewModel = ViewModelProviders.of(this).get(MenuViewModel.class);
        observeMenuData();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        requestPermissionsIfNeeded();
        initComponentEvent();
        initComponentValue();

        com.zzhoujay.richtext.RichText.initCacheDir(this);

        StatisticsUtil.trackHomeEnter();

        // The guide is keyed per user. When it finishes, record 79 is saved and request 811 is
        // sent; its result caches the password status and may lead to the "show_password_tip"
        // config request.
        ItemPopupHelper.showGuide(this, (ViewGroup) mActivity.getWindow().findViewById(android.R.id.content), "WELCOME_GUIDE" + OauthApplicationLike.getLoginUserId(), new ItemPopupHelper.GuideListener() {
            @Override
            public void onGuideFinish() {
                RecordDao.getInstance().saveRecord(mActivity, 79);
                execute(RequestFactory.create(811), FrameHomeActivity.this);
            }
        });
    }


    private void initFonts() {

        // Every listener callback is empty and getDialog returns null, so progress, completion and
        // errors for the two named fonts cause no visible effect here.
        FontDownloader.getInstance().download(new FontDownloader.FontDownloadListener() {
            @Override
            public void onError(String msg) {

            }


            @Override
            public void onCountReady(int total) {

            }


            @Override
            public void onComplete() {
            }

            @Override
            public void onDownLoadStart() {

            }

            @Override
            public DownloadDialog getDialog() {
                return null;
            }

            @Override
            public void showDialog(DownloadDialog downloadDialog) {

            }
        }, false, "yahei", "Lora-Regular");
    }

    private void startTimeTracking() {
        AbcStatistics.init();
    }


    @Override
    protected void onDestroy() {
        // The managers are released before super.onDestroy. Services and caches are then released,
        // EventBus is unregistered, and pending handler work is cleared so the delayed hint cannot
        // touch a destroyed activity.
        EyeShieldManager.getInstance().release();
        AudioBallManager.getInstance().release();
        super.onDestroy();
        releaseResources();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.delayedInitTask = null;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Uses the menus already loaded; openMenuItemById does nothing if none are loaded yet. The
        // intent is not passed to setIntent, so getIntent still returns the launch intent.
        openMenuItemById(intent.getIntExtra(bottomPageIdKey, 99), intent.getIntExtra(topPageIdKey, 91));

        CourseResourceEntity resourceEntity = (CourseResourceEntity) intent.getSerializableExtra(KEY_RESOURCE);
        boolean startNow = intent.getBooleanExtra(KEY_FLAG, false);
        if (startNow && syncCourseController != null && resourceEntity != null) {
            syncCourseController.startCourse(resourceEntity);
        }
    }

    public static void reStart(Context context, CourseResourceEntity resourceEntity, boolean checkIsSyncCourse) {
        // When lock is not 1 and the user is not a member for the resource's period, a purchase
        // dialog is shown instead of opening home. Otherwise only the bottom page id is set, from
        // the subject id, so the top id falls back to 91 on arrival. Unlike start(context,
        // subjectId, topId), no FLAG_ACTIVITY_NEW_TASK is added here.
        if (resourceEntity.lock != 1 && !MemberUtils.isMemberOfType(resourceEntity.period)) {
            //点读没有权限 弹出提示购买页
            AudioErrorDialog.show(context, false, Constants.convertCourseType(resourceEntity.course_type), resourceEntity.period);
        } else {
            Intent intent = new Intent(context, FrameHomeActivity.class);
            intent.putExtra(bottomPageIdKey, Constants.subjectIdToPageId(resourceEntity.subject_id));
            intent.putExtra(KEY_RESOURCE, resourceEntity);
            intent.putExtra(KEY_FLAG, checkIsSyncCourse);
            context.startActivity(intent);
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FrameHomeActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results only when some caller has set permissionUtil.
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both calls are time-throttled: the type 485 request at most every 20 minutes and the
        // user-info refresh at most every 10.
        requestIps();
        requestUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is tracked once per user, but the hint check is posted on every resume and runs
        // 2.5 s later with the notification state at that moment.
        if (CacheUtil.getObject(getSensorsNotificationCacheKey(), null) == null) {
            CacheUtil.putObject(getSensorsNotificationCacheKey(), new Object());
            StatisticsUtil.trackNotificationStatus(areNotificationsEnabled(this));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNotificationHint(areNotificationsEnabled(FrameHomeActivity.this));
            }
        }, 2500L);
        EventBus.getDefault().post(new HomeResumeEvent());
        requestNewBieTask();
        // KEY_CARD_VIP_TAG is reset to 0 on every resume.
        CacheUtils.putInt(mContext, "KEY_CARD_VIP_TAG", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isResumed = true;
        // movedToBack is set only by the back-key handler. Coming back from that state repeats the
        // pending-jump check, the update reset and request 485, then clears the flag so a normal
        // start does not repeat them.
        if (movedToBack) {
            movedToBack = false;
            handlePendingJump();
            resetApkUpdateState();
            execute(RequestFactory.create(485), this);
        }
        // As long as the per-user welcome-guide flag reads true, every start saves record 79 and
        // sends request 811 again.
        if (CacheUtils.getBoolean(this, "WELCOME_GUIDE" + OauthApplicationLike.getLoginUserId(), false)) {
            RecordDao.getInstance().saveRecord(this, 79);
            execute(RequestFactory.create(811), this);
        }
        requestMedalInfo();
    }


    public static void start(Context context, int subjectId, int topId) {
        Intent intent = new Intent(context, FrameHomeActivity.class);
        // A context that is not a BaseActivity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        // The second identical check adds the same flag again, which has no further effect.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(bottomPageIdKey, subjectId);
        intent.putExtra(topPageIdKey, topId);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Logs out, opens the login screen, finishes the activity stack and unregisters so this
     * activity receives no further events.
     */
    public void onEventMainThread(ErrorCode event) {
        OwnApplicationLike.loginOut(this);
        LoginActivity.start(this);
        ActivityStack.getInstance().finishAll();
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(LoginEvent event) {
        // Only LOGIN_OUT is handled, by finishing this activity; other login event types are
        // ignored.
        switch (event.type) {
            case LOGIN_OUT:
                finish();
                break;
        }
    }

    public void onEventMainThread(BusinessEvent businessEvent) {
        switch (businessEvent.type) {
            case BUSINESS_CHANGE:
                if (OwnApplicationLike.isHYW()) {
                    // The request cache is cleared on a separate thread so the main thread is not
                    // blocked; this happens only for BUSINESS_CHANGE when isHYW is true.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RequestManager.clearCache();
                        }
                    }).start();

                }
                break;
        }
    }

    public void onEventMainThread(HomeRefreshEvent event) {
        try {
            // Refreshes only when this activity is on top and the last chosen fragment is a
            // QiaoXueQiaoKaoFragment. TongXueQuanFragment is not refreshed, and exceptions are
            // printed rather than thrown.
            if (event != null && ActivityStack.getInstance().getTopActivity() instanceof FrameHomeActivity) {
                if (targetFragment instanceof QiaoXueQiaoKaoFragment) {
                    ((QiaoXueQiaoKaoFragment) targetFragment).refresh(event.data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大眼睛状态事件
     */
    public void onEventMainThread(EyeTypeEvent m) {

        // "type30" and "type15_30" both map to the tired state. Any type not listed leaves the
        // button unchanged.
        switch (m.getType()) {
            case "type_new_task":
                eyeButton.changeState(EyeButton.ButtonType.NEW_GIFT, "");
                break;
            case "type30":
            case "type15_30":
                eyeButton.changeState(EyeButton.ButtonType.FLOAT_TIRED, "");
                break;
            case "type0_15":
                eyeButton.changeState(EyeButton.ButtonType.FLOAT_NORMAL, "");
                break;
        }
    }

    public void onEventMainThread(EyeExerciseEvent m) {
        if (m.type == 1) {
            eyeButton.changeState(EyeButton.ButtonType.FLOAT_MESSAGE, "小主人，跟我一起做眼保健操吧！");
        } else if (m.type == 2) {
            eyeButton.changeState(EyeButton.ButtonType.FLOAT_MESSAGE, "小主人，跟我一起做广播体操吧！");
        }

        // The tip listener is set for every event type and replaces the previous one. For types
        // other than 1 and 2, a tip click only restores the normal or tired state, using the same
        // 900 s threshold as the eye button click.
        eyeButton.setTipClick(new EyeButton.OnTipClickListener() {
            @Override
            public void onTipClick() {
                if (m.type == 1) {
                    AudioCommonInnerActivity.start(FrameHomeActivity.this, 1, 3, SubjectEnum.ENGLISH.getSubjectId());
                    StatisticsUtil.trackEyeTipClick("眼保健操");
                } else if (m.type == 2) {
                    AudioCommonInnerActivity.start(FrameHomeActivity.this, 1, 4, SubjectEnum.ENGLISH.getSubjectId());
                    StatisticsUtil.trackEyeTipClick("广播体操");
                }

                int second = DateFormatter.getUsedSeconds();
                if (second >= 900) {
                    eyeButton.changeState(EyeButton.ButtonType.FLOAT_TIRED, "");
                } else {
                    eyeButton.changeState(EyeButton.ButtonType.FLOAT_NORMAL, "");
                }
            }
        });
    }

    public void onEventMainThread(DialogStateEvent event) {
        // Type 1 clears hintSuppressed and retries the hint. Type 2 clears isADShow and retries
        // only when event.handled is false. Other types are ignored.
        if (event.type == 1) {
            hintSuppressed = false;
            showNotificationHint(areNotificationsEnabled(this));
        } else if (event.type == 2) {
            isADShow = false;
            if (!event.handled) {
                showNotificationHint(areNotificationsEnabled(this));
            }
        }
    }

    public void onEventMainThread(MessageDialogEvent m) {
        if (m != null) {
            showMessageDialog(m.getJumpOp(), m.getMessage());
        }
    }


    public void onEventMainThread(AudioBallEvent m) {
        if (m != null) {
            AudioBallManager.getInstance().show(this, m.info);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish the home screen: the task is moved to the background and
        // movedToBack marks it so onStart can redo the return-time checks. If moveTaskToBack
        // throws, the flag is reset and the default back handling runs. Any other key also resets
        // the flag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                movedToBack = true;
                moveTaskToBack(true);
                return true;
            } catch (Exception e) {
            }
        }
        movedToBack = false;
        return super.onKeyDown(keyCode, event);
    }


    public void closeDrawer() {
        // The value 3 equals Gravity.LEFT, so this opens or closes the left drawer.
        drawerLayout.closeDrawer(3);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(3);
        if (drawerFragment != null) {
            // Requires viewModel.menus to already hold a list. Only the menu with page_id 10000
            // supplies the drawer's items.
            for (MenuInfo bean : viewModel.menus.getValue()) {
                if (10000 == bean.page_id) {
                    drawerFragment.refreshMenuList(bean.second_menu_list);
                }
            }
        }
    }


    @Override
    public void onFailure(Request2 request, String id) {

    }

    @Override
    public void onSuccess(Request2 req, AbsResult result) {
        // Results with getR false are dropped, as are all failures in onFailure; otherwise the
        // request type chooses the handler.
        if (result.getR()) {
            switch (req.getType()) {
                case 256:
                    SpokenConfigEntity spokenConfigEntity = (SpokenConfigEntity) result.getT();

                    // The tag echoes the name sent with the type 256 request, so one result type
                    // serves three different configs.
                    switch (spokenConfigEntity.tag) {
                        case "member_redirect_button":
                            CacheUtils.putBoolean(getApplicationContext(), "KEY_MEMBER_REDIRECT_BUTTON", spokenConfigEntity.value.equals("1"));
                            break;
                        case "show_password_tip":
                            long time = CacheUtil.getValue(TipKeyHelper.getPasswordTipTimeKey(), 0L);
                            // The value is a number of days. For "3" the window is 3 × 86,400,000
                            // = 259,200,000 ms; a last showing 4 days ago (345,600,000 ms) passes.
                            // The stored default of 0 means the first check passes, and the
                            // timestamp is saved before the dialog opens.
                            if (!TextUtils.isEmpty(spokenConfigEntity.value) && System.currentTimeMillis() - time > Integer.valueOf(spokenConfigEntity.value) * 86400000L) {
                                CacheUtil.putValue(TipKeyHelper.getPasswordTipTimeKey(), System.currentTimeMillis());
                                SetPWDDialog.newInstance(new SetPWDDialog.OnActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        SetPasswordActivity.start(FrameHomeActivity.this);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).showDialog(getSupportFragmentManager());
                            }
                            break;
                        case "home_member_icon_v2":
                            CacheUtils.putString(this, "home_member_icon_v2", spokenConfigEntity.value);
                            break;
                    }
                    break;
                case 485:
                    HomeNewsConfigEntity homeNewsConfigEntity = (HomeNewsConfigEntity) result.getT();
                    if (homeNewsConfigEntity != null) {
                        List<Integer> details = homeNewsConfigEntity.details;
                        if (details != null && details.size() > 0) {
                            // Only the first entry of details is used: 1 shows the homework count,
                            // 2 a sign-in message depending on if_sign, and 3 the activity name.
                            // Other values change nothing.
                            int type = homeNewsConfigEntity.details.get(0);
                            if (type == 1) {
                                eyeButton.changeState(EyeButton.ButtonType.FLOAT_MESSAGE, "有" + homeNewsConfigEntity.homework_count + "份作业待完成");
                            } else if (type == 2) {
                                if (homeNewsConfigEntity.if_sign == 1) {
                                    eyeButton.changeState(EyeButton.ButtonType.FLOAT_MESSAGE, "小主人，你已经坚持打卡" + homeNewsConfigEntity.sign_time + "天了，继续加油哟！");
                                } else {
                                    eyeButton.changeState(EyeButton.ButtonType.FLOAT_MESSAGE, "小主人，打卡有智慧币奖励哟！");
                                }

                            } else if (type == 3) {
                                eyeButton.changeState(EyeButton.ButtonType.FLOAT_MESSAGE, homeNewsConfigEntity.activity_name);
                            }
                        }
                    }
                    break;
                case 811:
                    Integer status = (Integer) result.getT();
                    // The status is cached and announced before the check. The password tip config
                    // is requested only when the status is 0 and the first-enter counter is 0; its
                    // result is handled by the "show_password_tip" branch above.
                    CacheUtil.putValue("IF_SET_PWD_KEY", status);
                    EventBus.getDefault().post(new PasswordStatusEvent());

                    int count = CacheUtil.getValue("NEW_USER_FIRST_ENTER_APP_KEY", 0);

                    if (status == 0 && count == 0) {
                        execute(RequestFactory.create(256, "show_password_tip", "show_password_tip"), this);
                    }
                    break;
                case 733:
                    NewBieTaskEntity entity = (NewBieTaskEntity) result.getT();
                    // The coin dialog and its tracking happen only when status is 1.
                    if (entity.status == 1) {

                        GetNewTaskCoinDialog.show(entity);
                        StatisticsUtil.trackNewTaskCoinDialogShow();
                    }
                    break;
                case 723:
                    MedalEntity medalEntity = (MedalEntity) result.getT();
                    if (medalEntity != null) {
                        showMedalDialog(medalEntity);
                    }
                    break;
                case 807:
                    final GradeConfigEntity configEntity = (GradeConfigEntity) result.getT();
                    // The dialog opens only when need_alert is 1. saveGrade is called only when
                    // the user confirms with needChange 1; confirming with any other value does
                    // nothing.
                    if (configEntity != null && configEntity.need_alert == 1) {
                        GradeConfigDialog gradeConfigDialog = GradeConfigDialog.newInstance(configEntity);
                        gradeConfigDialog.setListener(new GradeConfigDialog.GradeConfirmListener() {
                            @Override
                            public void onConfirm(GradeConfigEntity configEntity, int needChange) {
                                if (needChange == 1) {
                                    saveGrade(configEntity.grade_id, configEntity.volume, needChange);
                                }
                            }
                        });
                        gradeConfigDialog.showDialog(getSupportFragmentManager());
                    }
                    break;
                case 808:
                    // Reads the field stored by saveGrade, not a value from the result. Since
                    // saveGrade is only reached with needChange 1, a successful save refreshes
                    // user info.
                    if (needChange == 1) {

                        StudyDataManager.refreshUserInfo();
                    }
                    break;
            }
        }
    }


    /**
     * Carries the needChange value from saveGrade to the type 808 result handler.
     */
    private int needChange = 0;


    private void saveGrade(int gradeId, int volume, int needChange) {
        this.needChange = needChange;
        ReqSaveGradeEntity gradeEntity = new ReqSaveGradeEntity();
        // Copies subjectIdList into a new list, so a later rebuild by the second-menu observer
        // does not change the request already built.
        gradeEntity.subject_id_list = new ArrayList<>();
        gradeEntity.subject_id_list.addAll(subjectIdList);
        gradeEntity.grade_id = gradeId;
        gradeEntity.volume = volume;
        gradeEntity.need_change = needChange;
        execute(RequestFactory.create(808, gradeEntity), this);
    }

    private void addDrawerFragment() {
        drawerFragment = new DrawerFragment();
        // Added once, from initComponentValue, into the R.id.drawerLayout container.
        getSupportFragmentManager().beginTransaction().add(R.id.drawerLayout, drawerFragment).commit();
    }


    /**
     * 观察menu的变化
     */
    private void observeMenuData() {
        String keyValue = "KEY_NEW_MENU_VERSION_3_" + OauthApplicationLike.getLoginUserId() + "_1";
        viewModel.status.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer v) {
                // Compares the published version v with the cached local version (640 if none). If
                // v equals 640, the bundled "menu_info.json" asset is used whatever the cache
                // holds. If localV is lower, menus load from the network: v=700 with localV=650
                // calls loadMenus. Otherwise the cached JSON for localV is used, falling back to
                // the network when it is empty.
                int localV = CacheUtils.getInt(mContext, keyValue, 640);
                Log.d("HHHHHHH", "version: " + v);
                Log.d("HHHHHHH", "localVersion: " + localV);
                if (v == 640) {
                    String key = "menu_info.json";
                    String json = AssetUtils.readText(key, mContext);
                    Log.d("HHHHHHH", "本地: " + json);
                    List<MenuInfo> menuInfoList = JSON.parseArray(json, MenuInfo.class);
                    viewModel.filterSecondMenus(menuInfoList, CoachingPrefs.getSelectedValue() + "");
                } else if (localV < v) {
                    viewModel.loadMenus(CoachingPrefs.getSelectedValue() + "");
                } else {
                    // 优先从本地获取
                    String key = "KEY_NEW_MENU_INFO_" + localV + "_3_" + OauthApplicationLike.getLoginUserId() + "_1";
                    String menuStr = CacheUtils.getString(mContext, key);
                    Log.d("HHHHHHH", "缓存: " + menuStr);
                    if (!TextUtils.isEmpty(menuStr)) {
                        List<MenuInfo> menuInfoList = JSON.parseArray(menuStr, MenuInfo.class);
                        if (menuInfoList != null && menuInfoList.size() > 0) {
                            viewModel.filterSecondMenus(menuInfoList, CoachingPrefs.getSelectedValue() + "");
                        } else {
                            viewModel.loadMenus(CoachingPrefs.getSelectedValue() + "");
                        }
                    } else {
                        viewModel.loadMenus(CoachingPrefs.getSelectedValue() + "");
                    }
                }
            }
        });

        viewModel.menus.observe(this, new Observer<List<MenuInfo>>() {
            @Override
            public void onChanged(List<MenuInfo> menuInfoList) {
                Log.d("HHHHHHH", "menuInfoList: " + JSON.toJSONString(menuInfoList));
                // Each new list shows the first menu's fragment and rebuilds the bottom bar and
                // its click listener, so the list must not be empty.
                showMenuFragment(menuInfoList.get(0), null);
                llNav.setMenuInfo(menuInfoList);
                llNav.setListener(new LLBottomBar.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(MenuInfo menuInfo) {
                        showMenuFragment(menuInfo, null);
                    }
                });
                // The launch intent's page ids are applied only on the first emission; later menu
                // reloads keep the user's current selection.
                if (!launchMenuHandled) {
                    launchMenuHandled = true;
                    openMenuItemById(getIntent().getIntExtra(bottomPageIdKey, 99), getIntent().getIntExtra(topPageIdKey, 91));
                }
            }
        });
        // Performs the initial cached-or-network load after the observers above are registered.
        loadMenuInfo();
    }


    private void showMessageDialog(final JumpOpEntity op, MessageEn message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("消息");
        builder.setMessage("您收到一条消息");
        // The positive button jumps through the supplied op; the negative one only dismisses.
        builder.setPositiveButton("点击查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JumpUtil.jumpByOp(FrameHomeActivity.this, op, false);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showMedalDialog(MedalEntity entity) {
        GetNewMedalDialog.newInstance(entity).show(getSupportFragmentManager());
        StatisticsUtil.trackMedalDialogShow();
    }

    private List<Integer> subjectIdList = new ArrayList<>(); //科目id

    /**
     * Codes 2 to 5 each get a label, with 4 also showing the local IP. Any other value clears the
     * label.
     */
    private void showEnvironmentTip() {
        switch (UrlUtils.environment) {
            case 3:
                tvTip.setText("debug 环境");
                break;
            case 2:
                tvTip.setText("110 环境");
                break;
            case 4:
                tvTip.setText("本地 环境ip:" + UrlUtils.localIp);
                break;
            case 5:
                tvTip.setText("正式环境");
                break;
            default:
                tvTip.setText("");
                break;
        }
    }

    private boolean areNotificationsEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void doNothing() {
    }


    /**
     * 重置APK更新相关缓存，更新服务未在运行时启动它
     */
    private void resetApkUpdateState() {
        CacheUtils.putBoolean(this, "KEY_HAS_WIFI_NOTIFY", false);
        CacheUtils.putBoolean(this, "KEY_IS_APK_UPDATE", false);
        CacheUtils.putInt(this, "KEY_LAST_REQUEST_APK_UPDATE", 0);
        // The update service is started with its check interval only when ApkDownloadManager
        // reports no download in progress.
        if (!ApkDownloadManager.isDownloadInProgress(this)) {
            ServiceUtils.startService(this, ApkUpdateService.checkIntervalSeconds, ApkUpdateService.class);
        }
    }

    private void requestIps() {
        long lastTime = CacheUtils.getLong(getApplicationContext(), "KEY_IPS_TIME", 640L);
        long now = System.currentTimeMillis();
        // Throttled to once every 20 × 60 × 1000 = 1,200,000 ms. The default of 640 ms since the
        // epoch makes the first call pass. The time is saved before the request, so a failed
        // request waits for the next window.
        if (now - lastTime > 20 * 60 * 1000) {
            CacheUtils.putLong(getApplicationContext(), "KEY_IPS_TIME", now);
            execute(RequestFactory.create(485), this);
        }
    }

    private void requestUserInfo() {
        long lastTime = CacheUtils.getLong(getApplicationContext(), "KEY_USER_TIME", 640L);
        long now = System.currentTimeMillis();
        // The same pattern with a 600,000 ms (10 minute) window and its own key.
        if (now - lastTime > 10 * 60 * 1000) {
            CacheUtils.putLong(getApplicationContext(), "KEY_USER_TIME", now);
            StudyDataManager.refreshUserInfo();
        }
    }

    /**
     * Does nothing until menus are loaded. A match on the bottom id alone is not enough; a second
     * menu with the top id must also exist. For example, ids 10000 and 91 open a page only if
     * 10000's second_menu_list contains page_id 91.
     */
    private void openMenuItemById(int menuId, int topId) {
        if (viewModel.menus.getValue() != null) {
            for (MenuInfo menuInfo : viewModel.menus.getValue()) {
                if (menuInfo.page_id == menuId) {
                    for (MenuInfo.SecondMenuListBean secondMenuListBean : menuInfo.second_menu_list) {
                        if (secondMenuListBean.page_id == topId) {
                            showMenuFragment(menuInfo, secondMenuListBean);
                        }
                    }
                }
            }
        }
    }

    private void clearFragmentCache() {
        // Nulling these makes showMenuFragment create new instances next time. Fragments already
        // added stay in the fragment manager, and currentFragment still references one.
        firstQiaoXueFragment = null;
        secondQiaoXueFragment = null;
        thirdQiaoXueFragment = null;
        tongXueQuanFragment = null;
    }

    private void initOnAppCreated() {
        try {
            // The global flag is cleared first so this block runs once per app creation. Request
            // 203 reports notification status as 1 or 0, with no callback, only for a user id
            // other than 0. Exceptions are ignored.
            if (OwnApplicationLike.isIsAppCreated()) {
                OwnApplicationLike.setIsAppCreated(false);
                AppInitHelper.init(getApplication());

                ScoreAdjustUtil.init();

                if (OwnApplicationLike.getUserInfo().user_id != 0) {
                    RequestManager.execute(RequestFactory.create(203, areNotificationsEnabled(this) ? 1 : 0), null);
                }
            }
        } catch (Exception e) {

        }
    }

    private void releaseResources() {
        // Called from onDestroy after super.onDestroy: stops the update service, releases audio
        // and download helpers, then the audio playback service.
        ServiceUtils.stopService(this, ApkUpdateService.class);
        AudioCacheHelper.release();
        DownloadTask.release();
        stopAudioService();
    }

    private void stopAudioService() {
        Intent intent = new Intent(this, AudioPlayService.class);
        try {
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchFragment(BaseFragment myFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hide and show keep fragments added with their views, so tabs keep their state. Hide,
        // show or add and the commit happen in one transaction.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (myFragment.isAdded()) {
            ft.show(myFragment);
        } else {
            ft.add(R.id.fl_page, myFragment);
        }
        currentFragment = myFragment;
        ft.commit();
    }


    private void showMenuFragment(MenuInfo menuInfo, MenuInfo.SecondMenuListBean clickTopMenu) {
        // Pages 10000 and 20000 pass clickTopMenu, which may be null, to selectTopMenu both on
        // creation and on reuse, so the top tab changes even when the fragment is already visible.
        // Pages 30000 and 40000 ignore it. Reselecting the visible fragment returns early without
        // a transaction. Any other page_id matches no case, and the previous targetFragment is
        // switched to again.
        switch (menuInfo.page_id) {
            case 10000:
                if (firstQiaoXueFragment == null) {
                    firstQiaoXueFragment = QiaoXueQiaoKaoFragment.newInstance(menuInfo);
                    firstQiaoXueFragment.selectTopMenu(clickTopMenu);
                } else {
                    firstQiaoXueFragment.selectTopMenu(clickTopMenu);
                    if (currentFragment == firstQiaoXueFragment) {
                        return;
                    }
                }
                targetFragment = firstQiaoXueFragment;
                break;
            case 20000:
                if (secondQiaoXueFragment == null) {
                    secondQiaoXueFragment = QiaoXueQiaoKaoFragment.newInstance(menuInfo);
                    secondQiaoXueFragment.selectTopMenu(clickTopMenu);
                } else {
                    secondQiaoXueFragment.selectTopMenu(clickTopMenu);
                    if (currentFragment == secondQiaoXueFragment) {
                        return;
                    }
                }
                targetFragment = secondQiaoXueFragment;
                break;
            case 30000:
                if (thirdQiaoXueFragment == null) {
                    thirdQiaoXueFragment = QiaoXueQiaoKaoFragment.newInstance(menuInfo);
                } else {
                    if (currentFragment == thirdQiaoXueFragment) {
                        return;
                    }
                }
                targetFragment = thirdQiaoXueFragment;
                break;
            case 40000:
                if (tongXueQuanFragment == null) {
                    tongXueQuanFragment = TongXueQuanFragment.newInstance(menuInfo);
                } else {
                    if (currentFragment == tongXueQuanFragment) {
                        return;
                    }
                }
                targetFragment = tongXueQuanFragment;
                break;
        }
        switchFragment(targetFragment);
    }

    private void requestNewBieTask() {
        // The shared flag is cleared before the request, so later resumes skip request 733 until
        // other code sets it again.
        if (NewBieTaskHelper.needRequest) {
            NewBieTaskHelper.needRequest = false;
            execute(RequestFactory.create(733, 2), this);
        }
    }

    private void reportAppStart() {
        try {
            // Start report of type 648 with no callback; exceptions are printed and swallowed.
            execute(RequestFactory.create(648, 3, StatisticsUtil.getEventSource(), "AppStart", StatisticsUtil.getEventPage(), StatisticsUtil.getEventExtra()), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePendingJump() {
        String msgPush = CacheUtils.getStringOrDefault(this, "key_open_msg_push", "");
        String openAdInfo = CacheUtils.getStringOrDefault(this, "KEY_OPEN_AD_INFO", "");
        // A pending push message takes priority. When it parses, the jump runs and both keys are
        // cleared, dropping any pending ad jump too. A non-empty push string that fails to parse
        // clears nothing and blocks the ad branch. A Gson failure leaves op null, and the ad info
        // stays cached.
        if (!TextUtils.isEmpty(msgPush)) {
            MessageEn message = ZHLPushReceiver.msgFromJson(msgPush);
            if (message != null) {
                JumpUtil.jumpByMessage(this, message, false);
                CacheUtils.putString(this, "key_open_msg_push", "");
                CacheUtils.putString(this, "KEY_OPEN_AD_INFO", "");
            }
        } else if (!TextUtils.isEmpty(openAdInfo)) {
            JumpOpEntity op = null;
            try {
                op = JsonHp.getGson().fromJson(openAdInfo, JumpOpEntity.class);
            } catch (Exception e) {

            }
            if (op != null) {
                JumpUtil.jumpByOp(this, op, false);
                CacheUtils.putString(this, "KEY_OPEN_AD_INFO", "");
            }
        }
    }

}
