/*
 * Relays a SkipMediatorEntity to observers of skipEntity; postSkipEntity uses postValue, so it can
 * be called from any thread.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.teach.SkipMediatorEntity;

public class SkipMediatorViewModel extends ViewModel {

    public MutableLiveData<SkipMediatorEntity> skipEntity = new MutableLiveData<>();

    public void postSkipEntity(SkipMediatorEntity value) {
        skipEntity.postValue(value);
    }
}
