/*
 * Checks a server for a newer APK and prompts the user to install it. Each start of the service
 * spawns a thread that requests version info only when the stored time of the last request is more
 * than checkIntervalSeconds old. A successful reply is compared with the installed version code,
 * and the result and request time are stored in CacheUtils. When the reply is newer, checkUpdate
 * opens the update activity. The static versionInfo is shared with the static install helper,
 * which hands the downloaded APK to the system installer.
 */
package com.pelbelor.xxxx.aphone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.personal.activity.ApkUpdateActivity;
import com.pelbelor.xxxx.aphone.util.ServiceUtils;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;
import zhl.common.request.Request2;
import zhl.common.utils.Logger;
import zhl.common.utils.AppStorage;
import zhl.common.utils.CacheUtils;

import java.io.File;

public class ApkUpdateService extends Service {
	/**
	 * Static so the static install helper can read it; stays null until a successful request.
	 */
	private static ApkVersionInfoEntity versionInfo;
	/**
	 * Minimum gap between requests, in seconds; last request stored at 1000 and now 4601 gives
	 * 3601 > 3600, so a new request is sent.
	 */
	public static int checkIntervalSeconds = 3600;

	/** 安装已下载的安装包：交给系统安装界面 */
	public static void clearCachedApk(Context context) {
		try {
			if (versionInfo != null) {
				if (DisplayUtil.isForceUpdate(versionInfo)) {
					ServiceUtils.stopService(context, ApkUpdateService.class);
				}
			}
			// Resets the flag that requestVersionInfo sets when a newer version was found.
			CacheUtils.putBoolean(context, "KEY_IS_APK_UPDATE", false);

			String apkpath = "/zhlyryy/apk/zhlyryy.apk";
			String resultPath = AppStorage.getRootDir() + apkpath;
			Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The file is exposed through the FileProvider authority packageName +
			// ".fileprovider", and the read-grant flag lets the installer open it; any exception
			// here is only printed.
			intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(resultPath)), "application/vnd.android.package-archive");
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Context context;
	private boolean updateAvailable = false; // 本次请求有更新

	@Override
	public IBinder onBind(Intent intent) {
		context = this;
		return null;
	}

	@Override
	public void onCreate() {
		context = this;
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logWithTag("hd_service", "------ApkUpdateService 轮询服务结束------");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.logWithTag("hd_service", "------ApkUpdateService 轮询服务启动------");
		super.onStart(intent, startId);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// 距上次请求超过间隔才重新请求版本信息
				int time = CacheUtils.getInt(ApkUpdateService.this, "KEY_LAST_REQUEST_APK_UPDATE", 0);
				// The stored value defaults to 0, so the first start always requests.
				if (currentTimeSeconds() - time > checkIntervalSeconds) {
					requestVersionInfo();
				}
			}
		}).start();
	}

	/** 获取目前系统时间秒 */
	public int currentTimeSeconds() {
		// Truncated to int seconds to match the int stored under KEY_LAST_REQUEST_APK_UPDATE.
		return (int) (System.currentTimeMillis() / 1000l);
	}

	/** 检查升级 */
	public void checkUpdate() {
		if(versionInfo != null && DisplayUtil.isForceUpdate(versionInfo)) {
			// 强制更新
			openUpdateActivity(true);
		} else {
			// A non-forced prompt is skipped while KEY_APK_UPDATE_NEXT_TIME is true; a forced
			// update ignores that flag.
			if(!CacheUtils.getBoolean(context, "KEY_APK_UPDATE_NEXT_TIME", false)) {
				openUpdateActivity(false);
			}
		}
	}

	/**
	 * 打开升级提示框
	 */
	public void openUpdateActivity(boolean isForceUpdate) {
		ApkUpdateActivity.start(context, versionInfo);
	}


	private void requestVersionInfo() {
		updateAvailable = false;
		// onFailure does nothing, so the request time is not stored and the next start asks again.
		RequestManager.execute(RequestFactory.create(24),
				new RequestCallback() {
					@Override
					public void onSuccess(Request2 r, AbsResult result) {
						if (result.getR()) {
							versionInfo = (ApkVersionInfoEntity) result.getT();
							int versionCode = AppStorage.getVersionCode(context);
							// Installed code 12 against server code 13 with an app_url gives true;
							// a missing url or an equal code gives false.
							if (versionInfo != null
									&& versionInfo.app_url != null
									&& versionCode < versionInfo.version_code) {
								updateAvailable = true;
							} else {
								updateAvailable = false;
							}
							CacheUtils.putBoolean(ApkUpdateService.this, "KEY_IS_APK_UPDATE", updateAvailable);
							CacheUtils.putInt(ApkUpdateService.this, "KEY_LAST_REQUEST_APK_UPDATE", currentTimeSeconds());
							if (updateAvailable) {
								checkUpdate();
							}
						}
					}

					@Override
					public void onFailure(Request2 r, String message) {

					}
				});
	}

}
