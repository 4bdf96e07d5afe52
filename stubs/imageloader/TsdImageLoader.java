/*
 * Stand-in for the image loader hook of the app's trace-video library (not served): the host
 * shows an image of the video in the view it is given.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.pelbelor.tsdvideo.entity.TsdImageInfo;

public interface TsdImageLoader {
    void displayImage(Context context, TsdImageInfo info, ImageView imageView);
}
