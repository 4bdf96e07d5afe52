/*
 * Grades one to nine with their display text; findGradeById maps a numeric id back to a grade.
 */
package com.pelbelor.xxxx.aphone.data;

/**
 * 年级
 */
public enum GradeEnum {
    GRADE_1(1, "一年级"), GRADE_2(2, "二年级"), GRADE_3(3, "三年级"), GRADE_4(4, "四年级"),
    GRADE_5(5, "五年级"), GRADE_6(6, "六年级"), GRADE_7(7, "七年级"), GRADE_8(8, "八年级"),
    GRADE_9(9, "九年级");

    private final int id;
    private final String text;

    GradeEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static GradeEnum findGradeById(int id) {
        for (GradeEnum grade : values()) {
            if (grade.id == id) {
                return grade;
            }
        }
        // Any unknown id, such as 0 or 10, falls back to GRADE_1 rather than null.
        return GRADE_1;
    }
}
