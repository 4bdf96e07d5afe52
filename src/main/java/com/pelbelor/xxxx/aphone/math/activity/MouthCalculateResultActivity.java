/*
 * Shows the result of a mental-arithmetic session from the MouthCalculateSubmitEntity that
 * start(Context, entity) puts in the intent's "bundle" extra. initComponentValue fills two copies
 * of the same header and question list: listView for the screen, and svShoot, whose footer holds
 * share text and an image. The tv_share click runs shareResult, which fetches share content and
 * fills that footer. After 500 ms it renders svShoot to a bitmap and shares it through Umeng to
 * the WEIXIN_CIRCLE platform. onResume shows the gold reward dialog once, and leaving the screen
 * posts an ExitEvent.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.math.adapter.MouthResultFinalAdapter;
import com.pelbelor.xxxx.aphone.math.dialog.MouthResultDialog;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateSubmitEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.MathRuleUtil;
import com.pelbelor.xxxx.aphone.ui.ListViewForScrollView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.ViewBitmapUtil;

import de.greenrobot.event.EventBus;
import event.ExitEvent;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 口算的结果页面
 */
public class MouthCalculateResultActivity extends BaseStatisticsActivity implements RequestCallback {

    /**
     * These views come from activity_mouth_result_delete and are bound by ButterKnife.bind in
     * onCreate, which runs before initComponentValue uses them.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_next)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvNext;
    @BindView(R.id.tv_share)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;

    /**
     * These views belong to the inflated mouth_result_top_layout header, so they are found with
     * findViewById in initComponentValue rather than bound by ButterKnife.
     */
    ImageView headImage;
    TextView nameText;
    com.pelbelor.xxxx.aphone.ui.normal.TextView rightText;
    TextView typeText;
    com.pelbelor.xxxx.aphone.ui.normal.TextView timeText;

    private MouthResultFinalAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<MouthCalculateDetailEntity.QuestionsBean> questionList;

    /**
     * 待分享的Bitmap View
     */
    @BindView(R.id.sv_shoot)
    ListViewForScrollView svShoot;

    /**
     * These fields mirror the on-screen header fields but sit in a second inflation of the same
     * layout inside svShoot, the list that becomes the shared bitmap.
     */
    private ImageView shareHeadImage;
    private TextView shareNameText;
    private com.pelbelor.xxxx.aphone.ui.normal.TextView shareRightText;
    private TextView shareTypeText;
    private com.pelbelor.xxxx.aphone.ui.normal.TextView shareTimeText;
    private MouthResultFinalAdapter shareAdapter;
    private List<MouthCalculateDetailEntity.QuestionsBean> shareQuestionList;
    /**
     * These footer views are filled only when the share-content request in shareResult succeeds.
     */
    private ImageView qrCodeImage;
    private TextView appTitleText;
    private TextView appContentText;


    private UserEntity user;
    private MouthCalculateSubmitEntity submitEntity;
    private Handler handler;
    /**
     * start(Context, entity) stores the entity in the "bundle" extra under this key, and
     * initComponentValue reads it back from there.
     */
    public static final String CARRY_CATALOG_SUBMIT_ENTITY_KEY = "CARRY_CATALOG_SUBMIT_ENTITY_KEY";

    /**
     * 是否已经展示过金币奖励弹窗
     */
    private boolean goldShown;

    /**
     * inkWidth and inkHeight are copied from the submit entity and passed to both adapters through
     * setRatio.
     */
    private int inkWidth;
    private int inkHeight;
    /**
     * itemWidth is computed only when rule_type is 0; in every other case it stays 0 when given to
     * the adapters.
     */
    private float itemWidth;

