/*
 * Shows the detail page for one book, chosen by the bookId extra. It loads the book detail through
 * ExerciseBookViewModel and a module list through ModuleListViewModel, then binds the cover,
 * score, recommendation, publish date, introduction, highlights, catalog and bottom purchase
 * actions. Control runs from onCreate into initData and then into the detail observer, which calls
 * refreshUI. Score and bottom actions are rebound on every emission, while the other sections bind
 * only on the first, guarded by isNeedUpdata. The module list gets an extra teaching-resource
 * module from an asynchronous request before it is sorted and shown. Every way of opening
 * courseware goes through requestCoursewareAccess, which may first fill CoursewareCache.
 */
package com.pelbelor.xxxx.aphone.common.activity.teach

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelbelor.xxxx.aphone.R
import com.pelbelor.xxxx.aphone.chinese.entity.CourseWareTemp
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity
import com.pelbelor.xxxx.aphone.common.activity.CoursewarePortraitActivity
import com.pelbelor.xxxx.aphone.common.adapter.teach.TeachingDigitalAssistantAdapter
import com.pelbelor.xxxx.aphone.common.dialog.TeachingDigitalScoreDialog
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity
import com.pelbelor.xxxx.aphone.common.entity.teach.TeachCatalogEntity
import com.pelbelor.xxxx.aphone.common.util.CoursewareCache
import com.pelbelor.xxxx.aphone.common.viewmodel.ExerciseBookViewModel
import com.pelbelor.xxxx.aphone.databinding.ActivityDigitalAssistantBinding
import com.pelbelor.xxxx.aphone.qiaokao.adapter.SMAdapter
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.ModuleListViewModel
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.QiaokaoViewModel
import com.pelbelor.xxxx.aphone.summer.utils.RoundedCornersTransform
import com.pelbelor.xxxx.aphone.util.CoursewareLauncher
import com.pelbelor.xxxx.aphone.util.DisplayUtil
import com.pelbelor.xxxx.aphone.util.StatisticsUtil
import com.pelbelor.xxxx.aphone.util.zhltime.DateFormatter
import de.greenrobot.event.EventBus
import event.RefreshEvent
import java.math.BigDecimal
import zhl.common.base.ActivityStack
import zhl.common.request.AbsResult
import zhl.common.request.Request2
import zhl.common.request.RequestCallback
import zhl.common.request.RequestFactory

/**
 * Open it with start(), which puts the book id under the "bookId" extra that onCreate reads.
 */
class TeachingDigitalAssistantActivity : BaseStatisticsActivity() {

    lateinit var binding: ActivityDigitalAssistantBinding
    /**
     * Becomes -1 when the extra is missing, and that value is passed unchanged to every request
     * below.
     */
    var mBookId = 0
    val maxScrollY = 500  // 滑动到多高时标题完全不透明

    var smAdapter: SMAdapter? = null
    /**
     * Created on the first non-empty catalog binding, and reused through setNewData afterwards.
     */
    var mAdapter: TeachingDigitalAssistantAdapter? = null
    /**
     * Non-null only while a rating dialog from showScoreDialog is open; the next detail emission
     * dismisses it and reports the rating as done.
     */
    var scoreDialog: TeachingDigitalScoreDialog? = null

    /**
     * Assigned in initSmList; updateEmptyView reads it, so initSmList must run before the first
     * detail emission can reach refreshUI.
     */
    lateinit var smViewModel: ModuleListViewModel

