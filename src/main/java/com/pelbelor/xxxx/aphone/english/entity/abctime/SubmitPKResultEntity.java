/*
 * quiz_answer lists WordResultEntity answers, the same type that a submission sends in
 * SubmitEntity.user_answer.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * PK 匹配结果：对手信息与对手每题的作答
 */
public class SubmitPKResultEntity implements Serializable {
    public int record_id;
    public String be_pk_user_name;
    public String be_pk_user_avatar;
    public ArrayList<WordResultEntity> quiz_answer;
}
