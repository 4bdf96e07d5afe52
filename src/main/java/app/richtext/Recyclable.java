/*
 * Extended by RecyclableDrawableLoader alongside DrawableLoader.
 */
package app.richtext;

public interface Recyclable {

    /**
     * 回收资源
     */
    void recycle();
}
