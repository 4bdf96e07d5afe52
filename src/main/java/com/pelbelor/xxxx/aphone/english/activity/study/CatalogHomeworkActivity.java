/*
 * Draws a homework catalog as a trail of chapter nodes stacked bottom-up, with a robot image that
 * walks between adjacent nodes and opens a chapter's study content when it arrives.
 * initComponentValue reads the catalog from the intent and sends a progress request (type 243) and
 * a background request (type 144). The progress result drives buildChapterViews, which computes
 * unlockedIndex, stacks the nodes and places the robot. A chapter click goes through onClick to
 * moveRobotToChapter, which builds a Path with getMovePath and plays it through moveAnimator and
 * RobotPathAnimator. Results come back through onNewIntent or EventBus events; currentIndex (-1
 * none, a chapter index, or size when finished) is shared by all of these and saved in onDestroy.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.volley.CachePolicy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dialog.StudyGuideDialog;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseSeriesBgEntity;
import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.eventbus.DownEvent;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkResourceLauncher;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.fresco.utils.FrescoUtils;

import de.greenrobot.event.EventBus;

import event.CatalogStatusEvent;
import event.HomeworkFinishedEvent;
import event.HomeworkRefreshEvent;
import event.ResourceReloadEvent;

import message.ModuleResultEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.CacheUtils;
import zhl.common.utils.IdGenerator;
import zhl.common.utils.JsonHp;

/**
 * 学习指导主页
 */
public class CatalogHomeworkActivity extends BaseActivity implements StudyGuideDialog.DialogClickListener, RequestCallback {

    //---------------------------------------------入口-----------------------------------------------
    public static final String KEY_RESOURCE = "RESOURCE";
    /**
     * Boolean extra read in onNewIntent as isAutoGo; when true the activity reopens the chapter at
     * currentIndex instead of walking on to the next chapter.
     */
    public static final String KEY_FLAG = "FLAG";
    public static final int MAX_SPEED = 800;
    public static final int MIN_SPEED = 1500;

    /**
     * Launches the page for one catalog. A context that is not a BaseActivity gets
     * FLAG_ACTIVITY_NEW_TASK, because starting an activity from a non-activity context needs a new
     * task.
     */
    public static void start(Context context, CourseCatalogEntity catalog) {
        Intent intent = new Intent(context, CatalogHomeworkActivity.class);
        intent.putExtra(catalogKey, catalog);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 答题后重启数据
     */
    public static void reStart(Context context, CourseResourceEntity resource, boolean isAutoGo) {
        // Carries a finished resource and the auto-go flag; onNewIntent reads both extras, merges
        // the resource into catalogResources and picks the next step from them.
        Intent intent = new Intent(context, CatalogHomeworkActivity.class);
        intent.putExtra(KEY_RESOURCE, resource);
        intent.putExtra(KEY_FLAG, isAutoGo);
        context.startActivity(intent);
    }

    //----------------------------------------------组件-----------------------------------------------
    private static final String catalogKey = "KEY_CATALOG";

    @ViewInject(R.id.tv_back)
    TextView backButton;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.ll_guide)
    // 指导主界面
    RelativeLayout guideLayout;
    @ViewInject(R.id.iv_robot)
    // 阿狸视图
    ImageView robotView;
    @ViewInject(R.id.iv_study_guide_tip)
    // 气泡提示
    ImageView guideTipView;
    @ViewInject(R.id.fl_robot_screen)
    FrameLayout robotScreen;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;
    @ViewInject(R.id.sdv_bg)
    SimpleDraweeView backgroundView;

    /**
     * Update listener that moves robotView along the current Path; moveRobotToChapter and
     * moveRobotToEnd give it a new path before each start of moveAnimator.
     */
    RobotPathAnimator pathUpdater;// 路径动画更新器
    // 阿狸移动属性
    ValueAnimator moveAnimator;// 动画执行器
    private AnimationDrawable leftRunAnimation;// 向左动画
    private AnimationDrawable rightRunAnimation;// 向右动画

    HomeworkResourceLauncher studyController;// 作业控制器
    private CourseCatalogEntity catalog;// 课程单元数据
    private String bgImageUrl;// 背景图Url

    private ArrayList<View> chapterViews;// 标签视图列表
    private List<CourseResourceEntity> catalogResources;// 关卡数据模型列表

    /**
     * Chapter node whose height is used when scrolling toward a target that is off screen; set
     * from currentIndex before each move.
     */
    private View focusedChapterView;// 当前焦点关卡
    /**
     * Icon of the chapter the robot stands at or is heading to; tapping the robot performs a click
     * on this icon.
     */
    private View robotTargetView;

    /**
     * Robot start top in dp (layout height minus 63); onDialogClick puts the robot back here.
     */
    private float robotBaseTop;// 所有RobotTop的基准
    private final float chapterHeight = 145;// 每个关卡高度

    /**
     * Screen height in pixels minus a 44dp bar; half of it is subtracted from a target y so the
     * target lands near the middle of the scroll view.
     */
    private int visibleHeight;// 可视高度
    /**
     * Radius in pixels (44.5dp) of every arc that getMovePath draws; pointOnArc uses it to find
     * circle centres.
     */
    private int arcRadius;// 转折圆半径
    /**
     * Index of the first chapter without a score, or catalogResources.size() when every chapter
     * has one; chapters at or below it are unlocked and clickable.
     */
    private int unlockedIndex;// 解锁到哪一个视图，默认第0个解锁
    /**
     * Chapter the robot is on: -1 before any placement, 0..size-1 for a chapter, and size after
     * moveRobotToEnd, which makes the animation end listener finish the activity.
     */
    private int currentIndex = -1;// 当前关卡

    // 各类关卡的引导线背景
    int[] guideLineDrawables = {
            R.drawable.guide_line1_green,
            R.drawable.guide_line2_green,
            R.drawable.guide_line3_green,
            R.drawable.guide_line4_green,
            R.drawable.guide_line5_green
    };

    //------------------------------------------属性-----------------------------------------
    private boolean pendingRefresh;
    /**
     * Read by getMovePath to decide whether the first arc ends at the top (forward) or the bottom
     * (backward) of its circle.
     */
    private boolean movingBackward;// 是否后退中
    /**
     * Set by getMovePath from the sign of the straight segment; picks both the run animation and
     * the sitting image.
     */
    private boolean facingLeft;// 阿狸正左向
    /**
     * True between animation start and end or cancel; onClick ignores chapter and robot taps while
     * it is set.
     */
    private boolean animating = false;// 阿狸正在动画
    /**
     * When true, the end of a move opens the chapter. Result handlers set it to false before
     * simulating a click on the next chapter, so the robot stops there and shows the tip; the end
     * listener sets it back to true after every move.
     */
    private boolean autoStudy = true;

