/*
 * Fills three LiveData lists used for exam volume selection. getGradeVolumes fetches English grade
 * volumes through an RxJava observable, and errors on that path go to postError.
 * loadGradeAndPaperInfo fires two callback requests without waiting between them, one for grade
 * periods and one for paper volumes. Either can finish first, and one can fail while the other
 * succeeds. Failures from these callbacks go to messageLiveData.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.GradePeriodEntity;
import com.pelbelor.xxxx.aphone.common.poc.GradePeriodRequest;
import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperVolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.PaperVolumeRequest;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;
import com.pelbelor.xxxx.aphone.summer.poc.GradeVolumeRequest;

import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

public class ExamVolumeViewModel extends BaseRequestViewModel {
    /**
     * Package-private, unlike the other two fields, so code outside the package reaches it only
     * through getGradeVolumes.
     */
    MutableLiveData<List<GradeVolumeEntity>> gradeVolumes;
    public MutableLiveData<List<GradePeriodEntity>> gradePeriods;
    public MutableLiveData<List<PaperVolumeEntity>> paperVolumes;

    public ExamVolumeViewModel() {
        gradeVolumes = new MutableLiveData<>();
        gradePeriods = new MutableLiveData<>();
        paperVolumes = new MutableLiveData<>();
    }

    /**
     * Every call starts a fresh request and returns the same LiveData instance. The value is set
     * later, when the observable emits.
     */
    public MutableLiveData<List<GradeVolumeEntity>> getGradeVolumes() {
        loadEnglishVolumes();
        return gradeVolumes;
    }

    private void loadEnglishVolumes() {
        // The subject is fixed to English through SubjectEnum. On this path the result's getR flag
        // is not consulted, and whatever getT holds is published.
        buildObservable(new GradeVolumeRequest().create(SubjectEnum.ENGLISH.getSubjectId()))
                .subscribe(
                        new io.reactivex.functions.Consumer<AbsResult>() {
                            @Override
                            public void accept(AbsResult result) throws Exception {
                                gradeVolumes.setValue((List<GradeVolumeEntity>) result.getT());
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                postError(throwable.getMessage());
                            }
                        }
                );
    }

    public void loadGradeAndPaperInfo() {
        // Periods and paper volumes are requested back to back. Each callback writes only its own
        // LiveData, so the two never overwrite each other.
        request(new GradePeriodRequest().create(3, 2, 0)
                , new RequestCallback() {
                    @Override
                    public void onFailure(Request2 request, String errMsg) {
                        messageLiveData.postValue(Resource.error(errMsg, null));
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        if (result.getR()) {
                            List<GradePeriodEntity> list = (List<GradePeriodEntity>) result.getT();
                            // setValue must run on the main thread; this relies on the callback
                            // being delivered there.
                            gradePeriods.setValue(list);
                        } else {
                            messageLiveData.postValue(Resource.error(result.getMsg(), null));
                        }
                    }
                });

        request(new PaperVolumeRequest().create(), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String errMsg) {
                messageLiveData.postValue(Resource.error(errMsg, null));
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<PaperVolumeEntity> list = (List<PaperVolumeEntity>) result.getT();
                    // Same rule as above: paperVolumes is updated with setValue, so this callback
                    // also has to arrive on the main thread.
                    paperVolumes.setValue(list);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }
        });
    }

}
