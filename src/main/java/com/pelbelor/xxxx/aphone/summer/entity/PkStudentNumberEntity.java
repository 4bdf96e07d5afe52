/*
 * Plain data holder for one PK entry; jump_op stays null until assigned.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;

/**
 * PK入口：类型（1单词 2口算 3古诗文）、参与人数、跳转
 */
public class PkStudentNumberEntity {
    public int pk_type;
    public int pk_number;
    public JumpOpEntity jump_op;
}
