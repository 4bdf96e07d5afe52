/*
 * Fragment with no view that opens the book and module sent through the activity-scoped
 * SkipMediatorViewModel. bindActivity attaches at most one instance per activity, and onCreate
 * subscribes it to skipEntity. Each value starts DigitalTeachingActivity and, if asked, finishes
 * the host.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.pelbelor.xxxx.aphone.common.activity.teach.DigitalTeachingActivity;
import com.pelbelor.xxxx.aphone.common.entity.teach.SkipMediatorEntity;
import com.pelbelor.xxxx.aphone.common.viewmodel.SkipMediatorViewModel;

/**
 * 无界面的中转碎片：收到页面的 SkipMediatorViewModel 发来的跳转数据，打开所指的书和模块
 */
public class MediatorFragment extends Fragment {
    /**
     * The tag is what lets bindActivity find an existing instance, so it stays attached only once.
     */
    private static final String TAG = "QK_FRAGMENT_MEDIATOR";

    public static void bindActivity(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG) == null) {
            fm.beginTransaction().add(new MediatorFragment(), TAG).commit();
            // Runs the add at once, so the fragment is created and observing before bindActivity
            // returns rather than at some later frame.
            fm.executePendingTransactions();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so any component of the same activity posting to skipEntity
        // reaches this observer.
        SkipMediatorViewModel viewModel = ViewModelProviders.of(requireActivity()).get(SkipMediatorViewModel.class);
        // Bound to this fragment's lifecycle, so values are delivered only while it is at least
        // started, and observation stops when it is destroyed.
        viewModel.skipEntity.observe(this, this::skip);
    }

    private void skip(SkipMediatorEntity entity) {
        DigitalTeachingActivity.start(requireActivity(), entity.bookId, entity.model.model_id, entity.bookName);
        // The flag lets the sender close the screen it came from after the teaching page opens.
        if (entity.needFinishActivity) {
            requireActivity().finish();
        }
    }
}
