/*
 * Builds the parameterless request for the full home menu list. Only the op_path goes through
 * postQK, and the reply is parsed as a list of MenuInfo.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 首页菜单列表
 */
public class MenuRequest {

    public Request2 create() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "qiaokao.menu.getmenulist");
        return new ReaderResult<>(new TypeToken<List<MenuInfo>>() {
        }).postQK(param);
    }
}
