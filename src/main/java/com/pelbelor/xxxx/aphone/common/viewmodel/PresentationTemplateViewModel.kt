/*
 * Loads three template-related lists (notes, cloud resources and template imports), each into its
 * own LiveData. Every public load method starts an asynchronous request through the inherited
 * request(...) and returns the LiveData at once, so callers observe it and receive the list later.
 * Each callback stores result.t cast to the expected list type. It stores null when the result is
 * missing, has r false, or the request fails, so observers must treat null as the no-data case.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelbelor.courseware.entity.Presentation
import com.pelbelor.xxxx.aphone.chinese.entity.note.NoteListItemEntity
import com.pelbelor.xxxx.aphone.request.NoteListRequest
import com.pelbelor.xxxx.aphone.request.TemplateCloudResourcesRequest
import com.pelbelor.xxxx.aphone.request.TemplateImportListRequest
import zhl.common.request.AbsResult
import zhl.common.request.Request2
import zhl.common.request.RequestCallback

class PresentationTemplateViewModel : BaseRequestViewModel() {

    /**
     * The getter creates the MutableLiveData on first read and keeps it, so every reader shares
     * one instance and the value is never null when read. If a caller assigns null, the next read
     * creates a fresh instance.
     */
    var templateImportLiveData: MutableLiveData<List<Presentation.Slide.TemplateImportBean>>? = null

    get() {
        if (field == null) {
            field = MutableLiveData()
        }
        return field
    }

    var cloudResourcesLiveData: MutableLiveData<List<Presentation.TemplateCloudResources>>? = null

    get() {
        if (field == null) {
            field = MutableLiveData()
        }
        return field
    }

    var notesLiveData: MutableLiveData<List<NoteListItemEntity>>? = null

    get() {
        if (field == null) {
            field = MutableLiveData()
        }
        return field
    }


    /**
     * 云资源
     */
    private fun requestCloudResources(cloudResourceIds:List<Long>, templateId: Long, editionId: String?) {

        val request = TemplateCloudResourcesRequest().createRequest(cloudResourceIds, templateId, editionId)

        // LiveData.setValue throws unless it is called on the main thread, so these callbacks
        // depend on RequestCallback being invoked there.
        request(request, object : RequestCallback {

            // A null result or r false is handled like a failure. The value is cleared to null
            // rather than left at the previous list.
            override fun onSuccess(request: Request2?, result: AbsResult<*>?) {
                if (result == null || !result.r) {
                    cloudResourcesLiveData?.setValue(null)
                    return
                }

                // The cast checks only that t is a List, not its element type, so a payload of
                // another element type fails later, when elements are read.
                cloudResourcesLiveData?.setValue(result.t as List<Presentation.TemplateCloudResources>)
            }

            override fun onFailure(request: Request2? , message : String?) {
                cloudResourcesLiveData?.setValue(null)
            }
        })
    }

    /**
     * 模板导入列表
     */
    private fun requestTemplateImports(templateElementsIds: List<Long>, templateId: Long, editionId: String?) {
        val request = TemplateImportListRequest().createRequest(templateElementsIds, templateId, editionId)

        request(request, object : RequestCallback {
            override fun onSuccess(request: Request2?, result: AbsResult<*>?) {

                if (result == null || !result.r) {
                    templateImportLiveData?.setValue(null)
                    return
                }

                templateImportLiveData?.setValue(result.t as List<Presentation.Slide.TemplateImportBean>)
            }

            override fun onFailure(request: Request2? , message : String?) {
                templateImportLiveData?.setValue(null)
            }
        })
    }

    /**
     * 笔记
     */
    private fun requestNotes(resType: Long, editionId: String?) {
        val request = NoteListRequest().createRequest(resType, editionId)

        request(request, object : RequestCallback {
            override fun onSuccess(request: Request2?, result: AbsResult<*>?) {
                if (result == null || !result.r) {
                    notesLiveData?.setValue(null)
                    return
                }

                notesLiveData?.setValue(result.t as List<NoteListItemEntity>)
            }

            override fun onFailure(request: Request2? , message : String?) {
                notesLiveData?.setValue(null)
            }
        })
    }

    /**
     * templateId is passed to requestNotes as resType. Until the callback runs, the returned
     * LiveData still holds whatever the previous request set.
     */
    fun loadNotes(templateId: Long, editionId: String?): MutableLiveData<List<NoteListItemEntity>>? {
        requestNotes(templateId, editionId)
        return notesLiveData
    }

    /**
     * Two quick calls write to the same LiveData, and whichever callback runs last decides the
     * value observers end up with.
     */
    fun loadCloudResources(cloudResource_ids: List<Long> ,templateId: Long, editionId: String?): MutableLiveData<List<Presentation.TemplateCloudResources>>? {
        requestCloudResources(cloudResource_ids, templateId, editionId)
        return cloudResourcesLiveData
    }

    fun loadTemplateImports(template_ids: List<Long>, templateId: Long, editionId: String?): MutableLiveData<List<Presentation.Slide.TemplateImportBean>>? {
        requestTemplateImports(template_ids, templateId, editionId)
        return templateImportLiveData
    }
}
