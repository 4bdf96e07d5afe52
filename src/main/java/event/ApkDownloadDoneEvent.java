package event;

/**
 * 新版本安装包下载完成
 */
public class ApkDownloadDoneEvent {
}
