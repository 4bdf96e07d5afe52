/*
 * Shows the graded results of photographed work: an image pager with one AiImageFragment per
 * record id, an answer pager whose tabs are restyled as small dots, count text views and a
 * collapsible panel. The screen is launched through one of the two start methods, and
 * readArguments takes the ids or a single AiInfoEntity plus the AiParaEntity from the saved state
 * or the intent. Results arrive later as EventBus events handled on the main thread, which fill
 * the counts and build or refresh the answer pager. The funcId and subjectId of paraEntity decide
 * which buttons and panels appear. Sharing fetches share content, draws a poster list view to a
 * bitmap and shares it, while retaking a picture checks permissions, opens the camera screen and
 * finishes this one.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.WebViewActivity;
import com.pelbelor.xxxx.aphone.english.adapter.ai.AiAnswerPagerAdapter;
import com.pelbelor.xxxx.aphone.english.adapter.ai.AiImagePagerAdapter;
import com.pelbelor.xxxx.aphone.english.adapter.ai.AiShareAdapter;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;
import com.pelbelor.xxxx.aphone.english.fragment.ai.AiImageFragment;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.ListViewForScrollView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.GetRewardUtil;
import com.pelbelor.xxxx.aphone.util.ViewBitmapUtil;
import com.pelbelor.xxxx.aphone.util.WebUrlUtil;
import com.pelbelor.xxxx.aphone.util.ai.AiCameraUtil;

import de.greenrobot.event.EventBus;

import event.AiAnswerUpdateEvent;
import event.AiPageEvent;

import aievent.AiNetStatusEvent;
import aievent.AiResultEvent;
import aievent.TabSelectEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.UrlUtils;

/**
 * Implements RequestCallback so requests executed with this activity report to onSuccess and
 * onFailure, and OnPageChangeListener for the answer pager, which is registered in refreshAnswers.
 */
