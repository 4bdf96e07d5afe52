/*
 * Builds a POST request that submits a user's score for a book. It is sent through
 * ReaderResult.postQK, and SubmitScoreCallback handles the reply.
 */
package com.pelbelor.xxxx.aphone.request

import zhl.common.request.Request2
import zhl.common.request.BaseRequest
import java.util.HashMap

class SubmitBookScoreRequest : BaseRequest() {
    /**
     * Positional arguments are score, book id and subject id. A wrong type or a null fails the
     * cast.
     */
    override fun createRequest(vararg params: Any?): Request2? {
        return submitScore(
            params[0] as Int,
            params[1] as Int,
            params[2] as String,
        )
    }
    /**
     * 评分
     */

    fun submitScore(score: Int, book_id: Int?, subject_id: String?): Request2? {
        val editProgressParam = HashMap<String, Any>()
        editProgressParam["score"] = score
        // A missing book id or subject id is sent as the number 0. A present subject id stays a
        // string.
        editProgressParam["book_id"] = book_id ?: 0
        editProgressParam["subject_id"] = subject_id ?: 0
        editProgressParam["op_path"] = "exercisebook.book.submitbookuserevaluationscore"
        val queryProgressCallback = SubmitScoreCallback()
        return ReaderResult(queryProgressCallback).postQK(editProgressParam) as Request2
    }
}
