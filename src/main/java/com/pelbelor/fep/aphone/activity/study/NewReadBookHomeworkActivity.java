/*
 * Runs a landscape, full-screen read-aloud homework over book pages: in the normal state the user
 * swipes pages and plays audio, and in the reading state each sentence is recorded, scored and the
 * reader advances page by page. The ReadTextEntity from the intent drives a type 240 request for
 * the reads already done; the first answer starts HomeworkLoader, whose ResourceStateEvent
 * delivers pages from HomeworkDataStore, filtered to this lesson. Each page downloads its missing
 * image and audio through DownloadManager before binding. Recorder callbacks fill
 * BookPageDataEntity results. Once every page is read and every read sentence scored, the average
 * goes out as a type 249 request, and the submit button sends type 250. The current mode is shared
 * through the BookStateManager singleton, compared by identity against normalState and
 * readingState.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.dao.HomeworkCache;
import com.pelbelor.fep.aphone.dao.HomeworkDataStore;
import com.pelbelor.fep.aphone.dao.ResourceDownloader;
import com.pelbelor.fep.aphone.download.DownloadManager;
import com.pelbelor.fep.aphone.download.DownloadTask;
import com.pelbelor.fep.aphone.dialog.DownProgressDialog;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.fep.aphone.dialog.SeekBarDialog;
import com.pelbelor.fep.aphone.event.DownloadEvent;
import com.pelbelor.fep.aphone.event.HomeworkCardEvent;
import com.pelbelor.fep.aphone.event.HomeworkFinishedEvent;
import com.pelbelor.fep.aphone.event.ResourceStateEvent;
import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.fep.aphone.entity.BookPageEntity;
import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;
import com.pelbelor.fep.aphone.entity.HomeworkType;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.speech.RecorderFactory;
import com.pelbelor.fep.aphone.statistics.StatisticsTracker;
import com.pelbelor.fep.aphone.ui.LessonHeaderBar;
import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;
import com.pelbelor.fep.aphone.ui.book.BookState;
import com.pelbelor.fep.aphone.ui.book.BookStateFactory;
import com.pelbelor.fep.aphone.ui.book.BookStateManager;
import com.pelbelor.fep.aphone.ui.book.NormalBookStateFactory;
import com.pelbelor.fep.aphone.ui.book.ReadingState;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;
import com.pelbelor.fep.aphone.util.ScreenKeeper;
import com.pelbelor.fep.aphone.util.ScoreLevelUtil;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerController;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerFactory;
import com.pelbelor.fep.aphone.util.homework.HomeworkTimerController;
import com.pelbelor.fep.aphone.util.homework.RecorderController;
import com.pelbelor.fep.aphone.util.ReadGuideHelper;
import com.pelbelor.fep.aphone.util.GuidePopup;
import com.pelbelor.fep.aphone.util.HomeworkLoader;
import com.pelbelor.fep.aphone.util.TextUtil;
import com.pelbelor.yryy.aphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.RequestCallback;
import zhl.common.utils.DateFormatUtils;
import zhl.common.request.Request2;
import zhl.common.request.AbsResult;
import zhl.common.utils.JsonHp;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;
import de.greenrobot.event.EventBus;
import zhl.common.request.RequestFactory;

/**
 * 阅读书读作业Activity
 */
public class NewReadBookHomeworkActivity extends BaseActivity implements RecorderFactory.RecordListener, RequestCallback {

	/**
	 * Key under which start() stores the ReadTextEntity and loadHomeworkData reads it back, so
	 * both sides must use this same constant.
	 */
	private static final String CATALOG_EXTRA = "catalog";

	@ViewInject(R.id.vp_container) private HackyViewPager viewPager;
	@ViewInject(R.id.tv_guide) private TextView guideText;
	@ViewInject(R.id.tv_right_retry) private TextView retryText;
	@ViewInject(R.id.tv_quit) private TextView quitText;
	@ViewInject(R.id.header_bar) private LessonHeaderBar headerBar;
	@ViewInject(R.id.ll_header) private LinearLayout headerLayout;
	@ViewInject(R.id.tv_submit) private TextView submitText;
	@ViewInject(R.id.iv_back) private ImageView backButton;
	@ViewInject(R.id.rv_micphone) private RecorderVisulizerView micVisualizer;
	@ViewInject(R.id.tv_change_speed) private TextView changeSpeedText;

