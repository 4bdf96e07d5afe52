/*
 * Produces a signature as the lowercase hex MD5 of the given text, through Md5Util.
 */
package zhl.common.utils;

public class SignUtils {

    /**
     * 签名：文本的md5
     */
    public static String sign(String text) {
        return Md5Util.md5(text);
    }
}
