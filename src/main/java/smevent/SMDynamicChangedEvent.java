package smevent;

/**
 * 动态模块（dynamic_type 11）的内容有变化
 */
public class SMDynamicChangedEvent {
}