	private RecorderController recorderHelper;
	/**
	 * Replaced in initPlayerAndDialog by the NormalBookStateFactory instance. The identity checks
	 * in onClick and the header listener compare against whatever this field holds at that moment.
	 */
	private BookState normalState = BookStateFactory.getInstance(); // 普通模式状态
	private ReadingState readingState; // 熟读评测状态
	private BookState currentState; // 当前的状态
	private BookImageClickView currentImageView; // 当前页面对应的ImageView
	private SpeechRecorder evaluator;
	private long startTime;
	private SeekBarDialog speedDialog; // 设置速度的对话框
	/**
	 * Only a default: loadHomeworkData overwrites it with the intent's book_type, and that value
	 * is the one used as part of the cache, loader and event key.
	 */
	private int bookType = OwnApplicationLike.getUserInfo().book_type;
	/**
	 * Only read in this class, so it stays 0; it is passed as the unit type to the cache and
	 * loader, and compared with event.unitType.
	 */
	private int fromType = 0;
	private ArrayList<BookPageEntity> pageList; // 书本页面对应的实体列表
	/**
	 * Set back to 1 on every reread or restart, then overwritten after each evaluation with the
	 * page view's getNextIndex result, where -1 means the page has no further item.
	 */
	private int currentPageIndex = 1; // 当前页面索引
	/**
	 * A sentence is added here when its recording starts, so a sentence that later fails still
	 * counts as read. The LinkedHashSet drops a re-recorded sentence and keeps first-read order
	 * for buildSentenceList.
	 */
	private LinkedHashSet<BookPageDataEntity> readPages = new LinkedHashSet<>(); // 保存当前阅读过的出来的内容
	/**
	 * A sentence is added once its score arrives, or when a failed recording is skipped with "继续".
	 * Equal sizes of this set and readPages mean that every started sentence has an outcome.
	 */
	private LinkedHashSet<BookPageDataEntity> scoredPages = new LinkedHashSet<>(); // 保存Yun返回分数的页面
	/**
	 * Becomes true in syncCurrentPageIndex when no later page has readable items. Both
	 * resetForReread and restartReading clear it.
	 */
	private boolean allPagesRead; // 标识是否所有的页面都已经读完
	/**
	 * Pager position to inflated page view. It is filled in createPage and emptied in destroyItem,
	 * so it holds only the pages the pager currently keeps. It lets code call startRecite on a
	 * page right after jumping to it.
	 */
	private HashMap<Integer, BookImageClickView> imageViewMap = new HashMap<>();
	private ReadBookPagerAdapter pagerAdapter; // 大图适配器
	private MediaPlayerController mediaController; // 播放和控制器
	/**
	 * Reset to false each time the first-load dialog is shown; its "知道了" button switches to the
	 * plain loading indicator only while this is false.
	 */
	private boolean loadCancelled = false;
	/**
	 * Id of the page whose downloads are in progress. The DownloadEvent handler looks its task up
	 * by this id, so only one page download is followed at a time.
	 */
	private int currentPageId; // 当前页面id;
	private DownProgressDialog downloadDialog;
	private CommonDialog loadingDialog;
	private int gradeId; // 年级id
	private int term; // 上下学期
	// 做作业时关联的所有课文
	private List<ReadTextEntity> readTextList = new ArrayList<>();
	public ReadTextEntity readText; // 单个课文数据

	private int homeworkId;
	/**
	 * Started when a read begins, paused in onPause, resumed in onResume, and stopped in
	 * buildReadText to produce spend_time.
	 */
	private HomeworkTimerController readTimer = new HomeworkTimerController();
	/**
	 * The first type 240 success starts loading the book pages; later successes only refresh the
	 * header and leave reading mode.
	 */
	private boolean isFirstLoad = true;
	/**
	 * Integer average of the read sentences' last_audio_score, computed in submitScores and sent
	 * as the read's score.
	 */
	private int totalScore; // 课文总分
	/**
	 * Holds the value from TextUtil.getRecordDuration for the current sentence, which is passed to
	 * recorderHelper.startRecording.
	 */
	private int lastScore;
	/**
	 * Index of the read in progress, chosen in startReadingAt. It is shown in the header, sent as
	 * current_read_count and reselected after the list refreshes.
	 */
	private int readCount;
	private ReadTextEntity resultEntity;


