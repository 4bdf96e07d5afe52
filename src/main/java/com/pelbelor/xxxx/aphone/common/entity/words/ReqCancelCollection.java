/*
 * Gathers collection ids to cancel in one request. The list starts empty, and addCollectionId
 * appends without checking for duplicates.
 */
package com.pelbelor.xxxx.aphone.common.entity.words;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消收藏
 */
public class ReqCancelCollection {
    public List<Integer> collection_ids = new ArrayList<>();

    public void addCollectionId(int collectionId) {
        collection_ids.add(collectionId);
    }
}
