package event;

/**
 * 作业或学习资源已提交，列表需重新加载
 */
public class ResourceReloadEvent {
}
