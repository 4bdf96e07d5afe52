/*
 * One famous-school paper: id, name, lock flag and period.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 名校试卷
 */
public class FamousPaperEntity {
    public int id;
    public String name;
    /** 1 需要会员 */
    public int lock;
    public int period;
}
