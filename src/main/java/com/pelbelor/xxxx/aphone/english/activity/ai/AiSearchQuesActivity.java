/*
 * Shows the photo stored at AiCameraUtil.TEMP_IMAGE_PATH in a crop view. On confirm it overwrites
 * that same file with the cropped area and starts AiUploadActivity for the question-search
 * feature; AiUploadActivity uploads the file from that path. Close only finishes.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.databinding.ActivityAiSearchQuesBinding;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.util.ai.AiCameraUtil;

import java.io.FileOutputStream;
import java.io.IOException;

import zhl.common.base.BaseActivity;

/**
 * 拍照搜题：框出一道题，确定后把框内的图上传识别
 */
public class AiSearchQuesActivity extends BaseActivity {
    private ActivityAiSearchQuesBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AiSearchQuesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiSearchQuesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivCropView.setImageBitmap(BitmapFactory.decodeFile(AiCameraUtil.TEMP_IMAGE_PATH));
        // The activity itself handles both clicks, and onClick tells the two views apart by id.
        binding.ivCropClose.setOnClickListener(this);
        binding.ivCropConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_crop_close) {
            finish();
        } else if (v.getId() == R.id.iv_crop_confirm) {
            // confirmCrop has to run before getCroppedImage is read. A null crop shows a toast and
            // keeps this screen open.
            binding.ivCropView.confirmCrop();
            Bitmap cropped = binding.ivCropView.getCroppedImage();
            if (cropped == null) {
                toast("没有可搜的图片");
                return;
            }
            // The crop is written back as JPEG at quality 90 to the shared temp path that
            // AiUploadActivity reads. A failed write returns before the upload is started.
            try (FileOutputStream out = new FileOutputStream(AiCameraUtil.TEMP_IMAGE_PATH)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                toast("图片保存失败");
                return;
            }
            AiUploadActivity.start(this, new AiParaEntity(AiFuncEnum.OCR_SEARCH_QUESTION.getAiFunId()));
            finish();
        }
    }
}
