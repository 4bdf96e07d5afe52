/*
 * One homework entry shared by every homework kind. Only the fields for its kind are filled,
 * whether unit, question, word, dubbing or text homework; the rest keep 0 or null.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 作业列表的一项：dealType 决定打开方式，score 为 -1 时未做
 */
public class HomeworkItemCommonEntity implements Serializable {
    public int dealType;
    public int homeworkId;
    public int itemTypeId;
    public String itemTypeName;
    public String title;
    /**
     * -1 means not done yet, so check for it before showing a score.
     */
    public int score;
    public int subject_id;
    public int module_id;
    public int[] module_ids;
    public int result_id;
    // 单元作业
    public int courseType;
    public int catalogId;
    public String catalogEnName;
    public String catalogZhName;
    public int onlineType;
    // 题目、单词、配音作业
    public Object[] questionGuIds;
    public List<Integer> wordIds;
    public int dubId;
    // 课文作业
    public int readCount;
    public int now_read_times;
    public int bookId;
    public int bookType;
    public int gradeId;
    public int lessonId;
    public String lessonName;
    public int pageId;
    public int volume;
}
