/*
 * Builds the request for the home menu version number. A parser lambda, not a type token, reads
 * the integer version field out of the reply object.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;

/**
 * 首页菜单的版本号，本地缓存的版本较旧时重新取菜单
 */
public class MenuPageIdRequest {

    public Request2 create() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "qiaokao.menu.getmenuversion");
        return new ReaderResult<Integer>(data -> data.getAsJsonObject().get("version").getAsInt()).postQK(param);
    }
}
