/*
 * Generic result holder whose setters return this, so a result can be built in one chain, such as
 * new OauthResult<T>().setSuccess(false).setCode(40001).setMessage(msg). Until they are set,
 * success is false, code is 0, and message and data are null.
 */
package zhl.common.oauth;

/**
 * oauth请求结果
 */
public class OauthResult<T> {
    private boolean success;
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public OauthResult<T> setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public int getCode() {
        return code;
    }

    public OauthResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public OauthResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }

    public OauthResult<T> setData(T data) {
        this.data = data;
        return this;
    }
}
