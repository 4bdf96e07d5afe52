/*
 * Plain response shape for one backend setting; all three fields arrive as strings.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

/**
 * 一项后台配置：tag/key_name 为配置名，value 为值
 */
public class SpokenConfigEntity {
    public String tag;
    public String key_name;
    public String value;
}
