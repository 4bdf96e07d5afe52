/*
 * Callback for profile completion: currentProcess delivers the progress entity, and userInfoFinish
 * signals that the profile is complete.
 */
package com.pelbelor.xxxx.aphone.ui;

import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;

/**
 * 个人资料完善进度回调
 */
public interface UserInfoCallback {
    void currentProcess(StudentInfoProcessEntity entity);

    void userInfoFinish();
}
