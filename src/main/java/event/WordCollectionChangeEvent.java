/*
 * Identifies the word and gives its new collection flag and collection id. The constructor order
 * is wordId, ifCollection, collectionId, which differs from CollectionItemChangeEvent.
 */
package event;

/**
 * 单词的收藏状态变了
 */
public class WordCollectionChangeEvent {
    public int wordId;
    public int ifCollection;
    public int collectionId;

    public WordCollectionChangeEvent(int wordId, int ifCollection, int collectionId) {
        this.wordId = wordId;
        this.ifCollection = ifCollection;
        this.collectionId = collectionId;
    }
}
