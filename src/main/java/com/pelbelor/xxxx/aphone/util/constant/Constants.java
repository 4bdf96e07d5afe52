/*
 * Converts numeric ids into display names and page ids: grades 1-12 index GRADE_NAMES, subjects
 * 1-3 are Chinese, English and Math, and subject pages are numbered up from STUDY_PAGE_ID.
 */
package com.pelbelor.xxxx.aphone.util.constant;

/**
 * 年级、学期和菜单页面id的换算
 */
public class Constants {

    private static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三"};

    /** 首页底部"学习"页（page_id 10000）下的学科页：10000 + 学科id */
    public static final int STUDY_PAGE_ID = 10000;

    /**
     * 二级菜单页面id对应的学科id，不是学科页时为0
     */
    public static int pageIdToSubjectId(int pageId) {
        int subjectId = pageId - STUDY_PAGE_ID;
        // E.g. 10002 gives 2, while 10005 or 9999 gives 0.
        return subjectId >= 1 && subjectId <= 3 ? subjectId : 0;
    }

    /**
     * 应用能打开的二级菜单页面id，不认识的页面为0
     */
    public static int parsePageId(int pageId) {
        // Only 10001-10003 pass; anything else becomes 0.
        return pageIdToSubjectId(pageId) > 0 ? pageId : 0;
    }

    /**
     * 年级名（1-12），带上下册：如 4、1 为"四年级上册"
     */
    public static String getGradeName(int gradeId, int volume) {
        String name = gradeId >= 1 && gradeId <= GRADE_NAMES.length ? GRADE_NAMES[gradeId - 1] : "";
        // Any volume other than 1 gives 下册, and an unknown grade leaves just the suffix: 13, 1
        // gives 上册.
        return name + (volume == 1 ? "上册" : "下册");
    }

    /**
     * 年级名（1-12），不认识的年级为空串
     */
    public static String getGradeName(int gradeId) {
        return gradeId >= 1 && gradeId <= GRADE_NAMES.length ? GRADE_NAMES[gradeId - 1] : "";
    }

    /**
     * 学科名：1语文 2英语 3数学，其他为空串
     */
    public static String getSubjectName(int subjectId) {
        return subjectId == 1 ? "语文" : subjectId == 2 ? "英语" : subjectId == 3 ? "数学" : "";
    }

    /**
     * 学科角标：学科名的第一个字
     */
    public static String getSubjectLabel(int subjectId) {
        String name = getSubjectName(subjectId);
        // E.g. 2 gives 英; an unknown subject stays empty rather than reaching substring on an
        // empty name.
        return name.isEmpty() ? "" : name.substring(0, 1);
    }

    /**
     * 课本册别名：1上册 2下册 0全一册
     */
    public static String getBookVolumeName(int volume) {
        // Any value other than 1 or 2 also gives 全一册.
        return volume == 1 ? "上册" : volume == 2 ? "下册" : "全一册";
    }

    /**
     * 学科id对应的首页学科页id
     */
    public static int subjectIdToPageId(int subjectId) {
        // Inverse of pageIdToSubjectId for 1-3; there is no range check, so 5 gives 10005.
        return STUDY_PAGE_ID + subjectId;
    }

    public static String getGradeVolumeName(int gradeId, int volume) {
        return getGradeName(gradeId, volume);
    }

    /**
     * 年级学期名：如 4、1 为"四年级上学期"
     */
    public static String getGradeTermName(int gradeId, int termId) {
        String name = gradeId >= 1 && gradeId <= GRADE_NAMES.length ? GRADE_NAMES[gradeId - 1] : "";
        // Same grade lookup as the two-argument getGradeName but with term suffixes; any termId
        // other than 1 gives 下学期.
        return name + (termId == 1 ? "上学期" : "下学期");
    }

    /**
     * 课程类型名
     */
    public static String convertCourseType(int courseType) {
        switch (courseType) {
            case 1:
                return "点读";
            case 2:
                return "同步课程";
            default:
                return "课程";
        }
    }

    /**
     * 年级学期文字：如 7、2 为"七年级 下学期"
     */
    public static String getGradeVolumeText(int gradeId, int volumeId) {
        // Joins with a space, and getVolumeName supplies book suffixes, so 7, 2 yields 七年级 下册.
        return getGradeName(gradeId) + " " + getVolumeName(volumeId);
    }

    // english-b
    /**
     * 专项训练（76-79）或课程类型名
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 76:
                return "听力训练";
            case 77:
                return "阅读训练";
            case 78:
                return "口语训练";
            case 79:
                return "语法训练";
            default:
                // Other values fall through to course names, so 1 gives 点读 and unknown values give
                // 课程.
                return convertCourseType(type);
        }
    }

    public static String getVolumeName(int volume) {
        return volume == 1 ? "上册" : "下册";
    }

    /**
     * 小学年级：一至六年级
     */
    public static java.util.List<Integer> getGradeList() {
        // Arrays.asList returns a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return java.util.Arrays.asList(1, 2, 3, 4, 5, 6);
    }
}
