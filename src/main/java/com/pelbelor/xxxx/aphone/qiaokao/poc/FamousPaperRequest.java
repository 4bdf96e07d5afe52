/*
 * Builds the request for one page of well-known school papers. Each filter of a FamousPaperReq is
 * copied into the parameter map, and postQK parses the reply as a list of FamousPaperEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperReq;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 名校试卷列表（分页）
 */
public class FamousPaperRequest {

    /**
     * The FamousPaperReq field names already match the server keys, so each put is a one-to-one
     * copy and page_no and page_size are passed through without a check.
     */
    public Request2 build(FamousPaperReq req) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page_no", req.page_no);
        param.put("page_size", req.page_size);
        param.put("subject_id", req.subject_id);
        param.put("grade_id", req.grade_id);
        param.put("term", req.term);
        param.put("paper_type", req.paper_type);
        param.put("province_code", req.province_code);
        param.put("paper_edition_id", req.paper_edition_id);
        param.put("op_path", "qiaokao.paper.getfamouspaperlist");
        return new ReaderResult<>(new TypeToken<List<FamousPaperEntity>>() {
        }).postQK(param);
    }
}
