/*
 * Caches promotion pop-up configurations by type in the local database and decides when one is
 * shown on an activity. showAd reads the stored row through getActiveAd, which drops rows with no
 * images or whose interval has not passed. A due row normally triggers fetchAdConfig first. Its
 * callback saves the server copy and re-enters showAdIfDue with needRefresh set, so the dialog is
 * then shown and its time recorded. The dialog picks one image at random, and a click on it is
 * routed by the same index through jump_op, or through ad_op_type and redirect_url_list, with
 * feature numbers going to openFeature.
 */
package com.pelbelor.fep.aphone.dao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.activity.FrameActivity;
import com.pelbelor.fep.aphone.activity.course.UnitPartListActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.fep.aphone.activity.feedback.FeedbackMainActivity;
import com.pelbelor.fep.aphone.activity.mclass.ClassMainActivity;
import com.pelbelor.fep.aphone.activity.mclass.ClassMessageActivity;
import com.pelbelor.xxxx.aphone.english.activity.mclass.StudentInfoFragmentActivity;
import com.pelbelor.fep.aphone.activity.me.ChooseClassActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeSettingActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeUserInfoActivity;
import com.pelbelor.fep.aphone.activity.study.PaperTestActicity;
import com.pelbelor.fep.aphone.activity.study.ReadBookActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.SpokenMainActivity;
import com.pelbelor.fep.aphone.config.PurviewManager;
import com.pelbelor.fep.aphone.config.UserInfoRefresher;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.fep.aphone.entity.AppAdConfigEntity;
import com.pelbelor.fep.aphone.entity.JumpOpEntity;
import com.pelbelor.fep.aphone.event.MainTabEvent;
import com.pelbelor.fep.aphone.util.CacheFlagUtils;
import com.pelbelor.fep.aphone.util.CommonUtils;
import com.pelbelor.fep.aphone.util.JumpOpHandler;
import com.pelbelor.image.loader.ImageUrls;
import com.pelbelor.yryy.aphone.R;

import java.util.Random;

import de.greenrobot.event.EventBus;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.utils.JsonHp;

/**
 * 首页推广弹窗数据库缓存
 */
public class AdConfigDao extends BaseDao<AppAdConfigEntity> {
	/**
	 * Single shared instance, created lazily by getInstance on first use.
	 */
	private static AdConfigDao instance
			= null;

	private AdConfigDao() {
		super(AppAdConfigEntity.class);
	}

	public static AdConfigDao getInstance() {
		if (instance == null) {
			instance = new AdConfigDao();
		}
		return instance;
	}

