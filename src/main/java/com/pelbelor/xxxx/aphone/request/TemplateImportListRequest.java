/*
 * Fetches the import list of a courseware template: the arguments are the template element id
 * list, the template id and the edition id, in that order, posted with postQK and parsed through a
 * TypeToken into a list of Presentation.Slide.TemplateImportBean.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.courseware.entity.Presentation;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 模板导入列表：参数 模板元素id列表, templateId, editionId
 */
public class TemplateImportListRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "courseware.template.getimportlist");
        params.put("template_element_ids", args[0]);
        params.put("template_id", args[1]);
        params.put("edition_id", args[2]);
        return new ReaderResult<List<Presentation.Slide.TemplateImportBean>>(new TypeToken<List<Presentation.Slide.TemplateImportBean>>() {
        }).postQK(params);
    }
}
