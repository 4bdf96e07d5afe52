package com.pelbelor.xxxx.aphone.common.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.GradeConfigDialog;
import com.pelbelor.xxxx.aphone.qiaokao.TongXueQuanFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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

    private <T extends Fragment> T shown(FrameHomeActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void classCircleFeedLoadsAPageThenTheLastOne() {
        FrameHomeActivity activity = openSignedIn("xiaoming", "123456");
        View bar = activity.findViewById(R.id.ll_nav);
        idleUntil(() -> shownTexts(bar).contains("同学圈"));
        ArrayList<View> tab = new ArrayList<>();
        bar.findViewsWithText(tab, "同学圈", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        View page = shown(activity, TongXueQuanFragment.class).getView();
        RecyclerView feed = page.findViewById(R.id.rv_class_mate);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 10);
        ((SmartRefreshLayout) page.findViewById(R.id.srl_txq)).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleUntil(() -> feed.getAdapter().getItemCount() >= 13);
        assertEquals(13, feed.getAdapter().getItemCount());
    }

    @Test
    public void confirmingTheOfferedGradeSavesItAndRefreshesTheUser() {
        FrameHomeActivity activity = openSignedIn("tester", "test123");
        GradeConfigDialog dialog = shown(activity, GradeConfigDialog.class);
        UserEntity before = OwnApplicationLike.getUserInfo();
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> OwnApplicationLike.getUserInfo() != before);
        assertEquals("李测试", OwnApplicationLike.getUserInfo().real_name);
    }
}
