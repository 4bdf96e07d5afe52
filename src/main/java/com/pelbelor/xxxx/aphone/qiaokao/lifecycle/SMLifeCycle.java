/*
 * Lifecycle observer that fills the rv_sm RecyclerView with module entries from
 * ModuleListViewModel and keeps them current. It must be added to an owner's lifecycle. On create
 * it attaches the adapter, observes modules, triggers a load and registers with EventBus; on
 * destroy it unregisters and releases the adapter. Each emitted list can be extended by the
 * LifecycleListener and is then sorted by descending weight, or an empty view is shown instead.
 * RefreshEvent, and a pending request.refresh flag on resume, trigger new loads, while
 * SMLoadedEvent and SMDynamicChangedEvent update rows already shown.
 */
package com.pelbelor.xxxx.aphone.qiaokao.lifecycle;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.SMAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.ModuleListViewModel;

import de.greenrobot.event.EventBus;

import event.RefreshEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import smevent.SMDynamicChangedEvent;
import smevent.SMLoadedEvent;

public final class SMLifeCycle implements LifecycleObserver {
    private SMAdapter adapter;
    private RecyclerView rvSm;
    private Context context;
    private SMReq request;
    private LifecycleOwner lifecycleOwner;

    public ModuleListViewModel viewModel;
    private LifecycleListener localProvider;

    /**
     * Fragment variant: uses the caller's adapter, looks up rv_sm inside the given view, and
     * scopes both the view model and the observer to the fragment.
     */
    public SMLifeCycle(Fragment fragment, View view, SMReq request, SMAdapter adapter, LifecycleListener localProvider) {
        this.localProvider=localProvider;
        viewModel = ViewModelProviders.of(fragment).get(ModuleListViewModel.class);
        this.adapter = adapter;
        this.adapter.setRequest(request);
        rvSm = (RecyclerView) view.findViewById(R.id.rv_sm);
        this.context = fragment.getContext();
        this.request = request;
        this.lifecycleOwner = fragment;
    }

    /**
     * Activity variant: creates its own SMAdapter and finds rv_sm in the activity, so the
     * activity's content view must already be set.
     */
    public SMLifeCycle(FragmentActivity activity, SMReq request, LifecycleListener localProvider) {
        this.context = activity;
        this.localProvider=localProvider;
        rvSm = (RecyclerView) activity.findViewById(R.id.rv_sm);
        adapter = new SMAdapter();
        adapter.setRequest(request);
        viewModel = ViewModelProviders.of(activity).get(ModuleListViewModel.class);
        this.request = request;
        this.lifecycleOwner = activity;
    }


    private void refreshData() {
        viewModel.loadModules(request);
    }

    private void observeData() {
        viewModel.modules.observe(lifecycleOwner, new Observer<List<SMMultipleEntity>>() {
            @Override
            public void onChanged(List<SMMultipleEntity> smMultipleEntities) {
                if (null != localProvider) {
                    // The list returned by addLocalSM replaces the fetched list, so the provider
                    // decides the final contents before sorting.
                    smMultipleEntities = localProvider.addLocalSM(smMultipleEntities);
                }
                // A list that is still empty after the local additions shows empty_layout instead
                // of new data.
                if (smMultipleEntities.size() != 0) {
                    adapter.setNewData(sortByWeight(smMultipleEntities));
                } else {
                    adapter.setEmptyView(R.layout.empty_layout, rvSm);
                }
            }
        });
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        rvSm.setLayoutManager(new LinearLayoutManager(context));
        rvSm.setAdapter(adapter);
        observeData();
        refreshData();
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != adapter) {
            adapter.release();
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, matching each event
     * to a method by its parameter type.
     */
    public void onEventMainThread(RefreshEvent event) {
        refreshData();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The flag is cleared before reloading, so a later resume does not reload again until
        // something sets it.
        if (request.refresh) {
            request.refresh = false;
            refreshData();
        }
    }

    public void onEventMainThread(SMLoadedEvent event) {
        if (null != event && null != adapter) {
            // A loaded event also clears the pending refresh, so the next resume skips the reload.
            request.refresh = false;
            adapter.updateModules(event.smInfoList);
        }
    }

    public void onEventMainThread(SMDynamicChangedEvent event) {
        if (null != event) {
            List<SMMultipleEntity> smMultipleEntities = adapter.getData();
            for (int i = 0; i < smMultipleEntities.size(); i++) {
                SMMultipleEntity smMultipleEntity = smMultipleEntities.get(i);
                // Only rows whose module has dynamic_type equal to 11 are redrawn; rows with a
                // null entity or a null moduleInfo are skipped.
                if (null != smMultipleEntity && null != smMultipleEntity.moduleInfo && smMultipleEntity.moduleInfo.dynamic_type == 11) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Sorts the list in place and returns that same list; a null or single-item list comes back
     * untouched. Weights 3, 10, 5 end up ordered 10, 5, 3.
     */
    private List<SMMultipleEntity> sortByWeight(List<SMMultipleEntity> smMultipleEntities) {
        if (null == smMultipleEntities || smMultipleEntities.size() < 2) {
            return smMultipleEntities;
        }
        // Highest weight first
        Collections.sort(smMultipleEntities, new Comparator<SMMultipleEntity>() {
            @Override
            public int compare(SMMultipleEntity o1, SMMultipleEntity o2) {
                return o2.moduleInfo.weight - o1.moduleInfo.weight;
            }
        });
        return smMultipleEntities;
    }
}
