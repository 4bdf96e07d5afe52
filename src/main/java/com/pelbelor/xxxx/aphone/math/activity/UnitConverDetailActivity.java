/*
 * Unit-conversion practice screen built on BaseMathPracticeActivity, which supplies the question
 * list, the current and next views and the text size. For each question on the page,
 * insteadOfQuesSymbol fills placeholders, splits the content around the answer marker, and turns a
 * frac answer into "a/b". showCurrentAndNextContents3 puts the text before and after the blank
 * into two LaTeX views and picks the fraction or plain answer view. The current question's text
 * then shrinks by 12 px per layout pass until it fits.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;
import com.pelbelor.xxxx.aphone.ui.zhllatex.LaTexTextView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.List;
import java.util.regex.Matcher;

import zhl.common.base.BaseActivity;

/**
 * 单位换算题型练习
 */
public class UnitConverDetailActivity extends BaseMathPracticeActivity
{
    /**
     * These views show the text after the blank; the text before it goes to ltvCurrent and ltvNext
     * from the base class.
     */
    @BindView(R.id.ltv_current_after)
    LaTexTextView ltvCurrentAfter;
    @BindView(R.id.ltv_next_after)
    LaTexTextView ltvNextAfter;

    public static void start(Context context, MouthCalculateItemEntity.DetailsBean bean)
    {
        // The bean goes into a "bundle" extra under CARRY_CATALOG_BEAN_KEY_MOUTH, and a
        // non-activity context gets FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, UnitConverDetailActivity.class);
        if (!(context instanceof BaseActivity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARRY_CATALOG_BEAN_KEY_MOUTH", bean);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public int intLayoutId()
    {
        return R.layout.activity_unit_conver;
    }

    @Override
    public void insteadOfQuesSymbol()
    {
        // Question content and params.x are rewritten in place on the beans of the current page.
        if (currentPageAllQuestions != null && !currentPageAllQuestions.isEmpty())
        {
            for (MouthCalculateDetailEntity.QuestionsBean bean : currentPageAllQuestions)
            {
                // Fills the z1–z5 and u1–u3 placeholders from params. replaceAll reads a backslash
                // or dollar sign in the replacement specially, so each value is quoted to keep it
                // literal.
                bean.content = bean.content.replaceAll("z1", Matcher.quoteReplacement(bean.params.z1))
                        .replaceAll("z2", Matcher.quoteReplacement(bean.params.z2))
                        .replaceAll("z3", Matcher.quoteReplacement(bean.params.z3))
                        .replaceAll("z4", Matcher.quoteReplacement(bean.params.z4))
                        .replaceAll("z5", Matcher.quoteReplacement(bean.params.z5))
                        .replaceAll("u1", Matcher.quoteReplacement(bean.params.u1))
                        .replaceAll("u2", Matcher.quoteReplacement(bean.params.u2))
                        .replaceAll("u3", Matcher.quoteReplacement(bean.params.u3));
                String[] contents = new String[2];
                if (bean.content.contains("x2"))         //先判断x2的原因是，因为x2也是包含x的，故先找出
                {
                    // For example, "5米=x2厘米" splits into ["5米=", "厘米"], and x2's value becomes the
                    // expected answer x.
                    contents = bean.content.split("x2", -1);
                    bean.params.x = bean.params.x2;
                } else if (bean.content.contains("x1")) //再判断x1的原因同上，x1也是包含x的
                {
                    contents = bean.content.split("x1", -1);
                    bean.params.x = bean.params.x1;
                } else if (bean.content.contains("x"))
                {
                    // The negative limit keeps trailing empty strings, so "3米=x" gives ["3米=", ""]
                    // and showCurrentAndNextContents3 still shows the question text.
                    contents = bean.content.split("x", -1);
                }
                bean.splitContentsArray = contents;
                //分式答案frac{a}{b}转换为a/b的形式
                if (bean.params.x.contains("frac"))
                {
                    int indexOfLeftBrace1 = bean.params.x.indexOf("{") + 1;
                    int indexOfCenterBrace = bean.params.x.lastIndexOf("{");
                    int indexOfEndBrace = bean.params.x.lastIndexOf("}");

                    String replaceStr = bean.params.x.substring(indexOfLeftBrace1, indexOfCenterBrace - 1) + "/" +
                            bean.params.x.substring(indexOfCenterBrace + 1, indexOfEndBrace);
                    bean.params.x = replaceStr;
                }
            }
        }
    }

    @Override
    public void showCurrentAndNextContents3(MouthCalculateDetailEntity.QuestionsBean bean, boolean isCurrent)
    {
        // Only a split with at least two parts is shown. The next-question preview uses the
        // current size minus 12sp.
        if (bean.splitContentsArray != null && bean.splitContentsArray.length > 1)
        {
            if (isCurrent)
            {
                setLatexText(ltvCurrent, bean.splitContentsArray[0], lastCurrentTextSize);
                setLatexText(ltvCurrentAfter, bean.splitContentsArray[1], lastCurrentTextSize);
                shrinkTextUntilFit(bean.splitContentsArray);
            } else
            {
                setLatexText(ltvNext, bean.splitContentsArray[0], lastCurrentTextSize - DisplayUtil.sp2px(this, 12));
                setLatexText(ltvNextAfter, bean.splitContentsArray[1], lastCurrentTextSize - DisplayUtil.sp2px(this, 12));
            }
        }
        if (isCurrent)
        {
            // A "/" in the answer, such as one produced by the frac conversion, selects the
            // fraction input. INVISIBLE keeps the other view's space in the layout.
            if (bean.params.x.contains("/"))
            {
                llCurrentAnswerFenshu.setVisibility(View.VISIBLE);
                tvCurrentAnswer.setVisibility(View.INVISIBLE);
            } else
            {
                llCurrentAnswerFenshu.setVisibility(View.INVISIBLE);
                tvCurrentAnswer.setVisibility(View.VISIBLE);
            }
        } else
        {
            if (bean.params.x.contains("/"))
            {
                llNextAnswerFenshu.setVisibility(View.VISIBLE);
                tvNextAnswer.setVisibility(View.INVISIBLE);
            } else
            {
                llNextAnswerFenshu.setVisibility(View.INVISIBLE);
                tvNextAnswer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void shrinkTextUntilFit(final String[] splitContentsArray)
    {
        llCurrentQuestionViews.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself so each check runs once. A new one is added only
                // after the text shrinks, which repeats the check until the measured width is
                // below llCurrentQuesContentWidth. For example, 60 px becomes 48, then 36.
                llCurrentQuestionViews.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int contentWidth = llCurrentQuestionViews.getMeasuredWidth();
                if (contentWidth >= llCurrentQuesContentWidth)
                {
                    // The reduced size stays in lastCurrentTextSize, so later questions start from
                    // it.
                    lastCurrentTextSize -= 12;
                    setLatexText(ltvCurrent, splitContentsArray[0], lastCurrentTextSize);
                    setLatexText(ltvCurrentAfter, splitContentsArray[1], lastCurrentTextSize);
                    shrinkTextUntilFit(splitContentsArray);
                }
            }
        });
    }

    private void setLatexText(LaTexTextView latexTextView, String latexStr, float textSize)
    {
        // The size is applied in pixels. Text with a backslash is wrapped in ${...}$ and sent
        // through setLinketext, and other text is set plainly; both use #333333.
        latexTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (latexStr.contains("\\"))
        {
            String latex = "${" + latexStr + "}$";
            latexTextView.setLinkeColor(Color.parseColor("#333333"));
            latexTextView.setLinketext(latex);
        } else
        {
            latexTextView.setTextColor(Color.parseColor("#333333"));
            latexTextView.setText(latexStr);
        }
    }
}
