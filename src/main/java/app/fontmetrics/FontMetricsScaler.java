/*
 * Multiplies the five integer font metrics by a factor, either in place or by reading one metrics
 * object and writing into another.
 */
package app.fontmetrics;

import android.graphics.Paint;

public class FontMetricsScaler {

    public static void scale(Paint.FontMetricsInt fontMetricsInt, float scale) {
        // The int cast truncates toward zero: ascent -15 at scale 1.5 gives -22.5 and becomes -22,
        // and bottom 5 gives 7.5 and becomes 7.
        fontMetricsInt.top = (int) (fontMetricsInt.top * scale);
        fontMetricsInt.bottom = (int) (fontMetricsInt.bottom * scale);
        fontMetricsInt.ascent = (int) (fontMetricsInt.ascent * scale);
        fontMetricsInt.descent = (int) (fontMetricsInt.descent * scale);
        fontMetricsInt.leading = (int) (fontMetricsInt.leading * scale);
    }

    /**
     * raw is only read, so passing one object as both raw and dest behaves like scale; because
     * each call starts from raw, repeated calls do not compound the truncation.
     */
    public static void scaleInto(Paint.FontMetricsInt raw, Paint.FontMetricsInt dest, float scale) {
        dest.top = (int) (raw.top * scale);
        dest.bottom = (int) (raw.bottom * scale);
        dest.ascent = (int)(raw.ascent * scale);
        dest.descent = (int)(raw.descent * scale);
        dest.leading = (int)(raw.leading * scale);
    }
}
