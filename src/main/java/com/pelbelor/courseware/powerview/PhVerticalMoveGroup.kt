/*
 * Moves a spring dynamometer's hook, pointer and hanging weight group together along the vertical
 * axis, always clamped between zero and maxMoveDistance. Drags through handleMove place the views
 * at once and cancel running animations. handleUp sums the hanging weights into a target offset
 * that a spring animation settles to, after which this view and its parent are resized. Pulley
 * weights instead use a 200 ms linear ValueAnimator that reports each frame's step to a
 * PhVerticalSpringDynamometer parent. Callers must set pxPerN and maxMoveDistance and call
 * calculateDefaultHeight first, because every stored value starts at zero.
 */
package com.pelbelor.courseware.powerview

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.pelbelor.courseware.PPTImageView

/**
 *
功能：弹簧测力计   可拖动的组合view
 *
 **/
@SuppressLint("ViewConstructor")
class PhVerticalMoveGroup(context: Context) : FrameLayout(context) {

    /**
     * Receives every translation applied through changeViewPosition, both from drags and from each
     * animation frame.
     */
    var moveListener: MoveListener? = null

    //勾码砝码组
    var hookWeightMoveGroup: PhHookWeightMoveGroup? = null

    //弹簧测力计钩子
    var hook: PhVerticalHookView? = null

    //弹簧测力计指针
    var pointerView: PPTImageView? = null

    /**
     * Returns only the first child of the weight group, cast to PhHookWeight, or null when the
     * group is absent or empty.
     */
    val phHookWeight: PhHookWeight?
        get() {
            if (hookWeightMoveGroup != null && hookWeightMoveGroup!!.childCount > 0) {
                val weight = hookWeightMoveGroup!!.getChildAt(0)
                return weight as PhHookWeight
            }
            return null
        }


    //最大的移动距离  拉到最大刻度的距离
    var maxMoveDistance = 0f

    //当前情况的应该移动的距离
    var forceMoveDistance = 0f

    //是否挂有勾码
    var hasHookWeight = false

    //默认高度 就是缩放前的高度
    private var defaultHeight = 0

    //1N 大概是多少 px
    var pxPerN = 0f

    //非反向拉力的移动距离
    private var noReverseForceMoveDistance = 0f

    //利用动画工具处理view的移动
    private var animation: SpringAnimation? = null

    //利用ValueAnimator处理 弹簧测力计 拉力 的动画
    private var valueAnimator: ValueAnimator? = null

    //ValueAnimator 动画中保存上次的值
    private var valueAnimatorPreValue = 0f


    init {
        // With clipping off, children translated below this frame's bounds stay drawn.
        clipChildren = false
    }

    /**
     * 改变当前view 高度
     */
    private fun changeCurrentViewHeight(height: Int) {
        // Assigning layoutParams back is what requests a new layout with the changed height.
        var params: ViewGroup.LayoutParams = layoutParams
        params.height = height
        layoutParams = params
    }

    /**
     * 改变 父布局的高度  默认把下方 空出来
     */
    private fun changeParentViewHeight(height: Int) {
        // The parent is cast to ViewGroup and given the same height, so the stretched part is not
        // cut off by it.
        val viewParent = parent
        val viewGroup = viewParent as ViewGroup
        val params = viewGroup.layoutParams
        params.height = height

        viewGroup.layoutParams = params
    }

    /**
     * 修改view 的高度
     */
    private fun changeViewHeight(offset: Float) {

        // Without weights the height is defaultHeight + offset. With weights the work is posted so
        // the group's measuredHeight is current, and 5 dp is subtracted: measured 100, offset 40,
        // default 300 and 5 dp = 10 px gives 430.
        if (hookWeightMoveGroup == null) {
            val height = defaultHeight + offset
            changeCurrentViewHeight(height.toInt())
            changeParentViewHeight(height.toInt())
        } else {
            hookWeightMoveGroup?.let { group ->
                group.post {

                    val height = (group.measuredHeight + offset + defaultHeight - ExperimentUtil.dipToPx(context, 5f)).toInt()

                    changeCurrentViewHeight(height)
                    changeParentViewHeight(height)
                }
            }
        }
    }

    fun calculateDefaultHeight() {
        // Posting defers the read until after layout; until it runs, defaultHeight stays 0.
        post {
            defaultHeight = height
        }
    }

    /**
     * 改变view 的位置
     */
    private fun changeViewPosition(value: Float) {
        // One shared offset keeps hook, pointer and weights aligned.
        hook?.translationY = value
        pointerView?.translationY = value
        hookWeightMoveGroup?.translationY = value
        moveListener?.onActionMove(value)
    }

    fun changeWeight() {
        val childCount = hookWeightMoveGroup?.childCount ?: 0
        var weightTotal = 0f
        if (childCount > 0) {
            for (i in 0..childCount) {
                val childAt = hookWeightMoveGroup?.getChildAt(i)
                if (childAt != null) {
                    val phHookWeight = childAt as PhHookWeight
                    weightTotal += phHookWeight.hookWeight
                }
            }
        }

        // The summed weight is scaled by 0.01 and pxPerN: a total of 100 with pxPerN 20 gives 20
        // px. This also becomes the baseline that handleReverseForce subtracts from.
        forceMoveDistance = weightTotal * 0.01f * pxPerN;
        noReverseForceMoveDistance = forceMoveDistance

        handleViewMove(forceMoveDistance, true)
    }

