/*
 * Checks that SMLifeCycle, once it observes an activity's lifecycle, fills the RecyclerView with
 * id rv_sm with module rows loaded from the backend that BackendTestBase serves. open builds the
 * host activity and registers the observer. kinds turns the adapter's data into a space-separated
 * string of item types, so a whole list is compared in one assertion. The load finishes
 * asynchronously, so each test waits with idleUntil before it asserts.
 */
package com.pelbelor.xxxx.aphone.qiaokao.lifecycle;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.SMAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import event.RefreshEvent;
import zhl.common.request.BackendTestBase;

/** 页面把 SMLifeCycle 加为观察者后，rv_sm 显示按权重排好的模块列表 */
@RunWith(RobolectricTestRunner.class)
public class SMLifeCycleTest extends BackendTestBase {

    /**
     * Robolectric.setupActivity leaves the activity resumed, so addObserver delivers the create,
     * start and resume events at once, and the rv_sm view must already be the content view by
     * then. local may be null, as the empty-list test passes.
     */
    private RecyclerView open(SMReq req, LifecycleListener local) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView rv = new RecyclerView(activity);
        rv.setId(R.id.rv_sm);
        activity.setContentView(rv);
        activity.getLifecycle().addObserver(new SMLifeCycle(activity, req, local));
        return rv;
    }

    /**
     * Casts the adapter to SMAdapter. trim drops the trailing space, so an empty list yields an
     * empty string.
     */
    private String kinds(RecyclerView rv) {
        StringBuilder kinds = new StringBuilder();
        for (SMMultipleEntity row : ((SMAdapter) rv.getAdapter()).getData()) {
            kinds.append(row.getItemType()).append(' ');
        }
        return kinds.toString().trim();
    }

    @Test
    public void showsModulesByWeightWithLocalOnesAndReloadsOnRefresh() {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // count how often the local hook runs.
        int[] loads = {0};
        // The hook gets the fetched list, appends a module of type 33 with weight 15 and returns
        // it. The expected order puts it between the weight-20 and weight-10 sections, so the
        // weight sort runs after the hook.
        RecyclerView rv = open(new SMReq(0, 501), list -> {
            loads[0]++;
            SMMultipleEntity.ModuleInfo local = new SMMultipleEntity.ModuleInfo(33);
            local.weight = 15;
            local.teach_resource_list = new java.util.ArrayList<>();
            list.add(new SMMultipleEntity(local));
            return list;
        });
        idleUntil(() -> loads[0] == 1);
        // 名师课堂(20)、本地模块(15)、课前预习(10)
        assertEquals("12 4 33 10 9 6", kinds(rv));

        // A RefreshEvent makes the observer fetch and call the hook again. A count of 6 afterwards
        // shows the list is replaced, not appended to.
        EventBus.getDefault().post(new RefreshEvent());
        idleUntil(() -> loads[0] == 2);
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void noModulesShowsTheEmptyView() {
        // For this request the adapter ends with one item but empty data, so the item it counts is
        // the empty view, which getData does not include.
        RecyclerView rv = open(new SMReq(0, 999), null);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(0, ((SMAdapter) rv.getAdapter()).getData().size());
    }
}