public class AiResultActivity extends BaseActivity implements RequestCallback, ViewPager.OnPageChangeListener {
    @ViewInject(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @ViewInject(R.id.viewPager_answer)
    ViewPager answerViewPager;

    @ViewInject(R.id.viewPager_Ai_Images)
    ViewPager aiImagesViewPager;

    @ViewInject(R.id.tv_result_total)
    TextView resultTotalText;

    @ViewInject(R.id.tv_result_right)
    TextView resultRightText;

    @ViewInject(R.id.tv_result_wrong)
    TextView resultWrongText;

    @ViewInject(R.id.tv_result_more)
    TextView resultMoreText;

    @ViewInject(R.id.tv_result_less)
    TextView resultLessText;

    @ViewInject(R.id.tv_back)
    TextView backText;

    @ViewInject(R.id.tv_feed_back)
    TextView feedBackText;

    @ViewInject(R.id.view_direction)
    View directionView;

    @ViewInject(R.id.iv_up_Down)
    ImageView upDownIcon;

    /**
     * Collapsible panel whose layout height is animated between 0 and panelHeight by expandView
     * and collapseView.
     */
    @ViewInject(R.id.view_hide)
    LinearLayout hideView;

    /**
     * Shown by AiNetStatusEvent and hidden by AiResultEvent, so at most one of notMatchView and
     * matchView is left visible by those handlers.
     */
    @ViewInject(R.id.view_not_match)
    LinearLayout notMatchView;

    /**
     * Holds the results and also takes the vertical swipe gestures that open and close hideView.
     */
    @ViewInject(R.id.view_match)
    LinearLayout matchView;

  @ViewInject(R.id.tv_take_picture_again)
  TextView takePictureAgainText;

  @ViewInject(R.id.tv_take_picture_again_success)
  TextView takePictureAgainSuccessText;

  @ViewInject(R.id.tv_see_support)
  TextView seeSupportText;

  @ViewInject(R.id.ll_zxf_bts)
  LinearLayout zxfButtonsLayout;

  @ViewInject(R.id.ll_bottom_bt)
  LinearLayout bottomButtonsLayout;

  @ViewInject(R.id.ll_no_result)
  LinearLayout noResultLayout;

  @ViewInject(R.id.ll_no_net)
  LinearLayout noNetLayout;

  @ViewInject(R.id.tv_no_net_retake)
  TextView noNetRetakeText;

  @ViewInject(R.id.ll_share_have_gold)
  LinearLayout shareHaveGoldLayout;

  /**
   * Poster list used for sharing: initShareViews gives it a header and footer, and requestShare
   * draws the whole list to a bitmap.
   */
  @ViewInject(R.id.sv)
  ListViewForScrollView answerListView;

  @ViewInject(R.id.ll_word_write_result)
  LinearLayout wordWriteResultLayout;

  @ViewInject(R.id.view_share)
  RelativeLayout shareView;

  /**
   * The same keys are used for intent extras and for saved state, so readArguments can read either
   * bundle the same way.
   */
  private static String DEFAULT_POSITION_KEY = "ai_default_position";
  private static String AI_INFO_KEY = "ai_info";
  private static String AI_IDS_KEY = "ai_ids";

  private AiImagePagerAdapter imagePagerAdapter;
  AiAnswerPagerAdapter answerAdapter;

  /**
   * Record ids with one image page each; used only when aiInfo is null.
   */
  private ArrayList<Integer> aiIds;
  /**
   * Index of the image page to open first; getInt yields 0 when the key is absent, as with the
   * single-entity start method.
   */
  private int defaultPosition;
  /**
   * Natural height of hideView, measured once after layout and used as the end value when
   * expanding and the start value when collapsing.
   */
  private int panelHeight;


  /**
   * When non-null, the image pager shows a single page for aiInfo.id and aiIds is ignored.
   */
  private AiInfoEntity aiInfo;
  /**
   * Latest entity from AiResultEvent; its share flag decides whether the gold hint shows and is
   * set to 1 after a rewarded share.
   */
  private AiInfoEntity resultInfo;
  public static final String AI_PARA_KEY_RESULT = "AI_PARA_KEY_RESULT";
  private AiParaEntity paraEntity;

  /**
   * Runs the delayed share step; onDestroy clears its pending callbacks so that step cannot fire
   * after the screen is gone.
   */
  private Handler handler;
  /**
   * Measured size of the image pager, set in the global layout listener; it gives the poster image
   * its aspect ratio and the size of the captured bitmap.
   */
  private int imageWidth;
  private int imageHeight;

  /**
   * Views inside the inflated poster header and footer; initShareViews reassigns them each time it
   * builds a new header and footer.
   */
  private ImageView headImage, aiImage,qrCodeImage;
  private TextView nameText, shareCountText,appTitleText,appContentText;

  private UserEntity userEntity;
  private View shareTopView,shareBottomView;
  /**
   * Adapter data for the poster list; showShareContent leaves exactly one empty entry so the
   * adapter draws one row between header and footer.
   */
  private List<String> shareList;
  private AiShareAdapter shareAdapter;
  /**
   * Correct count from the latest AiResultEvent, printed on the share poster.
   */
  private int questionCount;

    /**
     * Order matters: views are injected before use, readArguments must run before
     * initComponentEvent because that method reads paraEntity, and the EventBus registration comes
     * last so no event reaches views that are not yet set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ai_result);
        ViewUtils.inject(this);
        readArguments(savedInstanceState);
        initComponentEvent();
        initComponentValue();
        EventBus.getDefault().register(this);
  }

    /**
     * Stores the same four keys that readArguments reads back, so a recreated activity rebuilds
     * the same pages and mode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList(AI_IDS_KEY, aiIds);
        outState.putInt(DEFAULT_POSITION_KEY, defaultPosition);
        outState.putSerializable(AI_INFO_KEY, aiInfo);
        outState.putSerializable(AI_PARA_KEY_RESULT, paraEntity);
  }

    /**
     * Saved state takes priority over the launch intent; if both are null every field keeps its
     * default (null or 0).
     */
    private void readArguments(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (bundle != null) {
            aiIds = bundle.getIntegerArrayList(AI_IDS_KEY);
            defaultPosition = bundle.getInt(DEFAULT_POSITION_KEY);
            paraEntity = (AiParaEntity) bundle.getSerializable(AI_PARA_KEY_RESULT);
            Serializable serializable = bundle.getSerializable(AI_INFO_KEY);
            if (serializable != null) {
                aiInfo = (AiInfoEntity) serializable;
      }
    }
  }

    @Override
    public void initComponentEvent() {
        handler = new Handler();
        // Posting defers the read until after layout. A height of 0, as for a panel that starts
        // GONE, is replaced by measuring with UNSPECIFIED specs, which gives the height its
        // content wants.
        hideView.post(new Runnable() {
            @Override
            public void run() {
                panelHeight = hideView.getHeight();
                if (panelHeight == 0) {
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    hideView.measure(w, h);
                    panelHeight = hideView.getMeasuredHeight();
                }
            }
        });
        backText.setOnClickListener(this);
        // paraEntity must be non-null here. The English book mode and the math subject get every
        // action view; handwritten word mode hides feedback, share and bottom buttons; any other
        // mode matches neither branch and keeps the layout's default visibility with those
        // listeners unset.
        if (paraEntity.funcId == AiFuncEnum.ENGLISH_BOOK.getAiFunId() || paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
          feedBackText.setOnClickListener(this);
          feedBackText.setVisibility(View.VISIBLE);
          shareView.setOnClickListener(this);
          shareView.setVisibility(View.VISIBLE);
          seeSupportText.setOnClickListener(this);
          takePictureAgainText.setOnClickListener(this);
          takePictureAgainSuccessText.setOnClickListener(this);
          noNetRetakeText.setOnClickListener(this);
          bottomButtonsLayout.setVisibility(View.VISIBLE);
        } else if (paraEntity.funcId == AiFuncEnum.ENGLISH_WORD_HAND.getAiFunId()) {
          feedBackText.setVisibility(View.GONE);
          shareView.setVisibility(View.INVISIBLE);
          bottomButtonsLayout.setVisibility(View.GONE);
        }
        directionView.setOnClickListener(this);
        // Compares the raw Y coordinate at finger down and finger up; a positive distance means
        // the finger moved up the screen.
        matchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float y = event.getRawY();
                        float distanceY = touchStartY - y;
                        // An upward swipe of more than 100 px opens a hidden panel, for example
                        // down at 800 and up at 650 gives 150, and the current image fragment is
                        // told 1 (expanded).
                        if (distanceY > 0 && distanceY > 100 && hideView.getVisibility() != View.VISIBLE) {
                            expandView(hideView);
                            if (currentFragment != null) {
                                currentFragment.setPanelExpanded(1);
                            }
                        }
                        // A downward swipe of more than 100 px closes an open panel, for example
                        // 600 to 750 gives -150, and the fragment is told 0 (collapsed).
                        if (distanceY < 0 && Math.abs(distanceY) > 100 && hideView.getVisibility() == View.VISIBLE) {
                            collapseView(hideView);
                            if (currentFragment != null) {
                                currentFragment.setPanelExpanded(0);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what makes the view receive the
                // matching ACTION_UP.
                return true;
            }
        });
  }

