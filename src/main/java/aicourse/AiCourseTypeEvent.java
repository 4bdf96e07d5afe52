/*
 * Event carrying the course type handed back when an AI course ends.
 */
package aicourse;

/**
 * ai课程结束时带回的课程类型
 */
public class AiCourseTypeEvent {
    public int aiCourseType;

    public AiCourseTypeEvent(int aiCourseType) {
        this.aiCourseType = aiCourseType;
    }
}
