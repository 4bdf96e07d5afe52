/*
 * Derives a cache key as the lowercase hex MD5 of the given text, through Md5Util.
 */
package zhl.common.utils;

/**
 * 缓存键：按内容生成（内容的md5）
 */
public class KeyUtils {

    public static String createKey(String value) {
        return Md5Util.md5(value);
    }
}
