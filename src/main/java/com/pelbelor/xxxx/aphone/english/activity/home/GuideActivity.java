/*
 * Launch screen that gates the app on the privacy agreement, refreshes cached menus, handles
 * deep-link jumps and then moves on to LoginActivity. Two hundred ms after onCreate it goes one of
 * two ways. If the agreement is already on record, it initializes third-party setup and calls
 * MenuViewModel.loadPageId. Otherwise it shows the agreement dialog, whose agree path leads
 * through the explain dialog to the same call. The status, menus and message observers all end in
 * continueLaunch. That either handles a jump and finishes (when not the task root) or runs
 * initAppFlow, which schedules goToLogin. The shared handler and loginRunnable carry that delayed
 * login, and onDestroy clears them.
 */
package com.pelbelor.xxxx.aphone.english.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.discover.PolicyWebActivity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;
import com.pelbelor.xxxx.aphone.personal.dialog.KOPAgreementDialog;
import com.pelbelor.xxxx.aphone.personal.dialog.KOPExplainDialog;
import com.pelbelor.xxxx.aphone.personal.dialog.KOPTipDialog;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.MenuViewModel;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.JumpUtil;
import com.pelbelor.xxxx.aphone.util.PermissionUtils;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;
import com.pelbelor.xxxx.aphone.util.hoxfix.HotfixUtils;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;
import zhl.common.utils.JsonHp;
import zhl.common.utils.UrlUtils;

public class GuideActivity extends BaseActivity {
    @ViewInject(R.id.ll_launch)
    private LinearLayout llLaunch;
    @ViewInject(R.id.iv_welcome_log1)
    private ImageView ivWelcome;
    /**
     * Read by onBackPressed and goToLogin. showLaunchView sets it to false and nothing here sets
     * it to true, so back is ignored and the switch to login has no animation.
     */
    private boolean allowBack;

    @ViewInject(R.id.img_guidle_publishinghouse)
    private ImageView ivPublishingHouse;

    @ViewInject(R.id.tv_publishing_house)
    private TextView tvPublishingHouse;

    @ViewInject(R.id.tv_stage)
    private TextView tvStage;

    @ViewInject(R.id.v_center)
    private View centerView;

    @ViewInject(R.id.iv_bottom)
    private TextView bottomIconText;

    @ViewInject(R.id.tv_bottom)
    private TextView bottomText;

    @ViewInject(R.id.my_content)
    private View myContent;

    @ViewInject(R.id.v_top)
    private View topView1;

    @ViewInject(R.id.v_top2)
    private View topView2;

    @ViewInject(R.id.v_top3)
    private View topView3;

    @ViewInject(R.id.v_top4)
    private View topView4;

    @ViewInject(R.id.v_top5)
    private View topView5;

    @ViewInject(R.id.frame_support_company)
    private FrameLayout supportCompanyFrame;

    private int launchCountdown = 3;
    private KOPExplainDialog explainDialog;
    private MenuViewModel viewModel;
    // 创建一个处理类
    private Handler handler = new Handler();

