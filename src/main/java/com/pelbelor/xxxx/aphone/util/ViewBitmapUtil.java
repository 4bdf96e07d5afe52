/*
 * Renders views into ARGB_8888 bitmaps off screen: each view is measured and laid out by hand,
 * then drawn onto a Canvas backed by the bitmap.
 */
package com.pelbelor.xxxx.aphone.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 把界面画成图片（分享用）
 */
public class ViewBitmapUtil {

    /**
     * 列表的每一行依次画到一张长图上，底部留出 bottomPadding 像素
     */
    public static Bitmap createListViewBitmap(ListView listView, int bottomPadding) {
        ListAdapter adapter = listView.getAdapter();
        // Bitmap.createBitmap rejects a zero size, so a list not yet laid out (width 0) still
        // yields an image 1 pixel wide.
        int width = Math.max(1, listView.getWidth());
        int count = adapter == null ? 0 : adapter.getCount();
        View[] rows = new View[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            // Each row is a fresh view from the adapter, with no recycled view passed in, so rows
            // now on screen are left untouched and rows scrolled out of view are included too.
            View row = adapter.getView(i, null, listView);
            // Width is fixed to the list's width while height is unspecified, so each row takes
            // its natural height.
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows[i] = row;
            height += row.getMeasuredHeight();
        }
        // Rows of 100, 120 and 80 px with bottomPadding 40 give an image 340 px tall; an empty
        // adapter with no padding still gets height 1.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height + bottomPadding), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first so transparent row backgrounds come out white in the image.
        canvas.drawColor(Color.WHITE);
        for (View row : rows) {
            row.draw(canvas);
            // Moves the canvas down by this row's height so the next row is drawn directly below
            // it.
            canvas.translate(0, row.getMeasuredHeight());
        }
        return bitmap;
    }

    /**
     * 把一个视图按给定宽高排版后画成图片
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        // Both sizes are exact, so the view fills width by height whatever its layout params say;
        // both must be positive for createBitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
