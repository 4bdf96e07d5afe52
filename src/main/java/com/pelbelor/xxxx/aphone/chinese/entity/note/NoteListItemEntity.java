package com.pelbelor.xxxx.aphone.chinese.entity.note;

/**
 * 笔记列表的一项
 */
public class NoteListItemEntity {
}
