package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import com.pelbelor.xxxx.aphone.common.entity.teach.SkipMediatorEntity;

/**
 * Plain ViewModel with no requests; it only relays a SkipMediatorEntity through skipEntity.
 */
public class SkipMediatorViewModel extends ViewModel {

    public d0_2<SkipMediatorEntity> skipEntity = new d0_2<>();

    public void postSkipEntity(SkipMediatorEntity value) {
        skipEntity.r(value);
    }
}
