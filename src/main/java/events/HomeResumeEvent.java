package events;

/**
 * 首页回到前台
 */
public class HomeResumeEvent {
}
