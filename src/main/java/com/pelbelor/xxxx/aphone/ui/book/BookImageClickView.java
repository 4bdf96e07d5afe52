/*
 * Shows one page image scaled to fit, and maps touches and highlights between view pixels and the
 * page's click_data regions, whose left/top/right/bottom values are fractions of the image size. A
 * tap that ends inside a region is handed to the current state held by BookStateManager.
 * Recitation walks click_data in order: startRecite resets the cursor and moves to the first
 * matching entry, getNextIndex advances it, and onDraw outlines the entry under the cursor. An
 * entry matches when its lesson_id equals the lesson passed to setExamLession; when that lesson is
 * 0, every entry matches.
 */
package com.pelbelor.xxxx.aphone.ui.book;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.fep.aphone.entity.BookPageEntity;
import com.pelbelor.fep.aphone.ui.book.BookStateManager;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerController;

/**
 * 点读书的一页：整页图片按比例完整显示，可点击。
 * 点到句子区域交给当前的书页状态处理；背诵时标出本课当前要背的句子
 */
public class BookImageClickView extends AppCompatImageView {

    private BookPageEntity mBookPageEntity;
    private MediaPlayerController mediaPlayerController;
    /**
     * Lesson used to filter click_data during recitation; 0 means every entry counts.
     */
    private int examLessonId;
    // 背诵到的句子在click_data中的位置，-1为没有
    private int currentIndex = -1;
    private final Paint paint = new Paint();

    public BookImageClickView(Context context) {
        this(context, null);
    }

    public BookImageClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the whole page visible at its own aspect ratio, and getImageRect relies
        // on this to find the drawn image.
        setScaleType(ScaleType.FIT_CENTER);
        // Being clickable makes super.onTouchEvent claim the gesture, so the view keeps receiving
        // events up to ACTION_UP.
        setClickable(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFF6C00);
    }

    public void setBookPage(BookPageEntity page) {
        mBookPageEntity = page;
        // The file path comes from AppConfig.getExamRecordPath applied to the page's image value;
        // the decode runs on the calling thread.
        setImageBitmap(BitmapFactory.decodeFile(AppConfig.getExamRecordPath(page.image)));
    }

    public BookPageEntity getmBookPageEntity() {
        return mBookPageEntity;
    }

    public void setMediaPlayerController(MediaPlayerController controller) {
        mediaPlayerController = controller;
    }

    public MediaPlayerController getMediaPlayerController() {
        return mediaPlayerController;
    }

    public void setExamLession(int lessonId) {
        examLessonId = lessonId;
    }

    /**
     * 从本课第一句开始背
     */
    public void startRecite() {
        // Resetting to -1 first makes getNextIndex search from index 0.
        currentIndex = -1;
        getNextIndex();
    }

    public void stopRecite() {
        currentIndex = -1;
        invalidate();
    }

    /**
     * 移到本课的下一句并返回它的位置，本页没有了返回-1
     */
    public int getNextIndex() {
        int next = -1;
        if (mBookPageEntity != null && mBookPageEntity.click_data != null) {
            // The search starts one past the cursor; for example, with currentIndex 2 and lesson
            // 7, entries from index 3 on are checked and the first with lesson_id 7 becomes the
            // new cursor.
            for (int i = currentIndex + 1; i < mBookPageEntity.click_data.size(); i++) {
                if (examLessonId == 0 || mBookPageEntity.click_data.get(i).lesson_id == examLessonId) {
                    next = i;
                    break;
                }
            }
        }
        // When nothing matches, the cursor becomes -1, which also removes the outline on the next
        // draw.
        currentIndex = next;
        invalidate();
        return next;
    }

    /**
     * 本页有本课要背的句子
     */
    public boolean hasReciteText() {
        if (mBookPageEntity != null && mBookPageEntity.click_data != null) {
            for (BookPageDataEntity data : mBookPageEntity.click_data) {
                if (examLessonId == 0 || data.lesson_id == examLessonId) {
                    return true;
                }
            }
        }
        return false;
    }

    public void refresh() {
        invalidate();
    }

    public BookPageDataEntity getCurrentBoookEntity() {
        // A cursor of -1 means there is no current sentence, so null is returned.
        return currentIndex < 0 ? null : mBookPageEntity.click_data.get(currentIndex);
    }

    public void release() {
        if (mediaPlayerController != null) {
            // Only pauses the controller; the reference is kept.
            mediaPlayerController.pause();
        }
    }

    /**
     * Finds where the drawable lands in view coordinates by mapping its intrinsic bounds through
     * the image matrix, then shifting by padding because the matrix does not include it. Without a
     * drawable of positive size, the whole view is returned.
     */
    private RectF getImageRect() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Needs a page with click data and a current state; otherwise the tap only goes to the
        // normal click handling.
        if (event.getAction() == MotionEvent.ACTION_UP && mBookPageEntity != null && mBookPageEntity.click_data != null
                && BookStateManager.getInstance().getState() != null) {
            RectF r = getImageRect();
            // Converts the touch into fractions of the image; for example, an image rect with left
            // 100 and width 800 and a touch at x 500 gives x = 0.5.
            float x = (event.getX() - r.left) / r.width(), y = (event.getY() - r.top) / r.height();
            for (BookPageDataEntity data : mBookPageEntity.click_data) {
                // Bounds are inclusive, and only the first matching region in list order is
                // reported.
                if (x >= data.left && x <= data.right && y >= data.top && y <= data.bottom) {
                    BookStateManager.getInstance().getState().onSentenceClick(this, data);
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BookPageDataEntity data = getCurrentBoookEntity();
        if (data != null) {
            RectF r = getImageRect();
            // Reverses the touch mapping: fractions are scaled by the image rect size and offset
            // by its origin, so the outline sits over the sentence at any scale.
            canvas.drawRect(r.left + data.left * r.width(), r.top + data.top * r.height(), r.left + data.right * r.width(), r.top + data.bottom * r.height(), paint);
        }
    }
}
