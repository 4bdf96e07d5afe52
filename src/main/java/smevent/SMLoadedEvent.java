/*
 * Hands over an SMInfo list that is already loaded, by reference, so receivers can show it without
 * loading it again.
 */
package smevent;

import com.pelbelor.xxxx.aphone.qiaokao.entity.SMInfo;

import java.util.List;

/**
 * 模块分组已在别处加载好，列表直接更新
 */
public class SMLoadedEvent {
    public List<SMInfo> smInfoList;

    public SMLoadedEvent(List<SMInfo> smInfoList) {
        this.smInfoList = smInfoList;
    }
}
