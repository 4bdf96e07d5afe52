/*
 * Id and name of one paper term, matched by id in VolumePaperAdapter.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 试卷学期
 */
public class PaperVolumeEntity {
    public int id;
    public String name;
}
