/*
 * Builds the confirm dialog for joining a class by delegating to
 * ChooseClassConfirmDialog.newInstance with the class info.
 */
package com.pelbelor.fep.aphone.dialog;

import com.pelbelor.xxxx.aphone.dialog.ChooseClassConfirmDialog;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;

/**
 * 加入有老师的班级前填写信息（老师姓名）：即加入班级确认框中要求输入老师姓名的那一种
 */
public class EnterInfoDialog {

    public static ChooseClassConfirmDialog newInstance(ClassInfoEntity classInfo, int type) {
        return ChooseClassConfirmDialog.newInstance(classInfo);
    }
}
