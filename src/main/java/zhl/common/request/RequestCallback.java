/*
 * Receives each RequestManager.execute outcome once, unless the request was cancelled first or no
 * callback was given.
 */
package zhl.common.request;

/**
 * 请求回调，在主线程执行。业务错误（code不为0）也走onSuccess，由getR()区分；网络、token等错误走onFailure
 */
public interface RequestCallback {

    void onSuccess(Request2 request, AbsResult result);

    void onFailure(Request2 request, String msg);
}
