/*
 * Editable item: its color and size can be read and changed, it can be hit-tested in image pixels,
 * and registered listeners receive the changed property id.
 */
package doodlecore;

/**
 * 可选中、可修改的条目：颜色或粗细改变时通知监听者
 */
public interface DoodleItemState extends DoodleItemSpec {

    /**
     * Ids passed to DoodleItemListener.onPropertyChanged.
     */
    int PROPERTY_COLOR = 1;
    int PROPERTY_SIZE = 2;

    DoodlePenSpec getPen();

    DoodleColorSpec getColor();

    void setColor(DoodleColorSpec color);

    float getSize();

    void setSize(float size);

    /**
     * 点 (x, y)（图片像素）是否落在条目上
     */
    boolean contains(float x, float y);

    void addItemListener(DoodleItemListener listener);

    void removeItemListener(DoodleItemListener listener);
}
