/*
 * Works out how complete the student's profile is and draws it: refresh checks three fields of the
 * cached user locally, then asks the server for hobby tags and calls show from both callbacks, so
 * a failed request still draws progress with the tag part counted as missing. show turns the four
 * flags into a progress value, toggles the gift image and the progress area, and reports to the
 * optional callback, which release clears.
 */
package com.pelbelor.xxxx.aphone.english.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.fep.aphone.entity.me.HobbyTagEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.UserInfoCallback;
import com.pelbelor.xxxx.aphone.ui.UserInfoSeekBar;

import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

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
        // A nick name with default_name 1 does not count, so this part stays incomplete even
        // though nick_name is filled.
        entity.english_name_completed = !TextUtils.isEmpty(user.nick_name) && user.default_name != 1 ? 1 : 0;
        // 兴趣标签取服务端所存（同选择标签界面的 247）：有已选的即已完善；回调在主线程，晚于 onResume 的 initView
        RequestManager.execute(RequestFactory.create(247), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    // Any tag with if_select 1 sets the flag; the loop does not stop early, and an
                    // empty list leaves the flag at 0.
                    for (HobbyTagEntity tag : (List<HobbyTagEntity>) result.getT()) {
                        if (tag.if_select == 1) {
                            entity.interest_tag_completed = 1;
                        }
                    }
                }
                show(entity);
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                show(entity);
            }
        });
    }

    private void show(StudentInfoProcessEntity entity) {
        // Each flag is 0 or 1, so count ranges from 0 to 4.
        int count = entity.birthday_completed + entity.chinese_name_completed
                + entity.english_name_completed + entity.interest_tag_completed;
        // Example: birthday and both names done but no tag selected gives count 3 and progress 75,
        // so the gift stays hidden.
        progressBar.setProgress(count * 25);
        boolean finished = count == 4;
        giftImage.setVisibility(finished ? View.VISIBLE : View.GONE);
        // The area is only ever hidden here and never shown again, so a later lower count does not
        // bring it back.
        if (hideWhenFinish && finished) {
            progressLayout.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.currentProcess(entity);
            if (finished) {
                // userInfoFinish follows currentProcess and fires on every refresh that finds all
                // four parts done, not just the first.
                callback.userInfoFinish();
            }
        }
    }

    public void release() {
        callback = null;
    }
}