	/**
	 * 保存配置
	 */
	public void saveConfig(AppAdConfigEntity appAdConfigEntity) {
		// A null config is ignored, and database errors are printed and swallowed, so callers
		// never receive a DbException.
		if (appAdConfigEntity != null) {
			try {
				//先获取数据库里面该条数据
				AppAdConfigEntity save = findByType(appAdConfigEntity.type);
				//如果存在该条数据
				if (save != null) {
					//设置其最后显示时间
					appAdConfigEntity.last_show_time = save.last_show_time;
				}
				// The stored last_show_time is copied onto the incoming config before saving, so
				// refreshing the config from the server keeps the display timer instead of
				// overwriting it with whatever the server copy carries.
				super.saveOrUpdate(appAdConfigEntity);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取可用的配置数据
	 */
	public AppAdConfigEntity getActiveAd(int type) {
		// Returns null when there is no row, no images, a non-positive interval, or the interval
		// has not yet passed since the last showing.
		AppAdConfigEntity entity = findByType(type);
		if (entity == null) {
			return null;
		}
		//如果是未配置广告,所以直接返回
		if (entity.image_urls == null || entity.image_urls.length <= 0) {
			return null;
		}

		// A zero or negative interval_time disables the ad. With interval_time 3600 and a last
		// showing 1000 seconds ago, 1000 < 3600 returns null; at 4000 seconds the row is returned.
		// Math.abs also treats a last time in the future as elapsed distance.
		if (entity.interval_time <= 0) {
			return null;
		} else {
			//距上次显示未到间隔时间
			if (Math.abs(currentTimeSeconds() - entity.last_show_time) < entity.interval_time) {
				return null;
			}
		}
		return entity;
	}

	/**
	 * 显示记录
	 */
	public void recordShown(AppAdConfigEntity appAdConfigEntity){
		if (appAdConfigEntity != null) {
			// Stamps the current second before saving; getActiveAd measures the interval against
			// this value.
			appAdConfigEntity.last_show_time = currentTimeSeconds();
			try {
				super.saveOrUpdate(appAdConfigEntity);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取配置
	 */
	private void fetchAdConfig(final BaseActivity activity, final int type) {
		// Request 29 carries the ad type. The callback runs later, so the activity is checked for
		// finishing before any dialog is shown.
		RequestManager.execute(RequestFactory.create(29, type), new RequestCallback() {
			@Override
			public void onSuccess(Request2 request, AbsResult config) {
				// Only a true result replaces the cached row; on a false result the existing row
				// is kept and still considered for display.
				if (config.getR()) {
					AppAdConfigEntity entity = (AppAdConfigEntity) config.getT();
					AdConfigDao.getInstance().saveConfig(entity);
					//设置是否需要展示弹窗状态
					CacheFlagUtils.setFlag(29, type);
				}
				if (activity != null && !activity.isFinishing()) {
					// needRefresh true makes showAdIfDue show the stored config directly instead
					// of fetching again.
					showAdIfDue(activity, type, true);
				}
			}

			@Override
			public void onFailure(Request2 request, String error) {
				// On failure the cached row, if any, is still shown through the same path.
				if (activity != null) {
					//设置是否需要展示弹窗状态
					CacheFlagUtils.setFlag(29, type);
					if (!activity.isFinishing()) {
						showAdIfDue(activity, type, true);
					}
				}
			}
		});
	}

	private int currentTimeSeconds() {
		// Seconds since the epoch, cut to int; last_show_time and interval_time use this unit.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * 根据类型查找
	 */
	public AppAdConfigEntity findByType(int type) {
		AppAdConfigEntity entity = null;
		try {
			// Returns the first row whose type column equals type, or null when none exists or the
			// query fails.
			entity = super.findFirst(Selector.from(classT).where("type", "=", type));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entity;
	}

	@Override
	public void deleteAll() {
		try {
			super.deleteAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据类型删除
	 */
	public void deleteByType(Object type) {
		try {
			// Removes every row with this type; failures are only printed.
			WhereBuilder whereBuilder = WhereBuilder.b("type", "=", type);
			delete(whereBuilder);
			Log.e("deleteByType", "success");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示广告信息
	 */
	public void showAd(BaseActivity activity, int type) {
		// Starts without a refresh, so a due ad is first refreshed from the server before it
		// appears.
		showAdIfDue(activity, type, false);
	}

	/**
	 * 是否显示广告
	 */
	private void showAdIfDue(BaseActivity activity, int type, boolean needRefresh) {
		//从数据库获取配置数据
		final AppAdConfigEntity appAdConfigEntity = getInstance().getActiveAd(type);
		//如果数据库存在数据
		if (appAdConfigEntity != null ) {
			//未刷新过且不是特殊标记时间时,先拉取最新配置,否则直接显示
			if (!needRefresh && appAdConfigEntity.last_show_time
					!= -100123) {
				//设置是否需要展示弹窗状态
				CacheFlagUtils.setFlag(29, type);
				// A due ad that has not just been refreshed is fetched again, and the fetch
				// callback calls back here with needRefresh true. A row whose last_show_time
				// equals -100123 skips this step and is shown at once.
				fetchAdConfig(activity, type);
			} else {
				// Reached after a refresh or for the -100123 value. The show time is recorded
				// right after the dialog is put up, so the next call waits a full interval.
				showPromotionDialog(activity, appAdConfigEntity);
				recordShown(appAdConfigEntity);
			}
		}
		//缓存标识要求刷新时重新拉取配置
		if (CacheFlagUtils.getFlag(29, type)) {
			// Runs whether or not a cached row exists, so a type with nothing stored yet is still
			// fetched when the cache flag reports true.
			fetchAdConfig(activity, type);
		}
	}

	/**
	 * 打开推广弹窗
	 */
	private void showPromotionDialog(final BaseActivity activity, final AppAdConfigEntity appAdConfigEntity) {
		if (appAdConfigEntity == null ||
				appAdConfigEntity.image_urls == null || appAdConfigEntity.image_urls.length == 0) {
			return;
		}

		// One image is picked at random. The same index later selects the entry in jump_op,
		// ad_op_type and redirect_url_list, so these arrays are read as parallel to image_urls.
		final int index = new Random().nextInt(appAdConfigEntity.image_urls.length);
		final Dialog dialog = new Dialog(activity, R.style.TalkPauseDialog);
		// The window is sized to the full screen before the content view is set.
		dialog.getWindow().getAttributes().width = CommonUtils.getScreenWidth(activity);
		dialog.getWindow().getAttributes().height = CommonUtils.getScreenHeight(activity);
		dialog.setContentView(R.layout.dialog_main_promotion);
		// Back presses and outside touches are disabled, so the dialog closes only through the
		// close icon or through an image action that dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
		SimpleDraweeView img = (SimpleDraweeView) dialog.findViewById(R.id.iv_img);
		ImageUrls.load(img, ImageUrls.buildUrl(appAdConfigEntity.image_urls[index]));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDialogAction(activity, dialog, appAdConfigEntity, index);
			}
		});
		dialog.show();
	}

	/**
	 * 处理弹窗跳转
	 */
	private void handleDialogAction(BaseActivity activity, Dialog dialog, AppAdConfigEntity appAdConfigEntity, int index) {
		if (appAdConfigEntity == null || dialog == null) {
			return;
		}

		//优先使用jump_op来解析
		if (appAdConfigEntity.jump_op != null && appAdConfigEntity.jump_op.length > index
				&& !TextUtils.isEmpty(appAdConfigEntity.jump_op[index])) {
			// A non-empty jump_op entry takes precedence over ad_op_type. Its JSON is parsed into
			// JumpOpEntity and passed to JumpOpHandler unless op_type is -1. If parsing throws,
			// the exception is swallowed and the dialog stays open.
			try {
				JumpOpEntity jumpOpEntity
						= JsonHp.getGson().fromJson(appAdConfigEntity.jump_op[index], JumpOpEntity.class);
				//空或者无效id都有可能
				if (jumpOpEntity != null && jumpOpEntity.op_type != -1) {
					//发送到解析类
					JumpOpHandler.handle(activity, jumpOpEntity, false);
				}

				//有动作要处理过去
				dialog.dismiss();
			} catch (Exception e) {

			}
		} else if (appAdConfigEntity.ad_op_type != null && appAdConfigEntity.ad_op_type.length > index) {
			//动作类型:1 打开功能；3 打开webview；4 外部浏览器；6 关闭弹窗；7 打开webview
			switch (appAdConfigEntity.ad_op_type[index]) {
				// Type 1 parses the redirect entry as a feature number for openFeature; for
				// example, "5" opens UnitPartListActivity. A non-numeric entry opens nothing, but
				// the dialog still closes.
				case 1:
					if (appAdConfigEntity.redirect_url_list != null && appAdConfigEntity.redirect_url_list.length > index) {
						try {
							openFeature(Integer.parseInt(appAdConfigEntity.redirect_url_list[index]), activity);
						} catch (Exception e) {

						}
					}
					dialog.dismiss();
					break;
				// Types 3 and 7 both open CommonWebViewActivity with the URL and differ only in
				// the boolean passed to start.
				case 3: {
					if (appAdConfigEntity.redirect_url_list != null && appAdConfigEntity.redirect_url_list.length > index) {
						CommonWebViewActivity.start(activity, appAdConfigEntity.redirect_url_list[index], true);
					}
					dialog.dismiss();
					break;
				}
				// Type 4 hands the URL to whichever app handles ACTION_VIEW.
				case 4:
					if (appAdConfigEntity.redirect_url_list != null && appAdConfigEntity.redirect_url_list.length > index) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(appAdConfigEntity.redirect_url_list[index]);
						intent.setData(content_url);
						activity.startActivity(intent);
					}
					dialog.dismiss();
					break;
				case 6:
					dialog.dismiss();
					break;
				case 7:
					if (appAdConfigEntity.redirect_url_list != null && appAdConfigEntity.redirect_url_list.length > index) {
						CommonWebViewActivity.start(activity, appAdConfigEntity.redirect_url_list[index], false);
					}
					dialog.dismiss();
					break;
				// Unknown types leave the dialog open.
				default:
					break;
			}
		}
	}

	/**
	 * 按功能编号打开对应页面
	 */
	public static void openFeature(final int index, final Activity activity) {
		// Maps a feature number to a screen. Unknown numbers do nothing, and several cases open
		// nothing when the user lacks the named purview.
		switch (index) {
			case 1:
				String url = "https://pay.example/paycenter/index.html";
				CommonWebViewActivity.start(activity, url, true);
				break;
			case 2:
				if (PurviewManager.hasPurview("ZHL_ORALTEST")) { //英语口语
					SpokenMainActivity.start(activity);
				}
				break;
			case 3:
				// The reading book checks two purviews in order and shows ErrorDialog only when
				// both are missing.
				if (PurviewManager.hasPurview("ZHL_DIANDU_BOOK")) { //点读本功能
					ReadBookActivity.start(activity);
				} else if (PurviewManager.hasPurview("ZHL_DIANDU_EXERCISE")) { //点读本刷题功能
					ReadBookCampaignActivity.start(activity);
				} else {
					ErrorDialog.show(activity, false, "ZHL_DIANDU_BOOK");
				}
				break;
			case 4:
				// Opening the class frame requires a class; class_id 0 shows a tip and returns.
				if (OwnApplicationLike.getUserInfo().class_id == 0) {
					CommonUtils.showTip(activity, "你还未加入任何班级，赶快去“我”——“我的班级”中加入班级吧");
					return;
				}
				FrameActivity.start(activity, 1);
				break;
			case 5:
				UnitPartListActivity.start(activity, 10);
				break;
			case 6:
				if (PurviewManager.hasPurview("ZHL_EXAMINATION")) {
					PaperTestActicity.start(activity);
				}
				break;
			case 7:
				ClassMainActivity.start(activity);
				break;
			case 8:
				MeUserInfoActivity.start(activity);
				break;
			case 9:
				ChooseClassActivity.start(activity);
				break;
			case 10:
				MeSettingActivity.start(activity);
				break;
			case 11:
				FeedbackMainActivity.start(activity);
				break;
			case 12:
				// Cases 12 to 14 post a MainTabEvent on the default EventBus instead of starting
				// an activity, so the tab switch is left to its subscriber.
				EventBus.getDefault().post(new MainTabEvent(MainTabEvent.TabType.Tab_Outward));
				break;
			case 13:
				EventBus.getDefault().post(new MainTabEvent(MainTabEvent.TabType.Tab_Junior));
				break;
			case 14:
				EventBus.getDefault().post(new MainTabEvent(MainTabEvent.TabType.Tab_Teacher));
				break;
			case 15:
				StudentInfoFragmentActivity.start(activity, OwnApplicationLike.getUserId());
				break;
			case 16:
				// Without a class, the user info is refreshed and the class chooser opens;
				// otherwise the class message list opens.
				if (OwnApplicationLike.getUserInfo().class_id == 0) { //刷新一次用户信息
					UserInfoRefresher.refreshUserInfo();
					ChooseClassActivity.start(activity);//没有班级
				} else {
					ClassMessageActivity.start(activity);//班级消息列表
				}
			default:
				break;
		}
	}
}
