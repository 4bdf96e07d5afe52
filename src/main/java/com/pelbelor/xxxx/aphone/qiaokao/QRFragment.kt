/*
 * Turns a scanned QR string into navigation. handleQrCode parses the string into a
 * QuesQrHttpEntity and stores it, then dispatchQr routes on book_id, source_id, type and fid. It
 * either starts an activity directly or asks DigitalBookViewModel to load data. Loaded results
 * come back through the bookData and detailData observers, which read the stored entity to choose
 * between the exercise-book screen and posting a SkipMediatorEntity to SkipMediatorViewModel.
 * finishIfNeeded closes the host activity only when the current qrData value asks for it.
 */
package com.pelbelor.xxxx.aphone.qiaokao

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.pelbelor.xxxx.aphone.common.activity.teach.DigitalTeachingActivity
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingAssistantDetailActivity
import com.pelbelor.xxxx.aphone.common.base.QKBaseFragment
import com.pelbelor.xxxx.aphone.common.entity.CoachingBookDetailEntity
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity
import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity
import com.pelbelor.xxxx.aphone.common.entity.teach.QuesQrHttpEntity
import com.pelbelor.xxxx.aphone.common.entity.teach.QuestionQrEntity
import com.pelbelor.xxxx.aphone.common.entity.teach.SkipMediatorEntity
import com.pelbelor.xxxx.aphone.common.util.BookLauncher
import com.pelbelor.xxxx.aphone.common.viewmodel.SkipMediatorViewModel
import com.pelbelor.xxxx.aphone.english.activity.course.AssignmentExplainVideoActivity
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity
import com.pelbelor.xxxx.aphone.qiaokao.entity.RspDigitalBook
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.DigitalBookViewModel
import java.net.MalformedURLException
import java.net.URL

class QRFragment : QKBaseFragment() {

    companion object {
        private const val TAG = "QK_FRAGMENT_FUNCTION"

        /**
         * Adds at most one instance per activity: the tag lookup skips the add if one exists.
         * executePendingTransactions runs the add at once, so an immediate second call already
         * finds it.
         */
        fun show(activity: FragmentActivity) {
            activity.run {
                val fm = supportFragmentManager
                if (fm.findFragmentByTag(TAG) == null) {
                    fm.beginTransaction().add(QRFragment(), TAG).commit()
                    fm.executePendingTransactions()
                }
            }
        }
    }

    /**
     * The most recent parse result. It is replaced on every handleQrCode, or set to null when
     * parsing fails, and the bookData and detailData observers read it later. Loaded results are
     * therefore interpreted against the latest scan.
     */
    private var quesQrHttpEntity: QuesQrHttpEntity? = null

