/*
 * Drives an exercise book screen through LiveData. loadBookDetail fetches the book and posts it to
 * detailLiveData, or posts the error message through postError. loadSubjectBook sends a
 * SubmitBookScoreRequest built from that stored detail and then reloads the detail. submitExercise
 * posts a saved UiState and broadcasts a CollectChangedEvent on the default EventBus. Requests go
 * through the inherited buildObservable, and errors from submitting or scoring are dropped without
 * any UI change.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity
import com.pelbelor.xxxx.aphone.common.poc.BookDetailRequest
import com.pelbelor.xxxx.aphone.request.SubmitBookScoreRequest
import com.pelbelor.xxxx.aphone.qiaokao.poc.ExerciseSubmitRequest
import de.greenrobot.event.EventBus
import event.CollectChangedEvent
import zhl.common.request.AbsResult

class ExerciseBookViewModel :BaseRequestViewModel(){

    val detailLiveData:MutableLiveData<ExerciseBookDetailInfoEntity> by lazy { newDetailLiveData() }

    val stateLiveData :MutableLiveData<UiState> by lazy { newStateLiveData() }


    /**
     * status stays -1 until a submit result arrives. publishSaveResult then sets it to 1 when
     * bagId is 0 and to 0 otherwise, and sets saved to true in both cases.
     */
    class UiState(var status:Int= -1  ,var saved:Boolean= false)


    fun submitExercise(bookId: Int, bagId:Int) {
        val request = ExerciseSubmitRequest().createRequest(bookId, bagId)
        val observable = buildObservable(request)
        observable.subscribe(
                { result -> publishSaveResult(bagId, this, result) },
                { e -> ignoreSubmitError(e) })
    }


    fun loadBookDetail(bookId:Int){
        val observable =
                buildObservable(BookDetailRequest().createRequest(bookId))
        observable.subscribe({ result -> storeBookDetail(this, result) },
                { e -> showLoadError(this, e) })

    }

    fun loadSubjectBook(bookId:Int){
        // Reads id and subject_id from the current detail value, so detailLiveData must already
        // hold a book with book_info. Otherwise casting null to Int or String throws before any
        // request is built.
        val observable =
                buildObservable(SubmitBookScoreRequest().createRequest(bookId, detailLiveData.value?.book_info?.id as Int, detailLiveData.value?.book_info?.subject_id as String))
        observable.subscribe({ result -> refreshDetailByBookId(this, result) },
                { e -> ignoreRefreshError(e) })

    }

    private fun newDetailLiveData():MutableLiveData<ExerciseBookDetailInfoEntity>{
        return MutableLiveData<ExerciseBookDetailInfoEntity>()
    }


    private fun newStateLiveData(): MutableLiveData<UiState> {
        return MutableLiveData<UiState>()
    }





    private fun storeBookDetail(viewModel: ExerciseBookViewModel, result: AbsResult<*>?){
        val bookDetailInfoEntity = result?.t as ExerciseBookDetailInfoEntity
        viewModel.detailLiveData.postValue(bookDetailInfoEntity)
    }


    private fun showLoadError(viewModel: ExerciseBookViewModel, throwable: Throwable) {
        viewModel.postError(throwable.message)
    }


    /**
     * Ignores the response and reloads the detail using the id already stored, so detailLiveData
     * observers receive the refreshed book.
     */
    private fun refreshDetailByBookId(viewModel: ExerciseBookViewModel, result: AbsResult<*>?){
        viewModel.loadBookDetail(viewModel.detailLiveData.value?.book_info?.id as Int)
    }

    private fun ignoreRefreshError(throwable: Throwable) {

    }

    private fun ignoreSubmitError(throwable: Throwable) {

    }


    private fun publishSaveResult(bagId: Int, viewModel: ExerciseBookViewModel, result: AbsResult<*>?) {
        // Example: bagId 0 gives UiState(1, true), and bagId 5 gives UiState(0, true). The
        // response body itself is never inspected.
        if(bagId == 0){
            viewModel.stateLiveData.postValue(UiState(1,true ))
        }else{
            viewModel.stateLiveData.postValue(UiState(0,true ))
        }
        EventBus.getDefault().post(CollectChangedEvent())
    }
}
