/*
 * Loads a digital book and an exercise-book detail through separate requests and publishes each
 * into its own LiveData, while QR data comes straight from the caller through showQr. Each load
 * subscribes with a success handler and an error handler. The success handler checks result.r and
 * casts result.t, and both a false flag and a thrown error end in postError with no LiveData
 * update.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity
import com.pelbelor.xxxx.aphone.common.poc.BookDetailRequest
import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel
import com.pelbelor.xxxx.aphone.qiaokao.entity.QREntity
import com.pelbelor.xxxx.aphone.qiaokao.entity.RspDigitalBook
import com.pelbelor.xxxx.aphone.qiaokao.poc.DigitalBookRequest

import zhl.common.request.AbsResult

class DigitalBookViewModel : BaseRequestViewModel() {
  // 数字课本信息
  var bookData: MutableLiveData<RspDigitalBook> = MutableLiveData()

  // 二维码信息
  var qrData: MutableLiveData<QREntity> = MutableLiveData()

  // 练习册信息
  var detailData: MutableLiveData<ExerciseBookDetailInfoEntity> = MutableLiveData()

  fun loadDigitalBook(book_id: Int, foundation_type: Int) {
    subscribeOnIoObserveMain(DigitalBookRequest().create(book_id)).subscribe(
        { result -> handleBookResult(foundation_type, result) },
        { throwable -> handleBookError(throwable) }
    )
  }

  private fun handleBookResult(foundation_type: Int, result: AbsResult<*>) {
    if (result.r) {
      val data = result.t as RspDigitalBook
      //类型为 4 时，将所有模块的 question_mode 设为 5
      if (foundation_type == 4) {
        data?.model_list?.forEach {
          // Only foundation_type 4 triggers this, and every module in model_list is overwritten
          // before publishing, so observers never see the server's original question_mode.
          it.question_mode = 5
        }
      }

      // setValue must run on the main thread, so this relies on the subscription delivering
      // results there.
      bookData.setValue( data)
    } else {
      postError(result.msg)
    }
  }

  private fun handleBookError(throwable: Throwable) {
    postError(throwable.message)
  }

  fun loadExerciseBookDetail(book_id: Int) {
    subscribeOnIoObserveMain(BookDetailRequest().createRequest(book_id)).subscribe(
        { result -> handleDetailResult(result) },
        { throwable -> handleDetailError(throwable) }
    )
  }

  private fun handleDetailResult(result: AbsResult<*>) {
    if (result.r) {
      val data = result.t as ExerciseBookDetailInfoEntity
      detailData.setValue(data)
    } else {
      postError(result.msg)
    }
  }

  private fun handleDetailError(throwable: Throwable) {
    postError(throwable.message)
  }

  fun showQr(data: QREntity) {

    qrData.setValue(data)
  }
}
