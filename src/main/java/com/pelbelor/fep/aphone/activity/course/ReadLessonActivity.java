/*
 * Guides a learner through a lesson's sentences one at a time: the learner plays the model audio,
 * records a reading that the speech recorder scores, replays the recording, and moves to the next
 * sentence once it scores well enough. initData loads the sentences from LessonCacheManager and
 * clears their per-sentence results. Each recording carries its sentence index as a tag; onStop
 * hands the result to saveEvaluation, which stores score, audio URL and JSON on that sentence and
 * colours the words. After the last sentence, onClick averages the scores and sends one of two
 * requests, whose answers come back through onSuccess and onFailure. currentIndex, the recorder
 * reference, the two playing flags and playbackThread are shared by the UI callbacks and the
 * recorder callbacks.
 */
package com.pelbelor.fep.aphone.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import zhl.common.base.BaseActivity;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.fep.aphone.entity.LessonHomeworkResultEntity;
import com.pelbelor.xxxx.aphone.entity.PCLine;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.xxxx.aphone.entity.PCWord;
import com.pelbelor.xxxx.aphone.english.activity.course.StudyGuideActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseGoldEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.event.CourseResultEvent;
import event.HomeworkRefreshEvent;
import com.pelbelor.fep.aphone.speech.RecorderFactory;
import com.pelbelor.xxxx.aphone.ui.ProgressArc;
import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.fep.aphone.util.ScoreLevelUtil;
import com.pelbelor.fep.aphone.util.CommonUtils;
import com.pelbelor.fep.aphone.util.audio.PlayerCallbacks;
import com.pelbelor.fep.aphone.util.homework.HomeworkTimerController;
import com.pelbelor.fep.aphone.util.homework.RecorderController;
import com.pelbelor.fep.aphone.util.StarUtil;
import com.pelbelor.fep.aphone.util.GuidePopup;
import com.pelbelor.fep.aphone.util.AudioPlayer;
import com.pelbelor.fep.aphone.util.TextUtil;
import com.pelbelor.yryy.aphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.utils.JsonHp;
import de.greenrobot.event.EventBus;

public class ReadLessonActivity extends BaseActivity implements RecorderFactory.RecordListener, RequestCallback
{
	private AudioPlayer audioPlayer;
	private PlayerCallbacks.PlayerListener playerListener;
	private PlayerCallbacks.PlayerCompleteListener playerCompleteListener;

	/**
	 * Together with isPlayingRecord, decides which progress arc the shared player listener
	 * updates; the play methods set at most one of the two to true.
	 */
	public boolean isPlayingStandard = false;
	public boolean isPlayingRecord = false;

	/**
	 * Filled once in initData; its results fields (last_score, last_audio_url, last_audio_path,
	 * last_yun_json, last_audio_span_time) act as this screen's record of each sentence's attempt.
	 */
	private ArrayList<LessonSentenceEntity> sentences = new ArrayList<LessonSentenceEntity>();
	/**
	 * Stays -1 until sentences load; resetProgress and updateNextButton index with it, so they run
	 * only after initData sets it to 0.
	 */
	private int currentIndex = -1;
	private boolean isColorEnabled = true;

	/**
	 * When true, showScoredText marks words listed with [2] in remark_text by putting a "~" after
	 * them, and keeps "~" in the evaluated words.
	 */
	private boolean isBlankMode = false;

	private int recordStartIcon = R.drawable.media_start_green2;
	private int recordDisabledIcon = R.drawable.media_start_green3;
	private int recordPauseIcon = R.drawable.media_pause_green2;
	private int audioStartIcon = R.drawable.media_start_green;
	private int audioPauseIcon = R.drawable.media_pause_green;
	private Thread playbackThread;

