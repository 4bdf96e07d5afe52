/*
 * A bottom dialog for changing the user's class. It offers area selection, exact search, leaving
 * the current class and close, and hides the leave option when the user has no class name. It
 * registers on EventBus when its layout id is asked for and unregisters in onDestroy. In between,
 * a ClassApplyEvent of type 0 starts class search request 228, and type 2 closes the dialog. A
 * ClassRefreshEvent fetches share entries with request 27. The dialog is itself the callback for
 * requests 27 and 228, and onSuccess branches on the request type; request 27 makes it personalize
 * the links and open sharing.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.common.share.ShareHelper;
import com.pelbelor.xxxx.aphone.dialog.ClassSearchDialog;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.activity.ChooseSchoolActivity;
import com.pelbelor.fep.aphone.activity.me.ExactSearchClassActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.ShareUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import event.ClassApplyEvent;
import event.ClassRefreshEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.base.ActivityStack;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class ReplaceClassDialog extends BaseBottomDialogFragment implements RequestCallback, View.OnClickListener {
    private boolean skipPersonalize = false;          //为true时，下一条分享内容不做个性化处理
    /**
     * Only picks which of the two share titles is used.
     */
    private boolean inviteMode = false;          //邀请模式

    public static ReplaceClassDialog newInstance() {
        return new ReplaceClassDialog();
    }

    /**
     * Read in bindViews; its real_name and class_no go into the personalized share entries.
     */
    private UserEntity currentUser;

    private TextView areaText;
    private TextView exactText;
    private TextView quitText;
    private TextView closeText;

    /**
     * Besides the layout id, this logs a show statistic and registers for events; onDestroy holds
     * the matching unregister.
     */
    @Override
    public int intLayoutId() {
        StatisticsUtil.onReplaceClassShow();
        EventBus.getDefault().register(this);
        return R.layout.dialog_replace_class;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        areaText = (TextView) holder.findView(R.id.tv_area);
        exactText = (TextView) holder.findView(R.id.tv_exact);
        quitText = (TextView) holder.findView(R.id.tv_quit);
        closeText = (TextView) holder.findView(R.id.tv_close);
        UserEntity userEntity = OwnApplicationLike.getUserInfo();
        // The leave option shows only when the user has class_info with a non-empty class_name.
        if(DisplayUtil.isEmpty(userEntity.class_info)|| DisplayUtil.isEmpty(userEntity.class_info.class_name)){
            quitText.setVisibility(View.GONE);
        }else{
            quitText.setVisibility(View.VISIBLE);
        }
        areaText.setOnClickListener(this);
        exactText.setOnClickListener(this);
        quitText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        currentUser = OwnApplicationLike.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                //选择区域
                StatisticsUtil.onChooseAreaClick();
                ChooseSchoolActivity.start(getContext());
                break;
            case R.id.tv_exact:
                //精确搜索
                StatisticsUtil.onExactSearchClick();
                ClassSearchDialog.newInstance().show(getChildFragmentManager());
                break;
            case R.id.tv_quit:
                //退出当前班级

                final HintDialog hintDialog = HintDialog.newInstance();
                hintDialog.setTitle("退出班级");
                hintDialog.setMessage("确定要退出当前班级吗？");
                hintDialog.setConfirmText("确定");
                hintDialog.setCancelText("取消");
                hintDialog.setConfirmListener(new HintDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(HintDialog dialog) {
                        // The leave flow is chained. Request 728 runs first, and only on its
                        // success is the user reloaded with request 2. The fresh user is then
                        // stored, a ClassApplyEvent of type 3 is posted, and the hint dialog, the
                        // top activity and this dialog are updated in turn.
                        sendRequestWithListener(RequestFactory.create(728), new RequestCallback() {
                            @Override
                            public void onSuccess(Request2 request2, AbsResult result) {
                                sendRequestWithListener(RequestFactory.create(2), new RequestCallback() {
                                    @Override
                                    public void onSuccess(Request2 request2, AbsResult result) {
                                        UserEntity user = (UserEntity) result.getT();
                                        if (user != null) {
                                            OwnApplicationLike.loginUser(user);
                                            EventBus.getDefault().post(new ClassApplyEvent(3));
                                            showToast("退出班级成功");
                                            hintDialog.dismissAllowingStateLoss();
                                            if (ActivityStack.getInstance().hasActivity()) {
                                                ((CommonWebViewActivity)ActivityStack.getInstance().getTopActivity()).quitClass();
                                            }
                                            dismissAllowingStateLoss();
                                        } else {
                                            // With no user in the reply, both dialogs stay open so
                                            // the user can retry.
                                            showToast("数据有误，请重试");
                                        }
                                    }

                                    // A failed reload gives no message.
                                    @Override
                                    public void onFailure(Request2 request2, String msg) {

                                    }
                                });
                            }

                            @Override
                            public void onFailure(Request2 request2, String msg) {
                                showToast("退出班级失败");
                            }
                        });
                    }

                    @Override
                    public void onCancel(HintDialog dialog) {

                    }
                });
                // The current time is used as the tag, so each showing gets its own tag.
                hintDialog.show(getChildFragmentManager(), String.valueOf(System.currentTimeMillis()));

                break;
            case R.id.tv_close:
                //关闭
                dismissAllowingStateLoss();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The top activity of the stack is refreshed each time this dialog is destroyed, whichever
        // button closed it.
        if (ActivityStack.getInstance().hasActivity()) {
            ((CommonWebViewActivity)ActivityStack.getInstance().getTopActivity()).refresh();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus. Types not listed fall through untouched, including
     * type 3 that this dialog posts after leaving a class.
     */
    public void onEventMainThread(ClassApplyEvent event) {
        switch (event.getType()) {
            case 0: //精确搜索
                // Exactly one argument is required and it is cast to String; the response comes
                // back to onSuccess under type 228.
                if(event.getArgs()!=null && event.getArgs().length==1){
                    sendRequestWithLoading(RequestFactory.create(228,(String) event.getArgs()[0]),this);
                }else{
                    showToast("数据错误");
                }
                break;
            case 2:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Failures of requests 27 and 228 only hide the loading indicator.
     */
    @Override
    public void onFailure(Request2 request2, String msg) {
        hideLoading();
    }

    @Override
    public void onStart() {

        setShowBottom(true);

        super.onStart();

    }

    @Override
    public void onSuccess(Request2 request2, AbsResult result) {
        hideLoading();
        switch (request2.getType()) {
            case 27:

                List<SocializeShareEntity> list = (List<SocializeShareEntity>) result.getT();
                if (list == null || list.isEmpty()) {
                    showToast("分享内容获取失败，请重试");
                } else {
                    for (SocializeShareEntity shareEntity : list) {
                        // Personalizing prefixes the title with the user's real name. It then adds
                        // class_no and a URL-encoded student_name as query parameters and appends
                        // the English subject id. A base URL of .../s becomes
                        // .../s?class_no=<no>&student_name=<encoded name> before the subject id is
                        // added.
                        if (!skipPersonalize) {
                            shareEntity.title = currentUser.real_name + shareEntity.title;
                            String share_url;
                            try {
                                 // UTF-8 form encoding turns spaces in the name into plus signs.
                                 // If encoding throws, share_url keeps its base value while the
                                 // title is already prefixed.
                                 share_url = shareEntity.share_url + "?class_no=" + currentUser.class_info.class_no +
                                        "&student_name=" + URLEncoder.encode(currentUser.real_name, "UTF-8");
                                shareEntity.share_url = share_url;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            shareEntity.share_url = ShareUrlUtil.appendSubjectId(shareEntity.share_url, SubjectEnum.ENGLISH.getSubjectId());
                        } else {
                            // The flag is cleared on the first entry it meets. With two entries,
                            // the first gets only the subject id and the second is fully
                            // personalized.
                            skipPersonalize = false;
                            //需要拼接参数
                            shareEntity.share_url = ShareUrlUtil.appendSubjectId(shareEntity.share_url, SubjectEnum.ENGLISH.getSubjectId());
                        }
                    }
                    ShareUtil.prepareShareList(list);
                    String title;
                    if (inviteMode) {
                        title="我的班级-邀请老师";
                    } else {
                        title="我的班级-分享给同学";
                    }
                    // One entry is shared directly; several open a chooser.
                    if (list.size() == 1) {
                        ShareHelper.share(list.get(0), getContext(), new ShareContent("", title));
                    } else {
                        ShareHelper.showShareDialog(list, getContext(), new ShareContent("", title));
                    }
                }
                break;
            case 228:
                ArrayList classList = (ArrayList) result.getT();
                // The raw list is passed to the search results screen unchanged.
                if(classList!=null && classList.size()>0) {
                    ExactSearchClassActivity.start(getContext(), classList);
                }else{
                    showToast("没有结果");
                }
                break;
        }
    }

    public void onEventMainThread(ClassRefreshEvent event) {
        if (event != null) {
            // The flag is set before the request so the response in case 27 sees it.
            skipPersonalize = true;
            sendRequestWithLoading(RequestFactory.create(27, 3), ReplaceClassDialog.this);
        }
    }
}
