package com.pelbelor.fep.aphone.config;

/**
 * 应用配置
 */
public class AppConfig {
    /**
     * 存储目录已建好时为true，数据库文件放到存储目录下
     */
    public static boolean dirsCreated;
}
