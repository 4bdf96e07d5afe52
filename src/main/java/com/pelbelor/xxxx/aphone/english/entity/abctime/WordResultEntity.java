/*
 * use_time is a long holding milliseconds; the other fields are the int codes described above.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * 单词 PK 一题的作答：选项 id、用时（毫秒）、对错（-1 未答），isMeSel 1 为自己先答
 */
public class WordResultEntity implements Serializable {
    public int quiz_id;
    public int user_answer;
    public long use_time;
    public int is_right;
    public int isMeSel;
}
