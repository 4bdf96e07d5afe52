/*
 * Sends a form-encoded HTTP request and wraps the outcome in an OauthResult. request builds the
 * key=value body from params, opens the connection and sets the default Content-Type before the
 * caller's headers, so a header with that name replaces it. It then writes the body and reads the
 * response text through read. The result carries the HTTP status as code, success only for exactly
 * 200, and the response text as data; any IOException instead gives success false with the
 * exception message. The constructor keeps nothing, so calls share no state.
 */
package zhl.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import zhl.common.oauth.OauthResult;

/**
 * 表单请求：code为http状态码，状态200为成功，data为返回文本
 */
public class HttpUtils {

    public HttpUtils(Context context) {
    }

    public OauthResult<String> request(String url, Map<String, Object> params, String method,
                                       Map<String, String> headers) {
        OauthResult<String> result = new OauthResult<>();
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // params must not be null, since its entries are iterated directly; each value goes
            // through String.valueOf, so a null value is sent as the text "null". Entries are
            // joined in the map's iteration order, e.g. {a=1, b=x y} becomes a=1&b=x+y.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            os.close();
            int code = conn.getResponseCode();
            // Statuses of 400 and above expose their body only through getErrorStream, which may
            // be null, hence the empty-string fallback.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            result.setCode(code).setSuccess(code == 200).setData(in == null ? "" : read(in));
        } catch (IOException e) {
            e.printStackTrace();
            result.setSuccess(false).setMessage(e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The bytes are collected first and decoded once, so a multi-byte UTF-8 character split
        // across two 1024-byte reads still decodes correctly.
        return out.toString("utf-8");
    }
}
