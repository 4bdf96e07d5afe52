package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.dialog.VisualizeChooseSexDialog;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class TongXueQuanFragmentTest extends BackendTestBase {

    private <T extends Fragment> T shown(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        idleUntil(() -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void theChosenFigureSexIsStoredAndTheHintGoes() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        FrameHomeActivity activity = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        View bar = activity.findViewById(R.id.ll_nav);
        idleUntil(() -> shownTexts(bar).contains("同学圈"));
        ArrayList<View> tab = new ArrayList<>();
        bar.findViewsWithText(tab, "同学圈", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        TongXueQuanFragment page = shown(activity.getSupportFragmentManager(), TongXueQuanFragment.class);
        View hint = activity.findViewById(R.id.ll_sex_hint);
        idleUntil(() -> page.getView() != null && hint.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_choose_sex).performClick();
        VisualizeChooseSexDialog dialog = shown(activity.getSupportFragmentManager(), VisualizeChooseSexDialog.class);
        idleUntil(() -> dialog.getDialog() != null);
        dialog.getDialog().findViewById(R.id.tv_woman).performClick();
        assertEquals(View.GONE, hint.getVisibility());

        // 763 runs on the request pool: ask for the stored sex until it has arrived
        idleUntil(() -> Integer.valueOf(2).equals(ok(RequestFactory.create(762, SubjectEnum.ENGLISH.getSubjectId(), OauthApplicationLike.getCurrentUserId()))));
    }
}
