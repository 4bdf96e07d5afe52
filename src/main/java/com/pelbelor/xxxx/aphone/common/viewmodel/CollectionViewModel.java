/*
 * Adds and removes collection entries by sending requests on the IO thread and reporting each
 * outcome to a LiveData observed on the main thread. Server failures (getR() false) and transport
 * errors both become Resource.error carrying the message, so each operation has a single result
 * channel.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.words.ReqCancelCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.RspCollection;
import com.pelbelor.xxxx.aphone.common.poc.words.AddCollectionRequest;
import com.pelbelor.xxxx.aphone.common.poc.words.CancelCollectionRequest;

public class CollectionViewModel extends BaseRequestViewModel {

    public MutableLiveData<Resource<Boolean>> cancelResult = new MutableLiveData<>();
    public MutableLiveData<Resource<RspCollection>> collectionResult = new MutableLiveData<>();

    /**
     * The Boolean payload is false on success and on failure alike, so observers must read the
     * Resource status rather than the value.
     */
    public void cancelCollection(ReqCancelCollection request) {
        subscribeOnIoObserveMain(new CancelCollectionRequest().createRequest(request)).subscribe(
                absResult -> {
                    if (absResult.getR()) {
                        cancelResult.postValue(Resource.success(false));
                    } else {
                        cancelResult.postValue(Resource.error(absResult.getMsg(), false));
                    }
                }, throwable -> {
                    cancelResult.postValue(Resource.error(throwable.getMessage(), false));
                }
        );
    }

    public void addCollection(ReqCollection request) {
        subscribeOnIoObserveMain(new AddCollectionRequest().createRequest(request))
                .subscribe(
                        absResult -> {
                            if (absResult.getR()) {
                                // getT() is cast to RspCollection, which AddCollectionRequest is
                                // relied on to return.
                                RspCollection rspCollection = (RspCollection) absResult.getT();
                                collectionResult.postValue(Resource.success(rspCollection));
                            } else {
                                collectionResult.postValue(Resource.error(absResult.getMsg(), null));
                            }
                        }, throwable -> {
                            // Errors carry null data, matching the failed-response branch above.
                            collectionResult.postValue(Resource.error(throwable.getMessage(), null));
                        }
                );
    }
}
