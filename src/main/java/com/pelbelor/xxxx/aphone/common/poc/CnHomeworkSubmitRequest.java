/*
 * Turns a CNHomeworkSubmitEntity into a POST request that submits a homework result. createRequest
 * takes the entity as its first argument and hands it to the static buildSubmitRequest. That
 * method copies the entity's fields into a parameter map, adds the operation path, and sends the
 * map through ReaderResult.postChinese with a type token for HomeworkSubmitResultEntity.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.CNHomeworkSubmitEntity;
import com.pelbelor.xxxx.aphone.math.entity.HomeworkSubmitResultEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class CnHomeworkSubmitRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // args[0] must be a CNHomeworkSubmitEntity; any other type fails the cast, and a call with
        // no arguments fails on the index.
        CNHomeworkSubmitEntity homeworkRequest = (CNHomeworkSubmitEntity)args[0];
        return buildSubmitRequest(homeworkRequest);
    }

    public static Request2 buildSubmitRequest(CNHomeworkSubmitEntity cnHomeworkSubmitEntity){
        HashMap<String,Object> params = new HashMap<>();
        params.put("catalog_id",cnHomeworkSubmitEntity.catalog_id);
        params.put("homework_id",cnHomeworkSubmitEntity.homework_id);
        params.put("homework_item_type",cnHomeworkSubmitEntity.homework_item_type);
        params.put("spend_time",cnHomeworkSubmitEntity.spend_time);
        params.put("subject_id",cnHomeworkSubmitEntity.subject_id);
        params.put("total_score",cnHomeworkSubmitEntity.total_score);
        params.put("image_url_list",cnHomeworkSubmitEntity.image_url_list);
        params.put("op_path","cnexercise.studenthomework.submitcnhomeworkbookresult");
        // The anonymous subclass keeps the generic type, so the reply can be read as
        // HomeworkSubmitResultEntity.
        TypeToken<HomeworkSubmitResultEntity> typeToken = new TypeToken<HomeworkSubmitResultEntity>() {};
         Request2 request= new ReaderResult<HomeworkSubmitResultEntity>(typeToken).postChinese(params);
        return  request;
    }
}
