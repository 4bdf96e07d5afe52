package com.pelbelor.xxxx.aphone.common.viewmodel

import androidx.lifecycle.d0_2
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity
import com.pelbelor.xxxx.aphone.common.poc.BookDetailRequest
import com.pelbelor.xxxx.aphone.request.SubmitBookScoreRequest
import com.pelbelor.xxxx.aphone.qiaokao.poc.ExerciseSubmitRequest
import de.greenrobot.event.d_2
import event.CollectChangedEvent
import zhl.common.request.AbsResult

class ExerciseBookViewModel :BaseRequestViewModel(){

    val detailLiveData:d0_2<ExerciseBookDetailInfoEntity> by lazy { newDetailLiveData() }

    val stateLiveData :d0_2<UiState> by lazy { newStateLiveData() }


    class UiState(var status:Int= -1  ,var saved:Boolean= false)


    /**
     * bagId is carried through to publishSaveResult, where it picks the status code.
     */
    fun submitExercise(bookId: Int, bagId:Int) {
        val request = ExerciseSubmitRequest().buildRequest(bookId, bagId)
        val observable = buildObservable(request)
        observable.D5(
                { result -> publishSaveResult(bagId, this, result) },
                { e -> ignoreSubmitError(e) })
    }


    fun loadBookDetail(bookId:Int){
        val observable =
                buildObservable(BookDetailRequest().buildRequest(bookId))
        observable.D5({ result -> storeBookDetail(this, result) },
                { e -> showLoadError(this, e) })

    }

    /**
     * Needs book detail loaded first: the book_info id and subject_id come from detailLiveData,
     * and the casts throw if either is null.
     */
    fun loadSubjectBook(bookId:Int){
        val observable =
                buildObservable(SubmitBookScoreRequest().buildRequest(bookId, detailLiveData.f()?.book_info?.id as Int, detailLiveData.f()?.book_info?.subject_id as String))
        observable.D5({ result -> refreshDetailByBookId(this, result) },
                { e -> ignoreRefreshError(e) })

    }

    private fun newDetailLiveData():d0_2<ExerciseBookDetailInfoEntity>{
        return d0_2<ExerciseBookDetailInfoEntity>()
    }


    private fun newStateLiveData(): d0_2<UiState> {
        return d0_2<UiState>()
    }





    private fun storeBookDetail(viewModel: ExerciseBookViewModel, result: AbsResult<*>?){
        // A null result or payload fails this cast rather than storing null.
        val bookDetailInfoEntity = result?.t as ExerciseBookDetailInfoEntity
        viewModel.detailLiveData.r(bookDetailInfoEntity)
    }


    private fun showLoadError(viewModel: ExerciseBookViewModel, throwable: Throwable) {
        viewModel.postError(throwable.message)
    }


    /**
     * The reload uses the book_info id already held in detailLiveData, not the bookId given to
     * loadSubjectBook.
     */
    private fun refreshDetailByBookId(viewModel: ExerciseBookViewModel, result: AbsResult<*>?){
        viewModel.loadBookDetail(viewModel.detailLiveData.f()?.book_info?.id as Int)
    }

    private fun ignoreRefreshError(throwable: Throwable) {

    }

    private fun ignoreSubmitError(throwable: Throwable) {

    }


    /**
     * A bagId of 0 gives status 1 and any other bagId gives status 0. saved is true either way,
     * and the CollectChangedEvent is posted in both cases.
     */
    private fun publishSaveResult(bagId: Int, viewModel: ExerciseBookViewModel, result: AbsResult<*>?) {
        if(bagId == 0){
            viewModel.stateLiveData.r(UiState(1,true ))
        }else{
            viewModel.stateLiveData.r(UiState(0,true ))
        }
        d_2.g().k(CollectChangedEvent())
    }
}
