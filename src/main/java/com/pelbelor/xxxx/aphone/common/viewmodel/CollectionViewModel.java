package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.d0_2;

import com.pelbelor.xxxx.aphone.common.entity.words.ReqCancelCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.RspCollection;
import com.pelbelor.xxxx.aphone.common.poc.words.AddCollectionRequest;
import com.pelbelor.xxxx.aphone.common.poc.words.CancelCollectionRequest;

public class CollectionViewModel extends BaseRequestViewModel {

    public d0_2<Resource<Boolean>> cancelResult = new d0_2<>();
    public d0_2<Resource<RspCollection>> collectionResult = new d0_2<>();

    public void cancelCollection(ReqCancelCollection request) {
        subscribeOnIoObserveMain(new CancelCollectionRequest().createRequest(request)).D5(
                absResult -> {
                    if (absResult.getR()) {
                        // The success path and both error paths all carry false as data, so only
                        // the Resource status tells them apart.
                        cancelResult.r(Resource.success(false));
                    } else {
                        cancelResult.r(Resource.error(absResult.getMsg(), false));
                    }
                }, throwable -> {
                    cancelResult.r(Resource.error(throwable.getMessage(), false));
                }
        );
    }

    public void addCollection(ReqCollection request) {
        subscribeOnIoObserveMain(new AddCollectionRequest().createRequest(request))
                .D5(
                        absResult -> {
                            if (absResult.getR()) {
                                // getT() must be an RspCollection here. On either error path the
                                // data is null, and the message comes from getMsg or from the
                                // throwable, where it can be null.
                                RspCollection rspCollection = (RspCollection) absResult.getT();
                                collectionResult.r(Resource.success(rspCollection));
                            } else {
                                collectionResult.r(Resource.error(absResult.getMsg(), null));
                            }
                        }, throwable -> {
                            collectionResult.r(Resource.error(throwable.getMessage(), null));
                        }
                );
    }
}
