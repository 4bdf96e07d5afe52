/*
 * Requests the list of exam paper versions and exposes it as LiveData.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity
import com.pelbelor.xxxx.aphone.common.poc.ExamPaperVersionRequest
import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource

import zhl.common.request.AbsResult
import zhl.common.request.Request2
import zhl.common.request.RequestCallback

class PaperVersionViewModel : BaseRequestViewModel() {

  private val paperVersionData = MutableLiveData<List<ExamPaperVersionEntity>>()

  /**
   * Each call sends a new request but returns the same LiveData, so existing observers also
   * receive the refreshed list.
   */
  fun fetchPaperVersions(): MutableLiveData<List<ExamPaperVersionEntity>> {
    requestPaperVersions()
    return paperVersionData
  }

  private fun requestPaperVersions() {
    request(ExamPaperVersionRequest().build(), object : RequestCallback {
      override fun onFailure(request: Request2, msg: String) {
        // Failures go to messageLiveData as an error Resource with null data, which leaves
        // paperVersionData unchanged.
        messageLiveData.postValue(Resource.error(msg, null))
      }

      override fun onSuccess(request: Request2, result: AbsResult<*>) {
        if (result.r) {
          @Suppress("UNCHECKED_CAST")
          val data = result.t as List<ExamPaperVersionEntity>
          // postValue can be called from any thread and delivers the list on the main thread.
          paperVersionData.postValue(data)
        } else {
          messageLiveData.postValue(Resource.error(result.msg, null))
        }
      }
    })
  }
}
