/*
 * Fetches one model's info by id and publishes it through modelInfo. A false getR or a thrown
 * error is passed to postError and leaves modelInfo unchanged.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.entity.ModelInfoEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.ModelInfoRequest;

public class ModelInfoViewModel extends BaseRequestViewModel {

    public MutableLiveData<ModelInfoEntity> modelInfo = new MutableLiveData<>();

    public void loadModelInfo(int modelId) {
        subscribeOnIoObserveMain(new ModelInfoRequest().create(modelId))
                .subscribe(result -> {
                            if (result.getR()) {
                                // Unchecked cast: the payload is taken to be a ModelInfoEntity.
                                modelInfo.setValue((ModelInfoEntity) result.getT());
                            } else {
                                postError(result.getMsg());
                            }
                        },
                        throwable -> {
                            postError(throwable.getMessage());
                        }
                );
    }
}
