package events;

/**
 * 配音录音全部下载结束（失败的也已重试完）
 */
public class DubDownloadFinishedEvent {
}
