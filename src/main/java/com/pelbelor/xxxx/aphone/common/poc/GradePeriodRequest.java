/*
 * Builds the request for school stages and their grades from business type, product type and
 * stage, and expects a list of GradePeriodEntity.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.GradePeriodEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 学段及各学段年级列表
 */
public class GradePeriodRequest {

    /**
     * Typed parameters let the compiler check the count, but all three are ints, so their order is
     * not checked.
     */
    public Request2 create(int businessType, int productType, int period) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("business_type", businessType);
        param.put("product_type", productType);
        param.put("period", period);
        param.put("op_path", "resource.grade.getgradeperiodlist");
        return new ReaderResult<>(new TypeToken<List<GradePeriodEntity>>() {
        }).postQK(param);
    }
}
