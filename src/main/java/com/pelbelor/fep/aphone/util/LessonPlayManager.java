/*
 * Shared holder of the current lesson period, its questions and source type; start opens
 * OutwardPracticeActivity with only the question index in the intent, so setData must run first
 * for the data to be there.
 */
package com.pelbelor.fep.aphone.util;

import android.content.Context;
import android.content.Intent;

import com.pelbelor.fep.aphone.activity.outward.OutwardPracticeActivity;
import com.pelbelor.fep.aphone.entity.outward.OutwardPeriodEntity;

import java.util.List;

/**
 * 小课的学习过程：保存当前小课和它的题目，从某一题打开练习界面
 */
public class LessonPlayManager {

    public static final String EXTRA_INDEX = "index";

    private static LessonPlayManager instance;

    public OutwardPeriodEntity period;
    public List questions;
    public int sourceType;

    public static LessonPlayManager getInstance() {
        if (instance == null) {
            instance = new LessonPlayManager();
        }
        return instance;
    }

    public void setData(OutwardPeriodEntity period, List questions, int sourceType) {
        this.period = period;
        this.questions = questions;
        this.sourceType = sourceType;
    }

    /**
     * 从第index题开始
     */
    public void start(Context context, int index) {
        Intent intent = new Intent(context, OutwardPracticeActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    /**
     * 离开小课列表时释放
     */
    public static void release() {
        // Drops the instance and its data; the next getInstance builds an empty one, with period
        // and questions null and sourceType 0.
        instance = null;
    }
}
