/*
 * Shows the details of a new app version and lets the user download it and then install it. start
 * passes an ApkVersionInfoEntity as the "apkEntity" extra and adds FLAG_ACTIVITY_NEW_TASK, so a
 * context that is not an activity can launch the screen. Until an ApkDownloadedEvent sets
 * downloadReady, the update button opens ApkDownloadDialog; after that, the same button calls
 * ApkUpdateService.installApk. A forced upgrade hides the skip button, and the back key is
 * swallowed.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.a.a.d;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fep.aphone.activity.AppBaseActivity;
import com.pelbelor.fep.aphone.dialog.ApkDownloadDialog;
import com.pelbelor.fep.aphone.event.ApkDownloadedEvent;
import com.pelbelor.fep.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.fep.aphone.service.ApkUpdateService;
import com.pelbelor.fep.aphone.util.ServiceUtils;
import com.pelbelor.yryy.aphone.R;

import zhl.common.utils.FormatUtils;

/**
 * APP更新界面
 */
public class ApkUpdateActivity extends AppBaseActivity {

	@ViewInject(R.id.rl_main_view)
	private View mainView;
	@ViewInject(R.id.tv_version)
	private TextView versionView;
	@ViewInject(R.id.tv_version_size)
	private TextView versionSizeView;
	@ViewInject(R.id.tv_content)
	private TextView contentView;
	@ViewInject(R.id.btn_update)
	private Button updateButton;
	@ViewInject(R.id.btn_next)
	private Button nextButton;

	/**
	 * Null until initComponentValue reads the extra; if the extra is missing, the labels stay
	 * unset and the update button does nothing.
	 */
	private ApkVersionInfoEntity versionInfo = null;
	/**
	 * Set to true on ApkDownloadedEvent and never reset; it decides whether the update button
	 * downloads or installs.
	 */
	private boolean downloadReady = false;

	public static void start(Context context, ApkVersionInfoEntity entity) {
		Intent intent = new Intent(context, ApkUpdateActivity.class);
		intent.putExtra("apkEntity", entity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apk_download_activity);
		ViewUtils.inject(this);

		d.a().a(this);

		initComponentValue();
		initComponentEvent();
	}

	@Override
	public void initComponentValue() {
		versionInfo = (ApkVersionInfoEntity) getIntent().getSerializableExtra("apkEntity");
		if(versionInfo != null) {
			versionView.setText("新版本：" + versionInfo.version_name);
			versionSizeView.setText("新版本大小：" + FormatUtils.format(versionInfo.size / 10000) + "M");
			contentView.setText(versionInfo.content);
			// A value of 1 means a forced upgrade: the skip button is hidden, and the same
			// condition is passed to the download dialog.
			if(versionInfo.if_forced_upgrade == 1) {
				nextButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void initComponentEvent() {
		updateButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			// Skipping also stops ApkUpdateService after the screen closes with a fade.
			ServiceUtils.stopService(context, ApkUpdateService.class);
			break;
		case R.id.btn_update:
			if(downloadReady) {
				ApkUpdateService.installApk(this);
			}else {
				if(versionInfo != null) {
					ApkDownloadDialog.newInstance(versionInfo, versionInfo.if_forced_upgrade == 1).show(this);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs when an ApkDownloadedEvent is delivered; the button text changes so the next tap
	 * installs instead of downloading.
	 */
	public void onEventMainThread(ApkDownloadedEvent event) {
		downloadReady = true;
		updateButton.setText("点击安装");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only for the first back press, which consumes it so back doesn't close the
		// screen; repeats of a held back key and every other key return false without calling
		// super.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before teardown so it doesn't stay attached after this screen is
		// gone.
		ApkDownloadDialog.dismissDialog();
		d.a().c(this);
		super.onDestroy();
	}
	
}
