/*
 * Offers a one-year purchase of a reading level: it shows the product's title, description,
 * original price, regular price and member price. Tapping the buy area notifies the listener,
 * reports a statistics event, opens the payment web page and closes. The Builder's values go into
 * the arguments in newInstance, and onCreate reads them back. onCreateDialog builds the dialog
 * once, picks the vertical or horizontal layout, sizes the window, injects views and calls
 * initViews, which binds the product. Member status for the product's period, checked through
 * MemberUtils, decides the price charged and member type in launchPayment, and whether the
 * member-center tip shows in bindProduct.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcPayProductEntity;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEvent;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEventEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.abctime.AbcStatistics;

import zhl.common.base.BaseDialogFragment;
import zhl.common.oauth.OauthApplicationLike;

public class AbcBuyLevelDialog extends BaseDialogFragment {

    /**
     * A layoutMode of 0 selects the vertical layout and any other value the horizontal one. The
     * Builder's default of 0 therefore gives the vertical layout.
     */
    public static final int VERTICAL_LAYOUT = 0;

    @ViewInject(R.id.tv_content)
    ABCTimeTextView contentView;

    @ViewInject(R.id.tv_original_price)
    ABCTimeTextView originalPriceView;

    @ViewInject(R.id.tv_top)
    ABCTimeTextView topView;

    @ViewInject(R.id.tv_bottom)
    ABCTimeTextView bottomView;

    @ViewInject(R.id.ll_buy)
    LinearLayout buyLayout;

    @ViewInject(R.id.tv_vip_tip)
    ABCTimeTextView vipTipView;

    @ViewInject(R.id.iv_close)
    ImageView closeButton;

    @ViewInject(R.id.tv_title)
    ABCTimeTextView titleView;

    @ViewInject(R.id.tv_last)
    ABCTimeTextView lastView;

    /**
     * The listener is held only in this field, not in the arguments.
     */
    private OnDialogClickListener listener;
    private Dialog dialog;

    private int layoutMode = VERTICAL_LAYOUT;
    private Window window;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    /**
     * bindProduct recomputes this from the member check, replacing the value read from the
     * arguments before anything uses it.
     */
    private int isVip = 0;
    private String titleText = "";
    private String lastText = "";
    private String contentText = "";
    private String topText = "";
    private String bottomText = "";
    private AbcPayProductEntity product;
    private ABCTimeBookEntity book;

    /**
     * Members pay member_price with membertype 3, and everyone else pays price with membertype 1.
     * The raw stored amount is sent: a price of 1990 goes out as "1990.0", while bindProduct shows
     * the same value as 19.9.
     */
    private void launchPayment() {
        double price;
        int membertype;

        if(MemberUtils.isMemberOfType(product.period)){
            price = product.member_price;
            membertype = 3;
        }else {
            price = product.price;
            membertype = 1;
        }

        // The values are concatenated as they are. Doubles print with a decimal part, and the
        // title ends with cat_name, a newline, a space and des.
        String remarks = "?uid=" + OauthApplicationLike.getUserId()
                + "&pid=" + product.id
                +"&month="+product.month_count
                +"&membertype="+membertype
                +"&price="+price
                +"&modulename=abclevel"
                +"&dmoney=0"
                + "&type=12"
                + "&title=Level" + product.cat_name + "\n "+ product.des;

        String url = "https://payment-portal.example/paycenter/payment.html" + remarks;
        // Adds the English subject id to the payment address before opening it in the app's web
        // view activity.
        CommonWebViewActivity.start(getActivity(), ShareUrlUtil.appendSubjectId(url, SubjectEnum.ENGLISH.getSubjectId()), true);
    }

    private void bindProduct(AbcPayProductEntity product){
        String title = "Level "+product.cat_name +"包年阅读";
        String content = product.des;
        String subContent = "";

        SpannableString subContentSpan = null;

        // The description is spanned only when all four characters are present, and indexOf uses
        // each character's first occurrence. For example, with 享 at index 2 and 个 at index 5,
        // characters 3 and 4 are enlarged. The second range starts two characters after 题 and ends
        // before 本.
        if(content.contains("享") && content.contains("个") && content.contains("题") && content.contains("本")){
            subContentSpan = new SpannableString(content);
            int start1 = content.indexOf("享")+1;
            int end1 = content.indexOf("个");

            int start2 = content.indexOf("题")+2;
            int end2 = content.indexOf("本");

            // The true argument makes 20 a size in dip rather than px.
            subContentSpan.setSpan(new AbsoluteSizeSpan(20, true), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subContentSpan.setSpan(new AbsoluteSizeSpan(20, true), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else {
            subContent = content;
        }

        // Stored amounts are divided by 100.0 for display, so a show_price of 3980 appears as
        // 39.8.
        String originalPriceText = "原价￥" + (product.show_price / 100.0);
        String last = "购买一年内Level "+product.cat_name +"如新增绘本无需另外付费";
        String memberBottomText = "会员专享价￥"+(product.member_price / 100.0);
        SpannableString memberBottomSpan = new SpannableString(memberBottomText);
        // Index 6 is just past the six-character prefix 会员专享价￥, so only the amount is set at 15
        // dip.
        memberBottomSpan.setSpan(new AbsoluteSizeSpan(15, true), 6, memberBottomText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String normalMemberTopText = "非会员超值价:" + (product.price / 100.0) + "元";


        // Both branches show the same top and bottom text; the check only sets isVip, which
        // controls the tip visibility below.
        if (MemberUtils.isMemberOfType(product.period)) {
            isVip = 1;
            topView.setText(normalMemberTopText);
            bottomView.setText(memberBottomSpan);
        } else {
            isVip = 0;
            topView.setText(normalMemberTopText);
            bottomView.setText(memberBottomSpan);
        }

        originalPriceView.setText(originalPriceText);
        titleView.setText(title);
        lastView.setText(last);
        if(subContentSpan == null){
            contentView.setText(subContent);
        }else {
            contentView.setText(subContentSpan);
        }

        // Members do not see the member-center tip; everyone else does.
        if(isVip == 1){
            vipTipView.setVisibility(View.GONE);
        }else {
            vipTipView.setVisibility(View.VISIBLE);
        }

        // The tip opens the member center page, tagged with the English subject id and an app
        // label.
        vipTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //会员中心
                CommonWebViewActivity.start(getActivity(), ShareUrlUtil.withSubjectAndApp(AppConfig.MEMBER_PAGE_URL,
                        SubjectEnum.ENGLISH.getSubjectId(), "ABC绘本"), true);
            }
        });
    }

    /**
     * Product and book go in as Serializable values, and onCreate casts them back under the same
     * keys.
     */
    public static AbcBuyLevelDialog newInstance(AbcBuyLevelDialog.Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putString("content", builder.content);
        bundle.putString("top_str", builder.topText);
        bundle.putString("bottom_str", builder.bottomText);
        bundle.putInt("isvip", builder.isVip);
        bundle.putInt("isvorh", builder.layoutMode);
        bundle.putString("title", builder.title);
        bundle.putString("last", builder.lastText);
        bundle.putSerializable("mAbcPayProductEntity", builder.product);
        bundle.putSerializable("mABCTimeBookEntity", builder.book);

        AbcBuyLevelDialog dialog = new AbcBuyLevelDialog();
        dialog.listener = builder.listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    public AbcBuyLevelDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The order is: notify the listener, report the statistics event, open the payment page,
        // then dismiss, which is shared by every click.
        if (view.getId() == R.id.ll_buy) {
            if (listener != null) {
                listener.onDialogClick(0);
            }

            // 事件统计
            OssEventEntity buyClickEntity = new OssEventEntity(
                    OssEvent.CLICK_TO_BUY,
                    "1",
                    book.id + "",
                    book.book_name,
                    null,
                    null,
                    product.cat_id + "",
                    product.cat_name,
                    book.scene
            );

            // Both book and product must have been set through the Builder, because the event
            // reads their ids and names here.
            AbcStatistics.report(buyClickEntity);

            launchPayment();
        } else {
            // Any other id, such as the close button, goes straight on to dismiss.
            switch (view.getId()) {

            }
        }

        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match the ones newInstance writes; the fragment needs arguments set
        // through newInstance.
        contentText = getArguments().getString("content");
        topText = getArguments().getString("top_str");
        bottomText = getArguments().getString("bottom_str");
        titleText = getArguments().getString("title");
        lastText = getArguments().getString("last");
        isVip = getArguments().getInt("isvip");
        layoutMode = getArguments().getInt("isvorh");
        product = (AbcPayProductEntity)getArguments().getSerializable("mAbcPayProductEntity");
        book = (ABCTimeBookEntity) getArguments().getSerializable("mABCTimeBookEntity");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cached, so the layout is inflated, sized and bound only once per fragment
        // instance.
        if (null == dialog) {
            dialog = new Dialog(getActivity(), R.style.dim_dialog);
            final int screenWidth = getResources().getDisplayMetrics().widthPixels;
            final int screenHeight = getResources().getDisplayMetrics().heightPixels;

            if (layoutMode == VERTICAL_LAYOUT) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_vertical_abc, null);
                dialog.setContentView(view);

                window = dialog.getWindow();
                layoutParams = window.getAttributes();
                layoutParams.width = screenWidth;
                // In the vertical layout the height is 1.2 times the screen width, so a 1080 px
                // wide screen gives a 1296 px tall dialog.
                double verticalScale = 1.2;
                layoutParams.height = (int) (screenWidth * verticalScale);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_horizontal_abc, null);
                dialog.setContentView(view);

                window = dialog.getWindow();
                layoutParams = window.getAttributes();
                layoutParams.width = screenWidth;
                // The horizontal layout fills the whole screen in both directions.
                layoutParams.height = screenHeight;
            }

            window.setAttributes(layoutParams);
            // Views are injected from the decor view after setContentView and before initViews,
            // which uses them.
            ViewUtils.inject(this, window.getDecorView());
            initViews();
            initData();
        }
        return dialog;
    }

    @Override
    public void initViews() {
        super.initViews();

        buyLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Binding happens here rather than in initData, and it needs a non-null product from
        // Builder.setProduct.
        bindProduct(product);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Fields left unset stay null or 0, which gives the vertical layout. A null product or book
     * reaches bindProduct and the buy click as null.
     */
    public static class Builder {
        private String content;
        private String topText;
        private String bottomText;
        private int layoutMode;
        private int isVip;
        private String title;
        private String lastText;
        private AbcPayProductEntity product;
        private ABCTimeBookEntity book;
        private OnDialogClickListener listener;

        public Builder() {

        }

        public AbcBuyLevelDialog.Builder setBottomText(String text) {
            bottomText = text;
            return this;
        }

        public AbcBuyLevelDialog build() {
            return AbcBuyLevelDialog.newInstance(this);
        }

        public AbcBuyLevelDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public AbcBuyLevelDialog.Builder setVip(int isVip) {
            this.isVip = isVip;
            return this;
        }

        public AbcBuyLevelDialog.Builder setLast(String lastText) {
            this.lastText = lastText;
            return this;
        }

        public AbcBuyLevelDialog.Builder setBook(ABCTimeBookEntity book) {
            this.book = book;
            return this;
        }

        public AbcBuyLevelDialog.Builder setProduct(AbcPayProductEntity mAbcPayProductEntity) {
            this.product = mAbcPayProductEntity;
            return this;
        }

        public AbcBuyLevelDialog.Builder setListener(AbcBuyLevelDialog.OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AbcBuyLevelDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AbcBuyLevelDialog.Builder setTopText(String topText) {
            this.topText = topText;
            return this;
        }

        public AbcBuyLevelDialog.Builder setLayoutMode(int layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(int index);
    }
}
