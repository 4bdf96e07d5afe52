/*
 * Subclasses turn the caller's parameters into a ready Request2, and RequestFactory makes a new
 * instance for each request.
 */
package zhl.common.request;

/**
 * 请求类：由参数构建Request2
 */
public abstract class BaseRequest {

    public abstract Request2 createRequest(Object... params);
}
