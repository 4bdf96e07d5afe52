/*
 * Uploads the image at AiCameraUtil.TEMP_IMAGE_PATH with request 464 and the AiParaEntity from the
 * intent, showing a centred waiting text meanwhile. A positive result opens AiResultActivity with
 * the returned AiInfoEntity; otherwise the message is shown as a toast. Every outcome finishes
 * this activity, so it never stays in the back stack.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.util.ai.AiCameraUtil;

import java.io.File;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 上传照片识别（请求464），识别到就打开结果页；未识别或出错时提示并关闭
 */
public class AiUploadActivity extends BaseActivity implements RequestCallback {
    private AiParaEntity paraEntity;

    public static void start(Context context, AiParaEntity paraEntity) {
        Intent intent = new Intent(context, AiUploadActivity.class);
        intent.putExtra(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE, paraEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("正在识别…");
        setContentView(hint);
        paraEntity = (AiParaEntity) getIntent().getSerializableExtra(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE);
        // The file must already hold the image; AiSearchQuesActivity writes it before starting
        // this screen.
        execute(RequestFactory.create(464, new File(AiCameraUtil.TEMP_IMAGE_PATH), paraEntity), this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if (result.getR()) {
            AiResultActivity.start(this, (AiInfoEntity) result.getT(), paraEntity);
        } else {
            toast(result.getMsg());
        }
        // finish runs after the result page is started, so going back from that page skips this
        // screen.
        finish();
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        toast(msg);
        finish();
    }
}
