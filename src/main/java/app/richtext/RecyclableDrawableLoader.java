/*
 * Combines drawable loading and recycling with a setter for the ImageLoadNotify callback.
 */
package app.richtext;

public interface RecyclableDrawableLoader extends DrawableLoader, Recyclable {

    void setCallback(com.zzhoujay.richtext.callback.ImageLoadNotify callback);
}
