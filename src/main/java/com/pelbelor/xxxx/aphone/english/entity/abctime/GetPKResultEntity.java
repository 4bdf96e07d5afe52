/*
 * The pk_ and be_pk_ fields form two parallel sets, each with a score, an avatar and a list of
 * per-sentence results.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次 PK 的结果：胜负（0 负 1 胜 其他平）、双方得分、头像与每句结果
 */
public class GetPKResultEntity implements Serializable {
    public int if_pk_win;
    public int pk_score;
    public int be_pk_score;
    public String pk_user_avatar;
    public String be_pk_user_avatar;
    public ArrayList<SentenceResultEntity> pk_user_sentence_result;
    public ArrayList<SentenceResultEntity> be_pk_user_sentence_result;
}
