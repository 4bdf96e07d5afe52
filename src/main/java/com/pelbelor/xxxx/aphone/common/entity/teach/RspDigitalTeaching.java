/*
 * Digital workbook reply: the expanded catalog, the raw catalog, and a study record holding ids
 * and type codes.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

import java.util.List;

/**
 * 数字教辅
 */
public class RspDigitalTeaching {
    public List<LearnMenuEntity> catalog_list;
    // 未展开的原始目录
    public List<LearnMenuEntity> catalog_list_back;
    public StudyRecord study_record;

    public static class StudyRecord {
        public long study_id;
        public long resource_id;
        public int study_type;
        public int type;
    }
}
