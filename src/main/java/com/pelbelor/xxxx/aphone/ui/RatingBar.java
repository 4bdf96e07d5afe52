/*
 * Draws a row of numStars five-pointed stars and fills them by a fractional rating. Each star is
 * drawn gray first, then the earned part is clipped and drawn again in the fill color, so 2.5
 * shows two full stars and a half.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级评分条：横排画 numStars 颗五角星，按 rating 填色（可填半颗）
 */
public class RatingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numStars = 5;
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        invalidate();
    }

    public void setRating(float rating) {
        // Clamped to 0..numStars, so a star is never filled past its cell.
        this.rating = Math.max(0, Math.min(rating, numStars));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star takes a square cell whose side is the height or an equal share of the width,
        // whichever is smaller.
        float size = Math.min(getHeight(), getWidth() / (float) numStars);
        for (int i = 0; i < numStars; i++) {
            float left = i * size;
            buildStar(left + size / 2, size / 2, size / 2);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // Earned part of star i: with rating 2.5, stars 0 and 1 get 1, star 2 gets 0.5, and
            // later stars get zero or less and stay gray.
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                // 已得的部分裁剪后用金色再画一遍
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(Color.rgb(0xff, 0xc1, 0x07));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart alternate between outer radius r and inner radius 0.4r,
            // starting straight up at minus 90 degrees.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(a));
            float y = cy + (float) (rr * Math.sin(a));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