    /**
     * 统计status为1(答对)的题目个数
     */
    private int countCorrectQuestions(List<MouthCalculateDetailEntity.QuestionsBean> list) {
        // A null or empty list gives 0; for statuses [1, 0, 1] the result is 2.
        int amount = 0;
        if (list != null && !list.isEmpty()) {
            for (MouthCalculateDetailEntity.QuestionsBean bean : list) {
                if (bean.status == 1) {
                    amount += 1;
                }
            }
        }
        return amount;
    }

    private int getRuleId(){
        // rule_type 0 maps to 42 and rule_type 2 maps to 44, and any other type gives -1;
        // shareResult sends this id with request 27.
        int ruleId = -1;
        if (submitEntity.rule_type == 0){
            ruleId = 42;
        }else if (submitEntity.rule_type == 2){
            ruleId = 44;
        }
        return ruleId;
    }

    /**
     * @param seconds
     * @return 返回X小时X分钟X秒
     */
    private String formatDuration(int seconds) {
        // For 3725 seconds this gives 1 hour, 125 left, 2 minutes, 5 seconds, so "1小时2分钟5秒". For
        // 59 it gives "59秒". For 3600 it gives "1小时0秒", because the seconds part is always
        // appended even when it is zero.
        int hours = seconds / 3600;       //小时
        seconds = seconds - hours * 3600; //剩余秒
        int minutes = seconds / 60;       //分钟
        seconds = seconds - minutes * 60; //剩余秒
        return (hours == 0 ? "" : hours + "小时") + (minutes == 0 ? "" : minutes + "分钟") + seconds + "秒";
    }

