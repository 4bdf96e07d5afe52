/*
 * Uploads a file through an RxJava request on the IO thread and publishes the parsed
 * UploadRespEntity on uploadResult, sending failures to the base class message LiveData.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.ReqUploadFile;
import com.pelbelor.xxxx.aphone.common.poc.UploadFileRequest;
import com.pelbelor.xxxx.aphone.english.entity.dubbing.UploadRespEntity;

public class UploadViewModel extends BaseRequestViewModel {

    public MutableLiveData<UploadRespEntity> uploadResult = new MutableLiveData<>();

    public void uploadFile(ReqUploadFile request) {
        subscribeOnIoObserveMain(new UploadFileRequest().createRequest(request))
                .subscribe(
                        absResult -> {
                            if (absResult.getR()) {
                                // Only successes reach uploadResult, so observers must also watch
                                // getMessageLiveData() to learn of failures.
                                uploadResult.postValue((UploadRespEntity) absResult.getT());
                            } else {
                                postError(absResult.getMsg());
                            }
                        }
                        ,
                        throwable -> {
                            postError(throwable.getMessage());
                        });
    }
}
