/*
 * Event asking the result panel to select the tab at tabIndex.
 */
package aievent;

/**
 * 选中结果面板的标签
 */
public class TabSelectEvent {
    public int tabIndex;
}
