/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls (zhl.common.oauth):
 * the constructors OauthRequest uses and getDetailMessage().
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    /** No caller reads the code back, so only the message is kept. */
    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
