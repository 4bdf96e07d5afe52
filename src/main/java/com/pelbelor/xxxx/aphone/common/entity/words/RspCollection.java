/*
 * Reply carrying the id of the new collection entry.
 */
package com.pelbelor.xxxx.aphone.common.entity.words;

/**
 * 收藏结果
 */
public class RspCollection {
    public int collection_id;
}
