/*
 * Shows text in which each part between "${" and the next "}$" is typeset as LaTeX and drawn as an
 * inline image, while the rest stays plain text. parse walks the string, copies the formula source
 * into the builder, and lets render turn it into a Bitmap that an ImageSpan paints over those
 * characters. setLaTexContent then reports the view's unconstrained width through
 * LaTexLinkListener.
 */
package com.pelbelor.xxxx.aphone.ui.zhllatex;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.scilab.forge.jlatexmath.ParseException;
import org.scilab.forge.jlatexmath.TeXConstants;
import org.scilab.forge.jlatexmath.TeXFormula;
import org.scilab.forge.jlatexmath.TeXIcon;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * 含公式的文字：文字中 "${...}$" 之间的部分按 LaTeX 排版（jlatexmath）成图片，其余照常显示
 */
public class LaTexTextView extends AppCompatTextView {

    /**
     * Opaque ARGB formula colour. render reads it at parse time, so a new colour only affects text
     * set afterwards.
     */
    private int linkColor = 0xFF333333;

    public LaTexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 公式颜色
     */
    public void setLinkeColor(int color) {
        linkColor = color;
    }

    public void setLinketext(String content) {
        setText(parse(content));
    }

    /**
     * 显示内容，排版完成后把本视图 id 和显示宽度回调给 listener
     */
    public void setLaTexContent(String content, final LaTexLinkListener listener, final int id) {
        // The posted task runs after the text change has been handled. Measuring with UNSPECIFIED
        // gives the single-line natural width, not the laid-out width. The listener is called
        // without a null check.
        setLinketext(content);
        post(new Runnable() {
            @Override
            public void run() {
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                listener.onCallBack(id, getMeasuredWidth());
            }
        });
    }

    private CharSequence parse(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        while (true) {
            // The closing "}$" is searched from start+2, so in "${}$" the formula is empty rather
            // than overlapping its own opener.
            int start = content.indexOf("${", from);
            int end = start < 0 ? -1 : content.indexOf("}$", start + 2);
            // With no opener, or an opener without a closer, the rest, including any lone "${", is
            // copied as plain text.
            if (end < 0) {
                builder.append(content.substring(from));
                return builder;
            }
            // Trace "a${x^2}$b": start=1, end=6, "a" is appended, latex="x^2" fills 1..4 under the
            // image, from=8, and then "b" is appended.
            builder.append(content, from, start);
            int spanStart = builder.length();
            String latex = content.substring(start + 2, end);
            builder.append(latex);
            Bitmap bitmap = render(latex);
            // If render returns null, the LaTeX source stays visible without its delimiters. An
            // empty formula adds nothing.
            if (bitmap != null) {
                builder.setSpan(new ImageSpan(getContext(), bitmap), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end + 2;
        }
    }

    private Bitmap render(String latex) {
        // A blank formula gives no image, so nothing is left to cover.
        if (latex.trim().isEmpty()) {
            return null;
        }
        TeXIcon icon;
        try {
            // The formula is sized by the view's text size in pixels. A ParseException leaves the
            // source as text.
            icon = new TeXFormula(latex).createTeXIcon(TeXConstants.STYLE_DISPLAY, getTextSize());
        } catch (ParseException e) {
            return null;
        }
        // hasalpha=true keeps the high byte of linkColor as alpha.
        icon.setForeground(new java.awt.Color(linkColor, true));
        // At least 1 px each way, because BufferedImage rejects zero sizes.
        int width = Math.max(1, icon.getIconWidth());
        int height = Math.max(1, icon.getIconHeight());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        icon.paintIcon(null, graphics, 0, 0);
        graphics.dispose();
        // getRGB returns row-major ARGB with stride width, which is the layout createBitmap(int[],
        // w, h, config) expects.
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
