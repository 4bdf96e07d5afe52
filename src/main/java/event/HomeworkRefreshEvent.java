package event;

/**
 * 作业列表需要刷新
 */
public class HomeworkRefreshEvent {
}
