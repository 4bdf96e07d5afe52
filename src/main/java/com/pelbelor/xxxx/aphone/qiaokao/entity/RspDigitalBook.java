package com.pelbelor.xxxx.aphone.qiaokao.entity;

import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity;

import java.util.List;

/**
 * 数字课本
 */
public class RspDigitalBook {
    public List<LearnMenuEntity.Model> model_list;
}
