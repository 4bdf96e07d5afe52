/*
 * Shared base for the request view models: it sends Request2 objects through RequestManager either
 * with a callback or as an RxJava Observable, and exposes one message LiveData for errors.
 * Callback requests are tagged with this instance's hashCode and kept in currentRequest, so
 * onCleared and cancelAll cancel them by tag and cancelCurrent cancels the latest one. Subclasses
 * usually call subscribeOnIoObserveMain and then post to their own LiveData or to postError.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.CachePolicy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;

public class BaseRequestViewModel extends ViewModel {
    /**
     * Only the latest request from request() or requestWithCache(); each call overwrites it.
     */
    private Request2 currentRequest;

    @Override
    protected void onCleared() {
        // Cancels by the tag set in request() and requestWithCache(), before teardown; Observables
        // made from toObservable are not tagged here.
        RequestManager.cancelByTag(this.hashCode());
        super.onCleared();
    }

    public void cancelAll() {
        RequestManager.cancelByTag(this.hashCode());
    }

    /**
     * Does nothing before the first callback request, and earlier requests that were replaced in
     * currentRequest are not reached.
     */
    public void cancelCurrent() {
        if (null != currentRequest) {
            currentRequest.cancel();
        }
    }

    protected static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected static <T> ObservableTransformer<AbsResult, AbsResult> mapResult() {
        return upstream -> upstream.flatMap(new ResultMapper());
    }

    protected final MutableLiveData<Resource<String>> messageLiveData = new MutableLiveData<>();// 消息提示语livedata

    public LiveData<Resource<String>> getMessageLiveData() {
        return messageLiveData;
    }

    public void request(Request2 request, RequestCallback callback) {
        currentRequest = request;
        // The tag must be set before execute so that cancelByTag can find this request.
        currentRequest.setTag(this.hashCode());
        RequestManager.execute(currentRequest, callback);
    }

    public void request(Request2 request) {
        request(request, null);
    }

    public void requestWithCache(Request2 request, RequestCallback callback, CachePolicy cachePolicy) {
        currentRequest = request;
        currentRequest.setTag(this.hashCode());
        RequestManager.executeWithCache(currentRequest, callback, cachePolicy);
    }

    /**
     * observeOn comes before the flatMap added by mapResult, so the ResultMapper check runs on the
     * main thread.
     */
    protected Observable<AbsResult> buildObservable(Request2 request) {
        return RequestManager.toObservable(request)
                .compose(applySchedulers())
                .compose(mapResult());
    }

    /**
     * There is no observeOn, so subscribers run on whatever thread the source emits on.
     */
    public Observable<AbsResult> subscribeOnIo(Request2 request) {
        return RequestManager.toObservable(request).subscribeOn(Schedulers.io());
    }

    public Observable<AbsResult> subscribeOnIoObserveMain(Request2 request) {
        return RequestManager.toObservable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 解析业务错误时 将错误信息发送
    static class ResultMapper implements Function<AbsResult, ObservableSource<AbsResult>> {

        /**
         * A result with getR() true becomes the only item; otherwise an error whose message is
         * getMsg() is emitted.
         */
        @Override
        public ObservableSource<AbsResult> apply(AbsResult result) throws Exception {
            if (result.getR()) {
                return Observable.create(new ObservableOnSubscribe<AbsResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<AbsResult> emitter) throws Exception {
                        emitter.onNext(result);
                    }
                });
            } else {
                return Observable.create(new ObservableOnSubscribe<AbsResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<AbsResult> emitter) throws Exception {
                        emitter.onError(new Throwable(result.getMsg()));
                    }
                });
            }
        }
    }

    /**
     * postValue allows calls from any thread; the Resource holds the text as its error, with null
     * data.
     */
    protected void postError(String error) {
        messageLiveData.postValue(Resource.error(error, null));
    }


    protected void postErrorMessage(String errorMsg) {
        messageLiveData.postValue(Resource.error(errorMsg, null));
    }

    public void cancel(Request2 rq) {
        rq.cancel();
    }

}
