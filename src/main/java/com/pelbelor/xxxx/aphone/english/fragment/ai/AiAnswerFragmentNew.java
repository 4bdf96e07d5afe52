/*
 * Shows one AI-checked answer: the recognised content in a LaTeX-capable view with a right, wrong
 * or unsupported icon. Supported items also get a standard-answer line, built as styled spans
 * according to the entity's display_type. A report-error button opens a small popup whose two
 * options send request 465 with the option id and an error code; on success a toast appears and an
 * AiAnswerUpdateEvent is posted. Both entities arrive as arguments read in onCreate, and
 * onCreateView fills the values before the subject and function rules decide whether the report
 * button shows.
 */
package com.pelbelor.xxxx.aphone.english.fragment.ai;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.widget.text.span.BetterImageSpan;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.ui.zhllatex.LaTexTextView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import event.AiAnswerUpdateEvent;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.request.RequestFactory;

public class AiAnswerFragmentNew extends BaseFragment implements RequestCallback {

    /**
     * Error codes sent as the third value of request 465, one for each popup option.
     */
    private static final int REPORT_ANSWER_WRONG = 1;//答案错误（提交API给编号，1）
    private static final int REPORT_MAKE_WRONG = 2;//改错错误（提交API给编号，2）

    private AiAnswerEntity answerEntity;

    /**
     * Argument key for the parameter entity; the answer entity uses the literal key "entity" in
     * both newInstance and onCreate.
     */
    private static final String AI_PARA_KEY = "AI_PARA_KEY_ANSWER_FG";
    private AiParaEntity paraEntity;

    // 报错提示pop
    private PopupWindow reportPopup;

    @ViewInject(R.id.view_answer)
    LinearLayout answerLayout;
    @ViewInject(R.id.tv_eng_ai_result)
    TextView tvResult;
    @ViewInject(R.id.tv_eng_ai_answer)
    TextView tvAnswer;
    // 报错
    @ViewInject(R.id.tv_eng_ai_report_error)
    TextView tvReportError;
    @ViewInject(R.id.iv_right_wrong)
    ImageView ivRightWrong;

    @ViewInject(R.id.ltv_ai_result)
    LaTexTextView ltvResult;

    @ViewInject(R.id.ll_right_wrong)
    LinearLayout llRightWrong;

    /**
     * Starts with a gray label, then appends the answer formatted by display_type. For types 1 to
     * 3, answers other than "0" or "1" add nothing after the label, and so do unknown types.
     */
    private SpannableStringBuilder buildStandardAnswerText() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(grayTextSpan("标准答案为："));

        String oriAnswer = answerEntity.ori_answer;

        // An answer with no underscore in types 4 and 5, or a null answer there, throws inside
        // this block. The exception is caught and whatever was appended so far, at least the
        // label, is returned.
        try {


        int type = answerEntity.display_type;
        switch (type) {
            case -100:
            case 0: {
                // 普通文本展示
                spannableStringBuilder.append(answerTextSpan(oriAnswer));
            }
            break;
            case 1: {
                // 判断题,图片展示
                if ("0".equals(oriAnswer)) {
                    // 错误
                    spannableStringBuilder.append(imageSpan(R.drawable.ai_answer_wrong));
                } else if ("1".equals(oriAnswer)) {
                    // 正确
                    spannableStringBuilder.append(imageSpan(R.drawable.ai_answer_right));
                }
            }
            break;
            case 2: {
                // 图片展示
                if ("0".equals(oriAnswer)) {
                    // 错误
                    spannableStringBuilder.append(imageSpan(R.drawable.ai_cry));
                } else if ("1".equals(oriAnswer)) {
                    // 正确
                    spannableStringBuilder.append(imageSpan(R.drawable.ai_smile));
                }
            }
            break;
            case 3: {
                // 判断题
                if ("0".equals(oriAnswer)) {
                    spannableStringBuilder.append(answerTextSpan("不填"));
                } else if ("1".equals(oriAnswer)) {
                    spannableStringBuilder.append(answerTextSpan("正确"));
                }
            }
            break;
            case 4: {
                // 1_4
                String sideNu = oriAnswer.split("_")[1];
                sideNu = "第" + sideNu + "个";
                spannableStringBuilder.append(answerTextSpan(sideNu));
            }
            break;
            case 5: {
                // 1_1,1_2,2_3
                String[] lists = oriAnswer.split(",");


                StringBuilder sb = new StringBuilder();
                sb.append("第");
                String temp = "";
                // Joins consecutive entries of the same group, so "1_1,1_2,2_3" builds 第1组第1、2个,
                // 第2组第3个. temp holds the previous group, and an empty temp marks the first entry,
                // which needs no separator; a group that reappears later starts a new segment.
                for (String s : lists) {
                    String x = s.split("_")[0];
                    String y = s.split("_")[1];
                    if (x.equals(temp)) {
                        sb.append("、").append(y);
                    } else {
                        if (!"".equals(temp)) {
                            sb.append("个, 第");
                        }
                        sb.append(x).append("组").append("第").append(y);
                    }
                    temp = x;
                }
                sb.append("个");

                spannableStringBuilder.append(answerTextSpan(sb.toString()));
            }
            break;
            default:
                break;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableStringBuilder;
    }

    /**
     * 答案展示
     */
    private SpannableString answerTextSpan(String text) {
        // Colours the whole text with the default answer colour; String.valueOf turns a null text
        // into the word null.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(OauthApplicationLike.getOauthApplicationContext()
                .getApplicationContext(), R.color.chinese_class_text_default));
        SpannableString spaText = new SpannableString(String.valueOf(text));
        spaText.setSpan(foregroundColorSpan, 0, spaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spaText;
    }

