/*
 * Re-opens ButterKnife's process-wide click debounce switch by setting
 * DebouncingOnClickListener.enabled directly.
 */
package butterknife.internal;

/**
 * ButterKnife 的点击防抖是全进程的静态开关，由主线程消息重新打开；测试之间主线程消息队列会被清空，
 * 上一个测试最后一次点击后开关可能一直关着。点击 @OnClick 视图的测试开始前先打开它。
 */
public final class ButterKnifeClicks {

    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
