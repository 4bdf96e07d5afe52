/*
 * A plain bag of fields with no constructor; every int is 0 until it is set.
 */
package model;

/**
 * 收藏状态变化，发给收藏请求方
 */
public class CollectionRequest {
    public int collectionId;
    public int ifCollection;
    public int resourceId;
    public int type;
    public int source;
}
