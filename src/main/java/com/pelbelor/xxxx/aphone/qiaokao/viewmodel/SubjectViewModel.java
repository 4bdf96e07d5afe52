/*
 * Loads subjects into one shared subjects LiveData from one of three requests: by type, by type
 * and version, or the paper-subject list when type is 3. Paper subjects are converted to
 * SubjectEntity by copying id to subject and name to subject_name, so observers see the same
 * element type on every path. All paths post into the same LiveData, so the response that arrives
 * last is what observers keep.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperSubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.PaperSubjectRequest;
import com.pelbelor.xxxx.aphone.qiaokao.poc.SubjectRequest;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

public class SubjectViewModel extends BaseRequestViewModel {
    /**
     * Shared by getSubjects and getSubjectsByVersion; neither creates its own LiveData.
     */
    private MutableLiveData<List<SubjectEntity>> subjects;

    public SubjectViewModel() {
        subjects = new MutableLiveData<>();
    }

    public MutableLiveData<List<SubjectEntity>> getSubjects(int type) {
        // Example: getSubjects(3) calls PaperSubjectRequest, while getSubjects(1) calls
        // createByType(1).
        if (type == 3) {
            loadPaperSubjects();
        } else {
            loadSubjectsByType(type);
        }
        return subjects;
    }

    private void loadSubjectsByType(int type) {
        request(new SubjectRequest().createByType(type), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<SubjectEntity> list = (List<SubjectEntity>) result.getT();
                    // postValue may be called from any thread. Several posts before the main
                    // thread runs deliver only the last list.
                    subjects.postValue(list);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }

    /**
     * Type 3 gets no special handling here; it goes to createByTypeAndVersion like any other type.
     */
    public MutableLiveData<List<SubjectEntity>> getSubjectsByVersion(int type, int version) {
        loadSubjectsByVersion(type, version);
        return subjects;
    }

    private void loadSubjectsByVersion(int type, int version) {
        request(new SubjectRequest().createByTypeAndVersion(type, version), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<SubjectEntity> list = (List<SubjectEntity>) result.getT();
                    subjects.postValue(list);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }

    private void loadPaperSubjects() {
        request(new PaperSubjectRequest().create(), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<PaperSubjectEntity> list = (List<PaperSubjectEntity>) result.getT();
                    List<SubjectEntity> subjectList = new ArrayList<>();
                    // Keeps the response order, one SubjectEntity per paper subject. An empty
                    // response publishes an empty list.
                    for (int i = 0; i < list.size(); i++) {
                        SubjectEntity subjectEntity = new SubjectEntity();
                        subjectEntity.subject = list.get(i).id;
                        subjectEntity.subject_name = list.get(i).name;
                        subjectList.add(subjectEntity);
                    }
                    subjects.postValue(subjectList);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }

}
