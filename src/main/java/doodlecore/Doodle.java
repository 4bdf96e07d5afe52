/*
 * Drawing board contract: pen, shape, color and size settings apply to new strokes; items are
 * added in image-pixel coordinates and can be undone or redone.
 */
package doodlecore;

/**
 * 涂鸦板：画笔、形状、颜色、粗细，以及画上去的条目的撤销/重做
 */
public interface Doodle {

    /**
     * 一个屏幕 dp 对应的图片像素数
     */
    float getUnitSize();

    /**
     * Current stroke thickness.
     */
    float getSize();

    void setSize(float size);

    DoodlePenSpec getPen();

    void setPen(DoodlePenSpec pen);

    DoodleShapeSpec getShape();

    void setShape(DoodleShapeSpec shape);

    DoodleColorSpec getColor();

    void setColor(DoodleColorSpec color);

    /**
     * 画的时候放大镜的倍数，0 为不显示
     */
    void setZoomerScale(float scale);

    /**
     * false 时笔迹限制在图片范围内
     */
    void setIsDrawableOutside(boolean isDrawableOutside);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);

    /**
     * Adds an item to what is drawn and to the undo history.
     */
    void addItem(DoodleItemSpec item);

    boolean undo();

    /**
     * 重做最多 count 步，有重做时返回 true
     */
    boolean redo(int count);
}
