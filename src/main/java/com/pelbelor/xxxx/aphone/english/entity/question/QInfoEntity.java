/*
 * Question info response: the nested QuestionRespEn carries the question guid, while model_id
 * selects the template.
 */
package com.pelbelor.xxxx.aphone.english.entity.question;

/**
 * 题目信息：题目本身在 question_resp_en 里
 */
public class QInfoEntity {
    public QuestionRespEn question_resp_en;
    // 题型模板：14、15 为模拟考试
    public int model_id;

    public static class QuestionRespEn {
        public String guid;
    }
}