    //----------------------------------------标签布局初始化-------------------------------------
    public class ChapterHolder {
        /**
         * Index into catalogResources; the holder is stored as the tag of the item view, and click
         * handlers reach it through the icon's parent.
         */
        int position;
        @ViewInject(R.id.iv_guide_chapter)
        ImageView chapterIcon;
        @ViewInject(R.id.iv_guide_chapter_lock)
        ImageView lockView;
        @ViewInject(R.id.tv_chapter_score)
        TextView scoreView;
        @ViewInject(R.id.tv_chapter_title)
        TextView titleText;
        /**
         * Connecting-line container whose background updateChapterBackground turns green once the
         * chapter is passed.
         */
        @ViewInject(R.id.iv_guide_line1)
        FrameLayout lineView;

        /**
         * Injection must run before any field is used, because every view field is filled in by
         * ViewUtils.
         */
        ChapterHolder(View itemView, int position) {
            ViewUtils.inject(this, itemView);
            this.position = position;
        }
    }

    /**
     * Inflates one node per resource and chains each one ABOVE the previous, so index 0 sits at
     * the bottom, while adding up heights in dp. The first node uses item0 (100dp) when it is the
     * only one, otherwise item1 (113dp); middle nodes alternate item2 for odd and item3 for even
     * indexes (89dp each); the last node uses item4 or item5 by the parity of the last index and
     * shows a flag in place of the treasure box. Example: three resources give 113 + 89 + 89 =
     * 291dp, and a robot top of 291 - 63 = 228dp.
     */
    private void buildChapterViews() {
        // Must run before the loop, because updateChapterBackground and the lock visibility below
        // both read unlockedIndex.
        updateCurrentProgress();
        chapterViews = new ArrayList<>();// 标签视图初始化
        float curTop = 0;// 当前第i个引导视图的top
        View itemView;// 引导关卡视图

        // 加载引导标签
        for (int i = 0; i < catalogResources.size(); ++i) {
            // 添加引导关卡视图
            if (i == 0) {
                if (catalogResources.size() == 1) {
                    curTop += 100;
                    itemView = getLayoutInflater().inflate(R.layout.study_guide_item0, guideLayout, false);
                } else {
                    curTop += 113;
                    itemView = getLayoutInflater().inflate(R.layout.study_guide_item1, guideLayout, false);
                }
            } else {
                curTop += 89;
                if (i < catalogResources.size() - 1) {
                    // 根据是奇偶数查找布局
                    if (i % 2 == 1) {
                        itemView = getLayoutInflater().inflate(R.layout.study_guide_item2, guideLayout, false);
                    } else {
                        itemView = getLayoutInflater().inflate(R.layout.study_guide_item3, guideLayout, false);
                    }
                }// 末尾是旗杆的
                else {
                    // 根据是奇偶数查找布局
                    if ((catalogResources.size() - 1) % 2 == 1) {
                        itemView = getLayoutInflater().inflate(R.layout.study_guide_item4, guideLayout, false);
                        itemView.findViewById(R.id.iv_treasure_box).setVisibility(View.GONE);
                        itemView.findViewById(R.id.iv_flag).setVisibility(View.VISIBLE);
                    } else {
                        itemView = getLayoutInflater().inflate(R.layout.study_guide_item5, guideLayout, false);
                        itemView.findViewById(R.id.iv_treasure_box).setVisibility(View.GONE);
                        itemView.findViewById(R.id.iv_flag).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Holder is built before the background is set, since updateChapterBackground writes
            // to holder.lineView.
            ChapterHolder holder = new ChapterHolder(itemView, i);
            updateChapterBackground(i, holder);// 刷新关卡背景
            // The activity handles the click; onClick reads this holder from the icon's parent
            // tag, which is set on itemView two lines down.
            holder.chapterIcon.setOnClickListener(this);// 设置关卡事件

            CourseResourceEntity item = catalogResources.get(i);
            // 标签的内容
            holder.titleText.setText(item.title);
            itemView.setTag(holder);
            // A generated id is needed because the next node's ABOVE rule points at this view's
            // id.
            itemView.setId(IdGenerator.generateViewId());

            // 定位关卡
            RelativeLayout.LayoutParams params;
            // chapterViews is empty only while i is 0, so i - 1 is always a valid index in this
            // branch.
            if (chapterViews.size() != 0) {
                params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, chapterViews.get(i - 1).getId());
            } else {
                params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            // 水平居中
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            itemView.setLayoutParams(params);

            guideLayout.addView(itemView);
            chapterViews.add(itemView);
            // A score of -1 marks a chapter not yet done, so only finished chapters show a score
            // label.
            if (item.score > -1) {
                showChapterScore(holder, item);
            }

            // Chapters past unlockedIndex show a lock; onClick refuses them with a toast.
            holder.lockView.setVisibility(i > unlockedIndex ? View.VISIBLE : View.GONE);
        }

        // 设置父布局的高度
        guideLayout.getLayoutParams().height = DisplayUtil.dip2px(this, curTop);
        // Places the robot's top margin 63dp short of the full layout height, i.e. just above the
        // bottom node.
        curTop -= 63;
        // 初始化robot视图
        startRobotAnimation(curTop);
        // Saved after startRobotAnimation so that onDialogClick can put the robot back at this
        // same start top.
        robotBaseTop = curTop;
    }

    /**
     * 根据top生成阿狸的LayoutParams
     *
     * @return params
     */
    private FrameLayout.LayoutParams createRobotLayoutParams(float top) {
        // Builds the robot's start params and picks the chapter it should stand at. If everything
        // is scored, that chapter is the last one; otherwise it is the first resource whose
        // module_id matches the first unlocked chapter, so a duplicate module_id earlier in the
        // list wins. Exact placement is left to positionRobotOnLayout, because node positions are
        // only known after layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) robotView.getLayoutParams();
        params.topMargin = DisplayUtil.dip2px(this, top);
        // Centers a 38 + 284 + 13 dp strip across the screen width. Example: a 1080px screen at
        // density 3 gives (1080 - 114 - 852 - 39) / 2 = 37px, with integer division.
        params.leftMargin = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 38) - DisplayUtil.dip2px(this, 284) - DisplayUtil.dip2px(this, 13)) / 2;

        // 所有作业完成
        if (unlockedIndex == catalogResources.size()) {
            ChapterHolder holder = (ChapterHolder) chapterViews.get(chapterViews.size() - 1).getTag();
            // Raises the title by 35px at once and tags it with 1; moveRobotToChapter only
            // animates titles whose tag is still null, so this title will not rise a second time.
            holder.titleText.setTranslationY(-35);
            holder.titleText.setTag(1);
            robotTargetView = holder.chapterIcon;
            // 等待布局完成更新位置
            positionRobotOnLayout(params, holder, holder.chapterIcon);
            // 将目标焦点关卡的position更新为尽头位置
            currentIndex = catalogResources.size() - 1;
            return params;
        }

        // 获取当前模块id
        int defaultModuleId = catalogResources.get(unlockedIndex).module_id;
        // 获得当前模块的position
        if (defaultModuleId > 0) {
            int position = -1;
            for (int i = 0; i < catalogResources.size(); i++) {
                if (catalogResources.get(i).module_id == defaultModuleId) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                // 获取当前焦点关卡
                focusedChapterView = chapterViews.get(position);
                ChapterHolder holder = (ChapterHolder) focusedChapterView.getTag();
                ImageView imageView = holder.chapterIcon;
                // 标题上移
                holder.titleText.setTranslationY(-35);
                holder.titleText.setTag(1);
                robotTargetView = holder.chapterIcon;
                positionRobotOnLayout(params, holder, imageView);
                currentIndex = position;
            }
        } else {
            // 第一次进来
            if (currentIndex == -1) {
                // The listener removes itself on the first layout pass, so the scroll happens once
                // and only after robotView has a real top.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);// 取消监听
                        scrollView.scrollTo(0, robotView.getTop());// 等待布局完成后滚动到阿狸位置
                    }
                });
            }
        }
        return params;
    }

    /**
     * 初始化阿狸位置与移动动画
     */
    private void startRobotAnimation(float bottom) {
        // Sets the start position and makes the robot visible, then builds the animator. The
        // 1500ms duration set here is replaced per move inside moveRobotToChapter.
        robotView.setLayoutParams(createRobotLayoutParams(bottom));
        robotView.setVisibility(View.VISIBLE);

        // 这个时长就是一段路线上移动的时间
        moveAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1500);
        pathUpdater = new RobotPathAnimator();
        moveAnimator.addUpdateListener(pathUpdater);

        moveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // facingLeft was set by getMovePath before start, so the run animation faces the
                // direction of the new path.
                animating = true;

                //开始动画时设置向左向右跑步动画
                AnimationDrawable animationDrawable = facingLeft ? leftRunAnimation : rightRunAnimation;
                robotView.setImageDrawable(facingLeft ? leftRunAnimation : rightRunAnimation);
                animationDrawable.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // 重设置坐姿图片
                resetRobotPose();

                // currentIndex already holds the target here, because moveRobotToChapter updates
                // it right after start and the animator ends on a later frame. A value equal to
                // size comes from moveRobotToEnd and finishes the page.
                if (currentIndex < catalogResources.size()) {
                    if (autoStudy) {
                        // 抵达时开始关卡
                        startStudy(currentIndex);
                    } else {
                        // Instead of opening the chapter, puts the tip bubble 28dp above and 35dp
                        // right of the robot's final top-left corner.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) robotView.getLayoutParams();
                        FrameLayout.LayoutParams guideParams = (FrameLayout.LayoutParams) guideTipView.getLayoutParams();
                        guideParams.topMargin = params.topMargin - DisplayUtil.dip2px(getBaseContext(), 28);
                        guideParams.leftMargin = params.leftMargin + DisplayUtil.dip2px(getBaseContext(), 35);
                        guideTipView.setLayoutParams(guideParams);
                        guideTipView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 作业结束
                    finish();
                }
                // Reset after every arrival so a move the user starts again opens the chapter on
                // arrival.
                autoStudy = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 重设置坐姿图片
                resetRobotPose();
                // 结束动画
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
    }

    // 停止跑步动画并复位阿狸坐姿
    private void resetRobotPose() {
        // Both animations are stopped because the one that is running is not tracked; the sitting
        // image then matches facingLeft.
        leftRunAnimation.stop();
        rightRunAnimation.stop();

        int drawable = facingLeft ? R.drawable.robot_left_sit_1 : R.drawable.robot_right_sit_1;
        robotView.setImageResource(drawable);
    }

    /**
     * 判断一个View是否在容器可视范围之内
     *
     * @param child 要判断的子view
     * @return 是否可见
     */
    private boolean isViewVisible(View child) {
        // getLocalVisibleRect fills the given rect with the child's visible part and returns false
        // when none of the child is on screen; the result comes from that return value.
        Rect childRect = new Rect();
        scrollView.getHitRect(childRect);
        return child.getLocalVisibleRect(childRect);
    }

    /**
     * 将阿狸移动到目标关卡
     *
     * @param view 目标关卡视图
     */
    private void moveRobotToChapter(View view) {
        // view is the clicked chapter icon. The target is the icon's left edge and its vertical
        // centre minus the robot height, relative to robotScreen, so the robot's feet rest on the
        // icon's middle. Three cases follow: the next chapter (walk forward), the previous chapter
        // (walk back), or any other chapter, including the current one (jump there and start at
        // once).
        int[] viewPos = new int[2];
        view.getLocationOnScreen(viewPos);// 获取目标在屏幕的位置
        // 1.获取阿狸图标左顶点
        int[] robotPos = new int[2];
        robotView.getLocationOnScreen(robotPos);

        // 2.获取robotScreen父布局的顶点坐标
        int[] layoutPos = new int[2];
        robotScreen.getLocationOnScreen(layoutPos);

        // 获取图标相对于robotScreen的位置
        int relativeToGuideX = viewPos[0] - layoutPos[0];
        // 取图标垂直中心减去阿狸高度
        int relativeToGuideY = viewPos[1] - layoutPos[1] + view.getHeight() / 2 - robotView.getHeight();
        // Example: icon on screen at (400, 1200), robotScreen at (0, 150), icon height 120, robot
        // height 90 gives (400, 1200 - 150 + 60 - 90) = (400, 1020).
        Point leftTop = new Point(relativeToGuideX, relativeToGuideY);

        // 获取阿狸当前位置
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) robotView.getLayoutParams();

        // 得到当前view的position
        ChapterHolder holder = (ChapterHolder) ((View) view.getParent()).getTag();
        // Bounds check because currentIndex may be -1 before placement or size after
        // moveRobotToEnd.
        if (currentIndex >= 0 && currentIndex < chapterViews.size()) {
            this.focusedChapterView = chapterViews.get(currentIndex);
        }

        // 如果目标视图不可见则滚动到目标点
        if (!this.isViewVisible(view)) {
            // Scrolls so the target sits about mid-screen, clamped at 0 near the top; uses the
            // focused node's height rather than the icon's.
            int focusedY = viewPos[1] - layoutPos[1] + focusedChapterView.getHeight() / 2 - robotView.getHeight();
            int yBound = focusedY - visibleHeight / 2;
            scrollView.scrollTo(0, yBound < 0 ? 0 : yBound);
        }

        // getMovePath arguments: start margins, first-arc start angle and sweep in degrees,
        // straight length in px (the sign sets the direction), second-arc angle and sweep, and the
        // final target. Chapter 0 gets a short 55° arc and 40dp run over 800ms; chapter 1 runs
        // 153dp right; other odd chapters run right and even chapters run left, 162dp each, over
        // 1500ms.
        if (currentIndex + 1 == holder.position) {
            //当前位置 + 1 = 目标位置 向前
            movingBackward = false;
            if (holder.position == 0) {
                Path path = this.getMovePath(param.leftMargin, param.topMargin, 215, 55, DisplayUtil.dip2px(this, 40), 0, 0, leftTop); // 向前
                pathUpdater.setPath(path);// 更新更新器
                moveAnimator.setDuration(800);
            } else if (holder.position == 1) {
                Path path = this.getMovePath(param.leftMargin, param.topMargin, 0, 0, DisplayUtil.dip2px(this, 153), 90, -173, leftTop); // 向前
                pathUpdater.setPath(path);// 更新更新器
                moveAnimator.setDuration(1500);
            } else if (holder.position % 2 == 1) {
                Path path = this.getMovePath(param.leftMargin, param.topMargin, 263, 7, DisplayUtil.dip2px(this, 162), 90, -160, leftTop); // 向前
                pathUpdater.setPath(path);// 更新更新器
                moveAnimator.setDuration(1500);
            } else if (holder.position % 2 == 0) {
                Path path = this.getMovePath(param.leftMargin, param.topMargin, 282, -7, -DisplayUtil.dip2px(this, 162), 90, 173, leftTop); // 向前
                pathUpdater.setPath(path);// 更新更新器
                moveAnimator.setDuration(1500);
            }

            moveAnimator.start();

            // A null tag means this title has not been raised yet; it slides 30px up, keeps that
            // position through fillAfter, and is tagged so it rises only once.
            if (holder.titleText.getTag() == null) {
                // 创建y偏移量 -30px
                TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, -30);
                if (holder.position == 0) {
                    transAnim.setDuration(1500);
                } else {
                    transAnim.setDuration(800);
                }

                transAnim.setFillAfter(true);
                // 开始动画
                holder.titleText.startAnimation(transAnim);
                holder.titleText.setTag(1);
            }
        } else if (currentIndex - 1 == holder.position) {
            // 当前位置 - 1 = 目标点 返回
            movingBackward = true;

            // The backward branch sets no duration, so it keeps the one from the previous move.
            if (holder.position == 0) {
                Path path = this.getMovePath(param.leftMargin, param.topMargin, -83, 173, -DisplayUtil.dip2px(this, 153), 0, 0, leftTop);
                pathUpdater.setPath(path);// 更新更新器
                moveAnimator.start();
            } else if (holder.position == catalogResources.size() - 1) {
                if (holder.position % 2 == 1) {
                    Path path = this.getMovePath(param.leftMargin, param.topMargin, 0, 0, DisplayUtil.dip2px(this, 145), -90, 7, null);
                    pathUpdater.setPath(path);// 更新更新器
                    moveAnimator.start();
                } else if (holder.position % 2 == 0) {
                    Path path = this.getMovePath(param.leftMargin, param.topMargin, 0, 0, -DisplayUtil.dip2px(this, 145), 270, -7, null);
                    pathUpdater.setPath(path);// 更新更新器
                    moveAnimator.start();
                }
            } else {
                if (holder.position % 2 == 1) {
                    Path path = this.getMovePath(param.leftMargin, param.topMargin, 263, -173, DisplayUtil.dip2px(this, 162), -90, 7, leftTop);
                    pathUpdater.setPath(path);// 更新更新器
                    moveAnimator.start();
                } else if (holder.position % 2 == 0) {
                    Path path = this.getMovePath(param.leftMargin, param.topMargin, -83, 173, -DisplayUtil.dip2px(this, 162), 270, -7, leftTop);
                    pathUpdater.setPath(path);// 更新更新器
                    moveAnimator.start();
                }
            }

            if (holder.titleText.getTag() == null) {
                // 创建y偏移量 -30px
                TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, -30);
                if (holder.position == 0) {
                    transAnim.setDuration(800);
                } else {
                    transAnim.setDuration(1500);
                }

                transAnim.setFillAfter(true);
                // 开始动画
                holder.titleText.startAnimation(transAnim);
                holder.titleText.setTag(1);
            }

        } else {
            // Non-adjacent target: the title is raised at once, the robot jumps straight to the
            // target and the chapter opens without any animation. A tap on the robot lands here
            // too, because robotTargetView is the current chapter.
            if (holder.titleText.getTag() == null) {
                holder.titleText.setTranslationY(-35);
                holder.titleText.setTag(1);
            }
            // 非相邻关卡直接定位并开始
            param.leftMargin = leftTop.x;
            param.topMargin = leftTop.y;
            this.robotView.setLayoutParams(param);
            startStudy(holder.position);
        }

        // 获取关卡视图对应的模型类
        ChapterHolder chapter = (ChapterHolder) ((View) view.getParent()).getTag();
        // Updated after start; the end listener reads it on a later frame to know which chapter to
        // open.
        currentIndex = chapter.position;// 更新当前关卡
        // 更新真实的目标点存储
        robotTargetView = chapter.chapterIcon;
    }

    /**
     * 将阿狸移到终点
     */
    private void moveRobotToEnd() {
        // Called only when currentIndex is the last index; the parity of that index picks right or
        // left, matching the zigzag of the nodes.
        movingBackward = false;// 强制向前
        // Needs a valid currentIndex, since chapterViews.get would throw for -1 or size.
        this.focusedChapterView = chapterViews.get(currentIndex);
        int[] robotPos = new int[2];
        robotView.getLocationOnScreen(robotPos);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) robotView.getLayoutParams();

        Path path = null;
        // 根据当前关卡奇偶确定方向
        if (currentIndex % 2 == 0) {
            path = this.getMovePath(params.leftMargin, params.topMargin, 263, 7, DisplayUtil.dip2px(this, 145), 90, 0, null); // 向前
            pathUpdater.setPath(path);
            moveAnimator.start();
        } else if (currentIndex % 2 == 1) {
            path = this.getMovePath(params.leftMargin, params.topMargin, 277, -7, -DisplayUtil.dip2px(this, 145), 90, 0, null); // 向前
            pathUpdater.setPath(path);
            moveAnimator.start();
        }

        // Setting size here makes onAnimationEnd call finish and makes onDestroy store ",end".
        currentIndex = catalogResources.size();
    }

    //-----------------------------生命周期------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be injected before initComponentValue uses titleView, and
        // registration must happen before the requests whose follow-up events arrive through
        // EventBus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_homework);
        // 将视图绑定
        ViewUtils.inject(this);
        // 注册事件
        EventBus.getDefault().register(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void initComponentEvent() {
        // Both go to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        robotView.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
        // Created before the catalog check, so onDestroy can still call release after an early
        // finish.
        studyController = new HomeworkResourceLauncher(this);// 控制器

        // 初始化动画
        leftRunAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.robot_left_run);
        rightRunAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.robot_right_run);
        arcRadius = DisplayUtil.dip2px(this, 44.5f);

        // 获取传递数据
        catalog = (CourseCatalogEntity) getIntent().getSerializableExtra(catalogKey);

        // A missing catalog or a catalog_id of 0 ends the page before any request is sent.
        if (catalog == null || catalog.catalog_id == 0) {
            toast("作业数据错误，请重试");
            finish();
            return;
        }

        studyController.pendingId = catalog.subject_id;

        // The title uses a font loaded from assets; the null check keeps the default typeface if
        // no font comes back.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/AndikaBasic.ttf");
        if (fontFace != null) {
            titleView.setTypeface(fontFace);
        }
        titleView.setText(catalog.catalog_en_text);// 标题显示catalog_en_text

        // 计算可视高度
        visibleHeight = getResources().getDisplayMetrics().heightPixels;
        visibleHeight -= DisplayUtil.dip2px(this, 44);

        // 获取所有关卡进度
        showLoadingDialog();
        // Progress request; onSuccess case 243 turns the list into nodes, and a failure hides the
        // loading dialog and shows a toast.
        execute(RequestFactory.create(243, catalog.homework_id, catalog.catalog_id, catalog.homework_item_type, SubjectEnum.ENGLISH.getSubjectId(),-1,catalog.homework_item_type), this);

        // Background request with its own CachePolicy; failures of type 144 are ignored in both
        // callbacks, so the default background stays.
        CachePolicy cachePolicy = new CachePolicy(CachePolicy.InTimePolicy.DEFAULT, CachePolicy.OverTimePolicy.CACHE, 3600);
        execute(RequestFactory.create(144, "course_background_img_url"), this, cachePolicy);
    }

    @Override
    public void onClick(View clickView) {
        // Three sources: back finishes the page; a robot tap is ignored within 1000ms of the last
        // one or while animating, otherwise it clicks robotTargetView; a chapter tap is debounced
        // the same way, refused with a toast when locked, and ignored while the robot is moving.
        int id = clickView.getId();
        if (id != R.id.iv_guide_chapter) {
            if (id == R.id.iv_robot) {// 点击阿狸，触发目标关卡
                if (!DisplayUtil.isFastClick(R.id.iv_robot, 1000) && !animating) {
                    if (robotTargetView != null) {
                        robotTargetView.performClick();
                    }
                }
            } else if (id == R.id.tv_back) {
                finish();
            }
        } else {// 点击关卡
            if (!DisplayUtil.isFastClick(R.id.iv_guide_chapter, 1000)) {
                ChapterHolder holder = (ChapterHolder) ((View) clickView.getParent()).getTag();
                // 此关卡未解锁
                if (holder.position > unlockedIndex) {
                    toast("还没闯到这里哦，先闯前面的关卡吧！");
                } else {
                    // 确认动画不在进行中才允许点击事件
                    if (!animating) {
                        guideTipView.setVisibility(View.GONE);
                        this.moveRobotToChapter(clickView);// 触发阿狸移动动画
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Saves progress under "key_" plus the catalog id: ",end" when finished, the current
        // module_id followed by a comma when on a chapter, an empty string otherwise. Nothing is
        // saved if the progress list never arrived.
        studyController.release();
        if (catalogResources != null) {
            if (currentIndex == catalogResources.size()) {
                // 存储 ,end 作为已完成
                CacheUtils.putString(this, "key_" + catalog.catalog_id, ",end");
            } else if (currentIndex != -1) {
                CacheUtils.putString(this, "key_" + catalog.catalog_id, catalogResources.get(currentIndex).module_id + ",");
            } else {
                CacheUtils.putString(this, "key_" + catalog.catalog_id, "");
            }
        }
        // Listeners are removed before cancel so the cancel and end callbacks do not touch views
        // during teardown.
        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.removeAllListeners();
            moveAnimator.cancel();
            moveAnimator = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogClick(int buttonId) {
        // Button 1 clears focus and puts the robot back at robotBaseTop with the default centred
        // left margin, scrolling down toward chapter 0.
        switch (buttonId) {
            case 1:
                scrollView.smoothScrollTo(0, scrollView.getHeight());
                currentIndex = -1;
                robotTargetView = null;
                focusedChapterView = null;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) robotView.getLayoutParams();
                params.topMargin = DisplayUtil.dip2px(this, robotBaseTop);
                params.leftMargin = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 38)
                        - DisplayUtil.dip2px(this, 284) - DisplayUtil.dip2px(this, 13)) / 2;
                robotView.setLayoutParams(params);
                break;
        }
    }

    /**
     * Applies a finished chapter result. resource.index, stamped in onSuccess, locates the node;
     * results with score -1 are ignored. Unlock state is recomputed, then the robot either walks
     * to the end or, after 300ms, walks to the next chapter and shows the tip instead of opening
     * it.
     */
    public void onEventMainThread(HomeworkFinishedEvent event) {
        if (event != null) {
            CourseResourceEntity resource = event.resource;
            if (resource != null && resource.score > -1) {
                catalogResources.get(resource.index).score = resource.score;
                // 结算作业分数
                showChapterScore((ChapterHolder) chapterViews.get(resource.index).getTag(), resource);

                // 替换模块数据
                this.replaceResource(resource);

                updateCurrentProgress();//解锁下一关卡
                setLockViewState();// 更新锁视图的状态

                // 判断是否跳到下一关
                if (currentIndex == catalogResources.size() - 1) {
                    // At the last chapter there is no next node, so the robot walks past the end
                    // and the page finishes on arrival.
                    moveRobotToEnd();
                } else {
                    autoStudy = false;//不自动跳转
                    // 跳到下一关卡
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickNextChapter();// 模拟点击事件
                        }
                    }, 300);
                }

                // 将数据刷新
                postRefreshEvent();
            }
        }
    }

    /**
     * 每次答题结束以后
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles results sent through reStart. With isAutoGo set, the current chapter reopens and
        // the status events are skipped; otherwise the catalog status goes to 2 at the last
        // chapter (posted only if it was lower) or to 1, and the robot moves on.
        super.onNewIntent(intent);
        // 标记作业数据
        CourseResourceEntity resource = (CourseResourceEntity) intent.getSerializableExtra(KEY_RESOURCE);
        boolean isAutoGo = intent.getBooleanExtra(KEY_FLAG, false);

        if (resource != null) {
            this.replaceResource(resource);// 替换模块数据

            updateCurrentProgress();//解锁下一关卡
            setLockViewState();// 更新锁视图的状态

            if (isAutoGo) {
                startStudy(currentIndex);//直接进入测试界面
                return;
            } else {
                // 判断是否跳到下一关
                if (catalogResources != null && currentIndex == catalogResources.size() - 1) {
                    moveRobotToEnd();
                    if (catalog.study_status < 2) {
                        catalog.study_status = 2;
                        EventBus.getDefault().post(new CatalogStatusEvent(this.catalog.catalog_id, 2));
                    }
                } else // 未到最后一关, 发送通知: 状态置为1
                {
                    // autoStudy is false so the simulated click after 300ms walks to the next
                    // chapter and stops there.
                    pendingRefresh = true;
                    autoStudy = false;//不自动跳转
                    catalog.study_status = 1;
                    EventBus.getDefault().post(new CatalogStatusEvent(this.catalog.catalog_id, 1));
                    // 跳到下一关卡
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickNextChapter();// 模拟点击事件
                        }
                    }, 300);
                }
            }

            if (currentIndex == 1) {
                if (catalog.study_status == 0) {
                    // 发送通知: 状态从0到1
                    catalog.study_status = 1;
                    EventBus.getDefault().post(new CatalogStatusEvent(this.catalog.catalog_id, 1));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // startStudy disables robot clicks while the study screen is open; returning here enables
        // them again.
        super.onResume();
        if (robotView != null) {
            robotView.setClickable(true);
        }
    }

    @Override
    public void onSuccess(Request2 request2, AbsResult result) {
        if (result.getR()) {
            switch (request2.getType()) {
                case 243:
                    //获取作业进度
                    hideLoadingDialog();
                    catalogResources = (List<CourseResourceEntity>) result.getT();
                    if (catalogResources != null && !catalogResources.isEmpty()) {
                        int unDoItemCount = 0;
                        for (int i = 0; i < catalogResources.size(); i++) {
                            if (catalogResources.get(i).get_gold == -1) {
                                unDoItemCount++;
                            }
                            catalogResources.get(i).catalog_id = catalog.catalog_id;
                            // index is what the result handlers use to find the chapter's node in
                            // chapterViews.
                            catalogResources.get(i).index = i;
                            catalogResources.get(i).homework_id = catalog.homework_id;//设置作业id
                            catalogResources.get(i).course_type = catalog.course_type;
                            catalogResources.get(i).homework_item_type = catalog.homework_item_type;
                        }

                        // 上报统计并构建布局
                        StatisticsUtil.reportHomeworkStart(catalog.itemTypeName, String.valueOf(catalog.homework_id), "", "",
                                String.valueOf(catalog.catalog_id), catalog.catalog_en_text, catalogResources.size(), catalogResources.size() - unDoItemCount, unDoItemCount <= 0);

                        buildChapterViews();
                    } else {
                        toast("作业数据错误，请重试或联系客服");
                        finish();
                    }

                    break;
                case 144:
                    SpokenConfigEntity resultEntity = (SpokenConfigEntity) result.getT();
                    if (resultEntity != null) {
                        TypeToken typeToken = new TypeToken<List<CourseSeriesBgEntity>>() {};
                        List<CourseSeriesBgEntity> list = JsonHp.getGson().fromJson(resultEntity.value, typeToken.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                CourseSeriesBgEntity courseSeriesBgEntity = list.get(i);
                                if (catalog.course_type == courseSeriesBgEntity.series_type) {
                                    List<String> bgImgUrls = courseSeriesBgEntity.bg_img_urls;
                                    if (bgImgUrls != null) {
                                        // Picks one of the series' background URLs at random on
                                        // each load.
                                        bgImageUrl = bgImgUrls.get(new Random().nextInt(bgImgUrls.size()));
                                    } else {
                                        return;
                                    }
                                    // Same getLocalPath arguments as the DownEvent handler, so
                                    // both look at the same file.
                                    String localPath = AudioCacheHelper.getLocalPath(1, 0, bgImageUrl);
                                    File localFile = new File(localPath);
                                    if (localFile.exists()) {
                                        backgroundView.setImageURI(FrescoUtils.toUri(localPath));
                                    } else {
                                        //开始下载 课程系列背景图
                                        List<ResourceFileEn> downloadList = new ArrayList<>();
                                        ResourceFileEn courseSeriesBg = new ResourceFileEn();
                                        courseSeriesBg.url = bgImageUrl;
                                        courseSeriesBg.size = 0l;
                                        courseSeriesBg.id = 0;
                                        courseSeriesBg.type = 1;
                                        downloadList.add(courseSeriesBg);
                                        // The download reports back through DownEvent, whose
                                        // handler sets the image once the file exists.
                                        AudioCacheHelper.getInstance(catalog.course_type).startDownload(downloadList, this);
                                    }
                                    // Returns at the first matching series; later entries are not
                                    // looked at.
                                    return;
                                }
                            }
                        }
                    }
                    break;
            }

        } else {
            // A type 144 error stays silent; any other error hides the loading dialog and shows
            // the server message.
            switch (request2.getType()) {
                case 144:
                    break;
                default:
                    hideLoadingDialog();
                    toast(result.getMsg());
                    break;
            }

        }
    }


    @Override
    public void onFailure(Request2 request2, String errMsg) {
        switch (request2.getType()) {
            case 144:
                break;
            default:
                hideLoadingDialog();
                toast(errMsg);
                break;
        }
    }

    /**
     * 更新当前的解锁进度
     */
    private void updateCurrentProgress() {
        // unlockedIndex becomes the first index with score -1 whose predecessor is scored, or size
        // when the last entry is scored. Examples: [80,-1,-1] gives 1, [80,90,-1] gives 2,
        // [80,90,70] gives 3, and a first score of -1 gives 0. Requires a non-empty list.
        unlockedIndex = 0;

        // 第一关卡未完成
        if (catalogResources.get(0).score == -1)
            return;

        // 查询第一个未完成关卡位置
        for (int i = 1; i < catalogResources.size(); ++i) {
            // The last element is settled in its own branch so a fully scored list can report
            // size.
            if (i == catalogResources.size() - 1) {
                if (catalogResources.get(i).score > -1) {
                    unlockedIndex = i + 1;
                } else {
                    unlockedIndex = i;
                }
                break;
            }
            if (catalogResources.get(i).score == -1 && catalogResources.get(i - 1).score > -1) {
                unlockedIndex = i;
                break;
            }
        }
    }

    /**
     * 更新所有锁的状态
     */
    public void setLockViewState() {
        // Called after each result: updates the lock icons, greens every line before unlockedIndex
        // and resets each icon image.
        for (int i = 0; i < chapterViews.size(); ++i) {
            View child = chapterViews.get(i);
            ChapterHolder holder = (ChapterHolder) child.getTag();
            // 解锁
            holder.lockView.setVisibility(holder.position <= unlockedIndex ? View.GONE : View.VISIBLE);
            updateChapterBackground(i, holder);// 刷新绘图
            holder.chapterIcon.setImageResource(R.drawable.guide_chapter);
        }
    }

    /**
     * 刷新指定position的背景
     *
     * @param index  图片位置
     * @param holder 视图持有者
     */
    private void updateChapterBackground(int index, ChapterHolder holder) {
        // 划线-顺序刷新目标前面的背景
        int gudieType = 0;
        // Same layout scheme as buildChapterViews: type 0 for the first node, 1 and 2 for odd and
        // even middle nodes, 3 and 4 for an odd or even last index. Example: four resources, index
        // 3, last index 3 is odd, so type 3.
        if (index == 0) {
            gudieType = 0;
        } else if (index < catalogResources.size() - 1) {
            if (index % 2 == 1) {
                gudieType = 1;
            } else {
                gudieType = 2;
            }
        } else {
            if ((catalogResources.size() - 1) % 2 == 1) {
                gudieType = 3;// 单末尾
            } else {
                gudieType = 4;// 双末尾
            }
        }

        // Only lines of passed chapters turn green; a single-chapter catalog always uses the last
        // drawable.
        if (index < unlockedIndex) {
            holder.lineView.setBackgroundResource(guideLineDrawables[gudieType]);

            if (catalogResources != null && catalogResources.size() == 1) {
                holder.lineView.setBackgroundResource(guideLineDrawables[4]);
            }
        }
    }

    /**
     * 设置分数UI
     */
    private void showChapterScore(ChapterHolder holder, CourseResourceEntity resource) {
        // A source above 3 shows score / 100 followed by 分 in 10dip text, e.g. 8550 gives "85分"
        // through integer division; other sources show a plain done label.
        holder.scoreView.setVisibility(View.VISIBLE);
        // source大于3时显示分数
        if (resource.source > 3) {
            String s = (resource.score / 100) + "分";
            SpannableString spannableString = new SpannableString(s);
            int index = s.lastIndexOf("分");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
            spannableString.setSpan(absoluteSizeSpan, index, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.scoreView.setText(spannableString);
        } else {
            holder.scoreView.setText("已完成");
        }
    }

    /**
     * 作业模块数据更新.
     */
    private void postRefreshEvent() {
        // 发送作业刷新信息
        EventBus.getDefault().post(new HomeworkRefreshEvent());
    }

    /**
     * 开始学习关卡
     */
    public void startStudy(int chapterPosition) {
        // Copies the catalog title into model_name before handing the resource to the launcher;
        // robot clicks stay off until onResume.
        CourseResourceEntity resource = catalogResources.get(chapterPosition);
        resource.model_name = catalog.catalog_en_text;
        studyController.open(resource);
        // 禁用阿狸点击
        robotView.setClickable(false);
    }

    // 等待布局完成后将阿狸定位到关卡图标
    private void positionRobotOnLayout(final FrameLayout.LayoutParams param, final ChapterHolder holder,
                                       final ImageView img) {
        // One-time layout listener, the same target formula as moveRobotToChapter, used at build
        // time when node positions are not yet measured; it also centres the scroll on the robot.
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                img.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] viewPos = new int[2];
                img.getLocationOnScreen(viewPos);
                int[] layoutPos = new int[2];
                robotScreen.getLocationOnScreen(layoutPos);

                // 获取图标相对于robotScreen的位置
                int leftX = viewPos[0] - layoutPos[0];
                // 取图标垂直中心减去阿狸高度
                int bottomY = viewPos[1] - layoutPos[1] + holder.chapterIcon.getHeight() / 2 - robotView.getHeight();// 高度差
                Point leftTop = new Point(leftX, bottomY);
                param.topMargin = leftTop.y;
                param.leftMargin = leftTop.x;
                robotView.setLayoutParams(param);

                int yBound = leftTop.y - visibleHeight / 2;

                scrollView.scrollTo(0, yBound < 0 ? 0 : yBound);
            }
        });
    }

    //--------------------辅助函数--------------------------------

    private class RobotPathAnimator implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Measures the current path so each animation fraction can be turned into a point along
         * it.
         */
        private PathMeasure pathMeasure;
        private Path path;
        private float pathLength;

        public RobotPathAnimator() {
            pathMeasure = new PathMeasure();
        }

        public Path getPath() {
            return path;
        }

        public void setPath(Path path) {
            this.path = path;
            // forceClosed is false, so the measured length covers only the open path as drawn.
            this.pathMeasure.setPath(path, false);
            this.pathLength = pathMeasure.getLength();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Maps the fraction to a distance along the path, e.g. 0.25 on a 600px path gives the
            // point 150px in, and writes that point into the robot's margins.
            float cur = (float) animation.getAnimatedValue();
            float stop = cur * pathLength;
            float[] pos = new float[2];
            float[] tan = new float[2];
            pathMeasure.getPosTan(stop, pos, tan);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) robotView.getLayoutParams();
            params.leftMargin = (int) pos[0];
            params.topMargin = (int) pos[1];
            robotView.setLayoutParams(params);
        }
    }

    /**
     * 返回在角度内指定位置的点
     * @param cx 圆心x
     * @param cy 圆心y
     * @param radian 角度
     */
    private Point pointOnArc(int cx, int cy, double radian) {
        // Returns the centre of a circle of radius arcRadius that passes through (cx, cy) at the
        // given angle, measured the way Path.arcTo measures it (clockwise, y down); each quadrant
        // branch works out to the centre being the point minus arcRadius·(cos, sin). Example:
        // (500, 800) at π with a radius of 134 gives (634, 800).
        Point point = new Point();
        if (0 < radian && radian <= Math.PI / 2) { // 第一象限
            point.x = (int) (cx - Math.cos(radian) * arcRadius);
            point.y = (int) (cy - Math.sin(radian) * arcRadius);
        } else if (Math.PI / 2 < radian && radian <= Math.PI) {// 第二象限
            double radian2 = Math.PI - radian;
            point.x = (int) (cx + Math.cos(radian2) * arcRadius);
            point.y = (int) (cy - Math.sin(radian2) * arcRadius);
        } else if (Math.PI < radian && radian <= Math.PI * 3 / 2) { // 第三象限
            double radian2 = radian - Math.PI;
            point.x = (int) (cx + Math.cos(radian2) * arcRadius);
            point.y = (int) (cy + Math.sin(radian2) * arcRadius);
        } else { // 第四象限
            double radian2 = 2 * Math.PI - radian;
            point.x = (int) (cx - Math.cos(radian2) * arcRadius);
            point.y = (int) (cy + Math.sin(radian2) * arcRadius);
        }
        return point;
    }

    /**
     * Builds a move starting at the robot's current margins: an optional arc on a circle through
     * the start point, a horizontal run of arcLen px, an optional second arc on a circle through
     * the run's end, then a straight line to target when one is given. Example: start angle 215
     * with sweep 55 ends at 270°, the circle's top, which is where the run begins.
     */
    public Path getMovePath(int x, int y, float startAngle, float cutAngle,
                            float arcLen, float waveAngle, float waveCutAngle,
                            Point target) {
        // A negative run means walking left, so the run and sitting images face left for this
        // move.
        facingLeft = arcLen < 0;

        Path path = new Path();
        path.moveTo(x, y);

        // 每次点都是在上一次的结点,所以x,y就是当前结点
        double radian = startAngle * Math.PI / 180;
        // 弧线的移动
        if (cutAngle != 0) {
            // The start point lies on this circle at startAngle, so arcTo continues smoothly from
            // the current point.
            Point point = pointOnArc(x, y, radian);
            RectF arcRectF = new RectF(point.x - arcRadius, point.y - arcRadius, point.x + arcRadius, point.y + arcRadius);
            path.arcTo(arcRectF, startAngle, cutAngle);
            x = point.x;
            // 根据当前移动状态决定是在标签上下移动
            if (movingBackward) {
                // Backward arcs end at the bottom of the circle (e.g. -83 plus 173 gives 90°),
                // forward arcs at the top, so the run starts where the arc stops.
                y = point.y + arcRadius;
            } else {
                y = point.y - arcRadius;
            }
        }

        // 直线的移动
        float lineEndX = x + arcLen;
        path.lineTo(lineEndX, y);

        // 辐散线的移动
        if (waveCutAngle != 0) {
            radian = waveAngle * Math.PI / 180;
            Point point = this.pointOnArc((int) lineEndX, y, radian);
            RectF arcRectF = new RectF(point.x - arcRadius, point.y - arcRadius, point.x + arcRadius, point.y + arcRadius);
            path.arcTo(arcRectF, waveAngle, waveCutAngle);
        }

        // Ends exactly on the chapter's target point, which keeps small rounding errors in the
        // arcs from building up.
        if (target != null) {
            path.lineTo(target.x, target.y);
        }
        return path;
    }

    /**
     * 模拟点击下一关卡
     */
    private void clickNextChapter() {
        // Uses performClick so the simulated tap goes through the same checks in onClick:
        // debounce, lock and the animating guard.
        int index = currentIndex + 1;
        if (index < chapterViews.size()) {
            chapterViews.get(index).findViewById(R.id.iv_guide_chapter).performClick();
        }
    }

    /**
     * Maps module type codes to display names; any code not listed gives an empty string.
     */
    private String getModuleName(int module_type) {
        String module = "";
        switch (module_type) {
            case 1://早读
                module = "早读";
                break;
            case 2://课前预习
                module = "课前预习";
                break;
            case 3://课后巩固
                module = "课后巩固";
                break;
            case 4://阅读训练
                module = "阅读训练";
                break;
            case 5://语法训练
                module = "语法训练";
                break;
            case 6://听力训练
                module = "听力训练";
                break;
            case 8://小升初
                module = "小升初";
                break;
            case 9://欧美拓展课程
                module = "欧美拓展课程";
                break;
            case 10://背单词
                module = "背单词";
                break;
        }
        return module;
    }

    /**
     * 按module_id替换模块数据
     */
    private void replaceResource(CourseResourceEntity resource) {
        // Replaces the first entry with the same module_id by the incoming object, so the new
        // object's index and score now stand for that chapter; no match leaves the list unchanged.
        for (int i = 0; i < catalogResources.size(); i++) {
            CourseResourceEntity tmpResource = catalogResources.get(i);
            if (tmpResource.module_id == resource.module_id) {
                catalogResources.set(i, resource);
                return;
            }
        }

    }

    /**
     * 模块作业结果通知
     */
    public void onEventMainThread(ModuleResultEvent event) {
        // Only types "1" and "2" are handled. The entity is rebuilt from string params: brackets
        // are stripped from the guid list and commas turned into "¥_", so "[a,b]" becomes "a¥_b",
        // and catalog_id is parsed a second time with brackets removed. Unlike
        // HomeworkFinishedEvent, the score is shown without a -1 check; the steps after that are
        // the same.
        if (event != null) {
            if ("1".equals(event.type) || "2".equals(event.type)) {
                CourseResourceEntity resourceEntity = new CourseResourceEntity();
                resourceEntity.module_id = Integer.parseInt((String) event.params.get("module_id"));
                resourceEntity.model_name = (String) event.params.get("model_name");
                resourceEntity.catalog_id = Integer.parseInt((String) event.params.get("catalog_id"));
                resourceEntity.homework_item_type = Integer.parseInt((String) event.params.get("homework_item_type"));
                resourceEntity.source = Integer.parseInt((String) event.params.get("module_type"));
                resourceEntity.title = (String) event.params.get("sub_model_name");
                resourceEntity.course_type = Integer.parseInt((String) event.params.get("course_type"));
                resourceEntity.homework_id = Integer.parseInt((String) event.params.get("homework_id"));
                resourceEntity.question_guids = ((String) event.params.get("question_guid_list")).replace("[", "").replace("]", "").replace(",", "¥_");
                resourceEntity.index = Integer.parseInt((String) event.params.get("index"));
                resourceEntity.catalog_id = Integer.parseInt(((String) event.params.get("catalog_id")).replace("[", "").replace("]", ""));
                resourceEntity.score = (Integer) event.params.get("total_score");
                // 结算作业分数
                showChapterScore((ChapterHolder) chapterViews.get(resourceEntity.index).getTag(), resourceEntity);

                this.replaceResource(resourceEntity);

                updateCurrentProgress();//解锁下一关卡
                setLockViewState();// 更新锁视图的状态

                // 判断是否跳到下一关
                if (currentIndex == catalogResources.size() - 1) {
                    moveRobotToEnd();
                } else {
                    // 跳到下一关卡
                    autoStudy = false;//不自动跳转
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickNextChapter();// 模拟点击事件
                        }
                    }, 300);
                }

                // 将数据刷新
                postRefreshEvent();
            }
        }
    }

    /**
     * Clears every node and reruns initComponentValue, which sends both requests again; the
     * progress reply rebuilds the nodes and a fresh animator.
     */
    public void onEventMainThread(ResourceReloadEvent event) {
        if (event != null) {
            guideLayout.removeAllViews();//先将对象移除
            initComponentValue();
        }
    }


    /**
     * Reacts to any successful download by checking the background's local path again and showing
     * the file if it now exists; failures leave the background as it is.
     */
    public void onEventMainThread(DownEvent downEvent) {
        if (downEvent.type == DownEvent.EventType.SUCCESS) {
            String localPath = AudioCacheHelper.getLocalPath(1, 0, bgImageUrl);
            File localFile = new File(localPath);
            if (localFile.exists()) {
                backgroundView.setImageURI(FrescoUtils.toUri(localPath));
            }
        } else if (downEvent.type == DownEvent.EventType.FAILURE) {
        }
    }
}
