/*
 * One API call as RequestManager sees it: the parameter map to send, the AbsResult that parses the
 * reply, and per-call settings such as tag, cancel flag, result listener and cache policy.
 * RequestFactory stamps type after building it, and RequestManager reads the package-private
 * fields directly.
 */
package zhl.common.request;

import com.android.volley.CachePolicy;

import java.util.HashMap;

/**
 * 一次接口请求：参数（含op_path）、结果解析器、类型id、tag
 */
public class Request2 {

    public interface ResultListener {
        /**
         * 结果解析后、回调前调用
         */
        void onResult(AbsResult absResult);
    }

    final HashMap<String, Object> params;
    final AbsResult<?> result;
    int type;
    private Object tag;
    /**
     * Volatile because cancel may run on a different thread from the main-thread check in
     * RequestManager. Cancelling only suppresses the callback, not the network call.
     */
    private volatile boolean canceled;
    ResultListener resultListener;
    CachePolicy cachePolicy;

    public Request2(HashMap<String, Object> params, AbsResult<?> result) {
        this.params = params;
        this.result = result;
    }

    /**
     * RequestFactory中的请求类型id
     */
    public int getType() {
        return type;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }
}
