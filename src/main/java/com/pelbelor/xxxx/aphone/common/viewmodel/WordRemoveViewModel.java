/*
 * Removes a list of words through an RxJava request and reports the outcome on two separate
 * LiveData, one for success with a fixed message and one for errors, instead of the base class
 * message LiveData.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.poc.words.RemoveWordsRequest;

import java.util.List;

public class WordRemoveViewModel extends BaseRequestViewModel {

    private MutableLiveData<Resource<String>> successResult;
    private MutableLiveData<Resource<String>> errorResult;

    /**
     * Created on first call; removeWords goes through these getters, so posting never hits a null
     * field.
     */
    public MutableLiveData<Resource<String>> getSuccessResult() {
        if (successResult == null) {
            successResult = new MutableLiveData<>();
        }
        return successResult;
    }

    public MutableLiveData<Resource<String>> getErrorResult() {
        if (errorResult == null) {
            errorResult = new MutableLiveData<>();
        }
        return errorResult;
    }

    public void removeWords(List<String> words) {
        subscribeOnIoObserveMain(new RemoveWordsRequest().createRequest(words)).subscribe(
                absResult -> {
                    if (absResult.getR()) {
                        getSuccessResult().postValue(Resource.success("移除成功"));
                    } else {
                        // Both a failed response and a transport error land here, with null data.
                        getErrorResult().postValue(Resource.error(absResult.getMsg(), null));
                    }
                }, throwable -> {
                    getErrorResult().postValue(Resource.error(throwable.getMessage(), null));
                }
        );
    }

}
