/*
 * Provides four filter lists as LiveData. Book types and season types are built locally from fixed
 * entries. Area types and paper types are fetched and converted to TypeEntity. Each getter reloads
 * before returning its LiveData: the fixed lists are set before the getter returns, while the
 * fetched ones arrive later. Request failures go to messageLiveData and leave the matching
 * LiveData unchanged.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperAreaTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.AreaTypeRequest;
import com.pelbelor.xxxx.aphone.qiaokao.poc.PaperTypeRequest;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

public class TypeViewModel extends BaseRequestViewModel {
    /**
     * These three fields hold TypeEntity lists, but type means different things in each: a fixed
     * season code, a paper id from the server, or a position in the area list.
     */
    private MutableLiveData<List<TypeEntity>> seasonTypes;
    private MutableLiveData<List<BookTypeEntity>> bookTypes;
    private MutableLiveData<List<TypeEntity>> paperTypes;
    private MutableLiveData<List<TypeEntity>> areaTypes;

    public TypeViewModel() {
        seasonTypes = new MutableLiveData<>();
        bookTypes = new MutableLiveData<>();
        paperTypes = new MutableLiveData<>();
        areaTypes = new MutableLiveData<>();
    }

    /**
     * Fixed ids 0, 2 and 3, with 0 as the first entry. setValue is synchronous, so the value is
     * already in place when getBookTypes returns.
     */
    private void loadBookTypes() {
        List<BookTypeEntity> list = new ArrayList<>();
        list.add(new BookTypeEntity(0, "全部类型"));
        list.add(new BookTypeEntity(2, "教辅"));
        list.add(new BookTypeEntity(3, "套卷"));
        bookTypes.setValue(list);
    }

    /**
     * Builds a new list on every call, and observers are notified each time even though the
     * contents are identical.
     */
    public MutableLiveData<List<BookTypeEntity>> getBookTypes() {
        loadBookTypes();
        return bookTypes;
    }

    public MutableLiveData<List<TypeEntity>> getSeasonTypes() {
        loadSeasonTypes();
        return seasonTypes;
    }

    public MutableLiveData<List<TypeEntity>> getAreaTypes() {
        loadAreaTypes();
        return areaTypes;
    }

    public MutableLiveData<List<TypeEntity>> getPaperTypes() {
        loadPaperTypes();
        return paperTypes;
    }

    /**
     * Public, so callers can refresh areaTypes without going through getAreaTypes.
     */
    public void loadAreaTypes() {
        request(new AreaTypeRequest().create(), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<PaperAreaTypeEntity> list = (List<PaperAreaTypeEntity>) result.getT();
                    List<TypeEntity> typeLi = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        TypeEntity typeEntity = new TypeEntity();
                        // Here type is the item's index in the response, not a server id;
                        // province_code holds the province's key. Example: the third province gets
                        // type 2.
                        typeEntity.type = i;
                        typeEntity.province_code = list.get(i).province_code;
                        typeEntity.typeName = list.get(i).province_name;
                        typeLi.add(typeEntity);
                    }
                    areaTypes.setValue(typeLi);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }

    public void loadPaperTypes() {
        request(new PaperTypeRequest().create(), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<PaperTypeEntity> list = (List<PaperTypeEntity>) result.getT();
                    List<TypeEntity> typeLi = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        TypeEntity typeEntity = new TypeEntity();
                        // Unlike area types, type here is the paper type's id from the server.
                        typeEntity.type = list.get(i).id;
                        typeEntity.typeName = list.get(i).name;
                        typeLi.add(typeEntity);
                    }
                    paperTypes.setValue(typeLi);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }

    /**
     * Ids 0 through 4 in that order, with 0 first. Like book types, the list is set synchronously.
     */
    public void loadSeasonTypes() {
        List<TypeEntity> list = new ArrayList<>();
        list.add(new TypeEntity(0, "全部类别"));
        list.add(new TypeEntity(1, "春季"));
        list.add(new TypeEntity(2, "秋季"));
        list.add(new TypeEntity(3, "寒假"));
        list.add(new TypeEntity(4, "暑假"));
        seasonTypes.setValue(list);
    }
}
