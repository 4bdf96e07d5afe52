package com.pelbelor.xxxx.aphone.english.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.UserInfoCallback;
import com.pelbelor.xxxx.aphone.ui.UserInfoSeekBar;

/**
 * 个人资料完善进度：生日、中文名、英文名、兴趣标签各占 25
 */
public class StudentProgressPresenter {
    private final SimpleDraweeView giftImage;
    private final UserInfoSeekBar progressBar;
    private final LinearLayout progressLayout;
    private final TextView hintText;
    /** 资料完善后是否隐藏进度区 */
    private final boolean hideWhenFinish;
    private UserInfoCallback callback;

    public StudentProgressPresenter(Context context, SimpleDraweeView giftImage, UserInfoSeekBar progressBar,
                                    LinearLayout progressLayout, TextView hintText, boolean hideWhenFinish) {
        this.giftImage = giftImage;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.hintText = hintText;
        this.hideWhenFinish = hideWhenFinish;
    }

    public void setProcessListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        UserEntity user = OwnApplicationLike.getUserInfo();
        StudentInfoProcessEntity entity = new StudentInfoProcessEntity();
        entity.birthday_completed = user.birthday != 0 ? 1 : 0;
        entity.chinese_name_completed = !TextUtils.isEmpty(user.real_name) ? 1 : 0;
        entity.english_name_completed = !TextUtils.isEmpty(user.nick_name) && user.default_name != 1 ? 1 : 0;
        entity.interest_tag_completed = !TextUtils.isEmpty(user.hobby_tags) ? 1 : 0;
        int count = entity.birthday_completed + entity.chinese_name_completed
                + entity.english_name_completed + entity.interest_tag_completed;
        progressBar.setProgress(count * 25);
        boolean finished = count == 4;
        giftImage.setVisibility(finished ? View.VISIBLE : View.GONE);
        if (hideWhenFinish && finished) {
            progressLayout.setVisibility(View.GONE);
        }
        // 如同请求返回一样在主线程稍后回调：调用方 onResume 先 refresh 再 initView 取用户
        progressBar.post(() -> {
            if (callback != null) {
                callback.currentProcess(entity);
                if (finished) {
                    callback.userInfoFinish();
                }
            }
        });
    }

    public void release() {
        callback = null;
    }
}