	/**
	 * Its handleMessage adds nothing; the handler serves only to post the submit runnable in
	 * checkAllPagesScored. onDestroy clears its queue and drops it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * The item must be non-null, because loadHomeworkData reads its fields without a check.
	 */
	public static void start(Context context, ReadTextEntity item) {
		Intent intent = new Intent(context, NewReadBookHomeworkActivity.class);
		intent.putExtra(CATALOG_EXTRA, item);
		context.startActivity(intent);
	}



	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// EventBus registration comes before initComponents, which starts the loading, so the
		// ResourceStateEvent and DownloadEvent it produces are received. ViewUtils.inject must
		// come before initViews because the @ViewInject fields stay null until then.
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_new_lesson_homework);
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		initViews();
		initComponents();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each time the screen becomes visible again, any loading indicator is hidden and the
		// recorder button is reset and re-enabled, so no half-finished recording UI remains.
		hideLoading();
		recorderHelper.reset();
		micVisualizer.setEnabled(true);
	}

	@Override
	public void initViews() {
		hideViews();
		setClickListeners();
		hideMic();
	}

	private void hideViews() {
		guideText.setVisibility(View.GONE);
		micVisualizer.setVisibility(View.GONE);
	}

	private void setClickListeners() {
		changeSpeedText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		retryText.setOnClickListener(this);
		quitText.setOnClickListener(this);
	}

	@Override
	public void initComponents() {
		// Order matters: the recorder needs the injected micVisualizer, and the adapter starts
		// with no page list, so it reports 0 pages until onPageListLoaded notifies it.
		// readingState is only created in createBookState, last, which is in time because it is
		// first used on user clicks.
		initRecorder();
		ScreenKeeper.getInstance().setKeepScreenOn(true);
		loadHomeworkData();
		initAdapter();
		initPlayerAndDialog();
		createBookState();
	}

	public void initRecorder() {
		recorderHelper = new RecorderController(this, micVisualizer);
		recorderHelper.setShowScore(true);
		recorderHelper.setNormalDrawable(R.drawable.recorder_green_normal);
		recorderHelper.setPressedDrawable(R.drawable.recorder_green_press);
		recorderHelper.setListener(new RecorderController.Listener() {
			@Override
			public void onRecordClick() {
				// The mic button toggles: with no evaluator running it starts one for the current
				// sentence; otherwise it cancels the running one and resets the button.
				if (evaluator == null) {
					startEvaluation();
				} else {
					setEvaluating(false);
					recorderHelper.reset();
				}
			}

			@Override
			public void onRecordFinish() {
				// Normal end and timeout both stop the evaluator, which triggers scoring and the
				// onStop callback; cancel discards the recording instead.
				setEvaluating(true);
			}

			@Override
			public void onRecordCancel() {
				setEvaluating(false);
			}

			@Override
			public void onRecordTimeout() {
				setEvaluating(true);
			}

			@Override
			public void onPrepare() {
			}

			@Override
			public void onScoreShown() {
				// Runs after a score has been displayed: the mic is enabled again and, if the last
				// page was reached and every read sentence has an outcome, the read is submitted.
				micVisualizer.setEnabled(true);
				checkAllPagesScored();
			}
		});
	}

	private void loadHomeworkData() {
		// Copies ids from the intent entity; gradeId, term and bookType then form, with fromType,
		// the key for all book-resource loading. The type 240 request's answer arrives in
		// onSuccess.
		readText = (ReadTextEntity) getIntent().getSerializableExtra(CATALOG_EXTRA);
		homeworkId = readText.homework_id;
		gradeId = readText.grade_id;
		term = readText.term;
		bookType = readText.book_type;
		executeRequest(RequestFactory.create(240,
						Integer.valueOf(homeworkId),
						Integer.valueOf(readText.lesson_id), Integer.valueOf(0), Integer.valueOf(1)),
				this);
	}


	private void setupHeader() {
		headerBar.setData(readTextList, readText);
		headerBar.initButtons();
		headerLayout.setVisibility(View.VISIBLE);
		// One header button per read. A tap starts that read only in the normal state; during a
		// read it only shows a toast.
		headerBar.setOnStartButtonClickListener(new LessonHeaderBar.OnStartClickListener() {
			@Override
			public void onStartClick(int lessonId) {
				if (BookStateManager.getInstance().getState() == normalState) {
					startReadingAt(lessonId);
				} else if (BookStateManager.getInstance().getState() == readingState) {
					showToast("请先完成当前熟读");
				}
			}
		});
		// Posted so the header has been laid out and getFirstButtonLocation returns a real
		// position. The start guide appears only when no read has been completed, placed 46dp left
		// of the first button.
		headerBar.post(new Runnable() {
			@Override
			public void run() {
				if (readTextList.isEmpty()) {
					int x = headerBar.getFirstButtonLocation()[0] - DateFormatUtils
							.dpToPx(NewReadBookHomeworkActivity.this, 46.0F);
					GuidePopup.showStartGuide(NewReadBookHomeworkActivity.this,
									(ViewGroup) getWindow().getDecorView(), x);
				}
			}
		});
	}

	private void startReadingAt(int lessonId) {
		// 接下来开始熟读作业最大不超过要读的次数
		if (lessonId < readText.read_count) {
			if (lessonId > readTextList.size() && readTextList.size() < readText.read_count) {
				readCount = readTextList.size();
			} else {
				readCount = lessonId;
			}
			headerBar.setReciting(readCount);
			resetForReread();
			readTimer.start();
		}
	}



	private void initPlayerAndDialog() {
		// Replaces the field's initial state and publishes it to BookStateManager, which the page
		// views and the state checks read.
		normalState = NormalBookStateFactory.getInstance();
		mediaController = MediaPlayerFactory.getInstance();
		speedDialog = SeekBarDialog.newInstance();
		speedDialog.setMediaPlayer(mediaController);
		changeSpeedText.setVisibility(View.VISIBLE);
		currentState = normalState;
		BookStateManager.getInstance().setState(currentState);
	}

	private void initAdapter() {
		pagerAdapter = new ReadBookPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
	}

	//优先取缓存数据
	//没有则请求服务器缓存
	private void checkCache() {
		// With no cached data the first-load dialog with a percentage is shown; otherwise only the
		// plain spinner. In both cases the loader runs, and its ResourceStateEvent ends the wait.
		if (HomeworkCache.getInstance().find(gradeId, term, bookType, fromType, 3)
				== null) {
			showDownloadDialog();
		} else {
			showLoading();
		}
		startPreload();
	}

	private void startPreload() {
		// Uses the same key as the cache lookup and the ResourceStateEvent filter, so the events
		// this load produces pass that filter.
		HomeworkLoader.get(gradeId, term, bookType, fromType, 3).load();
	}

	private void showDownloadDialog() {
		if (null == loadingDialog) {
			createLoadingDialog();
		}
		loadCancelled = false;
		loadingDialog.show();
	}

	private void createLoadingDialog() {
		loadingDialog = new CommonDialog(this);
		// "知道了" closes the dialog but, unless cancelled, shows the plain loading indicator, so the
		// download continues while the user waits.
		loadingDialog.setPositiveButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissLoadingDialog();
				if (!loadCancelled) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showLoading();
						}
					});
				}
			}
		});
		Spanned spanned = Html.fromHtml("第一次加载比较慢哦, 耐心等待一下<br/>已经加载了<font color='#FF6C00'>0%</font>的数据");
		loadingDialog.setMessage(spanned);
	}

	private void dismissLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
			// Setting the dialog to null turns later percent updates into no-ops and makes the
			// next showDownloadDialog build a fresh dialog starting at 0%.
			loadingDialog = null;
		}
	}

	/**
	 * Called for each LOADING ResourceStateEvent; ignored once the dialog has been dismissed.
	 */
	private void updateLoadingPercent(int percent) {
		if (null != loadingDialog) {
			Spanned spanned = Html.fromHtml("第一次加载比较慢哦, 耐心等待一下<br/>已经加载了<font color='#FF6C00'>" +
					percent + "%</font>的数据");
			loadingDialog.setMessage(spanned);
		}
	}

	private void hideMic() {
		micVisualizer.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;

			case R.id.tv_change_speed:
				if (speedDialog != null) {
					speedDialog.show(this);
				}
				break;

			case R.id.tv_right_retry:
				// 可能是开始熟读,也可能是重读
				if (BookStateManager.getInstance().getState() == normalState) {
					// In the normal state this button starts the next read, using the count of
					// completed reads as its index; during a read it discards the current
					// evaluation and starts the same read again from page 0.
					startReadingAt(readTextList.size());
				} else if (BookStateManager.getInstance().getState() == readingState) {
					setEvaluating(false);
					restartReading();
				}
				break;

			case R.id.tv_quit:
				// Leaving a read cancels any evaluation and marks readCount as finished in the
				// header, but submits nothing.
				setEvaluating(false);
				headerBar.setFinished(readCount);
				returnToNormalState();
				break;

			case R.id.tv_submit:
				// 1,至少有一遍熟读的过程才能够提交
				//接下来显示提交对话框
				if (readTextList.size() == 0) {
					// Submitting needs at least one read that the server already returned in
					// readTextList.
					showToast("请至少完成一遍熟读作业");
				} else {
					showSubmitConfirm();
				}
				break;
		}
	}

	/**
	 * 显示提交确认对话框
	 */
	private void showSubmitConfirm() {
		// The dialog cannot be cancelled; confirming sends a type 250 request with the homework
		// and lesson ids, and its answer is handled in onSuccess.
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle("提示").setMessage("作业只能提交一次，提交之后无法进行更改，确认提交？")
				.setCancelable(false)
				.setPositiveButton("确认提交", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoading();
						executeRequest(RequestFactory.create(250,
										Integer.valueOf(readText.homework_id),
										Integer.valueOf(readText.lesson_id), Integer.valueOf(1)),
								NewReadBookHomeworkActivity.this);
						dialog.dismiss();
					}
				})
				.setNegativeButton("再想想", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}).show();
	}

	private void startEvaluation() {
		BookPageDataEntity currentBoookEntity = currentImageView.getCurrentBoookEntity();
		// Playback is paused so the book audio stops while the user reads aloud.
		if (mediaController != null) {
			mediaController.pause();
		}
		if (currentBoookEntity != null) {
			// The sentence is recorded as read before the recorder starts. The tag carries this
			// entity through to onStop and onStopAction as their attachment. If the page has no
			// current sentence, nothing starts and evaluator stays null.
			readPages.add(currentBoookEntity);
			RecorderFactory.RecordParams options = new RecorderFactory.RecordParams();
			options.setTag(currentBoookEntity);
			this.evaluator = RecorderFactory.createRecorder(
					TextUtil.filterText(currentBoookEntity.english_text, ""),
					ScoreLevelUtil.getScoreRatio(), options, this);
			startTime = System.currentTimeMillis();
		}
	}

	/**
	 * true stops the recording and waits for a score: it shows "正在评测" and disables the mic until
	 * onScoreShown. false cancels it. Nothing happens when no evaluator is running, and exceptions
	 * are swallowed so pause and destroy can go on.
	 */
	private void setEvaluating(boolean isEvaluating) {
		try {
			if (evaluator != null) {
				if (isEvaluating) {
					showLoading("正在评测");
					micVisualizer.setEnabled(false);
					evaluator.stop();
				} else {
					evaluator.cancel();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 初始化课文重读的状态
	 */
	private void resetForReread() {
		// The read always starts from the first page. startRecite is called on the view the pager
		// holds for position 0 only when the pager actually moves there.
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0);
			imageViewMap.get(0).startRecite();
		}
		GuidePopup.show(this, (ViewGroup) getWindow().getDecorView(),
									 "NEW_HOMEWORK_READ_GUIDE", 1);
		// Earlier recordings in the record directory are deleted at the start of each new read.
		ReadGuideHelper.deleteFiles(AppConfig.getRecordDir());
		BookStateManager.getInstance().setState(readingState);
		// Swiping is disabled during a read, so pages change only through
		// advanceToNextReadablePage after the last item of a page is scored.
		viewPager.setPagingEnabled(false);
		guideText.setVisibility(View.VISIBLE);
		micVisualizer.setVisibility(View.VISIBLE);
		changeSpeedText.setVisibility(View.GONE);
		updateBottomButtons(true);
		scoredPages.clear();
		readPages.clear();
		allPagesRead = false;
		currentPageIndex = 1;
	}

	private void updateBottomButtons(boolean reading) {
		// In the reading state the buttons are "重读" and "退出熟读". In the normal state only "开始熟读"
		// shows, and it is hidden once completed reads equal read_count; for example, with
		// read_count 2 and 2 reads done it is hidden.
		if (reading) {
			retryText.setVisibility(View.VISIBLE);
			retryText.setText("重读");
			quitText.setVisibility(View.VISIBLE);
			quitText.setText("退出熟读");
		} else {
			retryText.setVisibility(readTextList.size() == readText.read_count
							? View.GONE : View.VISIBLE);
			retryText.setText("开始熟读");
			quitText.setVisibility(View.GONE);
		}
	}

	private void createBookState() {
		readingState = new ReadingState();
	}


	private void returnToNormalState() {
		// Cancels any evaluation, brings back swiping and playback speed, and returns to the first
		// page.
		setEvaluating(false);
		BookStateManager.getInstance().setState(normalState);
		viewPager.setPagingEnabled(true);
		guideText.setVisibility(View.GONE);
		micVisualizer.setVisibility(View.GONE);
		changeSpeedText.setVisibility(View.VISIBLE);
		viewPager.setCurrentItem(0);
		updateBottomButtons(false);
	}

	private void restartReading() {
		// Like resetForReread, but it keeps the recording files, the guide popup and the timer. It
		// ends by calling startRecite on the current page view.
		BookStateManager.getInstance().setState(readingState);
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0);
			imageViewMap.get(0).startRecite();
		}
		guideText.setVisibility(View.VISIBLE);
		micVisualizer.setVisibility(View.VISIBLE);
		updateBottomButtons(true);
		readPages.clear();
		scoredPages.clear();
		allPagesRead = false;
		currentPageIndex = 1;
		currentImageView.startRecite();
	}

	/**
	 * 后台恢复的时候需要开启计时器
	 */
	@Override
	protected void onResume() {
		// Statistics record an event with the homework id on every resume once the entity has been
		// loaded.
		readTimer.resume();
		super.onResume();
		if (readText != null) {
			// 添加练习统计
			StatisticsTracker.addEvent(1, homeworkId);
		}
	}

	@Override
	public void onPause() {
		// During a read, audio is paused and the evaluation is cancelled so nothing records in the
		// background. In the normal state the current page view is released instead. The timer
		// pauses in both cases.
		if (BookStateManager.getInstance().getState() instanceof ReadingState) {
			if (mediaController != null) {
				mediaController.pause();
			}
			setEvaluating(false);
		} else {
			if (currentImageView != null) {
				currentImageView.release();
			}
		}
		readTimer.stop();
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Teardown also clears the handler's queue, so a posted submit cannot run after destroy,
		// and unregisters from EventBus, undoing onCreate.
		ScreenKeeper.getInstance().setKeepScreenOn(false);
		BookStateManager.getInstance().release();
		setEvaluating(false);
		if (mediaController != null) {
			mediaController.release();
		}
		if (recorderHelper != null) {
			recorderHelper.release();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		readTimer.stop();
		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

	/**
	 * A page is ready when its image file exists and every click_data item's audio file exists.
	 * The missing image is wrapped with type 1, and missing audio ids are batched into one
	 * createFiles call with type 2. An empty result means the page can be bound right away.
	 */
	private ArrayList<ResourceFileEn> getMissingResources(int currentPage) {
		ArrayList<ResourceFileEn> missingPictures = new ArrayList<>();
		BookPageEntity pageEntity = pageList.get(currentPage);
		if (!new File(AppConfig.getExamRecordPath(pageEntity.image)).exists()) {
			missingPictures.add(ResourceDownloader.getInstance().createFile(pageEntity.image, 1));
		}
		ArrayList<Long> audios = new ArrayList<>();
		for (int i = 0; i < pageEntity.click_data.size(); i++) {
			BookPageDataEntity entity = pageEntity.click_data.get(i);
			if (!new File(AppConfig.getAudioPath(entity.audio_id)).exists()) {
				audios.add(Long.valueOf(entity.audio_id));
			}
		}
		if (audios.size() != 0) {
			ArrayList<ResourceFileEn> audioes = ResourceDownloader.getInstance().createFiles(audios, 2);
			if (audioes != null) {
				missingPictures.addAll(audioes);
			}
		}
		return missingPictures;
	}

	public void loadPageResources(BookImageClickView imageView, int pageIndex) {
		ArrayList<ResourceFileEn> missingPictures = getMissingResources(pageIndex);
		// A complete page is bound at once. Otherwise a progress dialog appears, currentPageId is
		// set and the download starts; the DownloadEvent handler binds the page when it succeeds.
		if (missingPictures.size() == 0) {
			bindPage(imageView, pageIndex);
		} else {
			showLoadingDialog();
			currentPageId = pageList.get(pageIndex).id;
			DownloadManager.get(currentPageId).download(missingPictures, this);
		}
	}

	private void bindPage(BookImageClickView imageView, int pageIndex) {
		// Besides giving the view its page and player, this registers it with BookStateManager.
		// The "init" tag marks it as bound, so setPrimaryItem does not fetch it again.
		imageView.setBookPage(pageList.get(pageIndex));
		BookStateManager.getInstance().addPage(imageView);
		if (mediaController != null) {
			imageView.setMediaPlayerController(mediaController);
		}
		imageView.setTag("init");
	}

	/**
	 * 显示下载提示对话框
	 */
	public void showLoadingDialog() {
		// A single dialog is reused; it is dismissed before being shown again, so only one is on
		// screen. Pager scrolling is disabled so the current item still matches the page being
		// downloaded.
		if (null == downloadDialog) {
			downloadDialog = new DownProgressDialog();
		} else {
			downloadDialog.dismiss();
		}
		downloadDialog.show(this);
		viewPager.setPagingScroll(false);
	}

	private void dismissDownloadDialog() {
		if (null != downloadDialog) {
			downloadDialog.dismiss();
		}
	}

	private void onPageListLoaded() {
		hideLoading();
		// Only pages with an item for this lesson are kept. With none left, a toast is shown and
		// the activity finishes.
		pageList = filterPagesForLesson(pageList);
		if (pageList.size() == 0) {
			showToast("没有找到课文哦！");
			finish();
		}
		// The swipe guide, centred on the screen, appears only when there is more than one page to
		// swipe through.
		if (pageList.size() > 1) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			GuidePopup.showSwipeGuide(this, (ViewGroup) getWindow().getDecorView(), lp);
		}
		setupHeader();
		updateBottomButtons(false);
		// Notifying the adapter makes the pager instantiate pages now that getCount is no longer
		// 0.
		pagerAdapter.notifyDataSetChanged();
	}

	private ArrayList<BookPageEntity> filterPagesForLesson(ArrayList<BookPageEntity> pageEntities) {
		// Keeps, in order, each page that has at least one click_data item whose lesson_id
		// matches; the break stops a page from being added twice. Example: page A with lessons 5
		// and 6 and page B with lesson 7 give [A] for lesson 6.
		ArrayList<BookPageEntity> result = new ArrayList<>();
		for (int i = 0; i < pageEntities.size(); i++) {
			if (pageEntities.get(i).click_data != null && !pageEntities.get(i).click_data
					.isEmpty()) {
				for (BookPageDataEntity dataEntity : pageEntities.get(i).click_data) {
					if (dataEntity.lesson_id == readText.lesson_id) {
						result.add(pageEntities.get(i));
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 显示网络错误
	 */
	private void showNetworkError() {
		// The dialog cannot be cancelled: retry reloads, which posts a new ResourceStateEvent;
		// cancel finishes the activity.
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("您的网络可能不稳定，资源下载失败。请尝试使用数据流量或者另一个运营商的网络重新下载");
		dialog.setCancelable(false);
		dialog.setPositiveButton("重试", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				HomeworkLoader.get(gradeId, term, bookType,
						fromType, 3).reload();
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * 显示有新版书本资源可以更新
	 */
	private void showResourceUpdateDialog() {
		// Confirming reloads the resources behind a spinner; the SUCCESS event then delivers the
		// new page list.
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("检测到书本资源有更新，是否更新？");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showLoading();
				HomeworkLoader.get(gradeId, term, bookType, fromType, 3).reload();
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void onEventMainThread(DownloadEvent event) {
		// The event's own fields are not read; the state comes from the task for currentPageId, so
		// only the page being downloaded is followed. On success the task is removed and the view
		// at the current pager item is bound; swiping is disabled while the dialog is shown.
		DownloadTask task = DownloadTask.find((long) currentPageId);
		if (null == task) {
			return;
		}
		if (task.getState().equals(DownloadEvent.DownloadState.LOADING)) {
			// 显示进度
			downloadDialog.setProgress(task.getProgress());
		} else if (task.getState().equals(DownloadEvent.DownloadState.FAILURE)) {
			// 下载失败
			dismissDownloadDialog();
			showToast("下载资源失败，请检查您的网络设置");
		} else if (task.getState().equals(DownloadEvent.DownloadState.PAUSE)) {
			// 下载取消
		} else if (task.getState().equals(DownloadEvent.DownloadState.SUCCESS)) {
			// 下载完成
			DownloadTask.remove(currentPageId);
			// 将进度显示到100%
			downloadDialog.setProgress(100);
			dismissDownloadDialog();
			bindPage(currentImageView, viewPager.getCurrentItem());
		}
	}

	public void onEventMainThread(ResourceStateEvent event) {
		// Events for other grade, term, book or unit keys are ignored.
		if (event.gradeId == gradeId && event.term == term && event.bookType == bookType && event.unitType
				== fromType) {
			if (event.state.equals(ResourceStateEvent.State.LOADING)) {
				// 显示进度
				updateLoadingPercent(event.progress);
			} else if (event.state.equals(ResourceStateEvent.State.FAILURE)) {
				// 下载失败
				dismissLoadingDialog();
				hideLoading();
				// After a failure, or when the server reports no data, cached pages are still used
				// if present. Otherwise a retry dialog or a "course in development" dialog
				// follows.
				if (HomeworkCache.getInstance().find(gradeId, term, bookType, fromType, 3) != null) {
					pageList = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, term,
							bookType, fromType, 3);
					onPageListLoaded();
				} else {
					showNetworkError();
				}
			} else if (event.state.equals(ResourceStateEvent.State.NO_DATA)) {
				dismissLoadingDialog();
				hideLoading();
				if (HomeworkCache.getInstance().find(gradeId, term, bookType, fromType, 3) != null) {
					pageList = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, term,
							bookType, fromType, 3);
					onPageListLoaded();
				} else {
					showCourseInDevelopment();
				}
			} else if (event.state.equals(ResourceStateEvent.State.UPDATE)) {
				dismissLoadingDialog();
				hideLoading();
				showResourceUpdateDialog();
			} else if (event.state.equals(ResourceStateEvent.State.SUCCESS)) {
				// 下载完成
				hideLoading();
				dismissLoadingDialog();
				pageList = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, term,
						bookType, fromType, 3);
				// A null page list after success ends the activity with a toast.
				if (null != pageList) {
					onPageListLoaded();
				} else {
					showToast("没有资源信息！课程暂未开放哦！");
					finish();
				}
			}
		}
	}

	private void showCourseInDevelopment() {
		// The only button finishes the activity, and the dialog cannot be cancelled.
		CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("课程开发中，敬请期待");
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog.show();
	}


	/**
	 * Pages are created by createPage. The primary item drives currentImageView, the current page
	 * in BookStateManager, and the lazy download of its files.
	 */
	private class ReadBookPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPage(container, position);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// setPrimaryItem is called repeatedly, so the work runs only when the primary view
			// changes. A null tag means the view was not bound in createPage, and only then are
			// its files fetched.
			if (currentImageView == null || !currentImageView.equals(object)) {
				if (object instanceof BookImageClickView) {
					currentImageView = (BookImageClickView) object;
					BookStateManager.getInstance()
							.setCurrentPage((BookImageClickView) object);
					if (currentImageView.getTag() == null) {
						loadPageResources(currentImageView, position);
					}
				}
			}
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public int getCount() {
			// Reports 0 until the page list has loaded, so nothing is instantiated earlier.
			return pageList != null ? pageList.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		public View createPage(ViewGroup container, int position) {
			BookImageClickView imageView = (BookImageClickView) View.inflate(
					NewReadBookHomeworkActivity.this,
					R.layout.read_book_pager_item, null);
			// Pages with missing files stay unbound here; their download starts only when they
			// become the primary item, so only the visible page opens a progress dialog.
			ArrayList<ResourceFileEn> missingPictures = getMissingResources(position);
			if (missingPictures.size() == 0) {
				bindPage(imageView, position);
			}
			container.addView(imageView);
			imageViewMap.put(position, imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Drops the view from the position map and from BookStateManager, so neither keeps a
			// page the pager has released.
			container.removeView((View) object);
			if (object instanceof BookImageClickView) {
				imageViewMap.remove(position);
				BookStateManager.getInstance().removePage((BookImageClickView) object);
			}
		}
	}

	private void submitScores() {
		headerBar.setFinished(readCount);
		// Integer average over distinct read sentences. Example: scores 80, 90 and 70 give 240 / 3
		// = 80. The result is sent as a type 249 request.
		totalScore = 0;
		for (BookPageDataEntity entity : readPages) {
			totalScore += entity.last_audio_score;
		}
		totalScore /= readPages.size();
		resultEntity = buildReadText();
		submitReadText(resultEntity);
	}


	private ReadTextEntity buildReadText() {
		ReadTextEntity text = new ReadTextEntity();
		// 课文打分
		text.score = totalScore;
		text.lesson_id = readText.lesson_id;
		text.homework_id = readText.homework_id;
		text.read_type = readText.read_type;
		// 上传熟读句子打分
		text.user_sentence_data = buildSentenceList();
		// 课文星级
		text.star = ScoreLevelUtil.getStar(totalScore, ScoreLevelUtil.ScoreType.Recite);
		text.current_read_count = readCount;
		// The timer is stopped here so spend_time is the read's final duration.
		readTimer.stop();
		text.spend_time = readTimer.getSeconds();
		return text;
	}

	private void submitReadText(ReadTextEntity text) {
		// On success, onSuccess asks again for the type 240 list, which refreshes the header and
		// returns to the normal state; on failure it returns to the normal state directly.
		executeRequest(RequestFactory.create(249, text), this);
	}

	private List<LessonSentenceEntity> buildSentenceList() {
		// One entry per distinct sentence in readPages order, copied from that sentence's latest
		// result. Skipped sentences carry an empty json, an empty path and a score of 0.
		List<LessonSentenceEntity> list = new ArrayList<>();
		Iterator<BookPageDataEntity> i;
		for (i = readPages.iterator(); i.hasNext(); ) {
			BookPageDataEntity data = i.next();
			LessonSentenceEntity item = new LessonSentenceEntity();
			item.english_text = data.english_text;
			item.chinese_text = data.chinese_text;
			item.last_audio_url = data.last_audio_path;
			item.last_score = data.last_audio_score;
			item.last_audio_span_time = data.audio_span_time;
			item.last_yun_json = data.last_result_json;
			list.add(item);
		}
		return list;
	}

	private void showSubmitSuccess() {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("恭喜你，熟读课文作业已提交成功！");
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The card score is the integer average over all reads returned by the server.
				// Example: reads scored 80 and 91 give 171 / 2 = 85. It is posted with a
				// HomeworkCardEvent before the activity closes.
				int totalScore = 0;
				for (ReadTextEntity item : readTextList) {
					totalScore += item.score;
				}
				HomeworkCardEntity homeworkCardEntity = new HomeworkCardEntity();
				homeworkCardEntity.homeworkId = readText.homework_id;
				homeworkCardEntity.score = totalScore / readTextList.size();
				homeworkCardEntity.type = HomeworkType.READ_BOOK;
				homeworkCardEntity.homeworkEntity = readText;
				EventBus.getDefault().post(new HomeworkCardEvent(homeworkCardEntity,
						readText.lesson_id));
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onSuccess(Request2 request, AbsResult config) {
		// For a type 240 success the whole list is replaced: the first time this starts page
		// loading; later it refreshes the header, reselects readCount and leaves reading mode.
		// Type 249 asks for 240 again, and type 250 shows the success dialog.
		hideLoading();
		if (config.isSuccess()) {
			switch (request.getType()) {
				case 240:
					List<ReadTextEntity> list = (List<ReadTextEntity>) config.getData();
					if (readTextList == null) {
						readTextList = new ArrayList<>();
					}
					readTextList.clear();
					readTextList.addAll(list);
					if (isFirstLoad) {
						// 第一次下载书本页面
						checkCache();
					} else {
						headerBar.refresh();
						headerBar.selectButton(readCount);
						returnToNormalState();
					}
					isFirstLoad = false;
					break;

				case 249:
					// 重新刷一遍接口
					executeRequest(RequestFactory.create(240, Integer.valueOf(homeworkId),
							Integer.valueOf(readText.lesson_id), Integer.valueOf(0), Integer.valueOf(1)),
							this);
					break;

				case 250: // 提交接口返回
					showSubmitSuccess();
					break;
			}
		} else {
			// On a server-side failure, type 249 returns to the normal state. Type 250 with code 2
			// posts HomeworkFinishedEvent and closes. The server message is shown in every failure
			// case.
			switch (request.getType()) {
				case 249:
					returnToNormalState();
					break;

				case 250: // 提交接口返回
					if (config.getCode() == 2){
						EventBus.getDefault().post(new HomeworkFinishedEvent());
						finish();
					}
					break;
			}
			showToast(config.getMessage());
		}
	}

	@Override
	public void onFailure(Request2 request, String msg) {
		// A failed type 249 submit ends the read and returns to the normal state.
		if (request.getType() == 249) {
			returnToNormalState();
		}
		showToast(msg);
		hideLoading();
	}

	@Override
	public void onRecordStart(SpeechRecorder recorder, int fileId) {
		// Marks the reading state as recording and starts the button animation with the duration
		// derived from the sentence text.
		startTime = System.currentTimeMillis();
		readingState.setRecording(true);
		lastScore = TextUtil.getRecordDuration(currentImageView.getCurrentBoookEntity().english_text);
		recorderHelper.startRecording(lastScore);
	}

	@Override
	public void onError(SpeechRecorder recorder, RecordError recordError, SpeechRecorder.Stage speechError) {
		// Clearing evaluator makes the next mic tap start a new recording. Codes -1001 and -1002
		// open ErrorDialog; any other error resets the button with a toast. The UI work goes
		// through runOnUiThread so it still runs on the main thread when the callback arrives on
		// another thread.
		readingState.setRecording(false);
		evaluator = null;
		if (recordError.code == -1001 ||
							recordError.code == -1002) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ErrorDialog.show(NewReadBookHomeworkActivity.this, false);
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoading();
					showToast("录音失败，请重试");
					micVisualizer.setEnabled(true);
					recorderHelper.reset();
					micVisualizer.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	@Override
	public void onVolumeChanged(SpeechRecorder recorder, int volume) {
		// Passes the recorder's volume to the button's visualizer.
		recorderHelper.updateVolume(volume);
	}

	@Override
	public void onStop(final String resultJson, final String audioPath,
									 SpeechRecorder.Trigger reason, final Object attachment) {
		// Cleared first so the next mic tap starts a new evaluation. The result is then handled on
		// the UI thread.
		evaluator = null;
		// On a user action, onRecordClick has already reset the recorder, so stopRecording is only needed
		// when the evaluation ended another way.
		if (reason != SpeechRecorder.Trigger.UserAction) {
			recorderHelper.stopRecording();
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onEvaluationResult(resultJson, audioPath, attachment);
			}
		});
	}

	private void onEvaluationResult(String resultJson, String audioPath, Object attachment) {
		hideLoading();
		// Called on the UI thread, so the runnable inside syncCurrentPageIndex runs at once and
		// allPagesRead is current before the score is shown.
		syncCurrentPageIndex();
		PCResult pcResult = new PCResult();
		try {
			pcResult = JsonHp.getGson().fromJson(resultJson, PCResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BookPageDataEntity dataItem = (BookPageDataEntity) attachment;
		dataItem.last_result_json = resultJson;
		dataItem.last_audio_path = audioPath;
		dataItem.last_audio_score = 0;
		if (pcResult.lines != null && !pcResult.lines.isEmpty()) {
			// The span comes from the first line's begin and end in seconds, converted to
			// milliseconds; for example, 0.5 and 2.0 give 1500. This replaces the wall-clock span
			// set in onRecordEnd.
			dataItem.audio_span_time = (int) ((pcResult.lines.get(0).end) * 1000.0
					- (pcResult.lines.get(0).begin) * 1000.0);
			// The score is the mean of each line's score times 100; for example, 0.8 and 0.9 give
			// (80 + 90) / 2 = 85. With no lines the score stays 0.
			for (int i = 0; i < pcResult.lines.size(); i++) {
				dataItem.last_audio_score += (pcResult.lines.get(i).score * 100.0);
			}
			dataItem.last_audio_score /= pcResult.lines.size();
		}
		// Added before the score is shown, so the check in onScoreShown already counts this
		// sentence.
		scoredPages.add(dataItem);
		recorderHelper.showScore(dataItem.last_audio_score / 100);
	}

	private void syncCurrentPageIndex() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int index = 0;
				// Finds the current page's position by identity or id; if several match, the last
				// one wins.
				for (int i = 0; i < pageList.size(); i++) {
					if (pageList.get(i) == currentImageView.getmBookPageEntity() ||
										pageList.get(i).id == currentImageView.getmBookPageEntity().id) {
						index = i;
					}
				}
				// A value of -1 from getNextIndex is treated as "no more items on this page".
				// Only then does the reader try to move to a later page.
				currentPageIndex = currentImageView.getNextIndex();
				if (currentPageIndex == -1 && !advanceToNextReadablePage(index)) {
					allPagesRead = true;
					micVisualizer.setVisibility(View.GONE);
					guideText.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Looks for the next page that has click_data, skipping empty pages recursively. Example: from
	 * index 0 in [A, B with no data, C] it moves to 2 and calls startRecite there. It returns
	 * false when no later page qualifies.
	 */
	private boolean advanceToNextReadablePage(int currentIndex) {
		if (currentIndex < pageList.size() - 1) {
			if (pageList.get(currentIndex + 1).click_data == null ||
								pageList.get(currentIndex + 1).click_data.isEmpty()) {
				return advanceToNextReadablePage(currentIndex + 1);
			} else {
				viewPager.setCurrentItem(currentIndex + 1);
				imageViewMap.get(currentIndex + 1).startRecite();
				return true;
			}
		}
		return false;
	}

	private void checkAllPagesScored() {
		// Submits only after the last page is done and every started sentence has an outcome.
		// Posting lets the current callback finish first.
		if (allPagesRead && scoredPages.size() == readPages.size()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					hideLoading();
					ReadGuideHelper.deleteFiles(AppConfig.getRecordDir());
					submitScores();
				}
			});
		}
	}

	@Override
	public void onStopAction(SpeechRecorder.Trigger reason, final Object attachment) {
		// Called when an evaluation ends without a result; it clears the evaluator and offers to
		// retry or to skip the sentence.
		evaluator = null;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onRecordFailed(attachment);
			}
		});
	}

	private void onRecordFailed(Object attachment) {
		hideLoading();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The mic is enabled again before the retry dialog so the user can record again.
				micVisualizer.setEnabled(true);
			}
		});
		showRetryDialog(attachment);
	}

	private void showRetryDialog(final Object attachment) {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("录音失败，是否重试？");
		dialog.setCancelable(false);
		dialog.setPositiveButton("重试", new View.OnClickListener() {
			// "重试" only closes the dialog; the sentence index was not advanced, so the next mic
			// tap records the same sentence.
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton("继续", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "继续" moves on as if a result had arrived: it advances the index, stores an empty
				// result with score 0, counts the sentence as scored and runs the completion
				// check.
				syncCurrentPageIndex();
				BookPageDataEntity dataItem = (BookPageDataEntity) attachment;
				dataItem.last_result_json = "";
				dataItem.last_audio_path = "";
				dataItem.last_audio_score = 0;
				scoredPages.add(dataItem);
				checkAllPagesScored();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onRecordEnd() {
		// The span is measured by the wall clock from startTime; onEvaluationResult later replaces
		// it when the result has lines.
		readingState.setRecording(false);
		evaluator = null;
		BookPageDataEntity currentBoookEntity = currentImageView.getCurrentBoookEntity();
		if (currentBoookEntity != null) {
			currentBoookEntity.audio_span_time = (int) (System.currentTimeMillis() - startTime);
		}
	}

	@Override
	public void onCancel() {
		// A cancelled recording clears the evaluator and re-enables the mic, without adding the
		// sentence to scoredPages.
		hideLoading();
		readingState.setRecording(false);
		evaluator = null;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				micVisualizer.setEnabled(true);
			}
		});
		BookPageDataEntity currentBoookEntity = currentImageView.getCurrentBoookEntity();
		if (currentBoookEntity != null) {
			currentBoookEntity.audio_span_time = (int) (System.currentTimeMillis() - startTime);
		}
	}


}
