/*
 * Practice screen for a paper. Both start overloads put a PaperEntity under the PAPER extra; the
 * course-resource overload first derives the paper type with HomeworkType2.fromOrder. onCreate
 * reads the entity back into paperInfo and shows a title.
 */
package com.pelbelor.fep.aphone.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.config.HomeworkType2;
import com.pelbelor.fep.aphone.entity.question.PaperEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 试卷（练习）；统计按试卷类型区分这个界面（StatisticsTracker.startPage）
 */
public class QuestionPractiseActivity extends BaseActivity {
    public PaperEntity paperInfo;

    /** 关卡的题目：试卷类型取自课程类型 */
    public static void start(Activity context, CourseResourceEntity resource) {
        // A course_type of 1, or any value outside 1 to 4, gives Homework_Exercise; 4 gives
        // Unit_Paper.
        start(context, new PaperEntity(HomeworkType2.fromOrder(resource.course_type), resource.homework_id, resource.score));
    }

    /** 打开一份试卷（做完的试卷即看成绩） */
    public static void start(Activity context, PaperEntity paper) {
        context.startActivity(new Intent(context, QuestionPractiseActivity.class).putExtra("PAPER", paper));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the screen was started without the extra.
        paperInfo = (PaperEntity) getIntent().getSerializableExtra("PAPER");
        TextView title = new TextView(this);
        title.setText("练习");
        setContentView(title);
    }
}
