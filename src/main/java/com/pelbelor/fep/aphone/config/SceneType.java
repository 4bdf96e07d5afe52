package com.pelbelor.fep.aphone.config;

/**
 * 评测成绩的场景
 */
public enum SceneType {
    /** 课文背诵 */
    Recite
}
