/*
 * Maps numeric error codes to fixed user-facing messages. fromCode searches the two constants in
 * order and returns null for any other code, such as 40003.
 */
package zhl.common.oauth;

/**
 * 接口返回400时的oauth错误码，出现时通过EventBus发出
 */
public enum ErrorCode {
    TOKEN_INVALID(40001, "登录信息无效，请重新登录"),
    TOKEN_EXPIRED(40002, "登录信息已过期，请重新登录");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * @return 不是oauth错误码时为null
     */
    public static ErrorCode fromCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return null;
    }

    public String getMessage() {
        return message;
    }
}
