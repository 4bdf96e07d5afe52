/*
 * Shows and drives the download of one book's resource files, picked by grade, volume and book
 * type. onCreate reads the arguments from newInstance. onCreateDialog then builds the dialog once,
 * injects the views and runs initEvents and initData, so it must come after onCreate. initData
 * builds the download key, looks up any existing DownloadTask under it and sets up the
 * AudioCacheHelper controller. Presses on the download button move the task through start, pause,
 * retry and resume. Each EventBus DownEvent re-reads the task and redraws progress; reaching
 * SUCCESS posts DownloadFinishedEvent and closes the dialog.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dao.DownloadRecordDao;
import com.pelbelor.xxxx.aphone.dao.ResourceFileDao;
import com.pelbelor.xxxx.aphone.data.GradeEnum;
import com.pelbelor.xxxx.aphone.data.VolumeEnum;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.download.DownloadListener;
import com.pelbelor.xxxx.aphone.download.DownloadTask;
import com.pelbelor.xxxx.aphone.eventbus.DownEvent;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.TaskKeyUtils;

import de.greenrobot.event.EventBus;
import event.DownloadFinishedEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import zhl.common.base.BaseDialogFragment;
import zhl.common.utils.LogUtils;

public class BookDownLoadFmDialog extends BaseDialogFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_GRADE_ID = "argument_0";
    public static final String ARG_VOLUME_ID = "argument_1";
    public static final String ARG_UNITID = "argument_2";
    public static final String ARG_UPDATE = "argument_3";
    public static final String ARG_BOOK_TYPE = "argument_4";
    public static final String ARG_SOURCE_TYPE = "argument_5";

    @ViewInject(R.id.iv_close)
    private ImageView closeView;
    @ViewInject(R.id.tv_book_text)
    private TextView bookTextView;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_download)
    private TextView downloadButton;
    @ViewInject(R.id.tv_download_info)
    private TextView downloadInfoView;
    @ViewInject(R.id.pb)
    private ProgressBar progressBar;

    /**
     * Built on the first onCreateDialog call and reused after that; unregister sets it to null,
     * and onEventMainThread then ignores events.
     */
    private Dialog dialog;
    private int sourceType;    //资源文件类型

    private int gradeId;
    private int volumeId;
    private int unitId;
    private int bookType;
    /**
     * Set in initData to unitId when bookType is 0 and to bookType otherwise; it is the third part
     * of the download key.
     */
    private int effectiveType;
    private boolean isUpdate = false; //是否是更新资源(默认为否)

    /**
     * Key under which DownloadTask holds this book's task; it is narrowed to int when it is passed
     * to AudioCacheHelper.create.
     */
    private long downloadKey;

    /**
     * Last task read from DownloadTask.get(downloadKey); null when no task is held under the key,
     * and re-read after a start and on each DownEvent.
     */
    private DownloadTask downloadTask;
    private AudioCacheHelper downloadController;

    /**
     * 获取下载信息
     *
     * @return
     */
    private String getProgressSizeText() {
        // Converts byte counts to megabytes with two decimals; for example 5242880 finished of
        // 10485760 total gives "5.00MB/10.00MB".
        NumberFormat format = new DecimalFormat("0.00");
        // A total of 0 gives an empty string; callers trim their text, so only the status word is
        // left.
        if (downloadTask.getTotalSize() != 0) {
            return format.format(downloadTask.getFinishedSize() * 1f / (1024f * 1024f)) + "MB/"
                    + format.format(downloadTask.getTotalSize() * 1f / (1024f * 1024f)) + "MB";
        }
        return "";
    }

    /**
     * 获取类型名称
     *
     * @return
     */
    private String getBookTypeName() {
        String bookTypeText;
        // Several codes share a name (1, 3 and default; 4 and 5; 8 and 10; 11 to 13), and any code
        // outside 0 to 13 falls back to 练习册.
        switch (bookType) {
            case 0:
                bookTypeText = "课本";
                break;
            case 1:
                bookTypeText = "练习册";
                break;
            case 2: // 活动手册
                bookTypeText = "活动手册";
                break;
            case 3: // 练习册
                bookTypeText = "练习册";
                break;
            case 4: // 伴你成长
                bookTypeText = "伴你成长";
                break;
            case 5:
                bookTypeText = "伴你成长";
                break;
            case 6: // 课堂精炼
                bookTypeText = "课堂精炼";
                break;
            case 7: // 基本功训练
                bookTypeText = "基本功训练";
                break;
            case 8:
                bookTypeText = "同步练习册";
                break;
            case 9:
                bookTypeText = "活动手册";
                break;
            case 10:
                bookTypeText = "同步练习册";
                break;
            case 11:
                bookTypeText = "基础训练";
                break;
            case 12:
                bookTypeText = "基础训练";
                break;
            case 13:
                bookTypeText = "基础训练";
                break;
            default:
                bookTypeText = "练习册";
                break;
        }
        return bookTypeText;
    }

    /**
     * Puts all six values into the argument bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static BookDownLoadFmDialog newInstance(int gradeId, int volumeId, int unitId, int bookType, boolean isUpdate, int sourceType) {
        BookDownLoadFmDialog dialog = new BookDownLoadFmDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_GRADE_ID, gradeId);
        args.putInt(ARG_VOLUME_ID, volumeId);
        args.putInt(ARG_UNITID, unitId);
        args.putBoolean(ARG_UPDATE, isUpdate);
        args.putInt(ARG_BOOK_TYPE, bookType);
        args.putInt(ARG_SOURCE_TYPE, sourceType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initEvents() {
        // Both views send their clicks to onClick, which tells them apart by view id.
        closeView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Example: grade 3, volume 1, bookType 0 and unitId 7 build the key from (3, 1, 7), while
        // bookType 2 builds it from (3, 1, 2) whatever the unit.
        if (bookType == 0) {
            effectiveType = unitId;
        } else {
            effectiveType = bookType;
        }
        String msg = getBookTypeName();
        // The title is the type name followed by 更新 when isUpdate is set, or 下载 otherwise.
        String title = msg + (isUpdate ? "更新" : "下载");
        titleView.setText(title);
        // The body text is the grade text, then the volume text, then the type name.
        msg = GradeEnum.findGradeById(gradeId).getText()
                + VolumeEnum.findVolumeById(volumeId).getText();
        msg += getBookTypeName();
        bookTextView.setText(msg);
        // getDownloadKey rebuilds this same value from the same fields.
        downloadKey = TaskKeyUtils.build(gradeId, volumeId, effectiveType);
        this.downloadTask = DownloadTask.get(downloadKey);
        // One controller per dialog, with its network requests set to low priority.
        downloadController = AudioCacheHelper.create((int) downloadKey).setPriority(Request.Priority.LOW);
        downloadController.setDownloadListener(new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                //更新下载记录表
                LogUtils.debug("update", "update");
                // The constant 3 is the same one passed to findBookFiles in onClick. Removing the
                // task means a later initData finds none and shows the start button again.
                DownloadRecordDao.getInstance().updateRecord(gradeId, volumeId, unitId, bookType, 3, sourceType);
                DownloadTask.remove(TaskKeyUtils.build(gradeId, volumeId, effectiveType));
            }
        });
        // With no task, only the start button shows and the progress views are hidden.
        if (downloadTask == null) {
            downloadButton.setText("开始下载");
            downloadInfoView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            // Restores the view for the stored state; a state not listed here leaves the default
            // layout unchanged.
            if (downloadTask.getState().equals(DownEvent.EventType.LOADING)) {
                showLoadingState();
            } else if (downloadTask.getState().equals(DownEvent.EventType.FAILURE)) {
                showFailedState();
            } else if (downloadTask.getState().equals(DownEvent.EventType.PAUSE)) {
                showPausedState();
            } else if (downloadTask.getState().equals(DownEvent.EventType.SUCCESS)) {
                showFinishedState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_download:
                // First press: load the book's files from ResourceFileDao and start.
                // showLoadingState runs while downloadTask is still null, so it changes only the
                // button and visibility. The task is re-read afterwards so later presses take the
                // state branches below.
                if (downloadTask == null) {
                    downloadController.startDownload(ResourceFileDao.getInstance().findBookFiles(gradeId, volumeId, unitId, bookType, 3, sourceType), getActivity());
                    showLoadingState();
                    this.downloadTask = DownloadTask.get(downloadKey);
                    return;
                }
                // Later presses act on the stored state: LOADING pauses, FAILURE retries and PAUSE
                // resumes, and the view updates at once without waiting for an event. In SUCCESS a
                // press does nothing.
                if (downloadTask.getState().equals(DownEvent.EventType.LOADING)) {
                    downloadController.pause();
                    showPausedState();
                } else if (downloadTask.getState().equals(DownEvent.EventType.FAILURE)) {
                    downloadController.retry();
                    showLoadingState();
                } else if (downloadTask.getState().equals(DownEvent.EventType.PAUSE)) {
                    downloadController.resume();
                    showLoadingState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; these fields must be set here, before onCreateDialog
        // runs initData.
        gradeId = getArguments().getInt(ARG_GRADE_ID);
        volumeId = getArguments().getInt(ARG_VOLUME_ID);
        unitId = getArguments().getInt(ARG_UNITID);
        isUpdate = getArguments().getBoolean(ARG_UPDATE);
        bookType = getArguments().getInt(ARG_BOOK_TYPE);
        sourceType = getArguments().getInt(ARG_SOURCE_TYPE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The build runs only once. EventBus registration comes after it and runs on every call;
        // onDestroyView undoes it.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.TalkPauseDialog);
            dialog.setContentView(R.layout.dialog_book_download);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);  //点击外部不可取消
            dialog.setCancelable(false);  //返回键不可取消
            // Fills the @ViewInject fields from the content view; initEvents and initData use
            // them, so this must come first.
            ViewUtils.inject(this, dialog.getWindow().getDecorView());
            initEvents();
            initData();
        }
        EventBus.getDefault().register(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 下载状态
     *
     * @param event
     */
    public void onEventMainThread(DownEvent event) {
        // Drops events while the dialog is not built, not showing, or was cleared by unregister.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // The event's contents are not used. Any DownEvent triggers a fresh read of this dialog's
        // own task by key.
        downloadTask = DownloadTask.get(downloadKey);
        if (downloadTask != null) {
            if (downloadTask.getState().equals(DownEvent.EventType.LOADING)) {
                showLoadingState();
            } else if (downloadTask.getState().equals(DownEvent.EventType.FAILURE)) {
                showFailedState();
            } else if (downloadTask.getState().equals(DownEvent.EventType.PAUSE)) {
                showPausedState();
            } else if (downloadTask.getState().equals(DownEvent.EventType.SUCCESS)) {
                showFinishedState();
            }
        }
    }

    /**
     * Secondary progress is set to 0 while loading; the other states set it equal to progress. The
     * null check covers the first start press, which calls this before the task is read.
     */
    private void showLoadingState() {
        downloadButton.setText("暂停");
        downloadInfoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        if (downloadTask != null) {
            progressBar.setProgress(downloadTask.getProgress());
            progressBar.setSecondaryProgress(0);
            // trim strips the leading spaces when the size text is empty, so "   下载中" becomes
            // "下载中".
            String infoText = getProgressSizeText() + "   下载中";
            downloadInfoView.setText(infoText.trim());
        }
    }

    /**
     * Every caller reaches this only after finding downloadTask non-null.
     */
    private void showFailedState() {
        downloadButton.setText("重试");
        downloadInfoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(downloadTask.getProgress());
        progressBar.setSecondaryProgress(downloadTask.getProgress());
        String infoText = getProgressSizeText() + "   下载失败";
        downloadInfoView.setText(infoText.trim());
    }

    private void showPausedState() {
        downloadButton.setText("继续下载");
        downloadInfoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(downloadTask.getProgress());
        progressBar.setSecondaryProgress(downloadTask.getProgress());
        String infoText = getProgressSizeText() + "   暂停中";
        downloadInfoView.setText(infoText.trim());
    }

    private void showFinishedState() {
        downloadButton.setText("下载完成");
        downloadInfoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(downloadTask.getProgress());
        progressBar.setSecondaryProgress(downloadTask.getProgress());
        String infoText = getProgressSizeText() + "   下载完成";
        downloadInfoView.setText(infoText.trim());
        // Posts the book's identifiers, then closes. Because initData can call this, opening the
        // dialog for a task already in SUCCESS posts the event and dismisses at once.
        EventBus.getDefault().post(new DownloadFinishedEvent(gradeId, volumeId, unitId, bookType));
        dismiss();
    }


    @Override
    public void show(FragmentActivity manager) {
        // The made-up LOADING event only triggers a refresh; onEventMainThread ignores the event
        // type and reads the real task state.
        super.show(manager);
        onEventMainThread(new DownEvent(DownEvent.EventType.LOADING));
    }

    /**
     * 返回下载key
     *
     * @return
     */
    public long getDownloadKey() {
        // Recomputed from the fields rather than returned from downloadKey. Before initData runs,
        // effectiveType is still 0 and the key is built with 0.
        return TaskKeyUtils.build(gradeId, volumeId, effectiveType);
    }

    /**
     * 取消注册
     */
    public void unregister() {
        // Any exception from unregister is swallowed. Setting dialog to null makes
        // onEventMainThread return early and makes the next onCreateDialog build a new dialog.
        try {
            EventBus.getDefault().unregister(this);
            dialog = null;
        } catch (Exception e) {
        }
    }
}
