/*
 * Loads the review paper list and marks papers through RxJava requests on the IO thread,
 * publishing results on reviewPapers and updateResult. List failures go to the base class message
 * LiveData, while marking failures go to updateResult as Resource.error with false.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.ReqPaperList;
import com.pelbelor.xxxx.aphone.common.entity.ReviewPaperItem;
import com.pelbelor.xxxx.aphone.common.poc.MarkPapersRequest;
import com.pelbelor.xxxx.aphone.common.poc.ReviewPaperListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReviewPaperViewModel extends BaseRequestViewModel {

    public MutableLiveData<List<ReviewPaperItem>> reviewPapers = new MutableLiveData<>();
    public MutableLiveData<Resource<Boolean>> updateResult = new MutableLiveData<>();

    /**
     * Builds placeholder data: nextInt(10) yields 0 to 9, and the five even values give ten
     * default ReviewPaperItem objects while the five odd values give an empty list.
     */
    private List<ReviewPaperItem> createSamplePapers() {
        List<ReviewPaperItem> list = new ArrayList<>();
        int random = (new Random()).nextInt(10);
        if (random % 2 == 0) {
            for (int i = 0; i < 10; i++) {
                list.add(new ReviewPaperItem());
            }
        }
        return list;
    }

    public void loadReviewPapers(ReqPaperList request) {
        subscribeOnIoObserveMain(new ReviewPaperListRequest().createRequest(request)).subscribe(
                absResult -> {
                    if (absResult.getR()) {
                        // getT() is cast to List<ReviewPaperItem> and posted unchanged.
                        reviewPapers.postValue((List<ReviewPaperItem>) absResult.getT());
                    } else {
                        postError(absResult.getMsg());
                    }
                }, throwable -> {
                    postError(throwable.getMessage());
                });
    }

    /**
     * strategyIds are passed straight to MarkPapersRequest; success posts true, and both kinds of
     * failure post false with the message.
     */
    public void markPapers(List<Integer> strategyIds) {
        subscribeOnIoObserveMain(new MarkPapersRequest().createRequest(strategyIds)).subscribe(
                absResult -> {
                    if (absResult.getR()) {
                        updateResult.postValue(Resource.success(true));
                    } else {
                        updateResult.postValue(Resource.error(absResult.getMsg(), false));
                    }
                }, throwable -> {
                    updateResult.postValue(Resource.error(throwable.getMessage(), false));
                }
        );
    }

}
