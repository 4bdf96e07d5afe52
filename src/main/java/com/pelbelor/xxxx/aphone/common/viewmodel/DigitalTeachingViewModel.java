/*
 * Loads teaching content for a resource or checkpoint through callback requests, normalizes each
 * response's catalog, and publishes it on digitalTeaching or catalogList. loadTeachingByType picks
 * one of three endpoints by a numeric type, and all share the same success handling: keep a copy
 * of the raw catalog in catalog_list_back, run prepareCatalog on that copy, and replace
 * catalog_list with buildCatalogList's result. saveStudyRecord then edits the currently published
 * RspDigitalTeaching in place and republishes it. Failures go to the base class message LiveData,
 * except in saveStudyRecord, which ignores them.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity;
import com.pelbelor.xxxx.aphone.common.entity.teach.ReqStudyRecord;
import com.pelbelor.xxxx.aphone.common.entity.teach.RspDigitalTeaching;
import com.pelbelor.xxxx.aphone.common.poc.teach.DigitalTeachingInfoRequest;
import com.pelbelor.xxxx.aphone.common.poc.teach.StudyRecordRequest;
import com.pelbelor.xxxx.aphone.common.poc.teach.TeachCatalogRequest;
import com.pelbelor.xxxx.aphone.common.poc.teach.TeachDetailRequest;
import com.pelbelor.xxxx.aphone.common.util.TeachCatalogUtil;
import com.pelbelor.xxxx.aphone.qiaokao.poc.QiaokaoTeachRequest;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;

public class DigitalTeachingViewModel extends BaseRequestViewModel {

    /**
     * Holds the last loaded item; every loader and saveStudyRecord write it with setValue, which
     * LiveData permits only on the main thread.
     */
    public MutableLiveData<RspDigitalTeaching> digitalTeaching = new MutableLiveData<>();
    public MutableLiveData<List<RspDigitalTeaching>> catalogList = new MutableLiveData<>();

    /**
     * Sent with request(), so it is tagged and cancelled when the view model is cleared.
     */
    private void loadTeachingPlan(long resourceId) {
        request(new TeachCatalogRequest().createRequest(resourceId), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult res) {
                if (res.getR()) {
                    RspDigitalTeaching rspDigitalTeaching = (RspDigitalTeaching) res.getT();
                    // A null catalog leaves both lists untouched, and the object is still
                    // published.
                    if (null != rspDigitalTeaching.catalog_list) {
                        // The copy is taken before catalog_list is replaced below, so
                        // catalog_list_back keeps the server's elements in their original order;
                        // it is a new list, but its elements are shared with the original.
                        rspDigitalTeaching.catalog_list_back = new ArrayList<>(rspDigitalTeaching.catalog_list);
                        TeachCatalogUtil.prepareCatalog(rspDigitalTeaching.catalog_list_back, null);
                        // buildCatalogList receives the unmodified original list, and its result
                        // becomes the catalog_list that observers see.
                        rspDigitalTeaching.catalog_list = TeachCatalogUtil.buildCatalogList(rspDigitalTeaching.catalog_list);
                    }
                    digitalTeaching.setValue(rspDigitalTeaching);
                } else {
                    postError(res.getMsg());
                }
            }

            @Override
            public void onFailure(Request2 request, String error) {
                postError(error);
            }
        });
    }

    /**
     * Same response handling as loadTeachingPlan; only the request differs.
     */
    private void loadQiaokaoTeaching(long resourceId) {
        request(new QiaokaoTeachRequest().createRequest(resourceId), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult res) {
                if (res.getR()) {
                    RspDigitalTeaching rspDigitalTeaching = (RspDigitalTeaching) res.getT();
                    if (null != rspDigitalTeaching.catalog_list) {
                        rspDigitalTeaching.catalog_list_back = new ArrayList<>(rspDigitalTeaching.catalog_list);
                        TeachCatalogUtil.prepareCatalog(rspDigitalTeaching.catalog_list_back, null);
                        rspDigitalTeaching.catalog_list = TeachCatalogUtil.buildCatalogList(rspDigitalTeaching.catalog_list);
                    }
                    digitalTeaching.setValue(rspDigitalTeaching);
                } else {
                    postError(res.getMsg());
                }
            }

            @Override
            public void onFailure(Request2 request, String error) {
                postError(error);
            }
        });
    }

    /**
     * Same response handling as loadTeachingPlan, using TeachDetailRequest.
     */
    private void loadTeachingDetail(long resourceId) {
        request(new TeachDetailRequest().createRequest(resourceId), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult res) {
                if (res.getR()) {
                    RspDigitalTeaching rspDigitalTeaching = (RspDigitalTeaching) res.getT();
                    if (null != rspDigitalTeaching.catalog_list) {
                        rspDigitalTeaching.catalog_list_back = new ArrayList<>(rspDigitalTeaching.catalog_list);
                        TeachCatalogUtil.prepareCatalog(rspDigitalTeaching.catalog_list_back, null);
                        rspDigitalTeaching.catalog_list = TeachCatalogUtil.buildCatalogList(rspDigitalTeaching.catalog_list);
                    }
                    digitalTeaching.setValue(rspDigitalTeaching);
                } else {
                    postError(res.getMsg());
                }
            }

            @Override
            public void onFailure(Request2 request, String error) {
                postError(error);
            }
        });
    }

    /**
     * 根据不同类型请求不同数据
     */
    public void loadTeachingByType(int teachType, long resourceId) {
        // Type 12 goes to loadTeachingDetail, 100 and 11 to loadTeachingPlan, and 9 to
        // loadQiaokaoTeaching; any other value sends nothing and posts no error. For example,
        // loadTeachingByType(11, 5) sends TeachCatalogRequest for resource 5.
        switch (teachType) {
            case 12:
                loadTeachingDetail(resourceId);
                break;
            case 100:
            case 11:
                loadTeachingPlan(resourceId);
                break;
            case 9:
                loadQiaokaoTeaching(resourceId);
                break;
        }
    }

    /**
     * 保存学习记录，成功后更新当前数据中的学习记录
     */
    public void saveStudyRecord(ReqStudyRecord studyRecord, LearnMenuEntity.Model model) {

        // Both a failed response and a transport failure are ignored, so the UI is not told when
        // saving fails.
        request(new StudyRecordRequest().createRequest(studyRecord), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult res) {
                if (res.getR()) {
                    // If nothing has been loaded into digitalTeaching yet, the saved record is not
                    // reflected anywhere and model is left unchanged.
                    RspDigitalTeaching tmpDigitalTeaching = digitalTeaching.getValue();
                    if (tmpDigitalTeaching != null) {
                        RspDigitalTeaching.StudyRecord tmpRecord = tmpDigitalTeaching.study_record;

                        // Creates the record on the first save so the field copy below has a
                        // target.
                        if (tmpRecord == null) {
                            tmpRecord = new RspDigitalTeaching.StudyRecord();
                            tmpDigitalTeaching.study_record = tmpRecord;
                        }

                        //复制一份
                        tmpRecord.study_id = studyRecord.studyId;
                        tmpRecord.resource_id = studyRecord.resourceId;
                        tmpRecord.study_type = studyRecord.studyType;
                        tmpRecord.type = studyRecord.type;
                        // model must be non-null here; it is marked as studied only after the
                        // server accepted the record.
                        model.if_study = 1;
                        // Setting the same mutated instance again is what notifies observers of
                        // the change.
                        digitalTeaching.setValue(tmpDigitalTeaching);
                    }
                }
            }

            @Override
            public void onFailure(Request2 request, String error) {

            }
        });
    }

    public void loadCatalogList(int checkpointId) {

        request(new DigitalTeachingInfoRequest().createRequest(checkpointId), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult res) {
                if (res.getR()) {
                    // getT() is cast to a list, and each element gets the same catalog handling as
                    // the single-item loaders.
                    List<RspDigitalTeaching> rspDigitalTeaching = (List<RspDigitalTeaching>) res.getT();
                    for (RspDigitalTeaching rspDigitalTeaching1 : rspDigitalTeaching) {
                        if (null != rspDigitalTeaching1.catalog_list) {
                            rspDigitalTeaching1.catalog_list_back = new ArrayList<>(rspDigitalTeaching1.catalog_list);
                            TeachCatalogUtil.prepareCatalog(rspDigitalTeaching1.catalog_list_back, null);
                            rspDigitalTeaching1.catalog_list = TeachCatalogUtil.buildCatalogList(rspDigitalTeaching1.catalog_list);
                        }
                    }

                    // The whole list is published at once, after every element has been processed.
                    catalogList.setValue(rspDigitalTeaching);
                } else {
                    postError(res.getMsg());
                }
            }

            @Override
            public void onFailure(Request2 request, String error) {
                postError(error);
            }
        });
    }
}