    /**
     * Acts only on a VIEW intent with a non-empty query. A query containing the substring data
     * goes to handleDataParam, which jumps at once. Any other query is cached raw under
     * KEY_OPEN_AD_INFO.
     */
    private void handleAdQuery() {
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            if (getIntent().getData() != null) {
                String adInfo = getIntent().getData().getQuery();
                if (!TextUtils.isEmpty(adInfo)) {
                    //如果有data 则取大字段
                    if (adInfo.contains("data")) {
                        handleDataParam();
                        return;
                    }

                    CacheUtils.putString(this, "KEY_OPEN_AD_INFO", adInfo);
                }
            }
        }
    }

    /**
     * Makes the same checks as handleAdQuery, but parses a plain query as JSON into a JumpOpEntity
     * and jumps to it right away. A parse failure leaves entity null, so nothing happens; after a
     * jump the cached ad info is overwritten with an empty string.
     */
    private void openJumpFromQuery() {
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            if (getIntent().getData() != null) {
                String adInfo = getIntent().getData().getQuery();
                if (!TextUtils.isEmpty(adInfo)) {
                    if (adInfo.contains("data")) {
                        handleDataParam();
                        return;
                    }

                    JumpOpEntity entity = null;
                    try {
                        entity = JsonHp.getGson().fromJson(adInfo, JumpOpEntity.class);
                    } catch (Exception e) {

                    }
                    if (entity != null) {
                        JumpUtil.jump(this, entity, false);
                        CacheUtils.putString(this, "KEY_OPEN_AD_INFO", "");
                    }
                }
            }
        }
    }

    /**
     * Every observer ends in continueLaunch, so launch goes on whether the menus are current,
     * newly loaded, or the message LiveData fires instead.
     */
    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(MenuViewModel.class);
        viewModel.status.observe(this, status -> {
            // Menu versions are cached per user, with 640 used when nothing is stored. Example:
            // with nothing stored and status 645, loadMenus runs and continueLaunch waits for the
            // menus observer. With status 640 or lower it continues at once.
            String key = "KEY_NEW_MENU_VERSION_3_" + OauthApplicationLike.getCurrentUserId() + "_1";
            int lastMenusVersion = CacheUtils.getInt(context, key, 640);

            int menuVersion = status;
            if (menuVersion > lastMenusVersion) {
                viewModel.loadMenus(String.valueOf(CoachingPrefs.getMenuVersion()));
            } else
                continueLaunch();
        });

        viewModel.menus.observe(this, menuEntities -> {
            String key = "KEY_NEW_MENU_VERSION_3_" + OauthApplicationLike.getCurrentUserId() + "_1";
            int lastMenusVersion = CacheUtils.getInt(context, key, 640);
            // Reads the latest status again to decide whether the loaded menus are newer than the
            // cached ones.
            int menuVersion = viewModel.status.getValue();
            if (lastMenusVersion < menuVersion) {
                // Example for user 7 moving from 640 to 645: KEY_NEW_MENU_INFO_640_3_7_1 is
                // removed and the menus JSON is stored under KEY_NEW_MENU_INFO_645_3_7_1. The
                // version key then becomes 645.
                String menuInfoKey = "KEY_NEW_MENU_INFO_" + lastMenusVersion + "_3_" + OauthApplicationLike.getCurrentUserId() + "_1";
                CacheUtils.remove(context, menuInfoKey);
                menuInfoKey = "KEY_NEW_MENU_INFO_" + menuVersion + "_3_" + OauthApplicationLike.getCurrentUserId() + "_1";
                CacheUtils.putString(context, menuInfoKey, JSON.toJSONString(menuEntities));
                CacheUtils.putInt(context, key, menuVersion);
            }
            continueLaunch();
        });

        viewModel.getMessageLiveData().observe(this, message -> {
            continueLaunch();
        });
    }

    /**
     * Hides the publishing-house views and the bottom text, shows the center view and bottom icon,
     * then enlarges the logo image.
     */
    private void prepareLogoAnimation() {
        ivPublishingHouse.setVisibility(View.GONE);
        tvPublishingHouse.setVisibility(View.GONE);
        tvStage.setVisibility(View.GONE);

        centerView.setVisibility(View.VISIBLE);

        bottomIconText.setVisibility(View.VISIBLE);
        bottomText.setVisibility(View.GONE);

        // post defers the resize until after the current layout pass. The size read then is scaled
        // by 1.2, so 100x50 becomes 120x60. The cast requires the image's parent to be a
        // LinearLayout.
        ivPublishingHouse.post(new Runnable() {
            @Override
            public void run() {
                int width = ivPublishingHouse.getWidth();
                int height = ivPublishingHouse.getHeight();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPublishingHouse
                        .getLayoutParams();
                params.width = (int) (1.2 * width);
                params.height = (int) (1.2 * height);

                ivPublishingHouse.setLayoutParams(params);
            }
        });
    }

    /**
     * Runs once launch may go on: initComponentValue requests permissions and schedules login,
     * handleAdQuery caches or acts on the deep link, and then hotfix setup runs.
     */
    private void initAppFlow() {
        initComponentValue();
        handleAdQuery();
        HotfixUtils.init(this.getApplication());
        //测试环境设置
        if (UrlUtils.netEnv != 1)
            SetNetConfigActivity.registe(findViewById(R.id.iv_guide_img), handler, loginRunnable);
    }

    /**
     * Reads the data query parameter, passes it through DisplayUtil.decode and parses it as a
     * JumpOpEntity. Any exception, including one from a missing Uri, is swallowed so launch is not
     * interrupted.
     */
    private void handleDataParam() {
        try {
            String key = getIntent().getData().getQueryParameter("data");
            if (!TextUtils.isEmpty(key)) {
                key = DisplayUtil.decode(key);
                JumpOpEntity entity = JsonHp.getGson().fromJson(key, JumpOpEntity.class);
                if (entity != null) {
                    JumpUtil.jump(this, entity, false);
                    CacheUtils.putString(this, "KEY_OPEN_AD_INFO", "");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The 200 ms delay goes through the shared handler so onDestroy can cancel it.
     */
    private void scheduleLogin() {
        handler.postDelayed(loginRunnable, 200);
    }

    /**
     * Kept as a field so the same instance is posted here and also handed to
     * SetNetConfigActivity.registe.
     */
    Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            goToLogin();
        }
    };

    /**
     * isLaunchViewHidden always returns false, so this always makes the launch view visible.
     */
    private void showLaunchView() {
        allowBack = false;
        // 是否显示启动界面
        if (isLaunchViewHidden()) {
            llLaunch.setVisibility(View.INVISIBLE);
        } else {
            llLaunch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing the dialog is bracketed by two StatisticsUtil marks. Confirming dismisses it,
     * allowing state loss, and requests the page data, which is the last step of the first-run
     * path.
     */
    private void showExplainDialog() {
        explainDialog = KOPExplainDialog.newInstance();
        StatisticsUtil.markExplainDialogShowStart();
        explainDialog.show(getSupportFragmentManager());
        StatisticsUtil.markExplainDialogShowEnd();
        explainDialog.setListener(new KOPExplainDialog.ExplainDialogListener() {
            @Override
            public void onConfirm() {
                explainDialog.dismissAllowingStateLoss();
                requestInitData();
            }
        });
    }

    /**
     * Finishes this activity after starting login, so back from LoginActivity does not return
     * here. The zero transition applies while allowBack is false.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // 去除activity之间切换的动画
        if (!allowBack)
            overridePendingTransition(0, 0);
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both launch paths meet here: an agreement already on record, or agreeing followed by
     * confirming the explain dialog.
     */
    private void requestInitData() {
        viewModel.loadPageId();
    }

    /**
     * When this activity is not the task root, only the deep link is handled and the screen
     * closes. Otherwise the full flow runs and the support-company frame is shown.
     */
    private void continueLaunch() {
        if (!isTaskRoot()) {
            openJumpFromQuery();
            finish();
            return;
        }

        initAppFlow();

        supportCompanyFrame.setVisibility(View.VISIBLE);
    }

    private boolean isLaunchViewHidden() {
        return false;
    }

    @Override
    public void initComponentEvent() {
    }

    @Override
    public void initComponentValue() {
        // The permission request is fired without waiting for its result, and login is scheduled
        // right after either way.
        if (!PermissionUtils.hasPermissions(GuideActivity.this)) {
            PermissionUtils.requestPermissions(GuideActivity.this);
        }

        llLaunch.setVisibility(View.VISIBLE);
        scheduleLogin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Back is swallowed unless allowBack is true.
     */
    @Override
    public void onBackPressed() {
        if (allowBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second launch into an existing task, after third-party setup has finished, skips the
        // UI and just handles the deep link.
        if (!isTaskRoot() && ((OwnApplicationLike) OauthApplicationLike.instance)
                .isThirdSDKInit()) {
            openJumpFromQuery();
            finish();
            return;
        }

        setContentView(R.layout.home_guide_activity);
        ViewUtils.inject(this);
        prepareLogoAnimation();
        showLaunchView();

        observeViewModel();

        // Decides 200 ms later. KEY_FIRST_IN_APP is true only once onAgree has written it, meaning
        // the agreement was accepted on an earlier launch.
        myContent.postDelayed(() -> {
            if (CacheUtils.getBoolean(this, "KEY_FIRST_IN_APP",
                    false)) { // 从缓存读取用户是否同意隐私政策
                OwnApplicationLike mOwnApplicationLike = ((OwnApplicationLike) OauthApplicationLike.instance);
                // Guarded so initThird is not repeated when isThirdSDKInit already reports it
                // done.
                if (!mOwnApplicationLike.isThirdSDKInit()) {
                    mOwnApplicationLike.initThird();
                }
                requestInitData();
            } else {
                showKOPAgreementDialog();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback cancels a pending loginRunnable, so goToLogin cannot run after
        // destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The two link callbacks open web pages and leave the dialog up; only agree and disagree
     * dismiss it.
     */
    public void showKOPAgreementDialog() {
        final KOPAgreementDialog dialog = KOPAgreementDialog.newInstance();
        StatisticsUtil.markAgreementDialogShow();
        dialog.show(getSupportFragmentManager());
        dialog.setListener(new KOPAgreementDialog.AgreementDialogListener() {

            @Override
            public void onUserAgreement() {
                PolicyWebActivity.Companion.start(GuideActivity.this,
                        ShareUrlUtil.getUrl(UrlConstants.USER_AGREEMENT));
            }

            @Override
            public void onPrivacyPolicy() {
                PolicyWebActivity.Companion.start(GuideActivity.this,
                        ShareUrlUtil.getUrl(UrlConstants.PRIVACY_POLICY));
            }

            @Override
            public void onAgree() {
                //统一在这初始化
                ((OwnApplicationLike) OauthApplicationLike.instance).initThird();
                // Storing KEY_FIRST_IN_APP sends later launches down the direct requestInitData
                // path in onCreate.
                CacheUtils.putBoolean(GuideActivity.this, "KEY_FIRST_IN_APP", true);
                CacheUtils.putString(GuideActivity.this, "KEY_IS_FIRST_IN",
                        DisplayUtil.isFirstInstall(GuideActivity.this));
                dialog.dismiss();
                showExplainDialog();
            }

            @Override
            public void onDisagree() {
                // Disagreeing shows a tip dialog and makes no data request, so continueLaunch is
                // not reached on this path.
                KOPTipDialog tipDialog = KOPTipDialog.newInstance();

                tipDialog.show(getSupportFragmentManager());
                dialog.dismiss();
            }
        });
    }
}
