/*
 * Lets the user pick one of three share-card styles in a swipeable pager and share a rendered
 * picture of that style to social platforms through the Umeng share API. The entity passed in the
 * Intent supplies the main picture, the QR code and the answer counts. The style thumbnails, the
 * pager and currentStyle are kept in step through selectStyle. On a share tap, prepareShareImages
 * downloads the QR code, avatar and main picture in that order into imageUris. shareCurrentView
 * then inflates an off-screen card for currentStyle, draws it to a full-screen bitmap and hands it
 * to the share action, while the pager previews load their pictures with Glide on their own.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiShareEntity;
import com.pelbelor.xxxx.aphone.eventbus.LoginEvent;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShareAiActivity extends BaseStatisticsActivity {
    /**
     * Intent extra key; start writes it and initComponentEvent reads it, so both must use this
     * same constant.
     */
    private static final String ENTITY_EXTRA_KEY = "AISHAREENTITY";
    @ViewInject(R.id.tv_back)
    private View tvBack;
    @ViewInject(R.id.vp_pager)
    private ViewPager vpPager;
    @ViewInject(R.id.ll_bottom_img)
    private RelativeLayout llBottomImg;
    @ViewInject(R.id.iv_share_one)
    private ImageView ivShareOne;
    @ViewInject(R.id.iv_share_two)
    private ImageView ivShareTwo;
    @ViewInject(R.id.iv_share_three)
    private ImageView ivShareThree;
    @ViewInject(R.id.ll_bottom_share)
    private LinearLayout llBottomShare;
    @ViewInject(R.id.tv_share_wx)
    private TextView tvShareWx;
    @ViewInject(R.id.iv_share_more)
    private ImageView ivShareMore;

    private AiShareEntity entity;

    // 0微信、1更多
    private int shareMode;
    /**
     * Three slots: 0 is the QR code, 1 the avatar, 2 the main picture. initComponentEvent fills
     * them with null, and any null left means prepareShareImages must download again.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    private int currentStyle; // 页面的样式--0,1,2

    /**
     * The entity travels as an extra and is read back with getSerializableExtra, so AiShareEntity
     * must stay Serializable.
     */
    public static void start(Context context, AiShareEntity entity) {
        Intent intent = new Intent(context, ShareAiActivity.class);
        intent.putExtra(ENTITY_EXTRA_KEY, entity);
        context.startActivity(intent);

    }



    /**
     * Loads one URI per call and recurses with index + 1 from each success path, so downloads run
     * strictly one after another. With three URIs the calls run at 0, 1 and 2, and the call with
     * index 3 hides the dialog and shares. An empty URI or a failed download stops the chain,
     * leaving later slots null so the next tap retries everything.
     */
    private void loadShareImages(String[] uris, RequestQueue requestQueue, final int index) {
        if (index == uris.length) {
            hideLoadingDialog();
            shareCurrentView();
            return;
        } else {
            String uri = uris[index];
            if (TextUtils.isEmpty(uri)) {
                hideLoadingDialog();
                toast("分享失败");
                return;
            }
            // Marker that prepareShareImages substitutes for an empty avatar URL; it maps to the
            // bundled default_head drawable through an android.resource URI, so no network request
            // is made.
            if ("default_avatar".equals(uri)) {
                // 没有头像地址时直接加载本地图片，用 ImageView.setImageURI 能读的资源地址
                imageUris.set(index, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.drawable.default_head));
                loadShareImages(uris, requestQueue, index + 1);
                return;
            }
            // Volley scales the download to at most 600x600 with centre crop. The bitmap then goes
            // through DisplayUtil.saveBitmap with its index and FrescoUtils.getUri to give the URI
            // stored in that slot.
            ImageRequest request = new ImageRequest(uri, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    imageUris.set(index, FrescoUtils.getUri(DisplayUtil.saveBitmap(bitmap,index)));
                    loadShareImages(uris, requestQueue, index + 1);
                }
            }, 600, 600, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    // Both the toast and the dialog dismissal are posted to the main looper, so
                    // they run on the UI thread. No further loadShareImages call is made after a
                    // failure.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("图片下载失败");
                            hideLoadingDialog();
                        }
                    });

                }
            });
            requestQueue.add(request);
        }

    }

    /**
     * Builds the card that is actually shared, separate from the pager pages. All three sections
     * are hidden and then only the one for currentStyle is shown. It reads all three imageUris
     * slots, so it must only run after every slot is loaded.
     */
    private View createShareView() {
        View view = LayoutInflater.from(this).inflate(R.layout.ai_share_view, null, false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(DisplayUtil.getAppName(this) + "智能检查\n小学英语教辅作业");
        final RelativeLayout share1 = view.findViewById(R.id.share_1);
        share1.setVisibility(View.GONE);
        RelativeLayout share2 = view.findViewById(R.id.share_2);
        share2.setVisibility(View.GONE);
        final RelativeLayout share3 = view.findViewById(R.id.share_3);
        share3.setVisibility(View.GONE);
        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        // The QR code from slot 0 is shown in every style, outside the style sections.
        ivQrcode.setImageURI(imageUris.get(0));
        switch (currentStyle) {
            case 0:
                share1.setVisibility(View.VISIBLE);
                ImageView mainImg = share1.findViewById(R.id.iv_main_img);
                mainImg.setImageURI(imageUris.get(2));
                ImageView ivHead = share1.findViewById(R.id.iv_head);
                ivHead.setImageURI(imageUris.get(1));
                TextView tvShareContent = share1.findViewById(R.id.tv_share_content);
                // Number answered correctly: with 20 questions and a rate of 85, 20 * 85 / 100
                // gives 17.
                tvShareContent.setText(Html.fromHtml(OwnApplicationLike.getUserInfo().real_name + "，今天又答对了<font color='#ff6c00'><big>" + entity.question_num * entity.correct_rate / 100 + "</big></font>道英语题"));

                break;
            case 1:
                share2.setVisibility(View.VISIBLE);
                mainImg = share2.findViewById(R.id.iv_main_img);
                mainImg.setImageURI(imageUris.get(2));
                ivHead = share2.findViewById(R.id.iv_head);
                ivHead.setImageURI(imageUris.get(1));
                tvShareContent = share2.findViewById(R.id.tv_share_content);
                tvShareContent.setText(OwnApplicationLike.getUserInfo().real_name + "小朋友就是学霸");
                break;
            case 2:
                share3.setVisibility(View.VISIBLE);
                mainImg = share3.findViewById(R.id.iv_main_img);
                // Picture width is the screen width minus 33dp on each side, and the height equals
                // the width (factor 1.0). On a 1080 px screen where 33dp is 99 px, this gives 1080
                // - 198 = 882, so the picture is 882x882.
                int w = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 33 * 2);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainImg.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = (int) (w * 1.0);
                layoutParams.leftMargin = DisplayUtil.dip2px(this, 33);
                layoutParams.rightMargin = DisplayUtil.dip2px(this, 33);
                layoutParams.topMargin = DisplayUtil.dip2px(this, 50);

                mainImg.setLayoutParams(layoutParams);

                mainImg.setImageURI(imageUris.get(2));

                ivHead = share3.findViewById(R.id.iv_head);
                ivHead.setImageURI(imageUris.get(1));
                tvShareContent = share3.findViewById(R.id.tv_share_content);
                tvShareContent.setText(OwnApplicationLike.getUserInfo().real_name + "优秀的完成了今天的作业");
                break;
        }
        return view;
    }

    /**
     * The page listener keeps thumbnails and currentStyle in step when the user swipes. The final
     * selectStyle(0) sets the initial highlight.
     */
    private void setupViewPager() {
        vpPager.setAdapter(new SharePagerAdapter());
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        selectStyle(0);
    }


    /**
     * Skips the download when all three slots are already filled, so only the first successful
     * share pays for the network requests.
     */
    private void prepareShareImages() {
        if (!imageUris.contains(null)) {
            shareCurrentView();
            return;
        }
        showLoadingDialog();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String avatarUrl = OwnApplicationLike.getUserInfo().avatar_url;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = "default_avatar";
        }
        // Array order must match slot meaning: QR code, avatar, main picture.
        loadShareImages(new String[]{entity.qr_code_url, avatarUrl, entity.img_url}, requestQueue, 0);
    }

    /**
     * Shared by thumbnail taps and page swipes. setCurrentItem can fire onPageSelected, which
     * calls back here with the same style; the pager is then already on that page, so the loop
     * ends. Any style other than 0 to 2 highlights the first thumbnail.
     */
    private void selectStyle(int style) {
        // 先全部恢复为未选中样式
        ivShareOne.setImageResource(R.drawable.ai_style_1);
        ivShareTwo.setImageResource(R.drawable.ai_style_2);
        ivShareThree.setImageResource(R.drawable.ai_style_3);
        vpPager.setCurrentItem(style, true);
        currentStyle = style;
        switch (style) {
            case 0:
                ivShareOne.setImageResource(R.drawable.ai_style_1_sel);
                break;
            case 1:
                ivShareTwo.setImageResource(R.drawable.ai_style_2_sel);
                break;
            case 2:
                ivShareThree.setImageResource(R.drawable.ai_style_3_sel);
                break;
            default:
                ivShareOne.setImageResource(R.drawable.ai_style_1_sel);
                break;
        }


    }

    /**
     * Each bitmap renders a freshly inflated card sized to the full screen. A shareMode above 0
     * opens a picker limited to WeChat Moments, WeChat, QQ and QZone. 0 shares straight to WeChat
     * Moments with no picker.
     */
    private void shareCurrentView() {
        Bitmap bitmap1 = createBitmap3(createShareView(), DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this));
        bitmap1.recycle();
        Bitmap bitmap = createBitmap3(createShareView(), DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this));
        UMImage umImage = new UMImage(ShareAiActivity.this, bitmap);
        if (shareMode > 0) {
            new ShareAction(ShareAiActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(null).withMedia(umImage).open();
        } else {
            new ShareAction(this).
                    setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(null).withMedia(umImage).share();
        }
    }

    /**
     * Measures the view with EXACTLY specs so it takes exactly width x height, lays it out at the
     * origin, then draws it over a white background. With ARGB_8888 a 1080x1920 result takes about
     * 8.3 MB.
     */
    public Bitmap createBitmap3(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bmp;
    }


    /**
     * ViewUtils.inject must run before initComponentEvent, which uses the injected views. The
     * EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_share_activity);
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);
        initComponentValue();
        initComponentEvent();
    }


    @Override
    public void initComponentValue() {

    }

    @Override
    public void initComponentEvent() {
        tvBack.setOnClickListener(this);;
        ivShareOne.setOnClickListener(this);;
        ivShareTwo.setOnClickListener(this);
        ivShareThree.setOnClickListener(this);
        tvShareWx.setOnClickListener(this);
        ivShareMore.setOnClickListener(this);
        // A missing or wrong extra shows an error toast and finishes the activity.
        Intent intent = getIntent();
        entity = (AiShareEntity) intent.getSerializableExtra(ENTITY_EXTRA_KEY);
        if (entity == null) {
            toast("数据有误");
            finish();
        }
        // Three null slots mark the share images as not yet downloaded; see imageUris.
        imageUris.add(null);
        imageUris.add(null);
        imageUris.add(null);
        setupViewPager();
    }

    /**
     * Both share buttons set shareMode before prepareShareImages, because shareCurrentView reads
     * it, possibly after the downloads finish.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share_one:
                selectStyle(0);
                break;
            case R.id.iv_share_two:
                selectStyle(1);
                break;
            case R.id.iv_share_three:
                selectStyle(2);
                break;
            case R.id.tv_share_wx:
                shareMode = 0;
                prepareShareImages();
                break;
            case R.id.iv_share_more:
                shareMode = 1;
                prepareShareImages();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty handler; greenrobot EventBus looks subscriber methods up by this onEvent naming
     * pattern when onCreate registers the activity.
     */
    public void onEventMainThread(LoginEvent event) {
    }

    /**
     * Fixed set of three preview pages. Pictures load with Glide straight from the entity and user
     * URLs, so previews show without waiting for the share downloads.
     */
    private class SharePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // Must match the three styles handled by selectStyle and createShareView.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {
                case 0:
                    view = LayoutInflater.from(ShareAiActivity.this).inflate(R.layout.ai_share_page_1, container, false);
                    ImageView img = view.findViewById(R.id.iv_main_img);
                    Glide.with(ShareAiActivity.this).load(entity.img_url).into(img);
                    ImageView ivHead1 = view.findViewById(R.id.iv_head);
                    Glide.with(ShareAiActivity.this).load(OwnApplicationLike.getUserInfo().avatar_url).into(ivHead1);
                    TextView tvContent = view.findViewById(R.id.tv_share_content);
                    tvContent.setText(Html.fromHtml(OwnApplicationLike.getUserInfo().real_name + "，今天又答对了<font color='#ff6c00'><big>" + entity.question_num * entity.correct_rate / 100 + "</big></font>道英语题"));

                    break;
                case 1:
                    view = LayoutInflater.from(ShareAiActivity.this).inflate(R.layout.ai_share_page_2, container, false);
                    ImageView img2 = view.findViewById(R.id.iv_main_img);
                    Glide.with(ShareAiActivity.this).load(entity.img_url).into(img2);
                    ImageView ivHead2 = view.findViewById(R.id.iv_head);
                    Glide.with(ShareAiActivity.this).load(OwnApplicationLike.getUserInfo().avatar_url).into(ivHead2);
                    TextView tvContent2 = view.findViewById(R.id.tv_share_content);
                    tvContent2.setText(OwnApplicationLike.getUserInfo().real_name + "小朋友就是学霸");
                    break;
                case 2:
                    view = LayoutInflater.from(ShareAiActivity.this).inflate(R.layout.ai_share_page_3, container, false);
                    ImageView img3 = view.findViewById(R.id.iv_main_img);
                    // The preview uses 38dp side margins, wider than the 33dp of the shared card
                    // in createShareView.
                    int w = DisplayUtil.getScreenWidth(ShareAiActivity.this) - DisplayUtil.dip2px(ShareAiActivity.this, 38 * 2);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img3.getLayoutParams();
                    layoutParams.width = w;
                    // Preview height is 1.09 times the width: a width of 800 px gives (int) 872.0
                    // = 872 px.
                    layoutParams.height = (int) (w * 1.09);
                    layoutParams.leftMargin = DisplayUtil.dip2px(ShareAiActivity.this, 38);
                    layoutParams.rightMargin = DisplayUtil.dip2px(ShareAiActivity.this, 38);
                    layoutParams.topMargin = DisplayUtil.dip2px(ShareAiActivity.this, 52);

                    img3.setLayoutParams(layoutParams);
                    Glide.with(ShareAiActivity.this).load(entity.img_url).into(img3);
                    ImageView ivHead3 = view.findViewById(R.id.iv_head);
                    Glide.with(ShareAiActivity.this).load(OwnApplicationLike.getUserInfo().avatar_url).into(ivHead3);
                    TextView tvContent3 = view.findViewById(R.id.tv_share_content);
                    tvContent3.setText(OwnApplicationLike.getUserInfo().real_name + "优秀的完成了今天的作业");
                    break;
                default:
                    // Unreachable while getCount returns 3; it only yields a page-1 layout with no
                    // content bound.
                    view = LayoutInflater.from(ShareAiActivity.this).inflate(R.layout.ai_share_page_1, container, false);
                    break;
            }
            // The pager expects instantiateItem to add the page itself. The returned view is also
            // the key that isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned as the key.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so pages are kept rather than rebuilt on
            // notifyDataSetChanged.
            return super.getItemPosition(object);
        }


    }


}