	/**
	 * Non-null while a recording session is open; startRecording sets it, and onRecordEnd,
	 * onCancel and onError clear it, so a null check tells whether to start or to stop.
	 */
	private SpeechRecorder recorder;
	private FileOutputStream outputStream;
	private long recordStartTime;
	private TranslateAnimation sentenceOutAnimation;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_back)
	TextView backView;
	@ViewInject(R.id.rl_title)
	RelativeLayout titleLayout;
	@ViewInject(R.id.tv_lesson_sentence)
	TextView sentenceView;
	@ViewInject(R.id.tv_lesson_next_sentence)
	TextView nextSentenceView;
	@ViewInject(R.id.tv_mic_tip)
	TextView micTipView;
	@ViewInject(R.id.bt_next)
	Button nextButton;
	@ViewInject(R.id.rv_recorder)
	RecorderVisulizerView recorderView;
	@ViewInject(R.id.pa_progress_record)
	ProgressArc recordProgress;
	@ViewInject(R.id.pa_progress_audio)
	ProgressArc audioProgress;
	private TranslateAnimation sentenceInAnimation;
	private int lessonId;
	private boolean isEvaluating = true;
	private RecorderController recorderController;
	/**
	 * Holds the word count of the current sentence, set in onRecordStart and passed to the
	 * recorder controller, not a score.
	 */
	private int currentSentenceScore;
	/**
	 * Started in initData, paused and resumed with the activity, and read by submitHomework for
	 * spend_time.
	 */
	private HomeworkTimerController studyTimer = new HomeworkTimerController();
	private int finalScore;
	public CourseResourceEntity resource;

	/**
	 * Launches this screen with the resource under the "RESOURCE" extra, the same key initData
	 * reads back.
	 */
	public static void start(Activity context, CourseResourceEntity resource)
	{
		Intent intent = new Intent(context, ReadLessonActivity.class);
		intent.putExtra("RESOURCE", resource);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_lesson_activity);
		ViewUtils.inject(this);
		initViews();
		initData();
	}

	/**
	 * Runs on every return to the foreground, so a loading dialog or a disabled recorder button
	 * from an earlier evaluation does not stay stuck.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

		hideLoadingDialog();
		recorderController.reset();
		recorderView.setEnabled(true);
	}

	@Override
	public void initViews()
	{
		initPlayer();
		initProgressViews();
		initListeners();
	}

	/**
	 * Builds the listener that swaps play and pause icons on whichever arc the playing flags point
	 * to, and a completion listener that clears both flags.
	 */
	private void initPlayer()
	{
		audioPlayer = AudioPlayer.getInstance();
		playerListener = new PlayerCallbacks.PlayerListener()
		{

			@Override
			public void onPrepare()
			{
				resetProgress();
			}

			@Override
			public void onPlay()
			{
				if(isPlayingStandard)
				{
					audioProgress.setForegroundResource(audioPauseIcon);
					startProgressUpdates(audioProgress);
				}
				else if(isPlayingRecord)
				{
					recordProgress.setForegroundResource(recordPauseIcon);
					startProgressUpdates(recordProgress);
				}
			}

			@Override
			public void onPause()
			{
				if(isPlayingStandard)
				{
					audioProgress.setForegroundResource(audioStartIcon);
				}
				else if(isPlayingRecord)
				{
					recordProgress.setForegroundResource(recordStartIcon);
				}
			}

			@Override
			public void onStop()
			{
				resetProgress();
			}
		};
		audioPlayer.setPlayerListener(playerListener);
		playerCompleteListener = new PlayerCallbacks.PlayerCompleteListener()
		{

			@Override
			public void onComplete()
			{
				// Completion may be reported off the main thread, so the flags and views are
				// changed through runOnUiThread.
				runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						isPlayingStandard = false;
						isPlayingRecord = false;
						resetProgress();
					}
				});

			}
		};
	}

	/**
	 * Both arcs start at zero progress with the start icon; the record arc is later disabled by
	 * resetProgress when the sentence has no recorded audio URL.
	 */
	private void initProgressViews()
	{
		recordProgress.setForegroundResource(recordStartIcon);
		recordProgress.setLineWidthDP(2);
		recordProgress.setIntervalPX(0);
		recordProgress.setProgressColor(this.getResources().getColor(R.color.common_light_green));
		recordProgress.setStyle(0);

		audioProgress.setForegroundResource(audioStartIcon);
		audioProgress.setLineWidthDP(2);
		audioProgress.setIntervalPX(-2);
		audioProgress.setProgressColor(this.getResources().getColor(R.color.common_light_green));
		audioProgress.setStyle(0);
	}

	public void initListeners()
	{
		backView.setOnClickListener(this);
		audioProgress.setOnClickListener(this);
		recordProgress.setOnClickListener(this);
		recorderView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void initData()
	{
		// The controller owns the press-to-record button; its listener callbacks below decide
		// whether a recording is evaluated (finish, timeout) or discarded (cancel, second click).
		recorderController = new RecorderController(this, recorderView);
		recorderController.setNormalDrawable(R.drawable.recorder_white_normal);
		recorderController.setPressedDrawable(R.drawable.recorder_white_press);
		recorderController.setListener(new RecorderController.Listener()
		{

			@Override
			public void onPrepare()
			{
				if(audioPlayer != null)
				{
					audioPlayer.stop();
				}

			}

			// A click while a recording is open cancels it without evaluation and resets the
			// button; otherwise it stops any progress polling and starts a new recording.
			@Override
			public void onRecordClick()
			{
				if(playbackThread != null)
				{
					playbackThread.interrupt();
				}
				isPlayingStandard = false;
				isPlayingRecord = false;
				if(recorder == null)
				{
					startRecording();
				}
				else
				{
					finishRecording(false);
					recorderController.reset();
				}
			}

			@Override
			public void onRecordFinish()
			{
				finishRecording(true);

			}

			@Override
			public void onRecordCancel()
			{
				finishRecording(false);

			}

			@Override
			public void onRecordTimeout()
			{
				finishRecording(true);

			}

			@Override
			public void onScoreShown()
			{
				recorderView.setEnabled(true);
				updateNextButton();

			}
		});
		// Creates the recording directory up front so later recordings have a folder to write
		// into.
		File file = new File(AppConfig.getRecordDir());
		if(!file.exists())
		{
			file.mkdirs();
		}

		resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
		if(resource != null)
		{
			// The lesson id comes from the first content entry only; if no resource arrives,
			// lessonId keeps its default of 0 and the cache lookup still runs with it.
			lessonId = resource.content.get(0).lesson_id;
		}
		if(lessonId != -1)
		{

			@SuppressWarnings("unchecked")
			ArrayList<LessonSentenceEntity> temp = (ArrayList<LessonSentenceEntity>) LessonCacheManager.getInstance().getSentences(lessonId);
			if(temp != null && temp.size() != 0)
			{
				sentences.addAll(temp);
			}
		}

		// Clearing the stored results means every visit starts unscored, so Next stays disabled
		// until the first sentence is scored again.
		if(sentences != null && sentences.size() != 0)
		{
			for(int i = 0; i < sentences.size(); i++)
			{
				sentences.get(i).last_audio_url = "";
				sentences.get(i).last_score = 0;
				sentences.get(i).last_audio_path = "";
			}
			sentenceView.setText(sentences.get(0).english_text);
			nextSentenceView.setVisibility(View.INVISIBLE);
			currentIndex = 0;
			resetProgress();
			updateNextButton();
			studyTimer.start();
			GuidePopup.show(this, (ViewGroup) getWindow().getDecorView(), "READ_LESSON_GUIDE", 92);
		}
		else
		{
			// With no sentences there is nothing to index, so the screen shows a toast and closes
			// instead of continuing.
			showToast("缺少资源,请稍候再试");
			finish();
		}

	}

	@Override
	protected void onResume()
	{
		// The listener is detached here and reattached by each play method, so a resumed screen
		// gets icon updates only for playback it starts itself.
		audioPlayer.setPlayerListener(null);
		studyTimer.resume();
		super.onResume();
	}

	/**
	 * Leaving the screen stops playback, pauses the study timer and cancels, not evaluates, any
	 * recording still open.
	 */
	@Override
	public void onPause()
	{
		audioPlayer.stop();
		studyTimer.pause();
		finishRecording(false);
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		audioPlayer.release();
		studyTimer.stop();
		finishRecording(false);
		EventBus.getDefault().unregister(this);
		if(recorderController != null)
		{
			recorderController.release();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.tv_back:
				finish();
				break;
			case R.id.pa_progress_record:
				toggleRecordPlayback(v);
				break;
			case R.id.pa_progress_audio:
				onStandardAudioClick(v);
				break;
			case R.id.bt_next:
				// Until the last sentence, Next advances; on the last one it scores and submits
				// the whole lesson.
				if(currentIndex < sentences.size() - 1)
				{
					// Playback and any open recording are stopped first so no callback for the old
					// sentence runs after currentIndex moves.
					audioPlayer.stop();
					finishRecording(false);
					// showNextSentence increments currentIndex before resetProgress and
					// updateNextButton run, so both read the new sentence.
					showNextSentence();
					resetProgress();
					updateNextButton();
					if(currentIndex == sentences.size() - 1)
					{
						((Button) v).setText("继续");
					}
				}
				else
				{
					// The lesson score is the integer mean of the stored sentence scores; for
					// example 7500, 6000 and 9000 sum to 22500, and 22500 / 3 gives 7500, which
					// reaches getStar as 75.0f.
					int score = 0;
					for(int i = 0; i < sentences.size(); i++)
					{
						score += sentences.get(i).last_score;
					}
					score /= sentences.size();
					this.finalScore = score;
					int star = StarUtil.getStar(score / 100.0f, StarUtil.StarType.PracticeSentence);
					// A homework_id of 0 sends request 198; onSuccess answers it by opening
					// StudyGuideActivity. Any other value submits as homework through request 237.
					if(resource.homework_id == 0)
					{
						executeRequest(RequestFactory.create(198, resource.module_id, score, star, resource.index), this);
					}
					else
					{
						submitHomework(finalScore, star);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Packs per-sentence audio URLs, durations and evaluation JSON into parallel arrays indexed
	 * like sentences, then submits them with the score, star and resource ids.
	 */
	private void submitHomework(int score, int star)
	{
		LessonHomeworkResultEntity entity = new LessonHomeworkResultEntity();
		entity.audio_span_times = new String[sentences.size()];
		entity.audio_urls = new String[sentences.size()];
		entity.result_jsons = new String[sentences.size()];
		for(int i = 0; i < sentences.size(); i++)
		{
			entity.audio_urls[i] = sentences.get(i).last_audio_url;
			entity.audio_span_times[i] = String.valueOf(sentences.get(i).last_audio_span_time);
			entity.result_jsons[i] = sentences.get(i).last_yun_json;
		}
		entity.score = score;
		entity.star = star;
		entity.lesson_id = lessonId;
		entity.homework_id = resource.homework_id;
		// A course_type of 5 is sent as 4; every other value passes through unchanged and also
		// picks the request variant.
		entity.type = resource.course_type == 5 ? 4 : resource.course_type;
		entity.course_module_type = resource.source;
		entity.course_module_id = resource.module_id;
		entity.course_catalog_id = resource.catalog_id;
		// The timer is paused before spend_time is read; onSuccess resumes it only when this
		// submission fails.
		studyTimer.pause();
		entity.spend_time = studyTimer.getSpendTime();
		showLoadingDialog();
		execute(RequestFactory.create(237, entity, entity.type), this);

	}

	/**
	 * Sets up the slide animations: the new text slides in on nextSentenceView while the current
	 * view slides out, and sentenceView only takes the new text when the slide-in ends.
	 */
	private void showNextSentence()
	{
		currentIndex++;
		nextSentenceView.setText(sentences.get(currentIndex).english_text);
		if(sentenceInAnimation == null)
		{
			createSentenceInAnimation();
		}
		nextSentenceView.startAnimation(sentenceInAnimation);

		if(sentenceOutAnimation == null)
		{
			createSentenceOutAnimation();
		}
		sentenceView.startAnimation(sentenceOutAnimation);
	}

	/**
	 * Built lazily on first use, after layout, so getWidth is non-zero; the value is then cached.
	 */
	private void createSentenceOutAnimation()
	{

		// RELATIVE_TO_SELF takes a multiple of the view's width, so dividing the screen width by
		// it moves the view one full screen to the left; a 1080 px screen and a 900 px view give
		// -1.2, that is 1080 px.
		sentenceOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -(CommonUtils.getScreenWidth(this) * 1.0f / sentenceView.getWidth()),
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		sentenceOutAnimation.setDuration(300);
	}

	private void createSentenceInAnimation()
	{

		// Mirror of the out animation: it starts one screen width to the right and ends at the
		// view's own position.
		sentenceInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (CommonUtils.getScreenWidth(this) * 1.0f / nextSentenceView.getWidth()), Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		sentenceInAnimation.setDuration(300);
		sentenceInAnimation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
				nextSentenceView.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The incoming view is hidden and its text moved into sentenceView, leaving
				// sentenceView on screen for the next transition.
				nextSentenceView.setVisibility(View.INVISIBLE);
				sentenceView.setText(sentences.get(currentIndex).english_text);

			}
		});
	}

	/**
	 * Stops all playback and then either opens a recording or, if one is open, stops it with
	 * evaluation.
	 */
	private void toggleRecord(View view)
	{
		audioPlayer.stop();
		if(playbackThread != null)
		{
			playbackThread.interrupt();
		}
		isPlayingStandard = false;
		isPlayingRecord = false;
		if(recorder == null)
		{
			startRecording();
		}
		else
		{
			finishRecording(true);

		}
	}

	/**
	 * The evaluation text joins the sentence with its remark markers, and oral_coefficient is
	 * scaled by 1/100; for example, 80 becomes 0.8f.
	 */
	private void startRecording()
	{
		RecorderFactory.RecordParams config = new RecorderFactory.RecordParams();
		// the sentence index travels with the recording and comes back in the callbacks
		config.setTag(currentIndex);
		recorder = RecorderFactory.createRecorder(TextUtil.buildEvaluationText(sentences.get(currentIndex).english_text, sentences.get(currentIndex).remark_text), resource.oral_coefficient * 1.0f / 100, config, this);
		recordStartTime = System.currentTimeMillis();

		micTipView.setText("正在录音");

	}

	/**
	 * Evaluating stops the recorder so a result arrives in onStop, while not evaluating cancels it
	 * and ends in onCancel; the recorder field itself is cleared only by those callbacks.
	 */
	private void finishRecording(boolean isEvaluating)
	{

		if(recorder != null)
		{
			this.isEvaluating = isEvaluating;
			try
			{
				if(this.isEvaluating)
				{
					// The loading dialog and disabled button stay until saveEvaluation, onError or
					// onScoreShown restores them.
					showLoadingDialog("正在评测");
					recorderView.setEnabled(false);
					recorder.stop();
				}
				else
				{
					recorder.cancel();

				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * A first click starts the current sentence's model audio; while that audio is flagged as
	 * playing, clicks toggle pause and resume instead.
	 */
	private void onStandardAudioClick(View view)
	{
		finishRecording(false);
		if(!isPlayingStandard)
		{
			playStandardAudio(sentences.get(currentIndex));
		}
		else
		{
			togglePlayback((ProgressArc) view);
		}
	}

	/**
	 * Any open recording is cancelled first; if the user's recording is already flagged as
	 * playing, the click toggles pause and resume, otherwise playback starts.
	 */
	private void toggleRecordPlayback(View view)
	{
		finishRecording(false);

		if(isPlayingRecord)
		{
			togglePlayback((ProgressArc) view);
		}
		else
		{
			playRecording(view);
		}
	}

	/**
	 * A local file is played when its path exists on disk; otherwise the uploaded URL is streamed
	 * with the stored span time.
	 */
	private void playRecording(View view)
	{
		String path = getLocalAudioPath(sentences.get(currentIndex));
		if(path != null && !path.isEmpty() && new File(path).exists())
		{
			playLocalFile(path);
		}
		else
		{
			playUrl((ProgressArc) view, sentences.get(currentIndex).last_audio_url, sentences.get(currentIndex).last_audio_span_time);
		}

	}

	private void playLocalFile(final String path)
	{
		if(playbackThread != null)
		{
			playbackThread.interrupt();
		}
		resetProgress();
		audioPlayer.setPlayerListener(playerListener);
		isPlayingRecord = true;
		// When something is already playing, the new file is posted 50 ms later on a Handler
		// instead of being played straight after stop.
		if(audioPlayer.isPlaying())
		{
			audioPlayer.stop();
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					audioPlayer.play(path, playerCompleteListener);
				}
			}, 50);
		}
		else
		{
			audioPlayer.play(path, playerCompleteListener);
		}
	}

	/**
	 * Plays the model audio from the local path built from standard_audio_id, and sets the flags
	 * so the listener updates the audio arc.
	 */
	private void playStandardAudio(LessonSentenceEntity sentence)
	{
		String path = AppConfig.getStandardAudioPath(sentence.standard_audio_id);
		if(playbackThread != null)
		{
			playbackThread.interrupt();
		}
		resetProgress();
		isPlayingStandard = true;
		isPlayingRecord = false;

		audioPlayer.setPlayerListener(playerListener);
		if(audioPlayer.isPlaying())
		{
			audioPlayer.stop();
		}

		audioPlayer.play(path, playerCompleteListener);
	}

	/**
	 * The flags are chosen by which arc was passed, so the same method can stream either the model
	 * audio or the user's recording.
	 */
	private void playUrl(final ProgressArc arc, final String url, final int spanTime)
	{
		if(playbackThread != null)
		{
			playbackThread.interrupt();
		}
		resetProgress();
		audioPlayer.setPlayerListener(playerListener);
		if(arc.equals(audioProgress))
		{
			isPlayingStandard = true;
			isPlayingRecord = false;
		}
		else if(arc.equals(recordProgress))
		{
			isPlayingRecord = true;
			isPlayingStandard = false;
		}
		if(audioPlayer.isPlaying())
		{
			audioPlayer.stop();
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					audioPlayer.playWithDuration(url, playerCompleteListener, spanTime);
				}
			}, 50);
		}
		else
		{
			audioPlayer.playWithDuration(url, playerCompleteListener, spanTime);
		}
	}

	/**
	 * Reads the stored local path; saveEvaluation and the retry dialog reset it to an empty
	 * string.
	 */
	private String getLocalAudioPath(LessonSentenceEntity sentence)
	{
		return sentence.last_audio_path;
	}

	/**
	 * Pausing freezes the arc at the current fraction of the duration; resuming restores the pause
	 * icon and starts a new polling thread.
	 */
	private void togglePlayback(final ProgressArc arc)
	{
		if(audioPlayer.isPlaying())
		{
			audioPlayer.pause();
			if(arc.equals(recordProgress))
			{
				arc.setForegroundResource(recordStartIcon);
			}
			else if(arc.equals(audioProgress))
			{
				arc.setForegroundResource(audioStartIcon);
			}
			arc.setProgress(audioPlayer.getCurrentPosition() * 1.0f / audioPlayer.getDuration(), false);
		}
		else
		{
			audioPlayer.resume();
			if(arc.equals(audioProgress))
			{
				arc.setForegroundResource(audioPauseIcon);
			}
			else if(arc.equals(recordProgress))
			{
				arc.setForegroundResource(recordPauseIcon);
			}

			startProgressUpdates(arc);
		}

	}

	/**
	 * Puts both arcs back to zero with start icons, and enables the record arc only when the
	 * current sentence has an uploaded audio URL.
	 */
	private void resetProgress()
	{
		if(TextUtils.isEmpty(sentences.get(currentIndex).last_audio_url))
		{
			recordProgress.setForegroundResource(recordDisabledIcon);
			recordProgress.setEnabled(false);
		}
		else
		{
			recordProgress.setEnabled(true);
			recordProgress.setForegroundResource(recordStartIcon);
		}
		recordProgress.setProgress(0, false);
		audioProgress.setProgress(0, false);
		audioProgress.setForegroundResource(audioStartIcon);
	}

	/**
	 * Polls the player on a background thread every 50 ms and posts the played fraction to the
	 * arc; for example, 1500 ms into a 6000 ms clip gives 0.25.
	 */
	private void startProgressUpdates(final ProgressArc arc)
	{
		playbackThread = new Thread()
		{
			@Override
			public void run()
			{
				// The loop ends once the player stops on its own, and at that point the progress
				// is left as it is.
				while(audioPlayer.isPlaying())
				{
					runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{
							arc.setProgress(audioPlayer.getCurrentPosition() * 1.0f / audioPlayer.getDuration(), true);

						}
					});
					try
					{
						Thread.sleep(50);
					}
					catch(InterruptedException e)
					{
						// An interrupt comes from another play or record action, so progress is
						// reset on the UI thread and the thread exits.
						runOnUiThread(new Runnable()
						{

							@Override
							public void run()
							{
								resetProgress();
							}
						});
						break;
					}
				}

			}
		};
		playbackThread.start();
	}


	/**
	 * Splits the remark text on single spaces and records every token with a bracket; "like[1][2]"
	 * yields the key "like" in both lists, "[1]" goes to back and "[2]" to front.
	 */
	private void parseMarkers(String s, ArrayList<String> back, ArrayList<String> front)
	{
		String[] temp = s.split(" ");
		int i = 0;

		while(i < temp.length)
		{
			if(temp[i].contains("["))
			{
				String key = temp[i].replace("[1]", "").replace("[2]", "");
				if(temp[i].contains("[1]"))
				{
					back.add(key);
				}
				if(temp[i].contains("[2]"))
				{
					front.add(key);
				}
			}
			i++;
		}

	}

	/**
	 * Colours each evaluated word in the sentence by its score level: level 2 green, level 0 red,
	 * anything else black; with no usable words the whole sentence is shown in red.
	 */
	private void showScoredText(final int index, PCResult result, final TextView view)
	{
		int start = 0;
		int end = 0;
		ArrayList<String> back = new ArrayList<String>();
		ArrayList<String> front = new ArrayList<String>();
		parseMarkers(sentences.get(index).remark_text, back, front);

		String rawText = sentences.get(index).english_text;
		StringBuilder text = new StringBuilder(rawText);
		if(isBlankMode && front.size() != 0)
		{
			start = -1;
			for(int i = 0; i < front.size(); i++)
			{
				start++;
				start = text.indexOf(front.get(i), start);
				text.replace(start + front.get(i).length(), start + front.get(i).length() + 1, "~");
			}
		}
		SpannableString spannable = new SpannableString(text.toString());

		// Words from every line are merged into one list, and words of type 4 are dropped before
		// matching.
		if(result != null && result.lines != null && !result.lines.isEmpty() && result.lines.get(0).words != null)
		{
			ArrayList<PCWord> words = new ArrayList<PCWord>();
			for(PCLine line : result.lines)
			{
				if(line.words != null)
				{
					words.addAll(line.words);
				}
			}
			Iterator<PCWord> iterator = words.iterator();
			while(iterator.hasNext())
			{
				if(iterator.next().type == 4)
				{
					iterator.remove();
				}
			}
			// Matching walks forward through the text from the end of the previous match, so each
			// word is found after the one before it even if the same word appears twice.
			for(int i = 0; i < words.size(); i++)
			{
				PCWord word = words.get(i);
				if(!isBlankMode)
				{
					// Outside blank mode a "~" in the evaluated word is turned back into a space
					// so it matches the sentence text.
					word.text = word.text.replace("~", " ");
				}
				start = text.indexOf(word.text, end);
				if(start != -1)
				{
					end = start + word.text.length();
					if(end + 1 <= text.length())
					{
						end += 1;
					}
					if(isColorEnabled)
					{
						if(ScoreLevelUtil.getLevel((float) word.score, ScoreLevelUtil.ScoreType.PracticeWord) == 2)
						{
							spannable.setSpan(new ForegroundColorSpan(TextUtil.WordColor.GREEN.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						else if(ScoreLevelUtil.getLevel((float) word.score, ScoreLevelUtil.ScoreType.PracticeWord) == 0)
						{
							spannable.setSpan(new ForegroundColorSpan(TextUtil.WordColor.RED.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						else
						{
							spannable.setSpan(new ForegroundColorSpan(TextUtil.WordColor.BLACK.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
			view.setText(spannable);
		}
		else
		{
			view.setText(Html.fromHtml("<font color='#E60013'>" + rawText + "</font>"));
		}
	}

	/**
	 * Shown on a successful homework submission; confirming stores the lesson score on the
	 * resource, posts a CourseResultEvent and closes the screen.
	 */
	private void showSubmitSuccess()
	{
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("恭喜你，" + resource.title + "作业已提交成功！");
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				resource.score = finalScore;
				EventBus.getDefault().post(new CourseResultEvent(resource));
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Handles the two lesson-end requests; the per-sentence request sent from saveEvaluation has
	 * no callback, so it never comes here.
	 */
	@Override
	public void onSuccess(Request2 request, AbsResult response)
	{
		if(response.isSuccess())
		{
			switch(request.getType())
			{
				case 198:
					hideLoadingDialog();
					CourseGoldEntity entity = (CourseGoldEntity) response.getData();
					// The gold kept is the larger of the value on the resource and the one
					// returned, so a lower new result does not reduce it.
					resource.get_gold = Math.max(entity.gold, resource.get_gold);
					StudyGuideActivity.reStart(ReadLessonActivity.this, resource, false);
					ReadLessonActivity.this.finish();
					break;
				case 237:
					hideLoadingDialog();
					showSubmitSuccess();
					break;
				default:
					break;
			}
		}
		else
		{
			// A failed homework submission restores the timer paused in submitHomework; response
			// code 2 also posts a HomeworkRefreshEvent before the message toast.
			if(request.getType() == 237)
			{
				hideLoadingDialog();
				studyTimer.resume();
				if(response.getCode() == 2)
				{
					EventBus.getDefault().post(new HomeworkRefreshEvent());
				}
			}
			showToast(response.getMessage());
		}

	}

	@Override
	public void onFailure(Request2 request, String error)
	{
		hideLoadingDialog();
		showToast(error);

	}

	/**
	 * last_score is stored at one hundred times the displayed scale, so integer division brings it
	 * back before the check; 5999 gives 59 and stays disabled, while 6000 gives 60 and enables
	 * Next.
	 */
	private void updateNextButton()
	{

		if(sentences.get(currentIndex).last_score / 100 < 60)
		{
			nextButton.setEnabled(false);
		}
		else
		{
			nextButton.setEnabled(true);
		}
	}

	/**
	 * The start time is taken again here, and this later value is the one onRecordEnd measures the
	 * span from.
	 */
	@Override
	public void onRecordStart(SpeechRecorder recorder, int numChannels)
	{
		recordStartTime = System.currentTimeMillis();
		currentSentenceScore = TextUtil.countWords(sentences.get(currentIndex).english_text);
		recorderController.setWordCount(currentSentenceScore);

	}

	/**
	 * The recorder is dropped on any error; codes -1001 and -1002 open ErrorDialog, and the rest
	 * show a toast and restore the record button.
	 */
	@Override
	public void onError(SpeechRecorder recorder, RecordError error, SpeechRecorder.Stage stage)
	{
		this.recorder = null;
		if(error.code == -1001 || error.code == -1002)
		{

			runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{
					ErrorDialog.show(ReadLessonActivity.this, true);
				}
			});
		}
		else
		{
			runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{
					hideLoadingDialog();
					showToast("录音失败，请重试");
					recorderView.setEnabled(true);
					recorderController.reset();
				}
			});

		}

	}

	/**
	 * Reached from onStopAction; the loading dialog is hidden and the retry dialog is opened for
	 * the sentence index carried by the recording.
	 */
	private void onRecordError(final Object error)
	{
		hideLoadingDialog();
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				recorderView.setEnabled(true);
			}
		});
		showRetryDialog(error);

	}

	@Override
	public void onVolumeChanged(SpeechRecorder recorder, int volume)
	{
		recorderController.updateVolume(volume);
	}

	/**
	 * Retry only closes the dialog, leaving the sentence as it was; Continue clears that
	 * sentence's results and shows a score of 0, which keeps Next disabled.
	 */
	private void showRetryDialog(final Object sentenceIndex)
	{
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("录音失败，是否重试？");
		dialog.setCancelable(false);
		dialog.setPositiveButton("重试", new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton("继续", new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				sentences.get((Integer) sentenceIndex).last_yun_json = "";
				sentences.get((Integer) sentenceIndex).last_audio_url = "";
				sentences.get((Integer) sentenceIndex).last_score = 0;
				sentences.get((Integer) sentenceIndex).last_audio_path = "";
				resetProgress();
				recorderController.showScore(0);
				updateNextButton();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * sentenceIndex is the tag set in startRecording, so the result is saved on the sentence that
	 * was recorded. When the recorder stops on its own trigger rather than a user action, the
	 * controller is told so its button ends the recording too.
	 */
	@Override
	public void onStop(final String jsonResult, String audioUrl, SpeechRecorder.Trigger trigger, final Object sentenceIndex)
	{
		final String mJsonResult = jsonResult;
		final String mAudioUrl = audioUrl;
		if(trigger != SpeechRecorder.Trigger.UserAction)
		{
			this.recorderController.stopRecording();
		}
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				saveEvaluation(mJsonResult, mAudioUrl, sentenceIndex);

			}
		});

	}

	/**
	 * If parsing throws, the empty PCResult created first is used, so no line scores are added and
	 * the sentence keeps a score of 0.
	 */
	private void saveEvaluation(String jsonResult, String audioUrl, Object sentenceIndex)
	{
		PCResult result = new PCResult();
		try
		{
			result = JsonHp.getGson().fromJson(jsonResult, PCResult.class);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		LessonSentenceEntity sentence = sentences.get((Integer) sentenceIndex);

		sentence.last_yun_json = jsonResult;
		sentence.last_audio_url = audioUrl;
		sentence.last_audio_path = "";
		sentence.last_score = 0;
		LessonCacheManager.getInstance().saveSentence(sentence);
		// The sentence score is the mean of the line scores times 100; lines of 80 and 70 give
		// 8000 + 7000 = 15000, and 15000 / 2 gives 7500, shown as 75.
		if(result.lines != null && !result.lines.isEmpty())
		{
			for(int k = 0; k < result.lines.size(); k++)
			{
				sentence.last_score += (result.lines.get(k).score * 100);

			}
			sentence.last_score = sentence.last_score / result.lines.size();
		}

		// Passing null as the callback means the reply is not handled on this screen.
		execute(RequestFactory.create(199, sentence, resource.oral_coefficient, resource.module_id), null);
		showScoredText(currentIndex, result, sentenceView);

		hideLoadingDialog();
		resetProgress();
		// The controller shows the scaled-down score; its onScoreShown callback then re-enables
		// the button and updates Next.
		recorderController.showScore(sentence.last_score / 100);

	}

	/**
	 * A stop reported as a failed action is routed to the retry dialog on the UI thread.
	 */
	@Override
	public void onStopAction(SpeechRecorder.Trigger trigger, Object data)
	{
		final Object sentenceIndex = data;
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				onRecordError(sentenceIndex);

			}
		});

	}

	/**
	 * The span in milliseconds is stored on the current sentence and later sent as
	 * last_audio_span_time and used as the playback duration for the URL.
	 */
	@Override
	public void onRecordEnd()
	{
		recorder = null;
		sentences.get(currentIndex).last_audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				micTipView.setText("按住开始录音");
			}
		});
	}

	/**
	 * A cancelled recording leaves the sentence's stored results untouched; only the recorder is
	 * dropped and the button and tip are restored.
	 */
	@Override
	public void onCancel()
	{
		hideLoadingDialog();
		recorder = null;
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				recorderView.setEnabled(true);
				micTipView.setText("按住开始录音");
			}
		});

	}

}
