/*
 * Shows a bottom dialog with a course's average rating, its rating count, a per-level distribution
 * and the user's own rating, and lets the user submit a new rating. Scores are kept on a tenfold
 * scale, so an avg_score of 45 shows as 4.5 stars. bindViews looks up every view and then calls
 * updateScoreViews. updateScoreViews rebuilds the distribution rows each time, so it can be run
 * again after data changes. Submitting multiplies the chosen stars by 10 and passes the result to
 * the view model.
 */
package com.pelbelor.xxxx.aphone.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView

import com.pelbelor.xxxx.aphone.R
import com.pelbelor.xxxx.aphone.common.entity.teach.TeachScoreEntity
import com.pelbelor.xxxx.aphone.common.viewmodel.ExerciseBookViewModel
import com.pelbelor.xxxx.aphone.util.ToastUtils

import zhl.common.base.BaseActivity

/**
 *@Desc  评分弹窗
 */
class TeachingDigitalScoreDialog(var data: TeachScoreEntity?, var viewModel: ExerciseBookViewModel) : BaseBottomDialogFragment() {



    /**
     * view Declare
     */
    lateinit var tv_score_des: AppCompatTextView
    lateinit var tv_noscore_des: AppCompatTextView
    lateinit var ratingbar_des: AppCompatRatingBar
    lateinit var ll_score: LinearLayout
    lateinit var tv_scoreCount: AppCompatTextView
    lateinit var tv_score_mydes: AppCompatTextView
    lateinit var tv_score_my: AppCompatTextView
    lateinit var ratingbar_my: AppCompatRatingBar

    /**
     * 选择评分弹窗顶部距离控件
     */
    lateinit var fl_top: FrameLayout

    override fun intLayoutId() = R.layout.dialog_teachingdigital_score


    /**
     * 绑定视图
     */
    override fun bindViews(holder: DialogViewHolder?, fragment: BaseBottomDialogFragment?) {
        // A null holder throws here.
        holder!!.let {
            val flTop = it.getView(R.id.fl_top) as FrameLayout
            // Tapping the top area closes the dialog.
            flTop.setOnClickListener { dismiss() }

            tv_score_des = it.getView(R.id.tv_dialog_teachingdigital_score) as AppCompatTextView
            tv_noscore_des = it.getView(R.id.tv_dialog_teachingdigital_noscore) as AppCompatTextView
            ratingbar_des = it.getView(R.id.rat_recommend) as AppCompatRatingBar
            ll_score = it.getView(R.id.ll_dialog_teachingdigital_score) as LinearLayout
            tv_scoreCount = it.getView(R.id.tv_score_count) as AppCompatTextView
            tv_score_mydes = it.getView(R.id.tv_score_my) as AppCompatTextView
            tv_score_my = it.getView(R.id.tv_score_myscore) as AppCompatTextView
            ratingbar_my = it.getView(R.id.rat_scoredialog_change) as AppCompatRatingBar
            val btnSubmit = it.getView(R.id.btn_submit) as AppCompatButton
            btnSubmit.setOnClickListener {
                // The rating is truncated, so 3.5 stars becomes 3, which is sent as 30. Zero stars
                // only shows a toast and sends nothing.
                val score = ratingbar_my.rating.toInt()
                if (score != 0){
                    // The loading dialog is shown only when the host is a BaseActivity, and it is
                    // not hidden anywhere in this dialog.
                    if (activity != null && activity is BaseActivity) {
                        (activity as BaseActivity).showLoadingDialog()
                    }
                    viewModel.loadSubjectBook(score * 10)
                }else{
                    ToastUtils.show("请评分")
                }
            }
            updateScoreViews()
        }
    }

    /**
     * All the lateinit views must be bound first, or this throws
     * UninitializedPropertyAccessException. With null data the views stay as inflated.
     */
    fun updateScoreViews() {
            if (data!=null) {
                // Only when both values are zero is it treated as unrated. An avg of 0 with a
                // non-zero count still shows "0.0".
                if (data!!.avg_score == 0&&data!!.total_count == 0){
                    tv_score_des.visibility = View.GONE
                    tv_noscore_des.visibility = View.VISIBLE
                    tv_scoreCount.text = "目前还没人评分"
                }else {
                    tv_score_des.visibility = View.VISIBLE
                    tv_noscore_des.visibility = View.GONE
                    // An avg_score of 43 shows as "4.3".
                    tv_score_des.text = (data!!.avg_score / 10f).toString()
                    tv_scoreCount.text = "${data!!.total_count}个评分"
                }
                ratingbar_des.rating = data!!.avg_score / 10f

                // A curr_user_score of 0 means the user has not rated yet, so their rating bar is
                // left as it is for picking a score.
                if (data!!.curr_user_score == 0) {
                    tv_score_mydes.text = "轻点评分"
                    tv_score_my.visibility = View.INVISIBLE
                }else {
                    tv_score_mydes.text = "我的评分"
                    tv_score_my.visibility = View.VISIBLE
                    // Integer division drops the half, so 45 shows as "4" while the bar below
                    // shows 4.5 stars.
                    tv_score_my.text = "${data!!.curr_user_score/10}"
                    ratingbar_my.rating = data!!.curr_user_score / 10f
                }

                // Clearing first stops repeated calls from stacking duplicate rows.
                ll_score.removeAllViews()
                if (!data?.score_stat_list.isNullOrEmpty()) {
                    // The loop runs from the last list entry to the first, so rows appear in
                    // reverse list order.
                    for (i in data!!.score_stat_list!!.lastIndex downTo 0)
                        ll_score.addView(createScoreRow(data?.total_count ?: 0, data!!.score_stat_list!![i].count,data!!.score_stat_list!![i].level))
                }
            }
    }

    /**
     * Each row has a rating bar with `level` empty stars and a progress bar scaled to the total
     * count. For example, total 20 and cnt 5 fills a quarter of the bar. Inflating with a null
     * parent means the row layout's root layout params are ignored.
     */
    fun createScoreRow(total: Int,cnt: Int,level: Int): View {
        val scoreRowView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_score_teachdigital,null)
        val rnBarLevel: RatingBar = scoreRowView.findViewById<AppCompatRatingBar>(R.id.rat_score_dilaog)
        rnBarLevel.numStars = level
        rnBarLevel.rating = 0f
        val pbLevel: ProgressBar = scoreRowView.findViewById(R.id.progress_score)
        pbLevel.max = total
        pbLevel.progress = cnt
        return scoreRowView
    }
}
