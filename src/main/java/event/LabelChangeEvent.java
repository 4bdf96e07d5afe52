/*
 * There is no constructor: the sender sets recordId and tags directly, and tags starts out null.
 */
package event;

import java.util.List;

/**
 * 学习记录的标签变了
 */
public class LabelChangeEvent {
    public int recordId;
    public List<String> tags;
}
