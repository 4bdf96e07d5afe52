/*
 * Builds the AI photo recognition request from an image File in params[0] and an AiParaEntity in
 * params[1]. It sends the file's MD5 as image_id, along with the subject and function ids, through
 * postEdu and parses the reply into one AiInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

import java.io.File;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;
import zhl.common.utils.Md5Util;

/**
 * AI 拍照识别：图片（以文件内容的 md5 为标识）、学科与功能，返回识别记录
 */
public class AiRecognizeRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        AiParaEntity paraEntity = (AiParaEntity) params[1];
        HashMap<String, Object> param = new HashMap<>();
        try {
            // Any exception raised while hashing the file is rethrown as an unchecked
            // IllegalArgumentException that wraps the cause.
            param.put("image_id", Md5Util.getFileMd5((File) params[0]));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        param.put("subject_id", paraEntity.subjectId);
        param.put("func_id", paraEntity.funcId);
        param.put("op_path", "ai.photo.recognize");
        return new ReaderResult<>(AiInfoEntity.class).postEdu(param);
    }
}
