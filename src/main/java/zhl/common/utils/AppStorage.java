package zhl.common.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 常用工具：手机号校验、提示
 */
public class AppStorage {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位、1 开头、第二位 3-9 的手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
