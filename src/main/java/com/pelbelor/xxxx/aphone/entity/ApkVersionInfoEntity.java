/*
 * Latest version response: version code and name, package address, checksum, forced-upgrade flag
 * and a list of HTML content entries.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.pelbelor.xxxx.aphone.personal.entity.HtmlEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 最新版本信息
 */
public class ApkVersionInfoEntity implements Serializable {
    public int version_code;
    public String version_name;
    public String app_url;
    public String md5;
    /** 1 为强制升级 */
    public int if_forced_upgrade;
    public List<HtmlEntity> content_detail;
}