    /**
     * Returning false leaves touches to the children; movement comes in only through handleMove
     * and handleUp.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        return false
    }

    fun handleMove(distance: Float) {
        // distance is a delta added to the hook's current translation; clamping happens in
        // handleViewMove.
        handleViewMove(distance + (hook?.translationY ?: 0f), false)
    }

    fun handleUp() {
        changeWeight()
    }

    fun reset() {
        // Only the references are dropped; translations and forceMoveDistance keep their values.
        hookWeightMoveGroup = null
        hasHookWeight = false
    }

    private fun handleViewMove(distance: Float, upTouch: Boolean) {
        handleViewMove(distance, upTouch, false)
    }

    /**
     * 处理view移动
     * @param distance view移动距离
     * @param upTouch 抬起点击
     */
     private fun handleViewMove(distance: Float, upTouch: Boolean, pulley: Boolean) {

        // With maxMoveDistance 200, -5 becomes 0, 250 becomes 200 and 80 stays 80.
        var tempDistance = when {
            distance < 0 -> {
                0f
            }
            distance > maxMoveDistance -> {
                maxMoveDistance
            }
            else -> {
                distance
            }
        }

        if (upTouch) {
            if (pulley) {
                startPulleyAnimation(hook?.translationY ?: 0f, tempDistance)
            } else {
                startAnimation(hook?.translationY ?: 0f, tempDistance)
            }
        } else {
            // Both animators are cancelled so a running one cannot overwrite this position on its
            // next frame.
            animation?.cancel()
            valueAnimator?.cancel()
            changeViewPosition(tempDistance)
        }
    }


     fun handlePulleyWeight(weight: Float) {
        // The reverse-force baseline is not updated here, so handleReverseForce still works from
        // the last changeWeight result.
        forceMoveDistance = weight * 0.01f * pxPerN
        handleViewMove(forceMoveDistance, true,true)
    }

    /**
     * 处理反向拉力
     * @param reverseWeight 反向拉力
     */
    fun handleReverseForce(reverseWeight: Float) {
        // No 0.01 factor is applied here: baseline 20, pxPerN 20 and reverseWeight 0.5 move the
        // views to 20 - 10 = 10, without animation.
        val reverseMoveDistance = reverseWeight * pxPerN

        handleViewMove(noReverseForceMoveDistance - reverseMoveDistance, false)
    }


    /**
     * 开始执行动画  如果需要控制时间 请使用 ValueAnimator
     */
    private fun startAnimation(startValue: Float, endValue: Float) {
        //初始化一个spring的力
        val springForce = SpringForce(endValue)
        //设置弹簧的阻尼比
        springForce.dampingRatio = 0.2f
        //设置弹簧刚度系数
        springForce.stiffness = 200f

        // Stops an earlier spring so two animations never drive the views at once.
        if (animation != null) {
            animation!!.cancel()
        }


        // A plain FloatValueHolder is animated; the update listener applies each value to the
        // views.
        animation = SpringAnimation(FloatValueHolder())
        animation?.spring = springForce
        animation?.setStartValue(startValue)
        animation?.addUpdateListener(DynamicAnimation.OnAnimationUpdateListener { _, value, _ ->
            changeViewPosition(value)
        })
        // Resizing waits until the spring settles and uses the target, not the last frame's value.
        animation?.addEndListener(DynamicAnimation.OnAnimationEndListener { _, _, _, _ ->
            changeViewHeight(endValue)
        })
        animation?.minimumVisibleChange = DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS
        // Only the upper bound is set, so overshoot past maxMoveDistance is capped.
        animation?.setMaxValue(maxMoveDistance)
        animation?.start()
    }

    /**
     * 开始执行滑轮动画  使用 ValueAnimator 控制时间
     */
    private fun startPulleyAnimation(startValue: Float, endValue: Float) {

        if (valueAnimator != null) {
            valueAnimator!!.cancel()
        }

        // The previous frame's value is kept so each update can compute its own step.
        valueAnimatorPreValue = startValue
        valueAnimator = ValueAnimator.ofFloat(startValue, endValue)
        valueAnimator!!.duration = 200

        //匀速算法插值器
        valueAnimator!!.interpolator = LinearInterpolator()

        valueAnimator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            changeViewPosition(value)
            // Previous minus current: moving from 40 to 35 gives 5, and moving downward gives a
            // negative step.
            val moveDistance = valueAnimatorPreValue - value
            if (parent is PhVerticalSpringDynamometer) {
                (parent as PhVerticalSpringDynamometer).handlePhPulleyForceMove(value,moveDistance)
            }
            valueAnimatorPreValue = value
        }

        valueAnimator!!.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            // ValueAnimator also calls onAnimationEnd after cancel, so the parent is told the end
            // value even when a newer animation replaces this one.
            override fun onAnimationEnd(animation: Animator) {
                if (parent is PhVerticalSpringDynamometer) {
                    (parent as PhVerticalSpringDynamometer).pulleyAnimationEnd(endValue)
                }
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        valueAnimator!!.start()
    }
}
