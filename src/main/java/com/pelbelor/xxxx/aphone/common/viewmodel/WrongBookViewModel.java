/*
 * Loads the wrong-book summary with one parameterless request on the IO thread and publishes the
 * RspWrongBookEntity on wrongBook, sending failures to the base class message LiveData.
 * createSampleWrongBook builds fixed placeholder data without a request.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;
import com.pelbelor.xxxx.aphone.common.poc.WrongBookRequest;

import java.util.ArrayList;
import java.util.List;

public class WrongBookViewModel extends BaseRequestViewModel {

    public MutableLiveData<RspWrongBookEntity> wrongBook = new MutableLiveData<>();

    /**
     * Produces five error-note entries, each for subject 1 with count 10, and three review-paper
     * entries for subject 1.
     */
    private RspWrongBookEntity createSampleWrongBook() {
        RspWrongBookEntity wrongBook = new RspWrongBookEntity();

        List<RspWrongBookEntity.MyErrorNote> myErrorNote = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RspWrongBookEntity.MyErrorNote item = new RspWrongBookEntity.MyErrorNote();
            item.subject_id = 1;
            item.subject_name = "数学";
            item.count = 10;
            myErrorNote.add(item);
        }
        wrongBook.my_error_note = myErrorNote;

        List<RspWrongBookEntity.ReviewPaper> reviewPaper = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RspWrongBookEntity.ReviewPaper item = new RspWrongBookEntity.ReviewPaper();
            item.subject_id = 1;
            item.subject_name = "数学";
            // Only odd indexes get counts: of i = 0, 1 and 2, only i = 1 has total_count,
            // study_count and no_study_count set to 10, while the other two keep the field
            // defaults.
            if (i % 2 != 0) {
                item.total_count = 10;
                item.study_count = 10;
                item.no_study_count = 10;
            }
            reviewPaper.add(item);
        }
        wrongBook.review_paper = reviewPaper;

        return wrongBook;
    }

    public void loadWrongBook() {
        subscribeOnIoObserveMain(new WrongBookRequest().createRequest()).subscribe(
                absResult -> {
                    if (absResult.getR()) {
                        // getT() is cast to RspWrongBookEntity and posted unchanged.
                        wrongBook.postValue((RspWrongBookEntity) absResult.getT());
                    } else {
                        postError(absResult.getMsg());
                    }
                }, throwable -> {
                    postError(throwable.getMessage());
                });
    }
}
