/*
 * Word detail together with its collection id, collected flag and tags.
 */
package com.pelbelor.xxxx.aphone.common.entity.words;

import java.util.List;

/**
 * 单词信息
 */
public class RspEngWordInfo {
    public EngWordInfo word_info;
    public int collection_id;
    public int if_collection;
    public List<String> tags;
}
