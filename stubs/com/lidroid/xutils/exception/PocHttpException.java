/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: the exception
 * OauthManager throws for its login and authorize requests.
 */
package com.lidroid.xutils.exception;

public class PocHttpException extends HttpException {

    public PocHttpException(Throwable cause) {
        super(cause);
    }

    public PocHttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
