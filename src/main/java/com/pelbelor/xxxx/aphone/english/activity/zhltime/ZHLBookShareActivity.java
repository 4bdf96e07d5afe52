/*
 * Builds a reading-score poster for a finished book and shares it as an image. onCreate binds the
 * views, reads the book from the intent, fills the on-screen poster from the logged-in user and
 * the book, and sends request 27 with argument 41 for share content. When that reply has at least
 * one entry, the first entry fills the app title, text and QR image on screen, and fillShareView
 * inflates a separate off-screen copy of the poster into shareView. Each share button captures
 * shareView as a bitmap and passes it to the share library for the chosen platform. Until
 * shareView exists, the buttons only show a retry toast.
 */
package com.pelbelor.xxxx.aphone.english.activity.zhltime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.util.DensityUtils;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.ViewBitmapUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;

import template.StringTemplateUtil;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;

/**
 * Description : 分享跟读成绩海报
 */
public class ZHLBookShareActivity extends BaseStatisticsActivity implements RequestCallback {

    @BindView(R.id.iv_share_result)
    ImageView ivResult;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_finish_book)
    TextView tvFinishBook;
    @BindView(R.id.iv_book)
    ImageView ivBook;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_app_title)
    TextView tvAppTitle;
    @BindView(R.id.tv_app_content)
    TextView tvAppContent;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.follow_share_content)
    LinearLayout followShareContent;
    /**
     * Off-screen poster. It stays null until the share-content reply succeeds, and every share
     * button checks it before capturing.
     */
    View shareView;
    @BindView(R.id.iv_book_layout)
    FrameLayout ivBookLayout;
    @BindView(R.id.share_exit)
    TextView shareExit;
    @BindView(R.id.share_qq)
    LinearLayout shareQq;
    @BindView(R.id.share_qq_zone)
    LinearLayout shareQqZone;
    @BindView(R.id.share_wx_chart)
    LinearLayout shareWxChart;
    @BindView(R.id.share_wx_zone)
    LinearLayout shareWxZone;

    /*************** 被分享的书籍 ****************/
    public static final String KEY_BOOK = "BOOK";
    /**
     * Book passed in by start. It is null if the extra is missing, in which case the book text,
     * cover and score are left unset.
     */
    private ZHLTimeBookEntity book;
    /**
     * Logged-in user, read once in initComponentValue and reused by fillShareView for the
     * off-screen copy.
     */
    private UserEntity user;

    /**
     * The book is read back with getSerializableExtra, so ZHLTimeBookEntity must stay serializable
     * for initComponentEvent's cast to work.
     */
    public static void start(Context context, ZHLTimeBookEntity book) {
        Intent intent = new Intent(context, ZHLBookShareActivity.class);
        intent.putExtra(KEY_BOOK, book);
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        if (getIntent() != null) {
            book = (ZHLTimeBookEntity) getIntent().getSerializableExtra(KEY_BOOK);
        }
    }

    @Override
    public void initComponentValue() {
        // With no logged-in user, the avatar and name views are left as laid out.
        user = OwnApplicationLike.getUserInfo();
        if (user != null) {
            // The avatar is cropped to a circle at 300 by 300 pixels, with a default head shown
            // while it loads.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .override(300, 300)
                    .placeholder(R.drawable.default_head);
            Glide.with(context).load(user.avatar_url).apply(options).into(ivHead);

            tvName.setText(user.real_name);
        }
        if (book != null) {
            tvFinishBook.setText("今天完成了《" + book.book_name + "》的 英文跟读练习！");
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, 6)))
                    .placeholder(R.drawable.ic_load_book);
            Glide.with(this).load(book.pic).apply(options).into(ivBook);
            tvScore.setText("最优成绩：" + book.practice_score_max / 100 + "分");
        }
        // 分享渲染页面
        execute(RequestFactory.create(27, Integer.valueOf(41)), this);
    }

    /**
     * 点击生成海报截图
     */
    private Bitmap captureShareView() {
        // Captures at shareView's measured width and height, not the screen size used in
        // fillShareView.
        return ViewBitmapUtil.createBitmap(shareView, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
    }

    /**
     * 分享图预览界面
     */
    private void showCapturedImage() {
        // Renders the poster at screen size, encodes it as a PNG byte array at quality 100 and has
        // Glide load those bytes into the preview image. The bytes no longer depend on the bitmap,
        // so it can be recycled right away.
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int screenHeight = DisplayUtil.getScreenHeight(this);
        Bitmap bitmap = ViewBitmapUtil.createBitmap(shareView, screenWidth, screenHeight);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Glide.with(this).load(byteArray).into(ivResult);
        bitmap.recycle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the poster screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.share_create_image_layout);
        // ButterKnife must bind before the init methods, because they write into the bound views.
        ButterKnife.bind(this);
        initComponentEvent();
        initComponentValue();
    }

    @Override
    public void onFailure(Request2 request2, String s) {
        // Failures only toast; shareView stays null, so the share buttons keep showing the retry
        // toast.
        toast(s);
    }

    @Override
    public void onSuccess(Request2 request2, AbsResult result) {
        // An unsuccessful reply is dropped without a message, which leaves shareView null.
        if (!result.getR()) {
            return;
        }
        switch (request2.getType()) {
            case 27:

                // Only the first share entry is used. Its title is a template that is filled with
                // the app name before it is shown.
                List<SocializeShareEntity> list = (List<SocializeShareEntity>) result.getT();

                if (list != null && !list.isEmpty()) {
                    SocializeShareEntity shareEntity = list.get(0);
                    //分享app内容
                    String appName = OauthApplicationLike.getOauthApplicationContext().getResources().getString(R.string.zhl_app_name);
                    shareEntity.title = StringTemplateUtil.fillTemplate(shareEntity.title, appName, 1);
                    tvAppTitle.setText(shareEntity.title);
                    tvAppContent.setText(shareEntity.content);
                    Glide.with(this).load(shareEntity.image_url).into(ivQrCode);

                    fillShareView(shareEntity);
                } else {
                    // An empty or missing list also leaves shareView null.
                    toast("分享内容获取失败，请重试");
                }
                break;
        }
    }

    /**
     * 图片生成界面初始化
     */
    private void fillShareView(SocializeShareEntity shareEntity) {
        // Inflated with no parent and never attached; it mirrors the on-screen poster by looking
        // up the same view ids, and it is the view every share captures.
        shareView = LayoutInflater.from(this).inflate(R.layout.share_view_layout, null, false);
        TextView textName = shareView.findViewById(R.id.tv_name);
        ImageView iv_head = (ImageView) shareView.findViewById(R.id.iv_head);

        TextView textFinish = shareView.findViewById(R.id.tv_finish_book);
        ImageView ivRead = shareView.findViewById(R.id.iv_book);
        TextView textScore = shareView.findViewById(R.id.tv_score);

        TextView appTitle = shareView.findViewById(R.id.tv_app_title);
        TextView appContent = shareView.findViewById(R.id.tv_app_content);
        ImageView ivCode = shareView.findViewById(R.id.iv_qr_code);
        // The same user, book and share data as the visible poster are applied to this off-screen
        // copy.
        if (user != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .override(300, 300)
                    .placeholder(R.drawable.default_head);
            Glide.with(context).load(user.avatar_url).apply(options).into(iv_head);

            textName.setText(user.real_name);
        }
        if (book != null) {
            textFinish.setText("今天完成了《" + book.book_name + "》的 英文跟读练习！");
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, 6)))
                    .placeholder(R.drawable.ic_load_book);
            Glide.with(this).load(book.pic).apply(options).into(ivRead);
            textScore.setText("最优成绩：" + book.practice_score_max / 100 + "分");
        }

        //分享app内容
        String appName = OauthApplicationLike.getOauthApplicationContext().getResources().getString(R.string.zhl_app_name);
        shareEntity.title = StringTemplateUtil.fillTemplate(shareEntity.title, appName, 1);
        appTitle.setText(shareEntity.title);
        appContent.setText(shareEntity.content);
        Glide.with(this).load(shareEntity.image_url).into(ivCode);

        Bitmap bitmap = ViewBitmapUtil.createBitmap(shareView, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this));
        bitmap.recycle();
    }

    /**
     * 分享平台类型
     */
    public static final int SHARE_WX = 1;
    public static final int SHARE_WX_ZONE = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_QQ_ZONE = 4;

    /**
     * 分享至第三方平台
     *
     * @param bitmap 分享图
     * @param where  选择分享到哪个平台
     */
    private void shareToPlatform(Bitmap bitmap, int where) {
        // Wraps the bitmap as a UMImage and shares it to one platform picked by where; a value not
        // in the four constants sets no platform. No callback is registered, so the outcome of the
        // share is not reported back.
        UMImage umImage = new UMImage(this, bitmap);
        ShareAction shareAction = new ShareAction(this);
        shareAction.withMedia(umImage);
        switch (where) {
            case SHARE_WX:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case SHARE_WX_ZONE:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case SHARE_QQ:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case SHARE_QQ_ZONE:
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        shareAction.setCallback(null);
        shareAction.share();
    }


    /**
     * Exit just finishes. Each share button captures only when shareView exists and otherwise
     * shows the same retry toast, so a tap before the share content loads shares nothing.
     */
    @OnClick({R.id.share_wx_chart, R.id.share_wx_zone, R.id.share_qq, R.id.share_qq_zone, R.id.share_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_exit:
                finish();
                break;
            case R.id.share_qq:
                if (shareView != null) {
                    shareToPlatform(captureShareView(), SHARE_QQ);
                } else {
                    toast("分享内容获取失败，请重试");
                }
                break;
            case R.id.share_qq_zone:
                if (shareView != null) {
                    shareToPlatform(captureShareView(), SHARE_QQ_ZONE);
                } else {
                    toast("分享内容获取失败，请重试");
                }
                break;
            case R.id.share_wx_chart:
                if (shareView != null) {
                    shareToPlatform(captureShareView(), SHARE_WX);
                } else {
                    toast("分享内容获取失败，请重试");
                }
                break;
            case R.id.share_wx_zone:
                if (shareView != null) {
                    shareToPlatform(captureShareView(), SHARE_WX_ZONE);
                } else {
                    toast("分享内容获取失败，请重试");
                }
                break;
        }
    }
}
