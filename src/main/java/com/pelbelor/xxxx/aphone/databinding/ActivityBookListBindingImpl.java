/*
 * Connects the book-list layout to the data binding runtime. mapBindings fills a 20-slot array
 * from the view tree, and the constructor hands those slots to the superclass fields. The layout
 * has no bound expressions of its own, so executeBindings only clears the flags and forwards to
 * the included loading binding. A change reported by that include and a call to invalidateAll both
 * mark this binding dirty. hasPendingBindings reports either this binding's flags or the
 * include's.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelbelor.xxxx.aphone.R;

public class ActivityBookListBindingImpl extends ActivityBookListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    /**
     * Starts with every bit set and is reset to 0x2 by the constructor's invalidateAll; bit 0x1
     * records a change in the included loading binding and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the LinearLayout and slot 1 the FrameLayout that holds the include;
        // include_loading's binding goes in slot 2, so the id table below uses 3 to 19, giving 20
        // slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[] {"include_loading"}, new int[] {2}, new int[] {R.layout.include_loading});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot its view is stored in; for example tv_back goes to slot
        // 4, which the constructor passes to the superclass as a TextView.
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_guide, 6);
        sViewsWithIds.put(R.id.tv_exchange, 7);
        sViewsWithIds.put(R.id.fl_book_bg, 8);
        sViewsWithIds.put(R.id.iv_book_big_img, 9);
        sViewsWithIds.put(R.id.tv_play_num, 10);
        sViewsWithIds.put(R.id.tv_en_title, 11);
        sViewsWithIds.put(R.id.tv_cn_title, 12);
        sViewsWithIds.put(R.id.tv_cn_disc, 13);
        sViewsWithIds.put(R.id.tv_age, 14);
        sViewsWithIds.put(R.id.tv_level, 15);
        sViewsWithIds.put(R.id.tv_time, 16);
        sViewsWithIds.put(R.id.tv_start_read, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.vp_all_books, 19);
    }

    public ActivityBookListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityBookListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single case 0 in
        // onFieldChange for the included binding.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (com.pelbelor.xxxx.aphone.databinding.IncludeLoadingBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[19]
                );
        // Links the include to this binding so its rebind requests are routed through this one.
        setContainedBinding(this.layoutIncludeLoading);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags that let mapBindings locate these views are no longer needed once the
        // views are captured, so they are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 change is folded into the full
            // invalidation.
            mDirtyFlags = 0x2L;
        }
        layoutIncludeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutIncludeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutIncludeLoading((com.pelbelor.xxxx.aphone.databinding.IncludeLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutIncludeLoading(IncludeLoadingBinding LayoutIncludeLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks the include as changed; returning true tells the runtime a rebind
                        // is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        layoutIncludeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before any work, so a change reported during
            // executeBindingsOn sets a flag again and leaves hasPendingBindings true for another
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutIncludeLoading);
    }
}
