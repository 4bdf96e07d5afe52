/*
 * Supplies BigImageView with a pie-shaped progress view and keeps that view so later progress
 * callbacks can update it. getView inflates and stores the view, and onProgress then writes both
 * the pie value and a percentage label. Start and finish events do nothing.
 */
package app.progress;

import android.view.LayoutInflater;
import android.view.View;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.github.piasy.biv.view.BigImageView;

import java.util.Locale;

public class ProgressIndicator implements com.github.piasy.biv.indicator.ProgressIndicator {

    /**
     * Set only by getView and null until then; each getView call replaces it.
     */
    private ProgressPieView progressView;

    @Override
    public View getView(BigImageView bigImageView) {
        // Inflated with the BigImageView as parent for layout params, but attachToRoot is false,
        // so adding the returned view is left to the caller.
        progressView = (ProgressPieView) LayoutInflater.from(bigImageView.getContext()).inflate(com.pelbelor.tsdvideo.R.layout.progress_pie_view, bigImageView, false);
        return progressView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {
        // Values outside 0 to 100 are dropped, leaving the last shown value on screen.
        if (progress < 0 || progress > 100) {
            return;
        }
        if (progressView != null) {
            progressView.setProgress(progress);
            // For 42 the label reads 42%: the doubled percent sign yields a literal percent, and
            // the default locale picks the digits.
            progressView.setText(String.format(Locale.getDefault(), "%d%%", progress));
        }
    }

    @Override
    public void onFinish() {

    }


}
