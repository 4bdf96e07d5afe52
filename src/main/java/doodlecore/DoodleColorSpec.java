/*
 * A color that sets up a Paint for drawing; copy returns a separate spec.
 */
package doodlecore;

import android.graphics.Paint;

/**
 * 涂鸦颜色：纯色或图片纹理
 */
public interface DoodleColorSpec {

    void config(Paint paint);

    DoodleColorSpec copy();
}
