/*
 * One answer record tying the user's answer text to the word id and content it answers.
 */
package com.pelbelor.xxxx.aphone.english.entity.question;

/**
 * 用户的一个作答：if_right 为 1 时答对
 */
public class QUserAnswerEntity {
    public int if_right;
    public String user_answer;
    public String word_content;
    public int word_id;
}
