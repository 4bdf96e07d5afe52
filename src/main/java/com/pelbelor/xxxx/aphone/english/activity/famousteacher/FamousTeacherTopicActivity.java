/*
 * Shows a two-column grid of teacher topics built from a fixed in-memory list, with a back button
 * that closes the screen. onCreate sets the base class's default and extra setup flags to false
 * before calling super. It then inflates the layout and binds views with ButterKnife. Last it runs
 * initComponentEvent and then initComponentValue, which needs the bound RecyclerView.
 * TeacherTopicAdapter receives every entry in list order, and entries carry customType 0, 1 or 2.
 */
package com.pelbelor.xxxx.aphone.english.activity.famousteacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.english.adapter.TeacherTopicAdapter;
import com.pelbelor.xxxx.aphone.english.entity.TeacherTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class FamousTeacherTopicActivity extends BaseStatisticsActivity {
    @BindView(R.id.famous_teacher_recycleView)
    RecyclerView famousTeacherRecycleView;
    TeacherTopicAdapter adapter;

    /**
     * Launches the screen with no extras, because the list does not depend on anything passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FamousTeacherTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initComponentValue() {
        // Builds the list in display order: one unnamed entry of type 0, then two groups, each a
        // type 1 entry followed by one or more type 2 entries.
        List<TeacherTopicEntity> datas = new ArrayList<>();
        TeacherTopicEntity topicEntity2 = new TeacherTopicEntity();
        topicEntity2.customType = 0;
        datas.add(topicEntity2);
        TeacherTopicEntity topicEntity0 = new TeacherTopicEntity();
        topicEntity0.customType = 1;
        topicEntity0.name = "三角函数";
        datas.add(topicEntity0);
        TeacherTopicEntity topicEntity = new TeacherTopicEntity();
        topicEntity.customType = 2;
        topicEntity.name = "my yy";
        datas.add(topicEntity);
        TeacherTopicEntity topicEntity3 = new TeacherTopicEntity();
        topicEntity3.customType = 2;
        topicEntity3.name = "很好的";
        datas.add(topicEntity3);
        TeacherTopicEntity topicEntit4 = new TeacherTopicEntity();
        topicEntit4.customType = 1;
        topicEntit4.name = "预选函数";
        datas.add(topicEntit4);
        TeacherTopicEntity topicEntit5 = new TeacherTopicEntity();
        topicEntit5.customType = 2;
        topicEntit5.name = "啊实打实的撒的定义试";
        datas.add(topicEntit5);


        // Two spans per row. No SpanSizeLookup is set, so every entry takes the default single
        // span whatever its customType.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        famousTeacherRecycleView.setLayoutManager(layoutManager);

        adapter = new TeacherTopicAdapter(datas);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        famousTeacherRecycleView.setAdapter(adapter);
    }

    @Override
    public void initComponentEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they are already in place while the base
        // class's onCreate runs.
        defaultSetupEnabled = false;
        extraSetupEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_teacher_topic);
        // Binding has to happen before initComponentValue, which dereferences
        // famousTeacherRecycleView.
        ButterKnife.bind(this);
        initComponentEvent();
        initComponentValue();
    }

    /**
     * Only tv_back is wired here, and it simply finishes this activity.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
