/*
 * Copies into a new list, in input order, only the words whose english_text is neither null nor
 * empty. The input list is not modified, an empty input gives an empty list, and a null element
 * throws NullPointerException.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import com.pelbelor.xxxx.aphone.qiaokao.entity.WebWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择页的单词转成听写用的列表：按选择顺序，去掉没有拼写的词
 */
public class WebWordInfoConverter {

    public static List<WebWordInfo> convert(List<WebWordInfo> words) {
        List<WebWordInfo> list = new ArrayList<>();
        for (WebWordInfo word : words) {
            if (word.english_text != null && !word.english_text.isEmpty()) {
                list.add(word);
            }
        }
        return list;
    }
}
