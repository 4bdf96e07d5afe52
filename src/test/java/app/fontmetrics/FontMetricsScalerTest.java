/*
 * Checks FontMetricsScaler on metrics built by the metrics helper. scale changes a FontMetricsInt
 * in place, while scaleInto writes scaled values into a target and leaves the source untouched
 * unless the target is the source itself.
 */
package app.fontmetrics;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontMetricsScalerTest {

    private static Paint.FontMetricsInt metrics(int top, int ascent, int descent, int bottom, int leading) {
        Paint.FontMetricsInt m = new Paint.FontMetricsInt();
        m.top = top;
        m.ascent = ascent;
        m.descent = descent;
        m.bottom = bottom;
        m.leading = leading;
        return m;
    }

    @Test
    public void metricsScaleAndTruncateTowardZero() {
        // At factor 0.5, ascent -15 gives -7.5 and bottom 21 gives 10.5; the expected -7 and 10
        // show that results are truncated toward zero, neither rounded nor floored.
        Paint.FontMetricsInt m = metrics(-20, -15, 15, 21, 3);
        FontMetricsScaler.scale(m, 0.5f);
        assertEquals("-10 -7 7 10 1", m.top + " " + m.ascent + " " + m.descent + " " + m.bottom + " " + m.leading);

        // scaleInto 不改原值；原值与目标同一个对象也可以
        Paint.FontMetricsInt raw = metrics(-20, -15, 15, 21, 3);
        Paint.FontMetricsInt dest = new Paint.FontMetricsInt();
        FontMetricsScaler.scaleInto(raw, dest, 1.5f);
        // At 1.5, -15 gives -22.5 and leading 3 gives 4.5, expected as -22 and 4 under the same
        // truncation.
        assertEquals("-30 -22 22 31 4", dest.top + " " + dest.ascent + " " + dest.descent + " " + dest.bottom + " " + dest.leading);
        assertEquals(-15, raw.ascent);
        FontMetricsScaler.scaleInto(raw, raw, 2f);
        assertEquals("-40 -30 30 42 6", raw.top + " " + raw.ascent + " " + raw.descent + " " + raw.bottom + " " + raw.leading);
    }
}
