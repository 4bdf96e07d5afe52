package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.d0_2;

import com.pelbelor.xxxx.aphone.common.poc.words.RemoveWordsRequest;

import java.util.List;

public class WordRemoveViewModel extends BaseRequestViewModel {

    /**
     * Both holders are created lazily and stay null until first access, so always read them
     * through the getters.
     */
    private d0_2<Resource<String>> successResult;
    private d0_2<Resource<String>> errorResult;

    public d0_2<Resource<String>> getSuccessResult() {
        if (successResult == null) {
            successResult = new d0_2<>();
        }
        return successResult;
    }

    public d0_2<Resource<String>> getErrorResult() {
        if (errorResult == null) {
            errorResult = new d0_2<>();
        }
        return errorResult;
    }

    public void removeWords(List<String> words) {
        subscribeOnIoObserveMain(new RemoveWordsRequest().createRequest(words)).D5(
                absResult -> {
                    if (absResult.getR()) {
                        // Success carries a fixed message as data. Error Resources carry null data
                        // with the server or throwable message.
                        getSuccessResult().r(Resource.success("移除成功"));
                    } else {
                        getErrorResult().r(Resource.error(absResult.getMsg(), null));
                    }
                }, throwable -> {
                    getErrorResult().r(Resource.error(throwable.getMessage(), null));
                }
        );
    }

}
