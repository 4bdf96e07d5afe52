/*
 * Checks that ProgressIndicator sends progress only to the most recent view returned by getView,
 * drops values above 100, and never attaches the view to the parent passed in.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.github.piasy.biv.view.BigImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressIndicatorTest {

    @Test
    public void progressGoesToTheLastInflatedViewOnlyAndOutOfRangeIsIgnored() {
        ProgressIndicator indicator = new ProgressIndicator();
        BigImageView parent = new BigImageView(RuntimeEnvironment.getApplication());
        indicator.onProgress(10);
        ProgressPieView first = (ProgressPieView) indicator.getView(parent);
        ProgressPieView last = (ProgressPieView) indicator.getView(parent);

        // 42 reaches the last view as both progress and the "42%" label, and 101 is out of range,
        // so 42 remains. The first view, replaced before any in-range value, keeps progress 0 and
        // a null label, and the 10 sent before any view existed shows up in neither.
        indicator.onProgress(42);
        indicator.onProgress(101);

        assertEquals(42, last.getProgress());
        assertEquals("42%", last.getText());
        assertEquals(0, first.getProgress());
        assertNull(first.getText());
        assertEquals(0, parent.getChildCount());
    }
}
