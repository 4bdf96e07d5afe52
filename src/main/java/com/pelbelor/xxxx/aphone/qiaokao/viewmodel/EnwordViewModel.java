/*
 * Fetches the word list for one article and exposes it through a single LiveData. Transport
 * failures and results whose getR is false both go to messageLiveData as Resource.error entries.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.qiaokao.entity.EnwordEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.EnwordRequest;

import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

public class EnwordViewModel extends BaseRequestViewModel {
    /**
     * One instance is shared by every getEnwords call, so a later article's list replaces an
     * earlier one for all observers.
     */
    private MutableLiveData<List<EnwordEntity>> enwords;

    public EnwordViewModel() {
        enwords = new MutableLiveData<>();
    }

    /**
     * Starts a new request on every call and returns at once. The list arrives later through
     * postValue.
     */
    public MutableLiveData<List<EnwordEntity>> getEnwords(int article) {
        loadEnwords(article);
        return enwords;
    }

    private void loadEnwords(int article){
        request(new EnwordRequest().create(article), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    // Unchecked cast: the result's payload is taken to be a List of EnwordEntity.
                    List<EnwordEntity> list = (List<EnwordEntity>) result.getT();
                    // postValue may run on any thread. If it is called several times before the
                    // main thread runs, observers receive only the last list.
                    enwords.postValue(list);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }
}
