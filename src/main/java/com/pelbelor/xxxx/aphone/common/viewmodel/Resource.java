/*
 * Pairs a SUCCESS or ERROR status with data and a message; only the two factories can create one,
 * since the constructor is private.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

/**
 * 带状态的数据：成功时data为结果，失败时message为错误信息
 */
public class Resource<T> {

    public enum Status {
        SUCCESS, ERROR
    }

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * An error still carries data, which may be null, and success always has a null message.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }
}