    /**
     * 分享口算结果
     */
    private void shareResult() {
        // The statistics call is wrapped in try/catch so that an exception there does not stop the
        // share.
        try {
            StatisticsUtil.onMouthResultShare(String.valueOf(submitEntity.catalog_id), submitEntity.catalog_name, MathRuleUtil.getRuleTypeName(submitEntity.rule_type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each exit path hides this dialog again: an empty result, a failed request, or the
        // delayed capture.
        showLoadingDialog();
        execute(RequestFactory.create(27, getRuleId()), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // Only the first entry of the returned list is used; a null or empty list ends the
                // share with a toast.
                List<SocializeShareEntity> list = (List<SocializeShareEntity>) result.getT();
                if (list == null || list.isEmpty()) {
                    hideLoadingDialog();
                    toast("分享内容获取失败，请重试");
                    return;
                }

                SocializeShareEntity entity = list.get(0);
                appTitleText.setText(entity.title);
                appContentText.setText(entity.content);
                Glide.with(MouthCalculateResultActivity.this)
                        .load(entity.image_url)
                        .into(qrCodeImage);
                // Refreshes the share list so its rows are current before svShoot is captured.
                shareAdapter.notifyDataSetChanged();
                // The capture runs 500 ms later on the activity's handler, after the text and
                // Glide image request above have been issued; onDestroy removes any pending run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Renders svShoot into a bitmap, including its header and footer, passing
                        // 40dp converted to pixels as the second argument.
                        Bitmap shareBitmap = ViewBitmapUtil.createListViewBitmap(svShoot, DisplayUtil.dp2px(MouthCalculateResultActivity.this, 40));
                        UMImage image = new UMImage(MouthCalculateResultActivity.this, shareBitmap);
                        hideLoadingDialog();
                        new ShareAction(MouthCalculateResultActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(null)
                                .withMedia(image)
                                .share();
                    }
                }, 500);

            }

            @Override
            public void onFailure(Request2 request, String error) {
                hideLoadingDialog();
                toast(error);
            }
        });
    }

    /**
     * These interface callbacks are empty; the share request uses its own anonymous
     * RequestCallback.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult result) {

    }

    @Override
    public void onFailure(Request2 request, String error) {

    }

    @Override
    public void initComponentValue() {
        // The handler must exist before shareResult posts the delayed capture.
        handler = new Handler();
        user = OwnApplicationLike.getUserInfo();

        // The submit entity is read first because the itemWidth calculation and both adapters
        // below depend on it.
        if (null != getIntent() && getIntent().hasExtra("bundle")) {
            submitEntity = (MouthCalculateSubmitEntity) getIntent().getBundleExtra("bundle")
                    .getSerializable(CARRY_CATALOG_SUBMIT_ENTITY_KEY);
            if (submitEntity != null && submitEntity.rule_type == 0) {
                float screenWidth = DisplayUtil.getScreenWidth(this);
                int conversionDp = DisplayUtil.sp2px(this, 16);
                // Takes the screen width, subtracts maxWidth scaled by 16sp-in-px over
                // maxWidthTextSize, subtracts 121dp, and halves the rest. For example, with 1080
                // px, maxWidth 200, 48 px, maxWidthTextSize 40 and 363 px, it gives (1080 - 240 -
                // 363) / 2 = 238.5.
                itemWidth = (screenWidth - submitEntity.maxWidth * conversionDp / submitEntity.maxWidthTextSize -
                        DisplayUtil.dp2px(this, 46 + 75)) / 2;
            }
        }

        questionList = new ArrayList<>();
        // rule_type is read here without a check, so the intent must carry a submit entity.
        adapter = new MouthResultFinalAdapter(questionList, this, 1, submitEntity.rule_type, itemWidth);

        shareQuestionList = new ArrayList<>();
        shareAdapter = new MouthResultFinalAdapter(shareQuestionList, this, 1, submitEntity.rule_type, itemWidth);

        //最上面的布局
        View headView = LayoutInflater.from(this).inflate(R.layout.mouth_result_top_layout,
                null, false);

        headImage = (ImageView) headView.findViewById(R.id.iv_head);
        nameText = (TextView) headView.findViewById(R.id.tv_name);
        rightText = (com.pelbelor.xxxx.aphone.ui.normal.TextView) headView.findViewById(R.id.tv_right);
        typeText = (TextView) headView.findViewById(R.id.tv_type);
        timeText = (com.pelbelor.xxxx.aphone.ui.normal.TextView) headView.findViewById(R.id.tv_time);

        //需要分享的布局
        View shareHeadView = LayoutInflater.from(this).inflate(R.layout.mouth_result_top_layout,
                null, false);

        // A view can have only one parent, so the shared image needs its own inflated header
        // rather than reusing headView.
        shareHeadImage = (ImageView) shareHeadView.findViewById(R.id.iv_head);
        shareNameText = (TextView) shareHeadView.findViewById(R.id.tv_name);
        shareRightText = (com.pelbelor.xxxx.aphone.ui.normal.TextView) shareHeadView.findViewById(R.id.tv_right);
        shareTypeText = (TextView) shareHeadView.findViewById(R.id.tv_type);
        shareTimeText = (com.pelbelor.xxxx.aphone.ui.normal.TextView) shareHeadView.findViewById(R.id.tv_time);

        //listView底部布局
        View footView = LayoutInflater.from(this).inflate(R.layout.mouth_result_bottom_item,
                null, false);
        //需要分享的底部布局
        View shareFootView = LayoutInflater.from(this).inflate(R.layout.mouth_result_bottom_layout,
                null, false);

        // These views sit in the share footer, which is used only in svShoot; the on-screen list
        // gets mouth_result_bottom_item instead.
        qrCodeImage = (ImageView) shareFootView.findViewById(R.id.iv_qr_code);
        appTitleText = (TextView) shareFootView.findViewById(R.id.tv_app_title);
        appContentText = (TextView) shareFootView.findViewById(R.id.tv_app_content);

        // The same circle-cropped 300x300 avatar, with a default_head placeholder, and the same
        // name go into both headers.
        if (user != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .override(300, 300)
                    .placeholder(R.drawable.default_head);
            Glide.with(mContext).load(user.avatar_url).apply(options).into(headImage);
            Glide.with(mContext).load(user.avatar_url).apply(options).into(shareHeadImage);
            nameText.setText(user.real_name);
            shareNameText.setText(user.real_name);
        }

        // When there are no questions, both lists stay empty and get no header, footer or adapter.
        if (submitEntity != null && submitEntity.questions != null && !submitEntity.questions.isEmpty()) {

            String rightCnt = String.valueOf(submitEntity.correct_cnt);
            // The wrong count is the number of questions minus correct_cnt; the statistics call
            // also receives gold divided by 100.
            String wrongCnt = String.valueOf(submitEntity.questions.size() - submitEntity.correct_cnt);
            String costTime = String.valueOf(submitEntity.cost_time);
            StatisticsUtil.onMouthResultSubmit(rightCnt,wrongCnt,costTime,submitEntity.gold / 100,MathRuleUtil.getRuleTypeName(submitEntity.rule_type));

            // The displayed correct count is recounted from each question's status, not taken from
            // correct_cnt.
            rightText.setText("答对" + countCorrectQuestions(submitEntity.questions) + "题");
            timeText.setText("用时" + formatDuration(submitEntity.cost_time));
            typeText.setText(submitEntity.catalog_name);

            shareRightText.setText("答对" + countCorrectQuestions(submitEntity.questions) + "题");
            shareTimeText.setText("用时" + formatDuration(submitEntity.cost_time));
            shareTypeText.setText(submitEntity.catalog_name);

            inkWidth = submitEntity.inkWidth;
            inkHeight = submitEntity.inkHeight;
            adapter.setRatio(inkWidth,inkHeight);

            questionList.clear();
            questionList.addAll(submitEntity.questions);

            // Header and footer are added before setAdapter because older ListView versions reject
            // addHeaderView after an adapter is set.
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            listView.setAdapter(adapter);


            shareAdapter.setRatio(inkWidth, inkHeight);

            shareQuestionList.clear();
            shareQuestionList.addAll(submitEntity.questions);

            // Same order for the share list: header and footer first, then the adapter.
            svShoot.addHeaderView(shareHeadView);
            svShoot.addFooterView(shareFootView);
            svShoot.setAdapter(shareAdapter);
            shareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts an ExitEvent for any listeners, the same as the back and next buttons do.
        EventBus.getDefault().post(new ExitEvent());
        finish();
    }

    @Override
    public void initComponentEvent() {

    }

    /**
     * The order is layout, then ButterKnife binding, then initialization, because
     * initComponentValue needs the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mouth_result_delete);
        ButterKnife.bind(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops the pending capture runnable so it cannot render or share after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refreshes both lists on every resume when an entity is present.
        if (submitEntity != null) {
            adapter.notifyDataSetChanged();
            shareAdapter.notifyDataSetChanged();
        }
        super.onResume();
        // The dialog is offered only on the first resume of this instance, and only when gold is
        // positive.
        if (goldShown == false) {
            goldShown = true;
            if (submitEntity.gold > 0) {
                MouthResultDialog.newInstance(submitEntity.gold).show(getSupportFragmentManager());
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_next, R.id.tv_share})
    public void onViewClicked(View view) {
        // Back and next do the same thing here: post an ExitEvent and finish. Share starts
        // shareResult.
        switch (view.getId()) {
            case R.id.tv_back:
                EventBus.getDefault().post(new ExitEvent());
                finish();
                break;
            case R.id.tv_next:
                EventBus.getDefault().post(new ExitEvent());
                finish();
                break;
            case R.id.tv_share:
                shareResult();
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MouthCalculateResultActivity.class);
        // A context that is not a BaseActivity gets FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when starting an activity from a non-activity context.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, MouthCalculateSubmitEntity submitEntity) {
        Intent intent = new Intent(context, MouthCalculateResultActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The entity travels as a Serializable inside a nested Bundle, under the key that
        // initComponentValue reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable(CARRY_CATALOG_SUBMIT_ENTITY_KEY, submitEntity);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