    private float touchStartY;

    /**
     * Each animation frame writes the animated integer into the target's layout height and
     * reapplies the params, which resizes the view.
     */
    private ValueAnimator createHeightAnimator(View targetView, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = value;
                targetView.setLayoutParams(layoutParams);
        }
      });
        return animator;
    }

    /**
     * The view becomes GONE only when the animation ends, so visibility checks elsewhere keep
     * seeing it as open until it has shrunk to 0. A rotation of 360 draws the arrow the same as 0.
     */
    private void collapseView(final View view) {
        upDownIcon.setRotation(360);
        ValueAnimator animator = createHeightAnimator(view, panelHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
      }
        });
        animator.start();
  }

    /**
     * The view is made VISIBLE before the height grows from 0, otherwise the growing height would
     * not be drawn.
     */
    private void expandView(View target) {
        upDownIcon.setRotation(180);
        target.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(target, 0, panelHeight);
        animator.start();
    }

	/**
	 * 拍照答题
	 */
	public void startTakePictureActivity() {
		// Collects only the permissions not yet granted. If none are missing the camera screen
		// opens at once and this screen closes; otherwise they are requested with code 10 and
		// onRequestPermissionsResult continues the flow.
		int cameraCheckSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int storageCheckSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissionList = new ArrayList<>();
		if (cameraCheckSelfPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
		}
		if (storageCheckSelfPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
        if (permissionList.isEmpty()) {
			launchTakePicture();
			closeActivity();
    } else {
            String[] permissions = new String[permissionList.size()];
            AiCameraUtil.requestPermissions(this, 10, permissionList.toArray(permissions));
    }
  }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AiCameraUtil decides from the grant results whether to proceed; when it returns false
        // nothing is launched and this screen stays open.
        if (!AiCameraUtil.checkPermissionResult(this, requestCode, grantResults)) {
			return;
		}
        // Only requests made with code 10 from startTakePictureActivity go on to the camera
        // screen.
        if (requestCode == 10) {
			launchTakePicture();
			closeActivity();
    }
  }

    private void launchTakePicture() {
		//启动拍照界面
        AiTakePictureActivity.start(this, paraEntity);
  }

    private void closeActivity() {
		//关闭当前界面
		finish();
  }

	/**
	 * 打开意见反馈页面
	 */
	private void openFeedback() {
		try {
			// The feedback URL carries the id of the entity on the visible image page. Any
			// exception, such as a failed cast or a null entity, is printed and no page opens.
			int pos = aiImagesViewPager.getCurrentItem();
			AiImageFragment fragment = (AiImageFragment) imagePagerAdapter.getItem(pos);
			int paraId = fragment.getAiInfoEntity().id;
			String url = UrlUtils.getBaseUrl() + "/app/views/en/feedback.html?business_id=3"
					+ "&record_id=" + paraId;
			WebViewActivity.start(this, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Multi-page launch: puts the ids and starting index into the intent extras that readArguments
     * or onNewIntent read.
     */
    public static void start(Context context, ArrayList<Integer> aiIds, int position, AiParaEntity paraEntity) {
        Intent intent = new Intent(context, AiResultActivity.class);
        intent.putIntegerArrayListExtra(AI_IDS_KEY, aiIds);
        intent.putExtra(DEFAULT_POSITION_KEY, position);
        intent.putExtra(AI_PARA_KEY_RESULT, paraEntity);
        context.startActivity(intent);
  }

	/**
	 * Single-page launch: no ids or position are put, so defaultPosition reads back as 0 and the
	 * pager holds one page for this entity.
	 */
	public static void start(Context context, AiInfoEntity aiInfoEntity, AiParaEntity paraEntity) {
		Intent intent = new Intent(context, AiResultActivity.class);
		intent.putExtra(AI_INFO_KEY, aiInfoEntity);
		intent.putExtra(AI_PARA_KEY_RESULT, paraEntity);
        context.startActivity(intent);
    }

    /**
     * Replaces paraEntity and the position, and aiInfo only when the new intent carries one; aiIds
     * keeps its earlier value. The pager and mode views are rebuilt, but initComponentEvent does
     * not run again, so click listeners stay as set for the first mode.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        paraEntity = (AiParaEntity) intent.getSerializableExtra(AI_PARA_KEY_RESULT);
        defaultPosition = intent.getExtras().getInt(DEFAULT_POSITION_KEY);
        Serializable serializable = intent.getExtras().getSerializable(AI_INFO_KEY);
        if (serializable != null) {
            aiInfo = (AiInfoEntity) serializable;
        }
        initComponentValue();
    }

    @Override
    public void initComponentValue() {
        // A single aiInfo becomes a one-element id list opened at index 0; otherwise the stored
        // ids and position are used.
        if (aiInfo != null) {
            ArrayList<Integer> ids = new ArrayList<>(1);
            ids.add(aiInfo.id);
            setupImagePager(ids, 0);
        } else {
            setupImagePager(aiIds, defaultPosition);
        }
        if (paraEntity.funcId == AiFuncEnum.ENGLISH_BOOK.getAiFunId() || paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
          takePictureAgainText.setVisibility(View.VISIBLE);
          takePictureAgainSuccessText.setVisibility(View.VISIBLE);
          zxfButtonsLayout.setVisibility(View.VISIBLE);
          wordWriteResultLayout.setVisibility(View.GONE);
        } else if(paraEntity.funcId == AiFuncEnum.ENGLISH_WORD_HAND.getAiFunId()) {
          takePictureAgainText.setVisibility(View.GONE);
          takePictureAgainSuccessText.setVisibility(View.INVISIBLE);
          zxfButtonsLayout.setVisibility(View.GONE);
          wordWriteResultLayout.setVisibility(View.VISIBLE);
        }
        // The pager's size is only known after layout, so the share views are built in a one-shot
        // listener that removes itself on its first call.
        aiImagesViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                aiImagesViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageWidth = aiImagesViewPager.getMeasuredWidth();
                imageHeight = aiImagesViewPager.getMeasuredHeight();
                initShareViews();
      }
    });
    // When aiInfo's id equals the record id from DisplayUtil.getRecordId, feedback is hidden;
    // AiResultEvent makes the same comparison to hide sharing.
    if (aiInfo != null && aiInfo.id == DisplayUtil.getRecordId(paraEntity)) {
        feedBackText.setVisibility(View.INVISIBLE);
        }
    }

    private void initShareViews() {
        // initShareViews runs after every initComponentValue, so the previous header and footer
        // are removed before new ones are inflated and added.
        if (shareTopView != null) {
            answerListView.removeHeaderView(shareTopView);
            answerListView.removeFooterView(shareBottomView);
        }
        shareList = new ArrayList<>();
        shareAdapter = new AiShareAdapter(shareList, this);
        userEntity = OwnApplicationLike.getUserInfo();
        LayoutInflater inflater = LayoutInflater.from(this);
        shareTopView = inflater.inflate(R.layout.ai_share_top_layout, null, false);
        shareCountText = shareTopView.findViewById(R.id.tv_right);
        headImage = shareTopView.findViewById(R.id.iv_head);
        nameText = shareTopView.findViewById(R.id.tv_name);
        aiImage = shareTopView.findViewById(R.id.iv_ai_img);
        shareBottomView = inflater.inflate(R.layout.ai_share_bottom_layout, null, false);
        qrCodeImage = shareBottomView.findViewById(R.id.iv_qr_code);
        appTitleText = shareBottomView.findViewById(R.id.tv_app_title);
        appContentText = shareBottomView.findViewById(R.id.tv_app_content);
        // With no user info the avatar and name keep the layout defaults; otherwise the avatar is
        // cropped to a circle at 300x300 with a default head as placeholder.
        if (userEntity != null) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .override(300, 300)
                    .placeholder(R.drawable.default_head);
            Glide.with(this)
                    .load(userEntity.avatar_url)
                    .apply(requestOptions)
                    .into(headImage);
            nameText.setText(userEntity.real_name);
    }
	    LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)  aiImage.getLayoutParams();
        // The poster image is the screen width minus 80dp, with height scaled by the pager's
        // aspect ratio. For example, a 1080 px screen at 3x density gives 1080 - 240 = 840, and a
        // 1080x1440 pager gives 840 * 1440 / 1080 = 1120. The product is formed before the integer
        // division.
        layoutParams.width = DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this,80);
        layoutParams.height = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this,80))  * imageHeight / imageWidth;
        aiImage.setLayoutParams(layoutParams);
        // Header and footer are added before setAdapter so the list wraps the adapter rows between
        // them.
        answerListView.addHeaderView(shareTopView);
        answerListView.addFooterView(shareBottomView);
        shareAdapter.setImageSize(imageWidth, imageHeight);
        answerListView.setAdapter(shareAdapter);
    }

    private void setupImagePager(ArrayList<Integer> ids, final int position) {
        // Each page gets its own record id, and every page gets the same paraEntity and aiInfo.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            AiImageFragment fragment = AiImageFragment.newInstance(ids.get(i), paraEntity, aiInfo);
            fragments.add(fragment);
        }
        imagePagerAdapter = new AiImagePagerAdapter(getSupportFragmentManager(), fragments);
        aiImagesViewPager.setAdapter(imagePagerAdapter);
        aiImagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
      }

        @Override
            public void onPageSelected(int i) {
                // Choosing an image page marks that fragment as visible and reloads its data.
                AiImageFragment fragment = (AiImageFragment) imagePagerAdapter.getItem(i);
                fragment.setUserVisible(true);
                fragment.refreshData();
        }

        @Override
            public void onPageScrollStateChanged(int i) {
      }
    });
        // The delayed call reloads the starting page even when selecting it causes no page change,
        // as with position 0 on a new adapter.
        aiImagesViewPager.setCurrentItem(position);
        aiImagesViewPager.postDelayed(new Runnable() {
        @Override
        public void run() {
                AiImageFragment fragment = (AiImageFragment) imagePagerAdapter.getItem(position);
                fragment.refreshData();
        }
        }, 500);
    }

    private void refreshAnswers(List<AiAnswerEntity> answerList, boolean refresh) {
        // A refresh with an existing adapter swaps its data and re-shows the answer at the current
        // answer tab on the visible image page. Otherwise a new adapter is bound to the tab strip
        // and this activity is registered as listener; onPageSelected(0) is called by hand so the
        // first answer and the tab styles appear at once.
        if (refresh && answerAdapter != null) {
            answerAdapter.setData(answerList);
            answerAdapter.notifyDataSetChanged();
            int position = aiImagesViewPager.getCurrentItem();
            AiImageFragment fragment = (AiImageFragment) imagePagerAdapter.getItem(position);
            fragment.showAnswer(answerViewPager.getCurrentItem());
    } else {
            answerAdapter = new AiAnswerPagerAdapter(getSupportFragmentManager(), answerList, paraEntity);
            answerViewPager.setAdapter(answerAdapter);
            slidingTabLayout.setViewPager(answerViewPager);
            answerViewPager.addOnPageChangeListener(this);
            onPageSelected(0);
    }
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
    public void onPageSelected(int i) {
    // Every answer-tab change updates currentFragment from the visible image page and asks it to
    // show answer i.
    int pos = aiImagesViewPager.getCurrentItem();
    currentFragment = (AiImageFragment) imagePagerAdapter.getItem(pos);
        currentFragment.showAnswer(i);
        // Each tab container becomes 16dp square, and its title view is recoloured by the answer
        // state and sized as a 16x6dp bar when selected or a 6x6dp dot otherwise.
        for (int index = 0; index < slidingTabLayout.getTabCount(); index++) {
            View childAt = ((LinearLayout) slidingTabLayout.getChildAt(0)).getChildAt(index);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
      params.width = DisplayUtil.dpToPx(this, 16);
      params.height = DisplayUtil.dpToPx(this, 16);
      childAt.setLayoutParams(params);

            boolean isCurrent = (index == i);
            TextView tt = (TextView) childAt.findViewById(R.id.tv_tab_title);
            AiAnswerEntity answerEntity = answerAdapter.getAnswerEntity(index);
            if (answerEntity != null) {
                // A supportType other than 1 gets the not-supported background; a supported answer
                // is coloured right when chaneg_correct is 1 and wrong otherwise.
                if (answerEntity.supportType != 1) {
          tt.setBackgroundResource(R.drawable.shape_eng_ai_record_cicle_not_support);
                } else {
                    if (answerEntity.chaneg_correct == 1) {
            tt.setBackgroundResource(R.drawable.shape_eng_ai_record_cicle_right);
                    } else {
            tt.setBackgroundResource(R.drawable.shape_eng_ai_record_cicle_wrong);
          }
        }
      }
            if (tt == null) continue;
            if (isCurrent) {
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) tt.getLayoutParams();
                params1.width = DisplayUtil.dpToPx(this, 16);
                params1.height = DisplayUtil.dpToPx(this, 6);
                tt.setLayoutParams(params1);
    } else {
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) tt.getLayoutParams();
                params2.width = DisplayUtil.dpToPx(this, 6);
                params2.height = DisplayUtil.dpToPx(this, 6);
                tt.setLayoutParams(params2);
    }
  }
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  /**
   * Image fragment chosen at the last answer-tab selection; null until the first onPageSelected,
   * which is why the panel handlers check it before calling setPanelExpanded.
   */
  private AiImageFragment currentFragment;

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // The loading dialog is hidden first on both paths; a result whose getR() is false shows
        // its message as a toast.
        hideLoadingDialog();
        if (result.getR()) {
            execute(request, this);
    } else {
            toast(result.getMsg());
    }
  }

    @Override
    public void onFailure(Request2 request, String msg) {
        hideLoadingDialog();
        toast(msg);
    }

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_feed_back:
				openFeedback();
				break;
			case R.id.tv_no_net_retake:
			case R.id.tv_take_picture_again:
			case R.id.tv_take_picture_again_success:
				// All three retake buttons share this path; without a back camera only a toast
				// saying no rear camera was found is shown.
				if (!AiCameraUtil.hasBackCamera()) {
					toast("没有检查到后置摄像头");
				}
				else {
					startTakePictureActivity();
				}
				break;
			case R.id.tv_see_support: {
				String supportUrl;
				// The support page for math is used when paraEntity is math; every other case,
				// including a null paraEntity, gets the English page. Both append the book_type of
				// the current book for that subject.
				if (paraEntity != null && paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
					supportUrl = WebUrlUtil.appendSubjectId(AppConfig.MATH_PHOTO_PAGE_URL, SubjectEnum.MATH.getSubjectId());
					int bookType = OwnApplicationLike.getBook(SubjectEnum.MATH.getSubjectId()).book_type;
					supportUrl += "&book_type=" + bookType;
				} else {
					supportUrl = WebUrlUtil.appendSubjectId(AppConfig.EN_PHOTO_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId());
					int bookType = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).book_type;
					supportUrl += "&book_type=" + bookType;
				}
				CommonWebViewActivity.start(this, supportUrl, true);
				break;
			}
			case R.id.view_direction:
				// Toggles the panel and tells the current image fragment 0 when it closes or 1
				// when it opens, matching the swipe gestures.
				if (hideView.getVisibility() == View.VISIBLE) {
					collapseView(hideView);
					if (currentFragment != null) {
						currentFragment.setPanelExpanded(0);
					}
				} else {
					expandView(hideView);
					if (currentFragment != null) {
						currentFragment.setPanelExpanded(1);
					}
				}
				break;
			case R.id.view_share:
				requestShare();
				break;
			default:
				break;
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed screen, and removing every handler
        // callback drops a pending share step.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void showShareContent(SocializeShareEntity shareEntity, Bitmap capture) {
        // Fills the poster: correct count, the share entity's image into the code view, title,
        // content and the captured pager image. The list is then reset to one empty entry so it
        // redraws with a single row.
        shareCountText.setText("今天又答对了" + questionCount + "道题");
        Glide.with(this).load(shareEntity.image_url).into(qrCodeImage);
        appTitleText.setText(shareEntity.title);
        appContentText.setText(shareEntity.content);
        Glide.with(this).load(capture).into(aiImage);
        shareList.clear();
        shareList.add("");
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread. The stored entity either
     * matches the record id, which swaps in the example hint and hides sharing, or has its share
     * flag shown through the gold hint.
     */
    public void onEventMainThread(AiResultEvent event) {
      resultInfo = event.aiInfo;
      if (resultInfo != null) {
        if (resultInfo.id == DisplayUtil.getRecordId(paraEntity)) {
          takePictureAgainSuccessText.setText(getString(R.string.ai_take_pic_example_hint));
          shareView.setVisibility(View.INVISIBLE);
        } else {
          updateShareVisibility();
        }
      }
      int correctCount = event.correctCount;//正确数
      questionCount = correctCount;
      int wrongCount = event.wrongCount;//错误数量
      int unsupportedCount = event.unsupportedCount;//不支持数量
      int missingCount = event.missingCount;//少写数量
      int extraCount = event.extraCount;//多写数量

      // The total counts correct, wrong and unsupported items but not extra or missing ones. For
      // example, 8 correct, 2 wrong and 1 unsupported gives a total of 11 while the right and
      // wrong views show 8 and 2.
      int totalCount = correctCount + wrongCount + unsupportedCount;
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ssb.append("共");
      ssb.append(String.valueOf(totalCount));
      if (paraEntity.funcId == AiFuncEnum.ENGLISH_BOOK.getAiFunId() || paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
        if (unsupportedCount == 0) {
          if (totalCount == correctCount) {
            ssb.append("题，全对啦，棒棒哒");
          } else {
            ssb.append("题，正确");
            ssb.append(greenCountSpan(correctCount));
            ssb.append("个，错误");
            ssb.append(redCountSpan(wrongCount));
            ssb.append("个");
          }
        } else {
          if (wrongCount == 0) {
            ssb.append("题,");
            ssb.append(orangeCountSpan(unsupportedCount));
            ssb.append("处不支持");
          } else {
            ssb.append("题，正确");
            ssb.append(greenCountSpan(correctCount));
            ssb.append("个，错误");
            ssb.append(redCountSpan(wrongCount));
            ssb.append("个，不支持");
            ssb.append(orangeCountSpan(unsupportedCount));
            ssb.append("个");
          }
        }
      } else if(paraEntity.funcId == AiFuncEnum.ENGLISH_WORD_HAND.getAiFunId()) {
        if (unsupportedCount == 0) {
          ssb.append("个词,");
          ssb.append("正确");
          ssb.append(redCountSpan(correctCount));
          ssb.append("个");
          if (extraCount > 0) {
            ssb.append("，多写了");
            ssb.append(redCountSpan(extraCount));
            ssb.append("个");
          }
          if (missingCount > 0) {
            ssb.append("，少写了");
            ssb.append(redCountSpan(missingCount));
            ssb.append("个");
          }
        } else {
          ssb.append("个词,");
          ssb.append("正确");
          ssb.append(redCountSpan(correctCount));
          ssb.append("个");
          if (extraCount > 0) {
            ssb.append("，多写了");
            ssb.append(redCountSpan(extraCount));
            ssb.append("个");
          }
          if (missingCount > 0) {
            ssb.append("，少写了");
            ssb.append(redCountSpan(missingCount));
            ssb.append("个");
          }
          ssb.append("，");
          ssb.append(redCountSpan(unsupportedCount));
          ssb.append("处不支持");
        }
      }
      // Handwritten word mode labels the total with the word-count measure; every other mode uses
      // the question measure.
      if(paraEntity.funcId == AiFuncEnum.ENGLISH_WORD_HAND.getAiFunId()) {
        resultTotalText.setText("共" + totalCount + "个");
      }else {
        resultTotalText.setText("共" + totalCount + "题");
      }
      resultRightText.setText(String.valueOf(correctCount));
      resultWrongText.setText(String.valueOf(wrongCount));
      resultMoreText.setText(String.valueOf(extraCount));
      resultLessText.setText(String.valueOf(missingCount));
      // The event's refresh flag decides whether the existing answer adapter is updated in place
      // or replaced.
      refreshAnswers(event.answerList, event.refresh);
      if (notMatchView.getVisibility() != View.GONE) {
          notMatchView.setVisibility(View.GONE);
      }
      if (matchView.getVisibility() != View.VISIBLE) {
          matchView.setVisibility(View.VISIBLE);
      }
      // New results always arrive with the fragment told the panel is collapsed.
      if (currentFragment != null) {
          currentFragment.setPanelExpanded(0);
    }
  }

  private SpannableString redCountSpan(int count) {
      ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff0000"));
      SpannableString redString = new SpannableString(String.valueOf(count));
      redString.setSpan(span, 0, redString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return redString;
  }

  private SpannableString orangeCountSpan(int count) {
      ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fe7430"));
      SpannableString orangeString = new SpannableString(String.valueOf(count));
      orangeString.setSpan(span, 0, orangeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return orangeString;
  }

  private SpannableString greenCountSpan(int count) {
      ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#7fc51f"));
      SpannableString greenString = new SpannableString(String.valueOf(count));
      greenString.setSpan(span, 0, greenString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return greenString;
  }

	public void onEventMainThread(AiPageEvent event) {
	}

    public void onEventMainThread(AiNetStatusEvent event) {
        // The not-match view replaces the results. The no-network layout is swapped in only when
        // that view was not already visible and the event reports noNet.
        if (matchView.getVisibility() != View.GONE) {
            matchView.setVisibility(View.GONE);
        }
        if (notMatchView.getVisibility() != View.VISIBLE) {
            notMatchView.setVisibility(View.VISIBLE);
            if (event.noNet) {
                noResultLayout.setVisibility(View.GONE);
                zxfButtonsLayout.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  public void onEventMainThread(AiAnswerUpdateEvent event) {
        // The local variable shadows the field, so this refresh of the visible image page leaves
        // currentFragment unchanged.
        int position = aiImagesViewPager.getCurrentItem();
        AiImageFragment currentFragment = (AiImageFragment) imagePagerAdapter.getItem(position);
        currentFragment.refreshData();
    }

    public void onEventMainThread(TabSelectEvent event) {
        // Selects the given tab on the answer strip and opens the panel if it is hidden; unlike
        // the swipe and click paths, this one does not call setPanelExpanded.
        slidingTabLayout.setCurrentTab(event.tabIndex);
        if (hideView.getVisibility() != View.VISIBLE) {
            expandView(hideView);
    }
  }

    private void updateShareVisibility() {
        // A share flag of 1 hides the gold hint while keeping its space. resultInfo must be
        // non-null here, and both callers ensure that.
        if (resultInfo.share == 1) {
            shareHaveGoldLayout.setVisibility(View.INVISIBLE);
        } else {
            shareHaveGoldLayout.setVisibility(View.VISIBLE);
    }
  }

    /**
	 * 微信分享 先查询数据
	 */
    private void requestShare() {
        // The loading dialog stays up through the request and the delayed capture, and every exit
        // path hides it.
        showLoadingDialog();
        execute(RequestFactory.create(27, 43), new RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Request2 request, AbsResult result) {
                List<SocializeShareEntity> shareEntityList = (List<SocializeShareEntity>) result.getT();
                // An empty or null list, or a null first entry, ends the flow with a toast and
                // nothing is shared.
                if (shareEntityList == null || shareEntityList.isEmpty()) {
                    hideLoadingDialog();
                    toast("分享内容获取失败，请重试");
                    return;
                }
                SocializeShareEntity shareEntity = shareEntityList.get(0);
                if (shareEntity == null) {
                    hideLoadingDialog();
                    toast("获取分享信息失败，请重试！");
                    return;
                }
                // The pager is drawn at its measured size into the poster image before the list
                // itself is captured.
                Bitmap bitmap = ViewBitmapUtil.createBitmap(aiImagesViewPager,imageWidth,imageHeight);
                showShareContent(shareEntity, bitmap);
                // The half-second delay lets the list re-layout with the new poster content before
                // it is drawn to a bitmap.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The book mode sets the first tag and math then overrides it, so a math
                        // record gets the math tag even if both conditions hold; other modes share
                        // with an empty tag.
                        String tag = "";
                        if(paraEntity.funcId == AiFuncEnum.ENGLISH_BOOK.getAiFunId()){
                            tag = "拍照批改-教辅批改";
                        }
                        if(paraEntity.subjectId == SubjectEnum.MATH.getSubjectId()){
                            tag = "拍照批改-口算检查";
                        }
                        final String shareTag = tag;
                        // Draws the whole poster list, header and footer included, into one
                        // bitmap, passing 40dp converted to pixels to the util.
                        Bitmap bitmap = ViewBitmapUtil.createListViewBitmap(answerListView,DisplayUtil.dpToPx(AiResultActivity.this,40));
                        UMImage image = new UMImage(AiResultActivity.this, bitmap);
                        hideLoadingDialog();
                        // Shares the poster image to the WEIXIN_CIRCLE platform, with a
                        // ShareContent callback that carries the tag.
                        new ShareAction(AiResultActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(new ShareContent("", shareTag) {
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        super.onResult(share_media);
                                        // A reward is requested only while the gold hint is
                                        // visible, which means the record was not yet marked
                                        // shared. Setting share to 1 hides the hint, so a second
                                        // share from this screen requests nothing more.
                                        if (shareHaveGoldLayout.getVisibility() == View.VISIBLE
                                                && paraEntity != null && resultInfo != null) {
                                            resultInfo.share = 1;
                                            updateShareVisibility();
                                            GetRewardUtil.requestReward(GetRewardUtil.RewardType.AI_SHARE, resultInfo.id, paraEntity.subjectId);
                                        }
                                    }
                                })
                                .withMedia(image).share();
                    }
                }, 500);

            }

            @Override
            public void onFailure(Request2 request, String msg) {
                // A failed share-content request closes the loading dialog and shows the message,
                // leaving the poster unchanged.
                hideLoadingDialog();
                toast(msg);
            }
        });
    }
}
