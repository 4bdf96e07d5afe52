package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅书详情
 */
public class ExerciseBookDetailInfoEntity {
    public BookInfo book_info;

    public static class BookInfo {
        public Integer id;
        public String subject_id;
    }
}
