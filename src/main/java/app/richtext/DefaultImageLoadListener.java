/*
 * Gives every ImageLoadListener callback an empty body, so a subclass overrides only the events it
 * handles; it stays abstract and adds no state.
 */
package app.richtext;

import com.zzhoujay.richtext.ImageHolder;

public abstract class DefaultImageLoadListener implements ImageLoadListener {
    @Override
    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight) {
    }

    @Override
    public void onLoadStart(ImageHolder holder) {

    }

    @Override
    public void onLoadEnd(ImageHolder holder) {

    }

    @Override
    public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder result) {

    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {

    }
}
