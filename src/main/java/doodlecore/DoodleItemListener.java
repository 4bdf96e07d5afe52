/*
 * Listener for changes to an item's color or size.
 */
package doodlecore;

/**
 * 条目属性变化，id 为 DoodleItemState.PROPERTY_*
 */
public interface DoodleItemListener {
    void onPropertyChanged(int id);
}
