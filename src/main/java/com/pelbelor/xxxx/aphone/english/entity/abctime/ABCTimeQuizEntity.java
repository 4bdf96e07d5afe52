/*
 * One picture-book quiz question with its options. The nested option and user-answer classes
 * implement Serializable, so the question serializes along with the book that holds it.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本测验题
 */
public class ABCTimeQuizEntity implements Serializable {
    public String title;
    public int result_arrow_id;
    public int id;
    public String audio_path;
    public List<ArrowEntity> arrows;

    /**
     * 选项：is_answer 1 为正确答案
     */
    public static class ArrowEntity implements Serializable {
        public int id;
        public int is_answer;
        public String title;
        public String img_url;
    }
    // english-b
    public UserAnswerBean user_answer;

    public static class UserAnswerBean implements Serializable {
        /** 1 答对 */
        public int is_right;
    }
}
