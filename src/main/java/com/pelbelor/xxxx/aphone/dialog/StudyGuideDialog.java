/*
 * Declares only the click callback that hosts implement to receive a button id.
 */
package com.pelbelor.xxxx.aphone.dialog;

/**
 * 学习指导弹窗：按钮点击交给宿主
 */
public class StudyGuideDialog {

    public interface DialogClickListener {
        void onDialogClick(int buttonId);
    }
}
