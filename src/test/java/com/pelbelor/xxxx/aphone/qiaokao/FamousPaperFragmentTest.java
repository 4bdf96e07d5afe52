package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;

/** 名校试卷页：在宿主界面里从后端替身加载试卷列表 */
@RunWith(RobolectricTestRunner.class)
public class FamousPaperFragmentTest extends BackendTestBase {

    @Test
    public void papersLoadFromTheBackend() {
        MenuInfo.SecondMenuListBean menu = new MenuInfo.SecondMenuListBean();
        menu.id = 3;
        FamousPaperFragment fragment = FamousPaperFragment.newInstance(menu);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.rl_loading).getVisibility());
    }
}