    private lateinit var mediatorViewModel: SkipMediatorViewModel
    private lateinit var qrViewModel: DigitalBookViewModel
    private var digitalBook: RspDigitalBook? = null
    private var exerciseBookDetail: ExerciseBookDetailInfoEntity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindViewModels()
    }

    private fun bindViewModels() {
        // Both view models are scoped to the host activity, so this fragment shares their
        // instances and LiveData with the activity and any other fragment bound the same way.
        mediatorViewModel = ViewModelProviders.of(requireActivity()).get(SkipMediatorViewModel::class.java)
        qrViewModel = ViewModelProviders.of(requireActivity()).get(DigitalBookViewModel::class.java)

        // Each new qrData value triggers a fresh parse and dispatch.
        qrViewModel.qrData.observe(this) { entity ->
            handleQrCode(entity.qrData)
        }

        // The book is always cached, even with no stored scan, so a later detailData result can
        // still open the menu.
        qrViewModel.bookData.observe(this) {
            digitalBook = it

            val quesQrHttpEntity = this.quesQrHttpEntity ?: return@observe
            // With a book_id the detail is fetched first, and the menu opens from the detailData
            // observer once grade and volume are known. Without a book_id the menu opens now,
            // without them.
            if (quesQrHttpEntity.book_id > 0) {
                loadBook(quesQrHttpEntity.book_id)
            } else {
                openLearnMenu(it!!)
            }
        }

        qrViewModel.messageLiveData.observe(this) {
            handleResource(it)
        }
        qrViewModel.detailData.observe(this) {
            // Ends the loading indicator that dispatchQr shows before a detail or model load.
            // Without book_info the result is dropped silently.
            hideLoading()
            if (it.book_info == null) {
                return@observe
            }
            // fid 3 opens the exercise-book screen. Any other fid keeps the detail and opens the
            // menu only if a digital book has already arrived.
            if (quesQrHttpEntity != null && quesQrHttpEntity?.fid == 3) {
                val coachExerciseBook = CoachingBookDetailEntity()
                coachExerciseBook.grade_id = it.book_info!!.grade_id
                coachExerciseBook.volume = it.book_info!!.volume
                // The book id comes from the scan, not from the loaded detail, and falls back to 0
                // if no scan is stored.
                coachExerciseBook.id = quesQrHttpEntity?.book_id ?: 0
                // subject_id may hold a comma-separated list, and only the first entry is used:
                // "2,5" gives 2 and "2" gives 2. A non-numeric value throws NumberFormatException
                // here.
                val subArr = it.book_info!!.subject_id?.split(",")
                if (subArr != null && subArr.size > 1) {
                    coachExerciseBook.subject_id = subArr[0].toInt()
                } else {
                    coachExerciseBook.subject_id = it.book_info!!.subject_id!!.toInt()
                }

                coachExerciseBook.if_listen_speak_exercise = 0
                ReadBookCampaignActivity.start(requireContext(), coachExerciseBook)
                finishIfNeeded()
            } else {
                // Kept so openLearnMenu can copy grade and volume from its book_info.
                exerciseBookDetail = it
                digitalBook?.let { it ->
                    openLearnMenu(it)
                }
            }
        }
    }

    private fun loadBook(bookId: Int) {
        qrViewModel.loadExerciseBookDetail(bookId)
    }

    private fun loadModel(modelId: Int, fid: Int) {
        qrViewModel.loadDigitalBook(modelId, fid)
    }

    private fun finishIfNeeded() {
        // If qrData holds no value yet, the host activity stays open.
        val value = qrViewModel.qrData.value
        if (value != null && value.needFinishActivity) {
            requireActivity().finish()
        }
    }

    /**
     * 将url中的query按key=value格式解析为QuesQrHttpEntity
     */
    private fun parseQuery(queryStr: String): QuesQrHttpEntity? {
        // Returns null only for an empty string. Any other string yields an entity, even one with
        // no recognised keys, whose fields keep their defaults.
        if (queryStr.isNotEmpty()) {
            val queryList = queryStr.split("&")
            if (queryList.isNotEmpty()) {
                val qrHttpEntity = QuesQrHttpEntity()
                for (singleQuery in queryList) {
                    val keyValue: List<String> = singleQuery.split("=")
                    // Pairs without "=" are skipped. For "a=b=c" the value is only "b".
                    if (keyValue.size > 1) {
                        val tmpKey = keyValue[0]
                        val tmpValue = keyValue[1]
                        if ("source_id" == tmpKey) {
                            // Each numeric key uses toInt, so one non-numeric value throws, and
                            // parseQrUrl turns that into null for the whole code.
                            qrHttpEntity.source_id = tmpValue.toInt()
                        } else if ("book_id" == tmpKey) {
                            qrHttpEntity.book_id = tmpValue.toInt()
                        } else if ("sid" == tmpKey) {
                            qrHttpEntity.sid = tmpValue.toInt()
                        } else if ("type" == tmpKey) {
                            qrHttpEntity.type = tmpValue.toInt()
                            // type 3 becomes type 2 with fid 6, so order matters. In
                            // "type=3&fid=2" the later fid wins and gives fid 2. In "fid=2&type=3"
                            // the fid ends as 6.
                            if (qrHttpEntity.type == 3) {
                                qrHttpEntity.type = 2
                                qrHttpEntity.fid = 6
                            }
                        } else if ("fid" == tmpKey) {
                            qrHttpEntity.fid = tmpValue.toInt()
                        } else if ("qid" == tmpKey) {
                            qrHttpEntity.qid = tmpValue
                        } else if ("id" == tmpKey) {
                            // "id" and "book_id" write the same field, so whichever comes later in
                            // the query wins.
                            qrHttpEntity.book_id = tmpValue.toInt()
                        } else if ("page_id" == tmpKey) {
                            qrHttpEntity.page_id = tmpValue.toInt()
                        } else if ("catalog_id" == tmpKey) {
                            qrHttpEntity.catalog_id = tmpValue.toInt()
                        } else if ("part_id" == tmpKey) {
                            qrHttpEntity.part_id = tmpValue.toInt()
                        } else if ("model_id" == tmpKey) {
                            qrHttpEntity.model_id = tmpValue.toInt()
                        }
                    }
                }
                return qrHttpEntity
            }
        }
        return null
    }

    /**
     * 解析URL
     */
    private fun parseQrUrl(url: String): QuesQrHttpEntity? {
        var queryStr = ""
        // Any string containing "http" is parsed as a URL, and only its query part is used. A
        // malformed URL gives null, and a URL with no query gives "", which parseQuery also
        // rejects. Other strings are treated as a raw query.
        if (url.contains("http")) {
            val urlObj = try { URL(url) } catch (e: MalformedURLException) { return null }
            queryStr = urlObj.query ?: ""
        } else {
            queryStr = url
        }
        return try { parseQuery(queryStr) } catch (e: NumberFormatException) { null }
    }

    /**
     * 打开学习菜单
     * @param vo
     */
    private fun openLearnMenu(vo: RspDigitalBook) {
        // Requires model_list to contain an entry whose model_id equals vo.model_id. Otherwise a
        // toast is shown and nothing is posted.
        hideLoading()
        val modeList = vo.model_list
        val currentModel = modeList?.find { it.model_id == vo.model_id }

        if (currentModel == null) {
            showToast("数据有误")
            return
        }

        val menuEntity = LearnMenuEntity().apply {
            this.type = vo.type
            this.resource_name = vo.title
            this.resource_id = vo.resource_id
            model_list = vo.model_list
        }

        // The posted entity always carries needFinishActivity true and source 4. grade and volume
        // are set only if an exercise-book detail arrived earlier. What happens next depends on
        // whoever observes mediatorViewModel.
        SkipMediatorEntity().apply {
            setModel(currentModel).setLearnMenuEntity(menuEntity).setSubjectId(vo.subject_id.toString())
            setBookId(vo.book_id).setMenuFunction(false).setNeedFinishActivity(true)//完成后finish
            setBookName(vo.book_name).setSource(4)
            this@QRFragment.exerciseBookDetail?.book_info?.let {
                this.grade = it.grade_id
                this.volume = it.volume
            }
        }.also { mediatorViewModel.postSkipEntity(it) }
    }

    private fun dispatchQr(quesQrHttpEntity: QuesQrHttpEntity?, isScan: Boolean) {
        // Only entities with book_id > 0 get past this check. Among those, only source_id
        // QR_SOURCE_ASSISTANT with type 1 or 2 leads anywhere, and any other combination does
        // nothing and shows no toast.
        if (quesQrHttpEntity != null) {
            if (quesQrHttpEntity.book_id > 0) {
                if (quesQrHttpEntity.source_id == QuestionQrEntity.QR_SOURCE_ASSISTANT) {
                    if (quesQrHttpEntity.type == 1) {
                        TeachingAssistantDetailActivity.start(requireActivity(), quesQrHttpEntity.book_id, "")
                        finishIfNeeded()
                    } else if (quesQrHttpEntity.type == 2) {
                        when (quesQrHttpEntity.fid) {
                            1 -> {//电子书
                                BookLauncher.open(requireActivity(), quesQrHttpEntity.book_id, "电子书")
                                finishIfNeeded()
                            }

                            2 -> {
                                TeachingAssistantDetailActivity.start(requireActivity(), quesQrHttpEntity.book_id, "")
                                finishIfNeeded()
                            }

                            // Asynchronous: the detailData observer sees fid 3 and opens
                            // ReadBookCampaignActivity, then finishes if needed.
                            3 -> {
                                showLoading()
                                loadBook(quesQrHttpEntity.book_id)
                            }

                            4 -> {
                                // book_id > 0 is already guaranteed here, so the bookData observer
                                // follows the model load with loadBook. The menu then opens from
                                // detailData, with grade and volume filled.
                                if (quesQrHttpEntity.model_id > 0) {
                                    showLoading()
                                    loadModel(quesQrHttpEntity.model_id, 4)
                                } else {
                                    DigitalTeachingActivity.start(requireActivity(), quesQrHttpEntity)
                                    finishIfNeeded()
                                }
                            }

                            5 -> {
                                //课本讲解视频
                                if (!TextUtils.isEmpty(quesQrHttpEntity.qid)) {
                                    AssignmentExplainVideoActivity.start(mContext, quesQrHttpEntity.qid, quesQrHttpEntity.sid)
                                    finishIfNeeded()
                                } else {
                                    DigitalTeachingActivity.start(requireActivity(), quesQrHttpEntity)
                                    finishIfNeeded()
                                }
                            }

                            6 -> {
                                // Same asynchronous path as fid 4 through bookData and detailData.
                                if (quesQrHttpEntity.model_id > 0) {
                                    loadModel(quesQrHttpEntity.model_id, 6)
                                } else {
                                    DigitalTeachingActivity.start(requireActivity(), quesQrHttpEntity)
                                    finishIfNeeded()
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
            } else {
                showToast("不能识别该二维码")
                return
            }
        } else {
            showToast("不能识别该二维码")
            return
        }
    }

    /**
     * 处理二维码
     */
    private fun handleQrCode(code: String) {
        // The entity is stored before dispatch, because the observers fired by the loads read it.
        quesQrHttpEntity = parseQrUrl(code)
        dispatchQr(quesQrHttpEntity, true)
    }
}
