/*
 * Encodes bytes as standard Base64 text with padding and without line breaks.
 */
package zhl.common.utils;

import java.util.Base64;

public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
