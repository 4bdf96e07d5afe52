/*
 * Holds a group on the sentence home page; only the nested Serializable module type has fields, so
 * it can go into an intent.
 */
package com.pelbelor.xxxx.aphone.chinese.entity;

import java.io.Serializable;

/**
 * 句子练习首页的分组
 */
public class ChineseSentenceItemEntity {

    /**
     * 分组中的一个句子模块
     */
    public static class ModuleListBean implements Serializable {
        public int module_id;
        public String name;
        public String groupName;
        public int grade_id;
        public int volumn;
        /** 在列表中的序号，决定详情页的配色 */
        public int itemIndex;
        /** 入场动画的图片，0 为布局默认 */
        public int resId;
    }
}
