/*
 * Stand-in for the cache policy type of the Volley build the app used (Volley 1.2.1, which is
 * served, has none): how long a cached answer stays fresh, what to do inside that time and what
 * to do after it. RequestManager applies it.
 */
package com.android.volley;

public class CachePolicy {

    /** 缓存未过期时 */
    public enum InTimePolicy {
        /** 直接用缓存 */
        DEFAULT
    }

    /** 缓存过期后 */
    public enum OverTimePolicy {
        /** 重新请求 */
        DEFAULT,
        /** 重新请求，失败时用过期的缓存 */
        CACHE
    }

    public final InTimePolicy inTimePolicy;
    public final OverTimePolicy overTimePolicy;
    /** 缓存有效秒数 */
    public final long seconds;

    public CachePolicy(InTimePolicy inTimePolicy, OverTimePolicy overTimePolicy, long seconds) {
        this.inTimePolicy = inTimePolicy;
        this.overTimePolicy = overTimePolicy;
        this.seconds = seconds;
    }
}
