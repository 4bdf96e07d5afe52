/*
 * Runs the OAuth flows for the app through one shared manager. A user login posts credentials to
 * get a session cookie and a user id, uses that cookie to get an authorization code from the
 * authorize redirect, then trades the code for a token that is saved through TokenDbManager.
 * obtainToken hands out the in-memory token from OauthApplicationLike while it is fresh, refreshes
 * an expired login token, and otherwise falls back to a client-credentials token. Every token
 * request goes through postTokenRequest, which stamps each token with the local time in seconds
 * that the expiry checks later compare against.
 */
package zhl.common.oauth;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.PocHttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zhl.common.utils.DateFormatUtils;
import zhl.common.utils.HttpUtils;
import zhl.common.utils.JsonHp;
import zhl.common.utils.LogUtils;
import zhl.common.utils.Md5Util;

/**
 * oauth管理者
 */
public class OauthManager {

    /**
     * Single process-wide instance, created lazily by getInstance.
     */
    private static OauthManager instance;
    private Context context;
    /**
     * Marker placed between the cookie string and the user id in the value httpPost returns; login
     * splits on it to get both back.
     */
    private String separator = "User-I" + ":" + "9999_999";

    private OauthManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so only one instance is built; the context passed on the first call is kept and
     * contexts given on later calls are ignored.
     */
    public static synchronized OauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new OauthManager(context);
        }
        return instance;
    }

    /**
     * 登录
     *
     * @param user
     * @param password
     * @param clientId
     * @param clientSecret
     * @return
     */
    public OauthResult<TokenEntity> login(String user, String password, String clientId, String clientSecret) {
        OauthResult<TokenEntity> response = new OauthResult<>();
        try {
            String result = loginForCookie(user, password);
            // splits[0] is the set-cookie value and splits[1] the user id, which is 0 when the
            // login response had no usable User-Auth header.
            String[] splits = result.split(separator);
            String cookies = splits[0];
            String userId = splits[1];
            String code = null;
            if (cookies == null || cookies.equals("")) {
                response.setSuccess(false).setMessage("登录失败，获取cookies失败");
                return response;
            }
            int index = 0;
            // Tries up to 10 times while the code stays empty; fetchAuthCode returns an empty
            // string when no 302 comes back, but a connection error throws and ends the whole
            // login in the catch below.
            while (TextUtils.isEmpty(code) && index < 10) {
                code = fetchAuthCode(cookies, clientId);
                index++;
            }
            if (code == null || code.equals("")) {
                response.setSuccess(false).setMessage("登录失败,获取授权码失败");
                return response;
            }
            // The token response replaces the local result, so its success flag, code and message
            // are what the caller sees.
            response = requestTokenByCode(code, clientId, clientSecret);
            if (response.isSuccess()) {
                TokenEntity tokenEntity = response.getData();
                tokenEntity.account = user;
                tokenEntity.accessLogin = 1;
                // The token is tied to this account and marked as a user login (accessLogin 1)
                // before saving, which isLoggedIn and obtainToken rely on.
                tokenEntity.user_id = Long.parseLong(userId);
                TokenDbManager.getInstance(context).save(tokenEntity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Messages mentioning http, resolve host or user. are reported as a network failure;
            // other exceptions pass their own message through, such as the login error body that
            // httpPost raises.
            if (ex.getMessage().contains("http") || ex.getMessage().toLowerCase().contains("resolve host")
                    || ex.getMessage().toLowerCase().contains("user.")) {
                response.setSuccess(false).setMessage("网络连接失败！");
                return response;
            }
            response.setSuccess(false).setMessage(ex.getMessage());
            return response;
        }

        // A 400 from the token endpoint is reported as the account lacking permission to log in.
        if (response != null && response.getCode() == 400) {
            response.setMessage("账号没有权限登录");
        }

        return response;
    }

    /**
     * True only when a still-valid token from a user login exists and its account equals
     * currentUser.
     */
    public Boolean isLoggedIn(String currentUser) {
        if (currentUser == null || currentUser.equals("")) {
            return false;
        }
        TokenEntity tokenInfo = getValidToken();
        if (tokenInfo == null) {
            return false;
        }
        if (tokenInfo.account == null || tokenInfo.account.equals("")) {
            return false;
        }
        return tokenInfo.accessLogin == 1 && tokenInfo.account.equals(currentUser);
    }

    public void clearTokens(Context context) {
        try {
            TokenDbManager.getInstance(context).deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * @return
     */
    private TokenEntity getValidToken() {
        // Reads the token held in memory, not the database.
        TokenEntity tokenInfo = OauthApplicationLike.getToken();
        if (tokenInfo == null || DateFormatUtils.isEmpty((Object) tokenInfo.access_token)) {
            return null;
        }
        //过期
        if (tokenInfo != null) {
            long currentTimestamp = System.currentTimeMillis() / 1000;
            long tokenTimestamp = tokenInfo.currentTimestamp;
            long timeSpace = currentTimestamp - tokenTimestamp;
            //token密钥有效结束时间 expires_in
            if ((300 + timeSpace) >= tokenInfo.expires_in || timeSpace < 0) {
                return null;
            }
        }
        return tokenInfo;
    }

    /**
     * 用户登陆后存储user_id
     *
     * @return
     */
    public TokenEntity obtainToken(String clientId, String clientSecret, long user_id) throws DbException {
        // Returns the current token if fresh, a refreshed one for an expired user login, the
        // expired login token itself if that refresh fails, or else a new client-credentials
        // token; null only when that last request fails.
        TokenEntity tokenInfo = OauthApplicationLike.getToken();
        if (tokenInfo != null && !DateFormatUtils.isEmpty((Object) tokenInfo.access_token)) {
            //判断过期时间
            long currentTimestamp = System.currentTimeMillis() / 1000;
            long tokenTimestamp = tokenInfo.currentTimestamp;
            long timeSpace = currentTimestamp - tokenTimestamp;
            // Uses a 3600-second margin, stricter than the 300 in getValidToken. Example: with
            // expires_in 7200 the token is reused up to 3599 seconds after issue (3600 + 3599 =
            // 7199 < 7200) and renewed from 3600 seconds on.
            if (3600 + timeSpace < tokenInfo.expires_in && timeSpace >= 0) {//密钥没过期
                LogUtils.debug("---未过期---accessLogin=" + tokenInfo.accessLogin);
                return tokenInfo;
            }
            //密钥过期
            LogUtils.debug("---已过期---accessLogin=" + tokenInfo.accessLogin);
            // Only user-login tokens with a refresh token are refreshed; the new token keeps the
            // old account, takes user_id from the caller, and is saved and made the in-memory
            // token.
            if (tokenInfo.accessLogin == 1 && !DateFormatUtils.isEmpty((Object) tokenInfo.refresh_token)) {
                OauthResult<TokenEntity> response = refreshAccessToken(tokenInfo.refresh_token, clientId, clientSecret);
                if (response.isSuccess()) {
                    TokenEntity newToken = response.getData();
                    newToken.accessLogin = 1;
                    newToken.account = tokenInfo.account;
                    newToken.user_id = user_id;
                    TokenDbManager.getInstance(context).save(newToken);
                    OauthApplicationLike.refreshToken(newToken);
                    return newToken;
                }
                // On a failed refresh the expired login token is returned unchanged rather than
                // dropping to a client token.
                return tokenInfo;
            }
        }

        //请求普通token
        LogUtils.debug("----获取普通token");
        // Reached when there is no token, an expired client token, or an expired login token
        // without a refresh token.
        OauthResult<TokenEntity> response = requestClientToken(clientId, clientSecret);
        if (response.isSuccess()) {
            tokenInfo = response.getData();
            // Client tokens carry accessLogin 0 and user_id 0, so isLoggedIn never accepts them.
            tokenInfo.accessLogin = 0;
            tokenInfo.user_id = 0;
            TokenDbManager.getInstance(context).save(tokenInfo);
            OauthApplicationLike.refreshToken(tokenInfo);
        } else {
            tokenInfo = null;
        }
        return tokenInfo;
    }

    //请求token
    private OauthResult<TokenEntity> requestClientToken(String clientId, String clientSecret) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("scope", "");
        paramsMap.put("grant_type", "client_credentials");
        return postTokenRequest(OauthUrls.tokenUrl, paramsMap, clientId, clientSecret);
    }


    private OauthResult<TokenEntity> requestTokenByCode(String code, String clientId, String clientSecret) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        // This redirect_uri must be the same one sent to the authorize endpoint in fetchAuthCode.
        paramsMap.put("redirect_uri", OauthUrls.redirectUri);
        paramsMap.put("grant_type", "authorization_code");
        return postTokenRequest(OauthUrls.tokenUrl, paramsMap, clientId, clientSecret);
    }

    // <editor-fold desc="----刷新密钥 refreshAccessToken-----">
    private OauthResult<TokenEntity> refreshAccessToken(String refresh, String clientId, String clientSecret) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("refresh_token", refresh);
        paramsMap.put("grant_type", "refresh_token");
        return postTokenRequest(OauthUrls.tokenUrl, paramsMap, clientId, clientSecret);
    }

    private OauthResult<TokenEntity> postTokenRequest(String strUrl, HashMap<String, Object> paramsMap, String clientId, String clientSecret) {
        HashMap<String, String> headers = new HashMap<>();
        try {
            // HTTP Basic credentials: clientId:clientSecret as UTF-8 bytes, Base64 encoded.
            headers.put("Authorization", "Basic " + zhl.common.utils.Base64Utils.encode(
                    (clientId + ":" + clientSecret).getBytes("utf-8")));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The result's data is expected to be the raw JSON body, which is parsed into TokenEntity
        // below.
        OauthResult<?> res = new HttpUtils(this.context).request(strUrl, paramsMap, "POST", headers);

        OauthResult<TokenEntity> response = new OauthResult<>();
        Boolean success = false;
        response.setCode(res.getCode()).setMessage(res.getMessage()).setSuccess(res.isSuccess());

        if (response.isSuccess()) {
            TokenEntity tokenInfo = new TokenEntity();
            try {
                tokenInfo = JsonHp.fromJson((String) res.getData(), TokenEntity.class);
                // Issue time in seconds since the epoch; both expiry checks subtract it from the
                // current time.
                tokenInfo.currentTimestamp = System.currentTimeMillis() / 1000;
                success = true;
                response.setData(tokenInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Covers both a failed request and a body that could not be parsed; a 401 becomes the
        // wrong username or password message, anything else a generic network error.
        if (!success) {
            response.setSuccess(false);
            if (response.getCode() == 401) {
                response.setMessage("用户名或密码错误");
            } else {
                response.setMessage("网络异常");
            }
        }

        return response;
    }
    // </editor-fold>

    private String loginForCookie(String user, String password) throws Exception {
        // Form body with the account and the uppercased Md5Util digest of the password, each
        // URL-encoded.
        String body = String.format("account=%s&pwd=%s", URLEncoder.encode(user, "utf-8"),
                URLEncoder.encode(Md5Util.md5(password).toUpperCase(), "utf-8"));
        String method = "POST";
        HashMap<String, String> headers = null;
        String strUrl = OauthUrls.loginUrl;
        return httpPost(strUrl, body, method, headers);
    }

    private String fetchAuthCode(String cookies, String clientId) throws PocHttpException {
        String result = "";
        HttpURLConnection conn = null;
        Exception exception = null;
        try {
            // Asks for the code flow, with the app package name sent as the scope.
            String url = String.format(
                    "%s?client_id=%s&redirect_uri=%s&response_type=code&scope=%s",
                    OauthUrls.authorizeUrl, clientId,
                    URLEncoder.encode(OauthUrls.redirectUri), context.getPackageName());

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Redirects are not followed, so the 302 and its Location header can be read here.
            conn.setInstanceFollowRedirects(false);
            if (cookies != null) {
                conn.setRequestProperty("Cookie", cookies);
            }
            conn.setUseCaches(false);
            conn.connect();
            int respCode = conn.getResponseCode();
            System.out.println(respCode + "");
            if (respCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = conn.getHeaderField("Location");
                System.out.println(location);
                // Takes everything after ?code= in Location. Example: a Location ending in
                // ?code=abc123 yields abc123.
                Pattern pattern = Pattern.compile("\\?code=(.*)");
                Matcher matcher = pattern.matcher(location);
                if (matcher.find()) {
                    result = matcher.group(1);
                }
            }
        } catch (Exception ex) {
            exception = ex;
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Rethrown only after the connection has been closed in finally.
        if (exception != null) {
            throw new PocHttpException(exception);
        }
        return result;
    }

    //------------公共---------------------//

    private String httpPost(String strUrl, String body, String method, HashMap<String, String> headers) throws PocHttpException {
        // Posts the body and returns the set-cookie value, the separator and the user id joined
        // into one string, for example the cookie value, then the separator, then 42.
        Exception exception = null;
        HttpURLConnection conn = null;
        String cookies = "";
        long userId = 0;
        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            // Redirects stay off so the set-cookie header comes from the login response itself.
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes());
            os.flush();
            os.close();

            // Forces the response to be read so its headers are available.
            conn.getResponseCode();
            cookies = conn.getHeaderField("set-cookie");
            String uid = conn.getHeaderField("User-Auth");
            if (!DateFormatUtils.isEmpty((Object) uid)) {
                // A User-Auth value that is not a number leaves userId at 0.
                try {
                    userId = Long.parseLong(uid);
                } catch (Exception ex) {
                }
            }
            // no cookie means the login failed; the response body holds the reason
            if(cookies==null||cookies.equals("")){
                throw new  Exception(readStream(conn.getInputStream()));
            }
        } catch (Exception ex) {
            exception = ex;
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            LogUtils.debug("**** post url  = " + strUrl);
        }

        if (exception != null) {
            // Keeps the cause's message, which login checks to choose its error text.
            throw new PocHttpException(exception.getMessage(), exception);
        }
        return cookies + separator + userId;
    }

    private String readStream(InputStream in) throws IOException {
        // Reads the stream to its end in 1024-byte chunks and decodes the whole body as UTF-8.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int readBytes = 0;
        while ((readBytes = in.read(data)) != -1) {
            buffer.write(data, 0, readBytes);
        }
        byte[] resultBytes = buffer.toByteArray();
        String result = new String(resultBytes, "utf-8");
        return result;
    }
}
