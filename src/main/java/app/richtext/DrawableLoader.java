/*
 * Turns an ImageHolder into a Drawable, given the rich text configuration and the target TextView.
 */
package app.richtext;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;

public interface DrawableLoader {
    Drawable load(ImageHolder holder, com.zzhoujay.richtext.RichTextConfig richTextConfig, TextView textView);
}
