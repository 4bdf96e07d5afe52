/*
 * Loads one digital book by id and publishes it through digitalBook, with failures going to
 * postError. When digitalType is 4, every model in the book's model_list gets question_mode 5
 * before the book is published, so observers only ever see the adjusted models.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity;
import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.entity.RspDigitalBook;
import com.pelbelor.xxxx.aphone.qiaokao.poc.DigitalBookRequest;

import java.util.Iterator;
import java.util.List;

public class DigitalBookViewModel2 extends BaseRequestViewModel {

    /**
     * Keeps the last published book. Neither error path writes to it, so after a failure it still
     * holds the previous value.
     */
    public MutableLiveData<RspDigitalBook> digitalBook = new MutableLiveData<>();

    public void loadDigitalBook(int id, int digitalType) {
        subscribeOnIoObserveMain(new DigitalBookRequest().create(id))
                .subscribe(result -> {
                            if (result.getR()) {
                                RspDigitalBook rspDigitalBook = (RspDigitalBook) result.getT();
                                // Only digitalType 4 changes the models. A null book or a null
                                // model_list skips the loop, and a null book is still passed to
                                // setValue below.
                                if (digitalType == 4 && null != rspDigitalBook) {
                                    List<LearnMenuEntity.Model> modelList = rspDigitalBook.model_list;
                                    if (null != modelList) {
                                        Iterator<LearnMenuEntity.Model> iterator = modelList.iterator();
                                        while (iterator.hasNext()) {
                                            LearnMenuEntity.Model model = iterator.next();
                                            // The entities are changed in place, so these same
                                            // objects reach observers through setValue.
                                            model.question_mode = 5;
                                        }
                                    }
                                }
                                // setValue, unlike postValue, must be called on the main thread;
                                // LiveData throws otherwise.
                                digitalBook.setValue(rspDigitalBook);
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
