/*
 * Per-call settings and reply holder for one OAuth send. RequestManager creates a fresh instance
 * for each network call, hands it to the OAuth sender, and afterwards reads only getResponseData.
 */
package zhl.common.request;

import com.google.gson.JsonObject;

import zhl.common.utils.JsonHp;

/**
 * 一次OAuth请求的配置（客户端、签名key）和返回内容
 */
public class RequestConfig {

    private String responseData;
    private String errorResponse;
    private String message;
    private boolean success;
    private int resultType;
    private int resultCode;

    /**
     * These return fixed values, identical for every instance.
     */
    public String getSignKey() {
        return "zhl_sign_key";
    }

    /**
     * client_id
     */
    public String getOauthServiceKey() {
        return "zhl_android";
    }

    /**
     * client_secret
     */
    public String getOauthClientId() {
        return "zhl_android_secret";
    }

    public String getResponseData() {
        return responseData;
    }

    /**
     * 保存返回文本，并取出其中的code
     */
    public void setResponseData(String responseData) {
        this.responseData = responseData;
        // Parses the whole reply just to read code. A reply that is not a JSON object with a
        // numeric code therefore throws here, before AbsResult.parse ever runs.
        resultCode = JsonHp.fromJson(responseData, JsonObject.class).get("code").getAsInt();
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }
}
