/*
 * Robolectric tests for the main home screen, run against the test backend as a signed-in user.
 * openSignedIn logs in, fetches the user record with request 2 and stores it as the application's
 * current user before building the activity. Helpers wait for fragments to be attached and
 * showing, and find tabs by their visible text, because the navigation bar and pages fill in only
 * after data arrives. Tests cover the drawer name, class-circle feed paging, the share loading
 * dialog on a network failure, the grade offer dialog and the famous-papers page.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.GradeConfigDialog;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.qiaokao.FamousPaperFragment;
import com.pelbelor.xxxx.aphone.qiaokao.QiaoXueQiaoKaoFragment;
import com.pelbelor.xxxx.aphone.qiaokao.TongXueQuanFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zhl.common.oauth.OauthUrls;
import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class FrameHomeActivityTest extends BackendTestBase {

    private FrameHomeActivity openSignedIn(String account, String password) {
        login(account, password);
        // The user record is set before the activity is built, so the activity's start-up sees a
        // signed-in user. It is cast out of the raw result of request 2.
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
        // An account still using a default name shows the last four digits of its phone number
        // followed by the classmate suffix.
        idleUntil(() -> "0002同学".contentEquals(name.getText()));
    }

    /**
     * Polls until a fragment of the given type is attached and has a view. If several match, the
     * last one wins. The one-element array lets the lambda hand back its result.
     */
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
        // Tab labels arrive with data, so the bar is polled for the class-circle label before it
        // is searched and clicked.
        idleUntil(() -> shownTexts(bar).contains("同学圈"));
        ArrayList<View> tab = new ArrayList<>();
        bar.findViewsWithText(tab, "同学圈", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        View page = shown(activity, TongXueQuanFragment.class).getView();
        RecyclerView feed = page.findViewById(R.id.rv_class_mate);
        // The first page holds at least ten items. A load-more then brings the total to exactly
        // 13, so the next page held three.
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 10);
        ((SmartRefreshLayout) page.findViewById(R.id.srl_txq)).autoLoadMore();
        // Looper time is advanced so any delayed callback from the auto load-more runs before the
        // count is polled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleUntil(() -> feed.getAdapter().getItemCount() >= 13);
        assertEquals(13, feed.getAdapter().getItemCount());
    }

    @Test
    public void aShareRequestThatFailsClosesTheLoadingDialog() {
        FrameHomeActivity activity = openSignedIn("xiaoming", "123456");
        // Pointing the API at a closed local port makes the share request fail. The loading dialog
        // shown by the click must then be dismissed.
        OauthUrls.apiUrl = "http://127.0.0.1:1/api"; // 断网
        activity.findViewById(R.id.fl_share).performClick();
        // The loading dialog is captured right after the click, before any failure callback can
        // dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
    }

    @Test
    public void confirmingTheOfferedGradeSavesItAndRefreshesTheUser() {
        FrameHomeActivity activity = openSignedIn("tester", "test123");
        // This account is offered a grade on opening, so the dialog is awaited. The old user
        // object is kept so that replacement by a refreshed user can be detected by reference.
        GradeConfigDialog dialog = shown(activity, GradeConfigDialog.class);
        UserEntity before = OwnApplicationLike.getUserInfo();
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> OwnApplicationLike.getUserInfo() != before);
        assertEquals("李测试", OwnApplicationLike.getUserInfo().real_name);
    }

    /**
     * Clicks the first view whose text matches; get(0) throws if nothing matched.
     */
    private void tap(View within, String text) {
        ArrayList<View> found = new ArrayList<>();
        within.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Polls the tab's child fragments for the famous-papers page that is currently visible.
     */
    private FamousPaperFragment shownPapers(QiaoXueQiaoKaoFragment tab) {
        FamousPaperFragment[] page = new FamousPaperFragment[1];
        idleUntil(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof FamousPaperFragment && f.isVisible()) page[0] = (FamousPaperFragment) f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void qiaoKaoFamousPapersListTheUsersGradeAndOpenAPaper() {
        FrameHomeActivity activity = openSignedIn("xiaoming", "123456");
        View bar = activity.findViewById(R.id.ll_nav);
        idleUntil(() -> shownTexts(bar).contains("巧考"));
        tap(bar, "巧考");
        QiaoXueQiaoKaoFragment[] tab = new QiaoXueQiaoKaoFragment[1];
        // More than one QiaoXueQiaoKaoFragment can be attached, so the one chosen must be visible
        // and already show the famous-papers tab label.
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof QiaoXueQiaoKaoFragment && f.isVisible() && shownTexts(f.getView()).contains("名校试卷")) tab[0] = (QiaoXueQiaoKaoFragment) f;
            }
            return tab[0] != null;
        });
        assertEquals("四年级上学期", ((TextView) tab[0].getView().findViewById(R.id.tv_summer_grade)).getText().toString());
        FamousPaperFragment first = shownPapers(tab[0]);
        // Switching to the bookstore tab and back must reuse the same papers fragment, which
        // assertSame checks.
        tap(tab[0].getView(), "教辅书城");
        idleUntil(() -> !first.isVisible());
        tap(tab[0].getView(), "名校试卷");
        FamousPaperFragment papers = shownPapers(tab[0]);
        assertSame(first, papers);

        RecyclerView list = papers.getView().findViewById(R.id.rv);
        // Waiting for child views as well as adapter items ensures row 0 exists to be clicked.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("四年级 上册", ((TextView) papers.getView().findViewById(R.id.tv_grade)).getText().toString());
        list.getChildAt(0).performClick();
        Intent paper = shadowOf(activity).getNextStartedActivity();
        // Other activities may be started before the paper screen, so started intents are drained
        // until the web view screen appears. If it never appears, a null intent ends the loop with
        // a NullPointerException.
        while (!CommonWebViewActivity.class.getName().equals(paper.getComponent().getClassName())) {
            paper = shadowOf(activity).getNextStartedActivity();
        }
    }
}
