/*
 * Builds a POST request that binds a user, carrying the app, client, open, subject and user ids
 * plus an op_path naming the bind operation. It is sent through ReaderResult.postEdu, and
 * SubmitBindCallback handles the reply.
 */
package com.pelbelor.xxxx.aphone.request

import zhl.common.request.Request2
import zhl.common.request.BaseRequest
import java.util.HashMap

class SubmitBindUserRequest : BaseRequest() {

    /**
     * Expects exactly five positional arguments in submitBind's order. A missing one or a wrong
     * type throws at the index or the cast.
     */
    override fun createRequest(vararg params: Any?): Request2? {
        return submitBind(
            params[0] as Int,
            params[1] as String,
            params[2] as String,
            params[3] as Int,
            params[4] as String,
        )
    }

    fun submitBind(appId: Int, client_id: String, open_id: String, subjectId: Int, user_id: String): Request2? {
        val editProgressParam = HashMap<String, Any>()
        editProgressParam["app_id"] = appId
        editProgressParam["client_id"] = client_id
        editProgressParam["open_id"] = open_id
        editProgressParam["subject_id"] = subjectId
        editProgressParam["user_id"] = user_id
        editProgressParam["op_path"] = "information.anhuijiaoyuyunapi.submitbindjiaoyuyunuser"
        val queryProgressCallback = SubmitBindCallback()
        return ReaderResult(queryProgressCallback).postEdu(editProgressParam) as Request2
    }
}
