/*
 * Packs a resource id, resource type, subject id and description into a Result for page
 * statistics; the two factories differ only in whether the subject id is passed directly or read
 * from a SubjectEnum.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

/**
 * 页面统计的资源信息：资源id、资源类型、学科与说明
 */
public class ResourceLoader {

    public static class Result {
        public int resourceId;
        public int resourceType;
        public int subjectId;
        public String description;
    }

    public static Result buildResult(int resourceId, int resourceType, int subjectId, String description) {
        Result result = new Result();
        result.resourceId = resourceId;
        result.resourceType = resourceType;
        result.subjectId = subjectId;
        result.description = description;
        return result;
    }

    public static Result create(int resourceId, int resourceType, SubjectEnum subject, String description) {
        Result result = new Result();
        result.resourceId = resourceId;
        result.resourceType = resourceType;
        // subject must be non-null; the value of its getSubjectId() is stored.
        result.subjectId = subject.getSubjectId();
        result.description = description;
        return result;
    }
}
