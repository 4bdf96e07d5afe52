/*
 * One drawn element, painted onto a canvas in image-pixel coordinates.
 */
package doodlecore;

import android.graphics.Canvas;

/**
 * 画在图片上的一个条目，坐标为图片像素
 */
public interface DoodleItemSpec {

    void draw(Canvas canvas);
}