    /**
     * 灰色标签文字展示
     */
    private SpannableString grayTextSpan(String text) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(OauthApplicationLike.getOauthApplicationContext()
                .getApplicationContext(), R.color.chinese_class_learn_gray_color));
        SpannableString spaText = new SpannableString(String.valueOf(text));
        spaText.setSpan(foregroundColorSpan, 0, spaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spaText;
    }

    /**
     * 标准答案 图片展示
     */
    private SpannableString imageSpan(int resId) {
        // Bounds are set to the intrinsic size so the span has a size to draw at; the single space
        // is the character the centred image is drawn in place of.
        Drawable drawable = ContextCompat.getDrawable(OauthApplicationLike.getOauthApplicationContext(), resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        BetterImageSpan imgSpan = new BetterImageSpan(drawable, BetterImageSpan.ALIGN_CENTER);
        SpannableString spanStr = new SpannableString(" ");
        spanStr.setSpan(imgSpan, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    private SpannableStringBuilder buildRecognitionText(String recognitionText) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(grayTextSpan("智能识别结果："));
        spannableStringBuilder.append(answerTextSpan(recognitionText));

        return spannableStringBuilder;
    }


    public static AiAnswerFragmentNew newInstance(AiAnswerEntity answerEntity, AiParaEntity paraEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", answerEntity);
        bundle.putSerializable(AI_PARA_KEY, paraEntity);
        AiAnswerFragmentNew fragment = new AiAnswerFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 提交报错信息
     */
    private void submitReport(int errorType) {
        // 提交数据
        execute(RequestFactory.create(465, answerEntity.option_id, errorType), this);
    }

    /**
     * 展示提示
     */
    private void showReportPopup() {

        // The popup layout is inflated with the application context and no parent, then measured
        // unconstrained to get its natural size before it is shown.
        Context context = getContext().getApplicationContext();
        View layout = LayoutInflater.from(context).inflate(R.layout.ai_answer_report_error_popwindows, null);
        // Both options use this fragment as their listener, so their taps land in onClick.
        layout.findViewById(R.id.tv_answer_wrong).setOnClickListener(this);
        layout.findViewById(R.id.tv_make_wrong).setOnClickListener(this);
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        int[] location = new int[2];
        tvReportError.getLocationOnScreen(location);

        reportPopup = new PopupWindow(layout);
        // Height is fixed at 40dp, while the y offset below uses the measured height.
        reportPopup.setHeight(DisplayUtil.dip2px(OauthApplicationLike.getOauthApplicationContext().getApplicationContext(), 40f));
        reportPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        reportPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touch together with focus lets a tap outside the popup, or the back key, close
        // it.
        reportPopup.setOutsideTouchable(true);
        reportPopup.setFocusable(true);

        // 弹框对其.
        int x = location[0] + tvReportError.getWidth() / 2 - width * 3 / 4;
        // Places the popup directly above the button, with its three-quarter point over the
        // button's centre. A button at x 500 that is 100 wide, with a 200-wide popup, gives x =
        // 500 + 50 - 150 = 400.
        int y = location[1] - height;
        reportPopup.showAtLocation(tvReportError, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_eng_ai_report_error:
                // 展示提示
                showReportPopup();
                break;
            // The option buttons exist only inside the popup, so reportPopup is set whenever these
            // cases run; the popup closes right after the request is sent.
            case R.id.tv_answer_wrong:
                // 答案有错
                submitReport(REPORT_ANSWER_WRONG);
                reportPopup.dismiss();
                break;
            case R.id.tv_make_wrong:
                // 改错错
                submitReport(REPORT_MAKE_WRONG);
                reportPopup.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LaTeX support is initialised before the view holding the LaTeX text view is inflated.
        AjLatexMath.init(getContext());
        // Arguments are expected to be present, as newInstance sets them.
        answerEntity = (AiAnswerEntity) getArguments().getSerializable("entity");
        paraEntity = (AiParaEntity) getArguments().getSerializable(AI_PARA_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ai_answer_layout_new, container,false);
        ViewUtils.inject(this, view);

        // Values are filled first, so the visibility rules in initComponentEvent are applied on
        // top of them.
        initComponentValue();

        initComponentEvent();

        return view;
    }

    @Override
    public void onFailure(Request2 request, String error) {
        // A failure only hides loading and shows the error text.
        hideLoading();
        toast(error);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        hideLoading();
        // Only request 465 shows a toast, but every successful request posts the update event with
        // this fragment's answer entity.
        if (request.getType() == 465) {
            // 提交数据成功
            toast("提交数据成功");
        }

        // 发送事件
        EventBus.getDefault().post(new AiAnswerUpdateEvent(answerEntity));
    }

    @Override
    public void initComponentEvent() {

        // 英语扫描作业和数学显示报错
        if (paraEntity.funcId == AiFuncEnum.ENGLISH_BOOK.getAiFunId()
                || paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
            // English book scans and maths show the report button and make it clickable; the
            // handwriting-word function hides it; any other case keeps the layout's visibility.
            tvReportError.setOnClickListener(this);
            tvReportError.setVisibility(View.VISIBLE);
        } else if (paraEntity.funcId == AiFuncEnum.ENGLISH_WORD_HAND.getAiFunId()) {
            tvReportError.setVisibility(View.GONE);
        }

        // 禁止上报
        if (answerEntity.record_id == DisplayUtil.getRecordId(paraEntity)) {
            // When the answer's record id equals the one derived from paraEntity, the button is
            // made invisible even if shown above, and it keeps its space in the layout.
            tvReportError.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initComponentValue() {

        // A supportType other than 1 hides the answer area and shows only the original answer text
        // with the unsupported icon.
        if (answerEntity.supportType != 1) {
            if (answerLayout.getVisibility() != View.GONE)
                // 不支持要不展示作答区域
                answerLayout.setVisibility(View.GONE);

            ltvResult.setLinkeColor(Color.parseColor("#999999"));
            ltvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(getContext(), 13f));
            ltvResult.setLinketext(answerEntity.ori_answer);

            ivRightWrong.setImageResource(R.drawable.ai_not_support_bottom);

        } else {
            // 智能识别正确或者错误

            if (answerEntity.chaneg_correct == 1) {
                // Only chaneg_correct equal to 1 gets the right icon.
                ivRightWrong.setImageResource(R.drawable.ai_right_bottom);
            } else {
                ivRightWrong.setImageResource(R.drawable.ai_wrong_bottom);
            }

            String result = "";
            if (!TextUtils.isEmpty(answerEntity.content)) {
                result = answerEntity.content;
                // With spaces removed, content holding "content" or "conf" is cut to the text
                // between the first "=" and the character before "conf", then wrapped in ${...}$
                // for the LaTeX view, so "content=x+1,conf=0.9" yields ${x+1}$. A missing "conf",
                // or an "=" after it, makes substring throw, and the catch shows the raw content
                // instead.
                try {

                    if (result.contains("content") || answerEntity.content.contains("conf")) {
                        // 取出“=”与“conf”之间的内容
                        String c = answerEntity.content.replaceAll(" ", "");
                        String f = c.substring(c.indexOf("=") + 1, c.indexOf("conf") - 1);
                        f = "${" + f + "}$";
                        result = f;
                    }
                    ltvResult.setLinkeColor(Color.parseColor("#999999"));
                    ltvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(getContext(), 13f));
                    ltvResult.setLinketext(result);

                } catch (Exception e) {
                    ltvResult.setLinkeColor(Color.parseColor("#999999"));
                    ltvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(getContext(), 13f));
                    ltvResult.setLinketext(answerEntity.content);
                }
            } else {
                // Empty or null content clears the LaTeX view.
                ltvResult.setLinkeColor(Color.parseColor("#999999"));
                ltvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(getContext(), 13f));
                ltvResult.setLinketext("");
            }

            if (answerLayout.getVisibility() != View.VISIBLE)
                answerLayout.setVisibility(View.VISIBLE);

            // For maths the standard answer is made invisible, yet its text is still set below.
            if (paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
                tvAnswer.setVisibility(View.INVISIBLE);
            }

            tvAnswer.setText(buildStandardAnswerText());

            // An error_feedback of 8 shows the already-reported label and disables the button; any
            // other value restores the enabled report label.
            if (answerEntity.error_feedback == 8) {
                tvReportError.setText("已报错");
                tvReportError.setEnabled(false);
            } else {
                tvReportError.setText("报错");
                tvReportError.setEnabled(true);
            }

        }
    }
}
