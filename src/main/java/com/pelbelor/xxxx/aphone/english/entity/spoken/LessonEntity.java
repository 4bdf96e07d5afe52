/*
 * Spoken lesson row stored through the xUtils database layer and keyed by lesson_id through the
 * @Id annotation; sort and isLock are stored alongside title and star.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 口语课程：star 为本人得星（0 为未过关），group_key 标明所属教材（年级_册别_教材类型_类别）
 */
public class LessonEntity implements Serializable {
    @Id
    public int lesson_id;
    public String title;
    public int star;
    public int sort;
    public boolean isLock;
    public String group_key;
}
