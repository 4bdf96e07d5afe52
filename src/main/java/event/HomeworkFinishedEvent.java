/*
 * Wraps one course resource entity, which is the only data the receiver gets from this event.
 */
package event;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

/**
 * 一个作业关卡已完成，带回关卡及其成绩
 */
public class HomeworkFinishedEvent {
    public CourseResourceEntity resource;

    public HomeworkFinishedEvent(CourseResourceEntity resource) {
        this.resource = resource;
    }
}
