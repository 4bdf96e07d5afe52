/*
 * The class and its nested classes are all Serializable, so the whole tree can be put in an Intent
 * or Bundle; it carries the lists of options together with a SelectBean holding the current
 * choice.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 听说助手的年级、学期、教材版本和练习类型，及当前选择
 */
public class GradeVolumeTypeCategoryEntity implements Serializable {
    public List<Integer> grade_list;
    public List<Integer> volume_list;
    public List<EditionListBean> edition_list;
    /**
     * Created empty rather than null, so display names can be added right away.
     */
    public List<String> grade_name = new ArrayList<>();
    public List<String> volume_name = new ArrayList<>();
    /**
     * Never null on a new instance; all its ints start at 0.
     */
    public SelectBean selectBean = new SelectBean();

    public static class EditionListBean implements Serializable {
        public int edition_id;
        public String edition_name;
        public int book_type;
        public List<ExerciseListBean> exercise_list;

        public static class ExerciseListBean implements Serializable {
            public int exercise_type;
            public String exercise_type_name;
            public boolean isMore;
        }
    }

    public static class SelectBean implements Serializable {
        public int grade;
        public int volume;
        public int edition;
        public int exercise;
        public int book_type;
        public int editionPosition;
        public String exerciseName;
    }
}
