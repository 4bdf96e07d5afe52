/*
 * Holds the endpoint strings for the oauth flow; the static block builds the login, api, authorize
 * and token URLs from one base, so changing baseUrl moves them all together.
 */
package zhl.common.oauth;

/**
 * 获取url
 */

public class OauthUrls {

    public static String loginUrl = "";
    public static String apiUrl = "";
    public static String authorizeUrl = "";
    public static String tokenUrl = "";
    public static String redirectUri = "http://baidu.com";
    private static String baseUrl = "https://api.oauth.example";
    public static String reserved = "";

    static {
        loginUrl = baseUrl + "/login";
        apiUrl = baseUrl + "/api";
        authorizeUrl = baseUrl + "/oauth2/authorize";
        tokenUrl = baseUrl + "/oauth2/gettoken";

    }
}
