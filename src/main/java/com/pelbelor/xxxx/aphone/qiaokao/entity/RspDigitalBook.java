/*
 * Digital textbook response: book ids and name, the scanned module with its type, title and
 * resource_id, and the book's module list.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity;

import java.util.List;

/**
 * 数字课本
 */
public class RspDigitalBook {
    public int book_id;
    public String book_name;
    public int subject_id;
    // 扫到的模块
    public int model_id;
    public int type;
    public String title;
    public long resource_id;
    public List<LearnMenuEntity.Model> model_list;
}
