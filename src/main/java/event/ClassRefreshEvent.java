package event;

/**
 * 班级变更后刷新分享内容
 */
public class ClassRefreshEvent {
}
