/*
 * Runs Request2 calls off the main thread and returns their results on it. execute registers the
 * request in RUNNING, runs perform on a small pool, then posts back to the main looper, where the
 * request leaves RUNNING and, unless cancelled, reaches the callback. perform can serve or store
 * replies in an in-memory cache keyed by the sorted parameters. toObservable runs the same perform
 * without the pool, RUNNING or cancellation.
 */
package zhl.common.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.CachePolicy;
import com.lidroid.xutils.exception.HttpException;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.OauthRequest;
import zhl.common.oauth.OauthUrls;
import zhl.common.utils.JsonHp;

/**
 * 在后台线程执行请求，结果在主线程交给RequestCallback；按tag取消
 */
public class RequestManager {

    /**
     * At most four requests hit the network at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Holds in-flight requests so that cancelByTag can reach them. Iterating the set requires
     * locking the set itself.
     */
    private static final Set<Request2> RUNNING = Collections.synchronizedSet(new HashSet<Request2>());
    /** 按缓存策略保存的成功返回，key为参数json */
    private static final Map<String, Cached> CACHE = new ConcurrentHashMap<>();

    private static class Cached {
        /**
         * Stamped when the entry is stored. A stale entry reused as a fallback keeps its old time.
         */
        final long time = System.currentTimeMillis();
        final String response;

        Cached(String response) {
            this.response = response;
        }
    }

    public static void execute(final Request2 request, final RequestCallback callback) {
        RUNNING.add(request);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                AbsResult result = null;
                String error = null;
                try {
                    result = perform(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage();
                }
                final AbsResult finalResult = result;
                final String finalError = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RUNNING.remove(request);
                        // Cancelling only drops the callback. perform has already run, so the
                        // network call happened and a successful reply may already be cached.
                        if (request.isCanceled() || callback == null) {
                            return;
                        }
                        if (finalResult != null) {
                            callback.onSuccess(request, finalResult);
                        } else {
                            // finalError is the exception message, which may be null.
                            callback.onFailure(request, finalError);
                        }
                    }
                });
            }
        });
    }

    public static void executeWithCache(Request2 request, RequestCallback callback, CachePolicy cachePolicy) {
        // The policy is stored on the request, so it also applies if the same Request2 is executed
        // again later.
        request.setCachePolicy(cachePolicy);
        execute(request, callback);
    }

    /**
     * 订阅时在订阅线程执行请求，发出结果
     */
    public static Observable<AbsResult> toObservable(final Request2 request) {
        // Each subscription runs perform again. Exceptions arrive as onError, and nothing is
        // posted to the main thread.
        return Observable.fromCallable(() -> perform(request));
    }

    /**
     * 丢掉所有缓存的返回（业务切换、清缓存后）
     */
    public static void clearCache() {
        CACHE.clear();
    }

    public static void cancelByTag(Object tag) {
        // Iterating a synchronizedSet requires holding its lock. tag must be non-null, and
        // requests without a tag never match.
        synchronized (RUNNING) {
            for (Request2 request : RUNNING) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * 发送请求并解析结果（阻塞）。有缓存策略时：缓存未过期直接用缓存；过期后重新请求，OverTimePolicy.CACHE在请求失败时用过期缓存
     */
    private static AbsResult perform(Request2 request) throws Exception {
        CachePolicy policy = request.cachePolicy;
        // TreeMap sorts the keys so that equal params give one key regardless of insertion order.
        // For example, {b=1,a=2} and {a=2,b=1} both become {"a":2,"b":1}.
        String key = policy == null ? null : JsonHp.toJson(new TreeMap<>(request.params));
        Cached cached = key == null ? null : CACHE.get(key);
        String response = null;
        // An entry stays fresh for seconds*1000 ms. With seconds set to 60, an entry stored 59 s
        // ago is reused without any network call.
        if (cached != null && System.currentTimeMillis() - cached.time < policy.seconds * 1000) {
            response = cached.response;
        } else {
            try {
                RequestConfig config = new RequestConfig();
                // 签名会往参数里加validate，发送副本
                OauthRequest.sendWithParams(OauthApplicationLike.getOauthApplicationContext(), config,
                        OauthUrls.apiUrl, new HashMap<>(request.params));
                response = config.getResponseData();
                // null marks the reply as freshly fetched, so it is cached below if it succeeds.
                cached = null;
            } catch (HttpException e) {
                if (cached == null || policy.overTimePolicy != CachePolicy.OverTimePolicy.CACHE) {
                    throw e;
                }
                // Only an HttpException falls back, and only with OverTimePolicy.CACHE and an
                // existing entry. The stale reply is parsed but not re-stored.
                response = cached.response;
            }
        }
        // The same AbsResult instance is reused on every run of this request, so parse overwrites
        // its earlier fields.
        AbsResult result = request.result;
        result.parse(response);
        // Only code-0 replies fetched now are stored; cache hits and fallbacks are not rewritten.
        if (key != null && cached == null && result.getR()) {
            CACHE.put(key, new Cached(response));
        }
        if (request.resultListener != null) {
            // Runs on the worker or subscribing thread, before any callback.
            request.resultListener.onResult(result);
        }
        return result;
    }
}
