/*
 * Single-method callback, so it can be passed as a lambda.
 */
package com.pelbelor.xxxx.aphone.ui;

import com.pelbelor.xxxx.aphone.entity.EmotionEntity;

/**
 * 选中表情
 */
public interface EmotionSelectListener {
    void onEmotionSelected(EmotionEntity emotion);
}
