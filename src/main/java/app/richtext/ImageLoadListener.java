/*
 * Declares callbacks for an image load, each receiving the ImageHolder involved; the size and
 * ready events also carry the image's width and height.
 */
package app.richtext;

import com.zzhoujay.richtext.ImageHolder;

/**
 *  图片加载过程中的事件监听
 */

public interface ImageLoadListener {

    void onLoadStart(ImageHolder holder);

    void onLoadEnd(ImageHolder holder);

    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight);

    void onImageReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder result);

    void onFailure(ImageHolder holder, Exception e);

}
