/*
 * Holds mutable static environment settings; getBaseUrl picks the production web root when netEnv
 * is 1 and the test root for any other value.
 */
package zhl.common.utils;

/**
 * 网络环境：1 正式；其余为测试环境（environment 2 110环境、3 debug、4 本地ip、5 正式）
 */
public class UrlUtils {
    public static int netEnv = 1;
    public static int environment = 5;
    public static String localIp = "";

    /** 网页的根地址：正式环境与测试环境 */
    public static String getBaseUrl() {
        return netEnv == 1 ? "https://web.example" : "https://web-test.example";
    }
}
