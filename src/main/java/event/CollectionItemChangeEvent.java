/*
 * Carries the new collection flag, the collection id and the row position in the list, all set
 * once through the constructor.
 */
package event;

/**
 * 收藏列表中一项的收藏状态变了
 */
public class CollectionItemChangeEvent {
    public int ifCollection;
    public int collectionId;
    public int position;

    public CollectionItemChangeEvent(int ifCollection, int collectionId, int position) {
        this.ifCollection = ifCollection;
        this.collectionId = collectionId;
        this.position = position;
    }
}
