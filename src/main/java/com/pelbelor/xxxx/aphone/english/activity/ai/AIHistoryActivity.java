/*
 * Lists past recognition records for the current feature. onCreate sends request 467 with the
 * funcId from the AiParaEntity extra, and onSuccess fills a plain ListView with each record's
 * create_time. Tapping a row opens AiResultActivity with every record id and the tapped position,
 * so the result page can page through the whole history from there.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 拍摄历史：当前功能的识别记录（请求467），点一条从它开始翻看结果
 */
public class AIHistoryActivity extends BaseActivity implements RequestCallback {
    private AiParaEntity paraEntity;
    private ListView listView;

    public static void start(Context context, AiParaEntity paraEntity) {
        Intent intent = new Intent(context, AIHistoryActivity.class);
        intent.putExtra(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE, paraEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        paraEntity = (AiParaEntity) getIntent().getSerializableExtra(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE);
        // This activity is the callback, so the answer comes back through its onSuccess or
        // onFailure.
        execute(RequestFactory.create(467, paraEntity.funcId), this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Request2 request, AbsResult result) {
        if (!result.getR()) {
            toast(result.getMsg());
            return;
        }
        // The payload is cast to a list of AiInfoEntity. An empty list shows a toast and still
        // sets an empty adapter, so there is no row to click.
        List<AiInfoEntity> records = (List<AiInfoEntity>) result.getT();
        if (records.isEmpty()) {
            toast("还没有拍摄记录");
        }
        // ids and times are filled in the same order, so one list position indexes both. Example:
        // the row at position 2 opens with ids.get(2).
        ArrayList<Integer> ids = new ArrayList<>();
        List<String> times = new ArrayList<>();
        for (AiInfoEntity record : records) {
            ids.add(record.id);
            times.add(record.create_time);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, times));
        listView.setOnItemClickListener((parent, view, position, id) -> AiResultActivity.start(this, ids, position, paraEntity));
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        toast(msg);
    }
}
