/*
 * Receives the module rows and returns the list with the page's local modules added.
 */
package com.pelbelor.xxxx.aphone.qiaokao.lifecycle;

import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;

import java.util.List;

/**
 * 模块列表显示前，由页面补上本地模块
 */
public interface LifecycleListener {
    List<SMMultipleEntity> addLocalSM(List<SMMultipleEntity> list);
}
