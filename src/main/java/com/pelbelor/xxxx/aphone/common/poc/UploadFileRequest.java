/*
 * Builds the file upload request. Name and data come from a ReqUploadFile in args[0], and the
 * reply is read as an UploadRespEntity.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ReqUploadFile;
import com.pelbelor.xxxx.aphone.english.entity.dubbing.UploadRespEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 上传文件
 */
public class UploadFileRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        ReqUploadFile entity = (ReqUploadFile) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "resource.file.uploadfile");
        params.put("file_name", entity.file_name);
        // file_data is put in as one string, so the whole file content sits in memory inside the
        // parameter map.
        params.put("file_data", entity.file_data);
        return new ReaderResult<UploadRespEntity>(new TypeToken<UploadRespEntity>() {
        }).postQK(params);
    }
}
