/*
 * Supplies a fixed list of four volume choices through volumes; no request is made. Each
 * getVolumes or loadVolumes call replaces the value with a freshly built list.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;

import java.util.ArrayList;
import java.util.List;

public class VolumeViewModel  extends BaseRequestViewModel {
    private MutableLiveData<List<VolumeEntity>> volumes;

    public VolumeViewModel() {
        volumes = new MutableLiveData<>();
    }

    public MutableLiveData<List<VolumeEntity>> getVolumes() {
        loadVolumes();
        return volumes;
    }

    public void loadVolumes() {
        List<VolumeEntity> list = new ArrayList<>();
        // The ids are -1, 1, 2, 0 in display order, so an entry's id does not match its position.
        list.add(new VolumeEntity(-1,"全部"));
        list.add(new VolumeEntity(1,"上册"));
        list.add(new VolumeEntity(2,"下册"));
        list.add(new VolumeEntity(0,"全一册"));
        volumes.setValue(list);
    }
}
