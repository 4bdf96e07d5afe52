/*
 * Opens a courseware in portrait by reading a CourseWareTemp from the EXTRA_COURSEWARE extra and
 * showing its id and start page as plain text.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.chinese.entity.CourseWareTemp;

import zhl.common.base.BaseActivity;

/**
 * 课件（竖屏）：写到调用方所需为止，显示所开课件及起始页
 */
public class CoursewarePortraitActivity extends BaseActivity {
    public static final String EXTRA_COURSEWARE = "courseware";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseWareTemp courseWare = (CourseWareTemp) getIntent().getSerializableExtra(EXTRA_COURSEWARE);
        TextView title = new TextView(this);
        // The stored page number is shown plus one, so courseware_page_no 2 displays as 第3页.
        title.setText("课件 " + courseWare.courseware_id + " 第" + (courseWare.courseware_page_no + 1) + "页");
        setContentView(title);
    }
}
