package event;

/**
 * 一次ai课程（课件、视频、音频作业）结束
 */
public class AiCourseEndEvent {
}
