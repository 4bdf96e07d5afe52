/*
 * Shows the newbie task reward over whichever activity is on top of ActivityStack.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.pelbelor.xxxx.aphone.summer.entity.NewBieTaskEntity;

import zhl.common.base.ActivityStack;

/**
 * 新手任务奖励到账提示，显示在最上层界面
 */
public class GetNewTaskCoinDialog {

    public static void show(NewBieTaskEntity entity) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // gold is divided by 100 with integer division, so 250 shows as 2 coins.
        new AlertDialog.Builder(activity)
                .setTitle("新手任务奖励")
                .setMessage("恭喜获得" + entity.gold / 100 + "智慧币")
                .setPositiveButton("收下", null)
                .show();
    }
}