    lateinit var viewModel: ExerciseBookViewModel
    /**
     * Set to false by refreshUI after the first full bind and never set back here, so later
     * reloads (RefreshEvent, rating) rebind only score and bottom actions.
     */
    var isNeedUpdata = true  // 是否需要刷新页面，初期是 true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then made the content view, so the layout params come from
        // setContentView.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_digital_assistant,
            null,
            false
        )
        setContentView(binding.root)
        mBookId = intent.getIntExtra("bookId", -1)

        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this)

        // Retry reloads only the book detail; the module list is not requested again.
        binding.loadingView.rlLoading.setOnRetryListener {
            initData()
        }
        // initViewModel must come before initData, because initData calls viewModel.loadBookDetail
        // on the lateinit viewModel.
        initViewModel()
        initView()
        initSmList()
        initData()
        setScrollListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Under greenrobot EventBus naming, this runs on the main thread for each posted RefreshEvent;
     * the event's content is ignored and the whole detail is reloaded.
     */
    fun onEventMainThread(event: RefreshEvent?) {
        initData()
    }

    private fun updateTitleAlpha(scrollY: Int) {
        // Linear fade: scrollY 250 gives 255*250/500 = 127.5, truncated to 127; any scrollY of 500
        // or more gives fully opaque 255.
        val alpha = if (scrollY >= maxScrollY) 255 else (255f * scrollY / maxScrollY).toInt()
        val white = Color.argb(alpha, 255, 255, 255)
        binding.flTitle.setBackgroundColor(white)
    }

    /**
     * This is called both after the module list arrives and after the detail is bound. It does
     * nothing until the detail exists. It shows the empty view when nothing has content and hides
     * it otherwise.
     */
    private fun updateEmptyView() {
        val detail = viewModel.detailLiveData.value ?: return
        val hasIntro = !detail.book_info.description.isNullOrEmpty()
        val hasHighlight = !detail.book_info.book_sparkle.isNullOrEmpty()
        val hasCatalog = !detail.catalog_list.isNullOrEmpty()
        val hasTeach = !smViewModel.modules.value.isNullOrEmpty()
        if (hasIntro || hasHighlight || hasCatalog || hasTeach) {
            binding.flEmpty.visibility = View.GONE
            return
        }
        binding.flEmpty.visibility = View.VISIBLE
        binding.ilEmpty.tvEmpty.text = "暂无数据"
    }

    /**
     * Hides the module list when empty, otherwise sorts it by weight before showing it; the empty
     * view is rechecked either way because modules count as content.
     */
    private fun refreshSmList(smEntityList: MutableList<SMMultipleEntity>?) {
        if (smEntityList.isNullOrEmpty()) {
            binding.rvSm.visibility = View.GONE
        } else {
            binding.rvSm.visibility = View.VISIBLE
            smAdapter?.setNewData(sortSmList(smEntityList))
        }
        updateEmptyView()
    }

    /**
     * Both outcomes end in refreshSmList, so the fetched modules still appear when the
     * teaching-resource request fails.
     */
    private class TeachResourceCallback(
        private val list: MutableList<SMMultipleEntity>,
        private val activity: TeachingDigitalAssistantActivity
    ) : RequestCallback {
        override fun onFailure(request: Request2, msg: String) {
            activity.refreshSmList(list)
        }

        override fun onSuccess(request: Request2, result: AbsResult<*>) {
            val teachList = result.t as List<TeachDownLoadEntity>
            // An empty result adds nothing, and the list is shown as fetched.
            if (teachList.isNotEmpty()) {
                // Weight 1 puts this appended item after every module weighted above 1 once
                // sortSmList orders them; a stable sort keeps it after the earlier weight-1
                // modules.
                val item = SMMultipleEntity(SMMultipleEntity.ModuleInfo(33).apply {
                    this.weight = 1
                    this.teach_resource_list = ArrayList(teachList)
                })
                list.add(item)
            }
            activity.refreshSmList(list)
        }
    }

    /**
     * Runs the request through execute; the callback appends to the same list object that the
     * modules LiveData emitted, so that list is changed in place.
     */
    private fun loadTeachResources(list: MutableList<SMMultipleEntity>) {
        execute(
            RequestFactory.create(
                801,
                2,
                mBookId
            ), TeachResourceCallback(list, this)
        )
    }

    /**
     * Any exception is swallowed so that analytics can never break a click handler; the id is sent
     * as a string under "book_id".
     */
    private fun trackEvent(id: Int, eventName: String) {
        try {
            val map = HashMap<String, Any>()
            map["book_id"] = id.toString()
            StatisticsUtil.onEvent(eventName, map)
        } catch (e: Exception) {
        }
    }

    private fun isPurchased(): Boolean =
        TeachingAssistantHelper.isPurchased(viewModel.detailLiveData.value)

    /**
     * Goes through the string constructor and divides to scale 2 with half-up rounding: 1990 gives
     * 19.90, 5 gives 0.05; integer cents divide exactly at scale 2, so rounding never changes the
     * value.
     */
    private fun centsToYuan(cents: Int): BigDecimal =
        BigDecimal(cents.toString()).divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)

    /**
     * Flattens chapters and their children into one list for the adapter and changes the entities
     * in place. Locks are written only for member-only books that are not purchased; otherwise
     * isLock keeps whatever the entity already held. Example with freePageCount 10: a chapter at
     * page 8 stays open but its section at page 12 locks, and a chapter at page 15 locks along
     * with every one of its sections.
     */
    private fun buildCatalogList(detail: ExerciseBookDetailInfoEntity): MutableList<TeachCatalogEntity> {
        val list = ArrayList<TeachCatalogEntity>()
        val purchased = TeachingAssistantHelper.isPurchased(detail)
        val memberOnly = TeachingAssistantHelper.isMemberOnly(detail)
        // With no ai_book_resource the free count is 0, so every page_code above 0 counts as
        // locked.
        val freePageCount = detail.ai_book_resource?.free_page_count ?: 0
        if (detail.catalog_list != null) {
            for (i in detail.catalog_list.indices) {
                val chapter = detail.catalog_list[i]
                val chapterLock = chapter.page_code > freePageCount
                if (memberOnly && !purchased) {
                    chapter.isLock = chapterLock
                }
                // Chapter numbering is 1-based across the book, while section numbering starts
                // again at 1 inside each chapter.
                chapter.currentPosition = i + 1
                list.add(chapter)
                val size = chapter.children.size
                for (j in 0 until size) {
                    val section = chapter.children[j]
                    section.currentPosition = j + 1
                    if (memberOnly && !purchased) {
                        section.isLock = chapterLock || section.page_code > freePageCount
                    }
                    list.add(section)
                }
                // A level -1 entry separates chapters that have sections; none follows the last
                // chapter or a chapter with no children.
                if (size > 0 && i != detail.catalog_list.size - 1) {
                    list.add(TeachCatalogEntity().apply { level = -1 })
                }
            }
        }
        return list
    }

    /**
     * A locked item only shows a toast and is not tracked. Otherwise the 1-based page_code becomes
     * a zero-based page number (page_code 5 gives 4), and a null item gives 0.
     */
    private fun openCatalogItem(item: TeachCatalogEntity?) {
        if (item?.isLock == true) {
            toast("请购买后阅读")
            return
        }
        requestCoursewareAccess(true, (item?.page_code ?: 1) - 1)
        trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickCatalogue")
    }

    private fun setIntroduction(introduce: String?) {
        binding.tvIntroductDes.setContent(introduce)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ExerciseBookViewModel::class.java)
        // Each detail emission clears both loading indicators before the UI is rebound.
        viewModel.detailLiveData.observe(this) {
            hideLoadingDialog()
            binding.loadingView.rlLoading.hideLoading()
            // An emission while a score dialog is open is taken as the rating's refreshed result,
            // so the dialog closes with a success toast.
            if (scoreDialog != null) {
                scoreDialog!!.dismiss()
                toast("评分成功")
                scoreDialog = null
            }
            refreshUI(it)
        }
        // Status 0 means not on the shelf, so the button offers adding; 1 means on the shelf, so
        // it offers removing. The toast appears only when saved is set, so the seed value from
        // bindBookInfo changes the label silently.
        viewModel.stateLiveData.observe(this) {
            hideLoadingDialog()
            when (it.status) {
                0 -> {
                    binding.tvAddOrRemove.text = "加入书架"
                    binding.ivAddOrRemove.setImageResource(R.drawable.ic_assistant_add)
                    if (it.saved) {
                        toast("已移除")
                        return@observe
                    }
                }
                1 -> {
                    binding.tvAddOrRemove.text = "移出书架"
                    binding.ivAddOrRemove.setImageResource(R.drawable.ic_assistant_remove)
                    if (it.saved) {
                        toast("已加入")
                        return@observe
                    }
                }
            }
        }
        // Errors go to the loading view, whose retry calls initData again.
        viewModel.messageLiveData.observe(this) {
            hideLoadingDialog()
            binding.loadingView.rlLoading.showError(it.message)
        }
    }

    /**
     * Runs once, on the first full bind. The shelf button does nothing until stateLiveData holds a
     * value, and it sends the current status so the view model can toggle it.
     */
    private fun bindClickListeners() {
        val addOrRemoveClickListener = View.OnClickListener {
            val state = viewModel.stateLiveData.value
            if (state != null) {
                showLoadingDialog()
                viewModel.submitExercise(mBookId, state.status)
                trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickAddToBookshelf")
            }
        }
        binding.tvAddOrRemove.setOnClickListener(addOrRemoveClickListener)
        binding.ivAddOrRemove.setOnClickListener(addOrRemoveClickListener)

        binding.tvAiAssistant.setOnClickListener {
            requestCoursewareAccess(false, 0)
            trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClick")
        }

        binding.rlFree.setOnClickListener {
            requestCoursewareAccess(false, 0)
            trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickFreeTrial")
        }
        binding.llOraginPrice.setOnClickListener {
            TeachingAssistantHelper.purchase(this, viewModel.detailLiveData.value)
            trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickPaidPurchase")
        }
        binding.tvVipFree.setOnClickListener {
            TeachingAssistantHelper.membersFree(this, viewModel.detailLiveData.value)
            trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickMembersFree")
        }
    }

    /**
     * Any open CoursewarePortraitActivity is finished first, and statistics are flushed before
     * launch. Courseware fields fall back to 0 or "" when the resource is absent. The page number
     * is set only for catalog entries. Exceptions are printed and swallowed, so a failed launch
     * leaves this page as it is.
     */
    private fun openCoursewarePortrait(isPage: Boolean, coursewarePageNo: Int) {
        try {
            ActivityStack.getInstance().finishActivity(CoursewarePortraitActivity::class.java)
            CoursewareCache.setCurrentBook(viewModel.detailLiveData.value)
            StatisticsUtil.flush()
            val courseWare = CourseWareTemp()
            courseWare.courseware_id = viewModel.detailLiveData.value?.ai_book_resource?.courseware_id ?: 0L
            courseWare.courseware_data_url = viewModel.detailLiveData.value?.ai_book_resource?.courseware_data_url ?: ""
            courseWare.courseware_resource_url = viewModel.detailLiveData.value?.ai_book_resource?.courseware_resource_url ?: ""
            courseWare.guid = viewModel.detailLiveData.value?.ai_book_resource?.guid ?: ""
            if (isPage) courseWare.courseware_page_no = coursewarePageNo
            CoursewareLauncher.launch(this, courseWare)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The book-list fetch runs only until the cache is marked ready, and it is skipped for
     * purchased books. Whichever of the success path and requestLiveData comes first opens the
     * courseware, once, so the fetch never stops the page from opening. An empty list is not
     * stored.
     */
    private fun requestCoursewareAccess(isPage: Boolean, coursewarePageNo: Int) {
        if (CoursewareCache.isReady() || TeachingAssistantHelper.isPurchased(viewModel.detailLiveData.value)) {
            openCoursewarePortrait(isPage, coursewarePageNo)
        } else {
            // The view model is scoped to this activity, so repeated clicks reuse the same
            // LiveData; removing earlier observers keeps an older click from launching again with
            // its own page number.
            val qiaokaoVM = ViewModelProvider(this).get(QiaokaoViewModel::class.java)
            val bookListLiveData = qiaokaoVM.getBookListLiveData(1)
            bookListLiveData.removeObservers(this)
            qiaokaoVM.requestLiveData.removeObservers(this)
            // Local to this call and captured by both observers below, so each click can launch at
            // most once.
            var launched = false
            bookListLiveData.observe(this) {
                CoursewareCache.setReady(true)
                if (!it.isNullOrEmpty()) CoursewareCache.setQkBookInfos(it)
                if (!launched) {
                    launched = true
                    openCoursewarePortrait(isPage, coursewarePageNo)
                }
            }
            qiaokaoVM.requestLiveData.observe(this) {
                if (!launched) {
                    launched = true
                    openCoursewarePortrait(isPage, coursewarePageNo)
                }
            }
            qiaokaoVM.loadBookList(qiaokaoVM.buildDefaultRequest())
        }
    }

    /**
     * Sorts in place by descending weight, reading a null entry or null moduleInfo as weight 0;
     * weights [1, 3, 0] become [3, 1, 0]. Lists shorter than two come back untouched.
     */
    private fun sortSmList(smList: MutableList<SMMultipleEntity>?): MutableList<SMMultipleEntity>? {
        if (smList.isNullOrEmpty() || smList.size < 2) return smList
        // 按权重降序
        smList.sortWith(Comparator { t1, t2 ->
            val w1 = t1?.moduleInfo?.weight ?: 0
            val w2 = t2?.moduleInfo?.weight ?: 0
            w2 - w1
        })
        return smList
    }


    private fun initSmList() {
        val smReq = SMReq(0, mBookId)
        smAdapter = SMAdapter()
        binding.rvSm.layoutManager = LinearLayoutManager(this)
        binding.rvSm.adapter = smAdapter
        smViewModel = ViewModelProvider(this).get(ModuleListViewModel::class.java)
        // Each emission starts a new teaching-resource request for the list it carries; the list
        // is shown only when that request answers.
        smViewModel.modules.observe(this) {
            // 注入教学资源模块。
            // 接口是异步的，结果回来后由 callback 把 resource 项追加进去再 setData。
            loadTeachResources(it)
        }
        smViewModel.loadModules(smReq)
    }


    private fun setScrollListener() {

        // Only the vertical offset matters here; it drives the title background alpha.
        binding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateTitleAlpha(scrollY)
        })

    }

    /**
     * Called from onCreate, from the retry button and on each RefreshEvent; it shows the loading
     * state until the detail observer hides it.
     */
    override fun initData() {
        binding.loadingView.rlLoading.showLoading()
        viewModel.loadBookDetail(mBookId)
    }

    private fun initView() {
        binding.ivBackBlack.setOnClickListener{
            finish()
        }
        binding.tvProducer.typeface = Typeface.createFromAsset(assets,"fonts/lora/Lora-Regular.ttf")
    }

    private fun updateTeachingTypeIcon(exerciseInfo: ExerciseBookDetailInfoEntity) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout when hidden.
        val show = exerciseInfo.module_id_list.contains(14) || exerciseInfo.ai_book_resource != null
        binding.ivTeachingType.visibility = if (show) View.VISIBLE else View.INVISIBLE
        if (binding.ivTeachingType.visibility == View.VISIBLE) {
            exerciseInfo.ai_book_resource?.let {
                // Only permission types 0, 1 and 2 change the icon; any other value keeps whatever
                // drawable the view already holds.
                when (it.permission_type) {
                    0 -> binding.ivTeachingType.setImageResource(R.drawable.icon_teach_free)
                    1 -> binding.ivTeachingType.setImageResource(R.drawable.icon_teach_vipfree)
                    2 -> binding.ivTeachingType.setImageResource(R.drawable.icon_teach_vippay)
                }
            }
            // The cover opens courseware only when the type icon is visible; otherwise no click
            // listener is set here.
            binding.rlPic.setOnClickListener {
                requestCoursewareAccess(false, 0)
                trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickBookCover")
            }
        }
    }

    private fun bindBookInfo(exerciseBook: ExerciseBookDetailInfoEntity) {
        // Seeding the state triggers the stateLiveData observer, which sets the shelf button label
        // and icon from if_collect.
        viewModel.stateLiveData.value = ExerciseBookViewModel.UiState(exerciseBook.if_collect)
        exerciseBook.book_info?.run {
            // Cover type 1 gets a fixed 184x130 dp frame; other types keep the size set in the
            // layout.
            if (cover_type == 1) {
                val lp = binding.ivPic.layoutParams
                lp.width = DisplayUtil.dp2px(this@TeachingDigitalAssistantActivity, 184f)
                lp.height = DisplayUtil.dp2px(this@TeachingDigitalAssistantActivity, 130f)
                binding.ivPic.layoutParams = lp
            }
            val options = RequestOptions()
                .transform(RoundedCornersTransform(this@TeachingDigitalAssistantActivity, 10))
                .placeholder(R.drawable.ic_load_book)
                .error(R.drawable.ic_load_book)
            Glide.with(this@TeachingDigitalAssistantActivity)
                .asBitmap()
                .load(exerciseBook.book_info.cover_img_url)
                .apply(options)
                .into(binding.ivPic)

            binding.tvName.text = exerciseBook.book_info.name
            // Grade and term names are joined with no separator.
            binding.tvGrade.text = exerciseBook.book_info.grade_name + exerciseBook.book_info.term_name
            if (exerciseBook.book_info.press_name.isNotEmpty()) {
                binding.tvProducer.visibility = View.VISIBLE
                binding.tvProducer.text = "${exerciseBook.book_info.press_name}出品"
            } else {
                binding.tvProducer.visibility = View.GONE
            }
        }
    }

    /**
     * A missing eval_score_info hides the whole score block; a total_count of 0 shows the no-score
     * text instead of a number. The score shown is avg_score divided by 10, so 45 shows as 4.5.
     */
    private fun bindScore(exerciseBook: ExerciseBookDetailInfoEntity) {
        // score
        if (exerciseBook.eval_score_info != null) {
            binding.llTeachingScore.visibility = View.VISIBLE
            val hasScore = exerciseBook.eval_score_info.total_count != 0
            if (hasScore) {
                binding.tvTeachingdigitalScore.visibility = View.VISIBLE
                binding.tvTeachingdigitalScoreDes.visibility = View.VISIBLE
                binding.tvTeachingdigitalNoscoreDes.visibility = View.GONE
                val average = exerciseBook.eval_score_info.avg_score.toFloat()
                binding.tvTeachingdigitalScore.text = (average / 10).toString()
            } else {
                binding.tvTeachingdigitalScore.visibility = View.INVISIBLE
                binding.tvTeachingdigitalScoreDes.visibility = View.INVISIBLE
                binding.tvTeachingdigitalNoscoreDes.visibility = View.VISIBLE
            }
            binding.llTeachingScore.setOnClickListener {
                showScoreDialog()
                trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickScore")
            }
        } else {
            binding.llTeachingScore.visibility = View.GONE
        }

        // 推荐度
        exerciseBook.book_info?.let {
            // A level of 0 hides the block and its divider. Otherwise numStars and rating both
            // equal the level, so every star drawn is filled: level 4 gives four full stars.
            if (it.recommend_level == 0) {
                binding.llTeachingStarcount.visibility = View.GONE
                binding.viewTeachSplit1.visibility = View.GONE
            } else {
                binding.llTeachingStarcount.visibility = View.VISIBLE
                binding.viewTeachSplit1.visibility = View.VISIBLE
                val recommend = exerciseBook.book_info.recommend_level
                binding.ratRecommend.numStars = recommend
                binding.ratRecommend.rating = recommend.toFloat()
            }

            // 出版日期
            if (it.publish_time == 0) {
                binding.llTeachingPushtime.visibility = View.GONE
                binding.viewTeachSplit2.visibility = View.GONE
            } else {
                binding.llTeachingPushtime.visibility = View.VISIBLE
                binding.viewTeachSplit2.visibility = View.VISIBLE

                binding.tvTeachingdigitalData.text =
                    DateFormatter.format(it.publish_time * 1000L, "yyyy.MM")
            }
        }
    }

    /**
     * Rebuilds the flat catalog and swaps it into the adapter. Taps do nothing on separators, on
     * books without a resource or without a courseware data URL, or on items that have children
     * unless their level is 2; leaf items and level-2 items open.
     */
    private fun bindCatalog(exerciseBook: ExerciseBookDetailInfoEntity) {
        val catalogList = buildCatalogList(exerciseBook)
        if (catalogList.isNullOrEmpty()) {
            binding.recycler.visibility = View.GONE
            binding.tvTeachingdigitalCatetitle.visibility = View.GONE
        } else {
            binding.recycler.visibility = View.VISIBLE
            binding.tvTeachingdigitalCatetitle.visibility = View.VISIBLE
            if (mAdapter == null){
                mAdapter = TeachingDigitalAssistantAdapter(catalogList)
                binding.recycler.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
                binding.recycler.adapter = mAdapter
                mAdapter!!.setOnItemClickListener { adapter, view, i ->
                    val item = mAdapter!!.getItem(i)
                    if (item?.level == -1) return@setOnItemClickListener
                    if (viewModel.detailLiveData.value?.ai_book_resource == null) {
                        return@setOnItemClickListener
                    }
                    if (viewModel.detailLiveData.value?.ai_book_resource?.courseware_data_url.isNullOrEmpty()) {
                        return@setOnItemClickListener
                    }
                    val children = item?.children
                    if (children.isNullOrEmpty()){
                        openCatalogItem(item)
                        return@setOnItemClickListener
                    }
                    if (item!!.level == 2) {
                        openCatalogItem(item)
                        return@setOnItemClickListener
                    }
                }
            }else{
                mAdapter!!.setNewData(catalogList)
            }
        }
    }

    private fun bindHighlight(exerciseBook: ExerciseBookDetailInfoEntity) {
        // 亮点
        if (exerciseBook.book_info?.book_sparkle.isNullOrEmpty()) {
            binding.lvBookHighlight.visibility = View.GONE
        } else {
            binding.lvBookHighlight.visibility = View.VISIBLE
            binding.tvHighlightsDes.text = exerciseBook.book_info.book_sparkle
        }
    }

    private fun bindIntroduction(exerciseBook: ExerciseBookDetailInfoEntity) {
        if (exerciseBook.book_info?.description.isNullOrEmpty()) {
            binding.lvBookIntroduction.visibility = View.GONE
        } else {
            binding.lvBookIntroduction.visibility = View.VISIBLE
            setIntroduction(exerciseBook.book_info.description)
        }
    }

    /**
     * Runs on every detail emission so that purchase state updates after buying. A purchased book
     * always shows the assistant button. Otherwise permission type 0 behaves like free, 1 shows
     * the member-free button, 2 shows the price (2990 cents shows as ¥29.90), and other values
     * fall back to the assistant button.
     */
    private fun bindBottomActions(exerciseBook: ExerciseBookDetailInfoEntity) {
        val permissionType = exerciseBook.ai_book_resource
        // 付费 tab
        if (permissionType == null || TextUtils.isEmpty(exerciseBook.ai_book_resource.courseware_data_url)) {
            binding.tvAiAssistant.visibility = View.GONE
            binding.tvAssistantSummary.visibility = View.GONE
        } else {
            binding.flTeachingdigitalBottom.visibility = View.VISIBLE
            val resource = exerciseBook.ai_book_resource
            if (TeachingAssistantHelper.isPurchased(exerciseBook)) {
                binding.tvAiAssistant.visibility = View.VISIBLE
                binding.llVip.visibility = View.GONE
            } else {
                when (resource.permission_type) {
                    0 -> {
                        binding.tvAiAssistant.visibility = View.VISIBLE
                        binding.llVip.visibility = View.GONE
                    }
                    1 -> {
                        binding.tvAiAssistant.visibility = View.GONE
                        binding.llVip.visibility = View.VISIBLE
                        binding.llOraginPrice.visibility = View.GONE
                        binding.tvVipFree.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.tvAiAssistant.visibility = View.GONE
                        binding.llVip.visibility = View.VISIBLE
                        binding.llOraginPrice.visibility = View.VISIBLE
                        binding.tvVipFree.visibility = View.GONE
                        binding.tvPrice.text =
                            "\u00A5" + centsToYuan(resource.price).toString()
                    }
                    else -> {
                        binding.tvAiAssistant.visibility = View.VISIBLE
                        binding.llVip.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showScoreDialog() {
        // The dialog gets the view model so it can submit the rating; the detail emission that
        // follows closes it through the observer in initViewModel.
        scoreDialog = TeachingDigitalScoreDialog(viewModel.detailLiveData.value?.eval_score_info, viewModel)
        scoreDialog!!.showSafely(supportFragmentManager)
    }

    fun refreshUI(exerciseBook: ExerciseBookDetailInfoEntity) {
        bindScore(exerciseBook)   // 分数需要刷新

        bindBottomActions(exerciseBook) // 底部 tab bar需要刷新

        // Everything below binds only on the first emission; the adapter listener and cover
        // listener set there read viewModel.detailLiveData when tapped, so they still see later
        // data.
        if (!isNeedUpdata) return

        isNeedUpdata = false

        bindClickListeners()
        bindBookInfo(exerciseBook)

        // 介绍
        bindIntroduction(exerciseBook)

        // 亮点
        bindHighlight(exerciseBook)

        // 目录
        bindCatalog(exerciseBook)

        updateTeachingTypeIcon(exerciseBook)

        // Checked last, after every section is bound, so the empty view reflects this detail
        // together with whatever modules have already arrived.
        updateEmptyView()
    }

    /**
     * Each builder below inflates without a parent and then sets wrap_content LinearLayout params
     * (-2), so the view is ready to be added to a LinearLayout.
     */
    fun getIssueData(time: String) : View {
        val view = layoutInflater.inflate(R.layout.layout_teachingdigital_issuedata,null,false)
        val issueData = view.findViewById<AppCompatTextView>(R.id.tv_teachingdigital_data)
        issueData.text = time
        view.layoutParams = LinearLayout.LayoutParams(-2, -2)
        return view
    }

    fun getRecommended(recommend: Int) : View {
        val view = layoutInflater.inflate(R.layout.layout_teachingdigital_recommend,null,false)
        val ratRecommend = view.findViewById<RatingBar>(R.id.rat_recommend)
        ratRecommend.numStars = recommend
        ratRecommend.rating = recommend.toFloat()
        view.layoutParams = LinearLayout.LayoutParams(-2, -2)
        return view
    }

    /**
     * Uses the same divide-by-10 score display as bindScore, and the view opens the rating dialog
     * when tapped.
     */
    fun getScoreLayout(average: Float, hasScore: Boolean) : View {
        val view = layoutInflater.inflate(R.layout.layout_teachingdigital_score,null,false)
        val tvScore = view.findViewById<AppCompatTextView>(R.id.tv_teachingdigital_score)
        val tvScoreDes = view.findViewById<AppCompatTextView>(R.id.tv_teachingdigital_score_des)
        val tvNoScoreDes = view.findViewById<AppCompatTextView>(R.id.tv_teachingdigital_noscore_des)
        view.layoutParams = LinearLayout.LayoutParams(-2, -2)
        if (hasScore) {
            tvScore.visibility = View.VISIBLE
            tvScoreDes.visibility = View.VISIBLE
            tvNoScoreDes.visibility = View.GONE
            tvScore.text = (average / 10).toString()
            tvScoreDes.text = "/5.0"
        } else {
            tvScore.visibility = View.INVISIBLE
            tvScoreDes.visibility =  View.INVISIBLE
            tvNoScoreDes.visibility = View.VISIBLE
        }
        view.setOnClickListener {
            showScoreDialog()
            trackEvent(mBookId, "DigitalTeachAssistantDetailsPageClickScore")
        }
        return view
    }

    /**
     * Builds a 0.5 dp by 30 dp vertical divider, centred vertically, with 20 dp margins on each
     * side.
     */
    fun getSpitView() : View {
        val view = View(this)
        view.setBackgroundColor(Color.parseColor("#999999"))
        val lp = LinearLayout.LayoutParams(
            DisplayUtil.dp2px(this, 0.5f),
            DisplayUtil.dp2px(this, 30f))
        lp.gravity = Gravity.CENTER_VERTICAL
        lp.leftMargin = DisplayUtil.dp2px(this, 20f)
        lp.rightMargin = DisplayUtil.dp2px(this, 20f)
        view.layoutParams = lp
        return view
    }

    fun getTextContentSize(size: Int) : View {
        val view = layoutInflater.inflate(R.layout.layout_teachingdigital_textcontent,null,false)
        val textDesc = view.findViewById<AppCompatTextView>(R.id.tv_teachingdigital_size)
        textDesc.text = size.toString()
        view.layoutParams = LinearLayout.LayoutParams(-2, -2)
        return view
    }

    companion object {
        /**
         * The id is stored under "bookId"; onCreate turns a missing value into -1.
         */
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, TeachingDigitalAssistantActivity::class.java)
            intent.putExtra("bookId", bookId)
            context.startActivity(intent)
        }
    }

}
