package event;

/**
 * 作业进度有变，作业列表需刷新
 */
public class HomeworkRefreshEvent {
}
