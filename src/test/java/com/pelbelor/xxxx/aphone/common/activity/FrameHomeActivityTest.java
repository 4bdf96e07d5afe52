package com.pelbelor.xxxx.aphone.common.activity;

import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class FrameHomeActivityTest extends BackendTestBase {

    private FrameHomeActivity openSignedIn(String account, String password) {
        login(account, password);
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
        return Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
    }

    @Test
    public void drawerShowsTheSignedInUsersName() {
        FrameHomeActivity activity = openSignedIn("xiaoming", "123456");
        TextView name = activity.findViewById(R.id.tv_user_name);
        idleUntil(() -> "王小明".contentEquals(name.getText()));
    }

    @Test
    public void aDefaultNameShowsTheLastFourPhoneDigits() {
        FrameHomeActivity activity = openSignedIn("tester", "test123");
        TextView name = activity.findViewById(R.id.tv_user_name);
        idleUntil(() -> "0002同学".contentEquals(name.getText()));
    }
}
