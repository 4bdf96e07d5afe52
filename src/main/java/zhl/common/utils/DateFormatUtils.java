package zhl.common.utils;

public class DateFormatUtils {

    /**
     * null或空字符串
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }
}
