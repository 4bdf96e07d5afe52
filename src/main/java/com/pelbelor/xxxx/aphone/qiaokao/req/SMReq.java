/*
 * Carries the type and book id of a module list query, plus a refresh flag that defaults to false.
 */
package com.pelbelor.xxxx.aphone.qiaokao.req;

/**
 * 模块列表请求参数
 */
public class SMReq {
    public int type;
    public int book_id;
    /** 回到页面时是否重新加载 */
    public boolean refresh;

    public SMReq(int type, int book_id) {
        this.type = type;
        this.book_id = book_id;
    }
}
