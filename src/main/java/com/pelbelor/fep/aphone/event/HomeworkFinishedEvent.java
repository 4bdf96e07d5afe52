package com.pelbelor.fep.aphone.event;

/**
 * 作业已经提交过（服务端返回code 2）
 */
public class HomeworkFinishedEvent {
}
