/*
 * Fetches the cloud resources of a courseware template: the arguments are the resource id list,
 * the template id and the edition id, in that order, posted with postQK and parsed through a
 * TypeToken into a list of Presentation.TemplateCloudResources.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.courseware.entity.Presentation;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 模板云资源：参数 资源id列表, templateId, editionId
 */
public class TemplateCloudResourcesRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "courseware.template.getcloudresources");
        params.put("cloud_resource_ids", args[0]);
        params.put("template_id", args[1]);
        params.put("edition_id", args[2]);
        return new ReaderResult<List<Presentation.TemplateCloudResources>>(new TypeToken<List<Presentation.TemplateCloudResources>>() {
        }).postQK(params);
    }
}
