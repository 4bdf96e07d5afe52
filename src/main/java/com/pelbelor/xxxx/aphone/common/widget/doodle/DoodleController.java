/*
 * Turns touch callbacks from DoodleTouchDetector into edits on a DoodleView. In draw mode, onDown
 * starts a DoodlePath held in drawing, onMove extends it, and onUp moves it from the view's
 * in-progress slot into the item list, while onCancel drops it. In edit mode, onDown selects the
 * item under the finger instead. onScale resizes the selected item or zooms the view.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import doodlecore.Doodle;
import doodlecore.DoodleItemSpec;
import doodlecore.DoodleItemState;

/**
 * 涂鸦的触摸行为：画笔模式下一次按下到抬起画成一笔；编辑模式下点击选中条目；双指缩放画面（或选中的条目）
 */
public class DoodleController {

    public interface DoodleControllerListener {
        void onSelectedItem(Doodle doodle, DoodleItemState item, boolean selected);

        void onItemNotFound(Doodle doodle, float x, float y);
    }

    private final DoodleView view;
    private final DoodleControllerListener listener;
    private DoodleItemState selectedItem;
    private boolean scaleItemEnabled = true;
    private DoodlePath drawing;

    public DoodleController(DoodleView view, DoodleControllerListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public DoodleItemState getSelectedItem() {
        return selectedItem;
    }

    /**
     * The listener hears the old item's deselection before the new item's selection; passing the
     * current item does nothing.
     */
    public void setSelectedItem(DoodleItemState item) {
        DoodleItemState old = selectedItem;
        if (old == item) return;
        selectedItem = item;
        if (old != null) listener.onSelectedItem(view, old, false);
        if (item != null) listener.onSelectedItem(view, item, true);
        view.invalidate();
    }

    /**
     * 为 true 时双指缩放选中的条目，否则缩放画面
     */
    public void setScaleItemEnabled(boolean enabled) {
        scaleItemEnabled = enabled;
    }

    /**
     * 画面回到原始大小
     */
    public void restoreViewport() {
        view.setDoodleScale(1f);
    }

    void onDown(float viewX, float viewY) {
        float x = clampX(view.toBitmapX(viewX));
        float y = clampY(view.toBitmapY(viewY));
        if (view.isEditMode()) {
            DoodleItemState found = null;
            // Every item is tested and the last match is kept, so where items overlap, the one
            // drawn last (on top) is selected.
            for (DoodleItemSpec item : view.getItems()) {
                if (item instanceof DoodleItemState && ((DoodleItemState) item).contains(x, y)) {
                    found = (DoodleItemState) item;
                }
            }
            if (found != null) setSelectedItem(found);
            else listener.onItemNotFound(view, x, y);
            return;
        }
        // The stroke keeps the pen, shape and size in force now, plus a copy() of the color, so
        // later setters on the view do not alter it.
        drawing = new DoodlePath(view.getPen(), view.getShape(), view.getColor().copy(), view.getSize(), view.getBitmap(), x, y);
        view.setDrawingItem(drawing);
    }

    void onMove(float viewX, float viewY) {
        if (drawing == null) return;
        drawing.lineTo(clampX(view.toBitmapX(viewX)), clampY(view.toBitmapY(viewY)));
        view.invalidate();
    }

    /**
     * The stroke leaves the in-progress slot before joining the items, so onDraw never paints it
     * twice; addItem also empties the redo stack.
     */
    void onUp() {
        if (drawing == null) return;
        DoodlePath done = drawing;
        drawing = null;
        view.setDrawingItem(null);
        view.addItem(done);
    }

    /**
     * 第二根手指按下：正在画的一笔作废
     */
    void onCancel() {
        drawing = null;
        view.setDrawingItem(null);
    }

    /**
     * When item scaling is on and an item is selected, only that item's size changes. Otherwise
     * the view zoom is multiplied and clamped by setDoodleScale, e.g. 4 × 1.5 = 6 becomes 5 with
     * the default maxScale.
     */
    void onScale(float factor) {
        if (scaleItemEnabled && selectedItem != null) {
            selectedItem.setSize(selectedItem.getSize() * factor);
            view.invalidate();
        } else {
            view.setDoodleScale(view.getDoodleScale() * factor);
        }
    }

    /**
     * With drawing outside turned off, x is held to 0..bitmap width, e.g. −12 becomes 0 and 830
     * becomes 800 on an 800-pixel-wide image.
     */
    private float clampX(float x) {
        return view.isDrawableOutside() ? x : Math.max(0, Math.min(view.getBitmap().getWidth(), x));
    }

    private float clampY(float y) {
        return view.isDrawableOutside() ? y : Math.max(0, Math.min(view.getBitmap().getHeight(), y));
    }
}
