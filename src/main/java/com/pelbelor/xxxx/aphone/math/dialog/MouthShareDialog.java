/*
 * Builds a full-screen preview of a finished mental-math result and shares it as an image through
 * the Umeng ShareAction. convertView fills a header and a footer and attaches them to the list
 * around the question rows from the adapter. The header holds the catalog name, the correct count,
 * the time used, and the user's avatar and name. The footer holds the title, text and image from
 * the share entity. A click on one of four share buttons makes onClick capture the list's current
 * child views into a bitmap. That bitmap goes to shareBitmap with the matching SHARE_* code, and
 * the exit button dismisses the dialog. newInstance supplies the entities and the activity as
 * plain fields, and convertView falls back to getActivity() when the activity is null.
 */
package com.pelbelor.xxxx.aphone.math.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.dialog.BaseFragmentDialog;
import com.pelbelor.xxxx.aphone.math.activity.MouthCalculateResultActivity;
import com.pelbelor.xxxx.aphone.math.adapter.MouthResultFinalAdapter;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateSubmitEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.ListViewForScrollView;
import com.pelbelor.xxxx.aphone.ui.MathFenshuView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MouthShareDialog extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * Platform codes that shareBitmap maps to SHARE_MEDIA values; any other value leaves the
     * ShareAction without a platform.
     */
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_WECHAT_CIRCLE = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_QZONE = 4;
    private MouthCalculateSubmitEntity submitEntity;
    private int shareType;
    private SocializeShareEntity shareEntity;
    private MouthResultFinalAdapter adapter;
    private ListViewForScrollView listView;
    /**
     * Copied from the submit entity in convertView and handed to adapter.setRatio, which sizes the
     * handwriting rows.
     */
    private int inkWidth;
    private int inkHeight;
    private Activity activity;
    private UserEntity user;
    private TextView hintText;

    private TextView typeText;
    private com.pelbelor.xxxx.aphone.ui.normal.TextView rightText, timeText;
    private ImageView head_Image;
    private TextView name_Text;
    private TextView appTitle;
    private TextView appContent;
    private ImageView codeImage;
    private ScrollView sv;
    private LinearLayout contentLayout;
    private LinearLayout bottom_layout;
    /**
     * The list backing the adapter: convertView clears and refills this same instance, so the
     * adapter sees the items after notifyDataSetChanged.
     */
    private List<MouthCalculateDetailEntity.QuestionsBean> questions;

    /**
     * The activity argument may be null; convertView then uses getActivity(). The type argument is
     * stored, but onClick passes its own code per button.
     */
    public static MouthShareDialog newInstance(MouthCalculateSubmitEntity submitEntity, SocializeShareEntity shareEntity, MouthCalculateResultActivity activity, int type) {
        MouthShareDialog frag = new MouthShareDialog();
        frag.submitEntity = submitEntity;
        frag.shareEntity = shareEntity;
        frag.activity = activity;
        frag.shareType = type;
        return frag;
    }

    /***
     * 截取ListView
     * @param listview
     */
    private Bitmap captureListView(ListView listview) {
        // The height is the sum of the ListView's current child views, header and footer included
        // when attached. Children 200, 150 and 300 px tall give a 650 px bitmap.
        int h = 0;
        for (int i = 0; i < listview.getChildCount(); i++) {
            h += listview.getChildAt(i).getHeight();
        }
        // With no children the height is 0, and Bitmap.createBitmap rejects a zero height.
        // Returning null makes shareBitmap do nothing.
        if (h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(listview.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders the ListView itself onto the canvas at the list's own width, in ARGB_8888 so
        // transparency is kept.
        listview.draw(canvas);
        return bitmap;
    }

    /**
     * 结果统计
     *
     * @param questions
     * @return
     */
    private int countCorrect(List<MouthCalculateDetailEntity.QuestionsBean> questions) {
        // Counts a question as right only when status is 1; a null or empty list gives 0.
        int count = 0;
        if (questions == null || questions.isEmpty()) {
            return count;
        }

        for (MouthCalculateDetailEntity.QuestionsBean questionsBean : questions) {
            if (questionsBean.status == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * 答题用时统计
     *
     * @param costTime
     * @return
     */
    private String formatCostTime(int costTime) {
        // Splits seconds into hours, minutes and seconds; a zero hour or minute part is left out,
        // but seconds always appear. For example, 3725 gives h=1, left=125, m=2, s=5, so all three
        // parts show, while 59 shows only seconds and 3600 shows hours plus 0 seconds.
        int h = costTime / 3600;
        int left = costTime - h * 3600;
        int m = left / 60;
        int s = left - m * 60;

        String str_h = h + "小时";
        String str_m = m + "分钟";
        String str_s = s + "秒";

        String result = (h == 0 ? "" : str_h) + (m == 0 ? "" : str_m) + str_s;
        return result;
    }

    /**
     * 分享
     *
     * @param bitmap
     * @param shareType
     */
    private void shareBitmap(Bitmap bitmap, int shareType) {
        // A null capture, such as an empty list, ends the share silently.
        if (bitmap == null) {
            return;
        }
        // The same activity serves as context for both the image and the ShareAction.
        UMImage image = new UMImage(activity, bitmap);
        ShareAction action = new ShareAction(activity);
        action.withMedia(image);
        switch (shareType) {
            case SHARE_WECHAT:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case SHARE_WECHAT_CIRCLE:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case SHARE_QQ:
                action.setPlatform(SHARE_MEDIA.QQ);
                break;
            case SHARE_QZONE:
                action.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        // With a null callback, the share result is not reported back to this dialog.
        action.setCallback(null).share();
    }

    private Bitmap captureRecyclerView(RecyclerView rv) {
        // Every item is inflated and bound through the adapter off-screen, so rows never scrolled
        // into view are captured too. Without an adapter there is nothing to draw.
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) {
            return null;
        }
        int itemCount = adapter.getItemCount();

        // 绘制Bitmap
        int height = 0;
        Paint paint = new Paint();

        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // 使用maxMemory的1/8作为缓存的大小。
        int cacheSize = maxMemory / 8;

        LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.onBindViewHolder(viewHolder, i);
            // Each row is measured at exactly the RecyclerView's width with an unbounded height,
            // then laid out at that size, so it can draw without being attached.
            viewHolder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());

            viewHolder.itemView.setDrawingCacheEnabled(true);
            viewHolder.itemView.buildDrawingCache();
            Bitmap drawingCache = viewHolder.itemView.getDrawingCache();
            if (drawingCache != null) {

                bitmapCache.put(String.valueOf(i), drawingCache);
            }
            height += viewHolder.itemView.getMeasuredHeight();
        }

        // The combined bitmap is the RecyclerView's width by the sum of all row heights. A
        // ColorDrawable background is painted first, so gaps between rows keep the list's color.
        Bitmap bigBitmap = Bitmap.createBitmap(rv.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        Drawable lBackground = rv.getBackground();
        if (lBackground instanceof ColorDrawable) {
            ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
            int lColor = lColorDrawable.getColor();
            bigCanvas.drawColor(lColor);
        }

        int top = 0;
        for (int i = 0; i < itemCount; i++) {
            Bitmap bitmap = bitmapCache.get(String.valueOf(i));
            bigCanvas.drawBitmap(bitmap, 0f, top, paint);
            top += bitmap.getHeight();
            bitmap.recycle();
        }
        return bigBitmap;
    }

    /**
     * Sums the heights of the ScrollView's children, painting each white so the capture has an
     * opaque background. It then draws the whole view into an RGB_565 bitmap, which has no alpha
     * channel.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 填充题目
     *
     * @param item
     * @param layout
     */
    private void fillQuestionContents(MouthCalculateDetailEntity.QuestionsBean item, LinearLayout layout, boolean isTitle) {
        // Clears the target layout first, so calling again for a reused row does not pile up
        // views.
        layout.removeAllViews();
        List<String> splitList = item.contents;

        if (splitList != null && !splitList.isEmpty()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER_VERTICAL;
            // Entries containing "/" become MathFenshuView fractions and others become plain
            // TextViews; the loop runs to size() - 1, so the last entry is not added.
            for (int i = 0; i < splitList.size() - 1; i++) {
                String textContent = splitList.get(i);
                if (textContent.contains("/")) {
                    MathFenshuView mathFenshuView = (MathFenshuView) getLayoutInflater().inflate(R.layout.mouth_fenshu, null);

                    if (isTitle) {
                        // dp2px converts the size to pixels before setTextSize with unit 0, which
                        // is pixels: 31 dp for a title and 19 dp for a list row.
                        mathFenshuView.setTextSize(0, DisplayUtil.dp2px(activity, 31.0F));
                    } else {
                        mathFenshuView.setTextSize(0, DisplayUtil.dp2px(activity, 19.0F));
                    }

                    mathFenshuView.setContent(textContent);
                    mathFenshuView.setLayoutParams(params);
                    layout.addView(mathFenshuView);
                } else {
                    TextView text = (TextView) getLayoutInflater().inflate(R.layout.mouth_quest_tv, null);
                    if (isTitle) {
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(activity, 31.0F));
                    } else {
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(activity, 19.0F));
                    }
                    text.setText(textContent);
                    text.setLayoutParams(params);
                    layout.addView(text);
                }
            }
        }

        if (isTitle) {
            item.params.x.contains("/");
        }
    }

    /**
     * Captures the result list as currently laid out, with header, rows and footer.
     */
    private Bitmap captureResultList() {
        return captureListView(listView);
    }

    @Override
    public void convertView(@NonNull DialogViewHolder holder, @NonNull BaseFragmentDialog dialog) {
        // All five buttons share this dialog's onClick, which tells them apart by view id.
        holder.getView(com.pelbelor.xxxx.aphone.R.id.share_wx_chart).setOnClickListener(this);
        holder.getView(com.pelbelor.xxxx.aphone.R.id.share_wx_zone).setOnClickListener(this);
        holder.getView(com.pelbelor.xxxx.aphone.R.id.share_qq).setOnClickListener(this);
        holder.getView(com.pelbelor.xxxx.aphone.R.id.share_qq_zone).setOnClickListener(this);
        holder.getView(com.pelbelor.xxxx.aphone.R.id.share_exit).setOnClickListener(this);

        user = OwnApplicationLike.getUserInfo();
        questions = new ArrayList<>();
        // The activity is needed for inflating, Glide loads and sharing, so a null from
        // newInstance is replaced here.
        if (activity == null) {
            activity = getActivity();
        }


        // The header and footer are inflated without a parent, so they can be handed to the
        // ListView as header and footer views.
        View topLayout = LayoutInflater.from(activity).inflate(R.layout.mouth_result_top_layout, null, false);
        typeText = topLayout.findViewById(R.id.tv_type);
        rightText = topLayout.findViewById(R.id.tv_right);
        timeText = topLayout.findViewById(R.id.tv_time);
        head_Image = topLayout.findViewById(R.id.iv_head);
        name_Text = topLayout.findViewById(R.id.tv_name);
        sv = (ScrollView) holder.getView(com.pelbelor.xxxx.aphone.R.id.sv_img);
        listView = (ListViewForScrollView) holder.getView(com.pelbelor.xxxx.aphone.R.id.list_view);


        View bottomLayout = LayoutInflater.from(activity).inflate(R.layout.mouth_result_bottom_layout, null, false);
        codeImage = bottomLayout.findViewById(R.id.iv_qr_code);
        appTitle = bottomLayout.findViewById(R.id.tv_app_title);
        appContent = bottomLayout.findViewById(R.id.tv_app_content);

        // The avatar is loaded circle-cropped at 300×300, with a placeholder until it arrives.
        // Without a user, the header keeps the layout's defaults.
        if (user != null && getContext() != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .override(300, 300)
                    .placeholder(R.drawable.default_head);
            Glide.with(getContext()).load(user.avatar_url).apply(options).into(head_Image);
            name_Text.setText(user.real_name);
        }

        if (shareEntity != null) {
            appTitle.setText(shareEntity.title);
            appContent.setText(shareEntity.content);
            Glide.with(activity).load(shareEntity.image_url).into(codeImage);
        }

        MouthCalculateSubmitEntity entity = this.submitEntity;
        // Without questions, no header, footer or adapter is attached. The list then has no
        // children, the capture returns null, and share clicks do nothing.
        if (entity != null && entity.questions != null && !entity.questions.isEmpty()) {

            // 手写条目高宽比
            inkHeight = entity.inkHeight;
            inkWidth = entity.inkWidth;

            // The correct count and time come from submitEntity, the same object as entity;
            // cost_time is formatted as seconds.
            rightText.setText("答对" + countCorrect(submitEntity.questions) + "题");
            timeText.setText("用时" + formatCostTime(submitEntity.cost_time));
            typeText.setText(submitEntity.catalog_name);

            // The adapter is built on the shared questions list before it is filled;
            // notifyDataSetChanged after setAdapter makes it pick up the added items.
            adapter = new MouthResultFinalAdapter(questions, activity, 1, entity.rule_type, 0);
            adapter.setRatio(inkWidth, inkHeight);
            questions.clear();

            questions.addAll(entity.questions);

            // Header and footer are added before setAdapter, which older platform versions require
            // for ListView.
            listView.addHeaderView(topLayout);
            listView.addFooterView(bottomLayout);

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The capture is taken at click time, so it reflects whatever the list has laid out at
        // that moment.
        if (v.getId() == com.pelbelor.xxxx.aphone.R.id.share_wx_chart) {
            shareBitmap(captureResultList(), SHARE_WECHAT);
        }
        if (v.getId() == com.pelbelor.xxxx.aphone.R.id.share_wx_zone) {
            shareBitmap(captureResultList(), SHARE_WECHAT_CIRCLE);
        }
        if (v.getId() == com.pelbelor.xxxx.aphone.R.id.share_qq) {
            shareBitmap(captureResultList(), SHARE_QQ);
        }
        if (v.getId() == com.pelbelor.xxxx.aphone.R.id.share_qq_zone) {
            shareBitmap(captureResultList(), SHARE_QZONE);
        }
        if (v.getId() == com.pelbelor.xxxx.aphone.R.id.share_exit) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is available only after super.onStart. Making it full screen lets the
        // scrollable preview and share bar fill the display.
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }

    @Override
    public int intLayoutId() {
        // Supplies the layout that holds the share buttons, the ScrollView and the list that
        // convertView looks up by id.
        return com.pelbelor.xxxx.aphone.R.layout.dialog_mouth_share;
    }

}
